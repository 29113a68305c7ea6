package unnamed

import android.util.Size

/** Holds the factory that tells what a processor node can make for a resolution. */
interface NodeFactoryHolder {
    val factory: Factory

    interface Factory {
        /** What can be made for the resolution; null when nothing can. */
        fun resolve(resolution: Size): Any?
    }
}
