package unnamed;

/**
 * Adds no members to what it extends.
 */
public interface ProjectPermissionContract extends Injector<Object> {
}
