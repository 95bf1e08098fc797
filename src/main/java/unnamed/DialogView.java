package unnamed;

/**
 * Has no members; it only narrows Injector to a distinct dialog type.
 */
public interface DialogView extends Injector<Object>
{
}
