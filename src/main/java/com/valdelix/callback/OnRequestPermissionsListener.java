/*
 * Told by the permission dialog whether every requested permission was granted.
 */
package com.valdelix.callback;

public interface OnRequestPermissionsListener {
    void onAllPermissionGranted(boolean isAllPermissionsGranted);
}
