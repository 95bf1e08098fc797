/*
 * Thin wrapper that lets callers check several runtime permissions at once through the
 * PermissionsDispatcher utility, keeping that library's import in one place.
 */
package unnamed;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }
}
