/*
 * A value type that holds a camera id with two untyped ids and compares by value.
 */
package unnamed

data class CameraIdentifier(val cameraId: String, val compatibilityId: Any?, val physicalId: Any?)
