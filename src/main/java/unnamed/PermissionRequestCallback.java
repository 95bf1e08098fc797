/*
 * Holds the fragment weakly and, on proceed, requests the helper's permissions with code 0. It
 * does nothing if the fragment has already been collected.
 */
package unnamed;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

final class PermissionRequestCallback implements PermissionRequest {
    /**
     * A weak reference, so a pending request does not keep the fragment reachable.
     */
    private final WeakReference<ProjectListFragment> fragmentRef;

    PermissionRequestCallback(ProjectListFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void proceed() {
        final ProjectListFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(PermissionHelper.PERMISSIONS, 0);
    }

    /**
     * Not called: ProjectListFragment.proceedRequest always proceeds.
     */
    @Override
    public final void cancel() {
    }
}
