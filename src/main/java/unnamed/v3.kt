package unnamed

import android.hardware.camera2.params.OutputConfiguration

/** Wraps a built OutputConfiguration. */
class v3(@JvmField val a: OutputConfiguration)
