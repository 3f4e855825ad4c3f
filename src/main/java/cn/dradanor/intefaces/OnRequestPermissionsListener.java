package cn.dradanor.intefaces;

/**
 * Outcome of a runtime permission request.
 */
public interface OnRequestPermissionsListener {

    void permissionGranted();

    void permissionDenied();
}
