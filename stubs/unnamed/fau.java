package unnamed;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest (not served): a pending request that
 * proceeds when a() is called.
 */
public interface fau {
    void a();
}
