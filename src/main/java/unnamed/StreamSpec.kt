package unnamed

import android.util.Size

/** The stream an edge carries. */
interface StreamSpec {
    val resolution: Size
}
