package unnamed;

/**
 * Has no members; it only narrows Injector to a distinct list type.
 */
public interface ProjectListSubcomponent extends Injector<Object>
{
}
