package unnamed;

/**
 * Declares no members of its own; its whole contract comes from Injector.
 */
public interface ToolbarView extends Injector<Object>
{

}
