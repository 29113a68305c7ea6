// Stand-in for the registry of camera backends, keyed by backend id.
package unnamed

class CameraBackends(val backends: Map<Any?, Any?>)
