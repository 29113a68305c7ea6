package unnamed

import android.hardware.camera2.params.OutputConfiguration

/** Wraps a built OutputConfiguration. */
class OutputConfigurationWrapper(@JvmField val configuration: OutputConfiguration)
