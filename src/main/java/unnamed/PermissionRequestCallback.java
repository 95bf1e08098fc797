package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so a pending request does not keep it alive; does nothing once it is
 * gone.
 */
final class PermissionRequestCallback implements fau {
    private final WeakReference<ProjectListFragment> fragmentRef;

    PermissionRequestCallback(ProjectListFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void a() {
        final ProjectListFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(PermissionHelper.PERMISSIONS, 0);
    }
}
