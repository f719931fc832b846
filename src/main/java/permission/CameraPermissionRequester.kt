package permission

/**
 * A host screen that can ask for the camera permission and then open the QR scanner. The device
 * list and the mine tab call it on their HomePageActivity host.
 */
interface CameraPermissionRequester {
    fun onRequestCameraPermission()
}
