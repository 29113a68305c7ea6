package unnamed

import com.follow.clash.service.models.VpnOptions

/** The options of the last background service start. */
object ServiceState {
    @Volatile
    var options: VpnOptions? = null
}
