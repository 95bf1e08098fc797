/*
 * Drives the runtime request for three permissions, record audio and external storage read and
 * write, on behalf of ProjectListFragment, using request code 0. If they are already granted,
 * onPermissionGranted runs at once. If a rationale is due, the request goes through
 * PermissionRequestCallback; otherwise it is made directly.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestPermissions(ProjectListFragment fragment) {
        Activity activity = fragment.getActivity();

        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            fragment.onPermissionGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)) {
            ProjectListFragment.proceedRequest(new PermissionRequestCallback(fragment));
        } else {
            fragment.requestPermissions(PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(ProjectListFragment fragment, int requestCode,
                                       int[] grantResults) {
        // Other request codes are ignored.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onPermissionGranted();
                return;
            }

            // After a denial, the rationale flag separates a plain denial (still true) from "don't
            // ask again" (false, so the system will not prompt).
            if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    fragment, PERMISSIONS)) {
                fragment.onPermissionNeverAsk();
            } else {
                fragment.onPermissionDenied();
            }
        }
    }
}
