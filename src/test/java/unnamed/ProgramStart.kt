/*
 * Starts the proxy service under Robolectric, queries the VPN state, makes one core call, then
 * stops everything through a broadcast and an explicit reset. host() first wires both services so
 * that binds made by VpnServiceManager reach their binders at once. The main looper is idled after
 * each stop step so queued broadcasts and callbacks run before the next print.
 */
package unnamed

import android.app.Service
import android.content.Intent
import android.os.Looper
import com.follow.clash.ServiceBroadcastReceiver
import com.follow.clash.service.*
import com.follow.clash.service.models.VpnOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** The program's start: Robolectric plays Android, this class the app's UI calling in. */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {
    @Test
    fun start() = runBlocking {
        host()
        val app = RuntimeEnvironment.getApplication()
        val time = VpnServiceManager.startBackgroundService(VpnOptions(enable = false))
        println("Proxy service started at $time")
        val vpn = VpnServiceManager.isVpnServiceRunning()
        println("VPN service running: $vpn")
        val answer = VpnServiceManager.callCore("reverse", "core")
        println("Core answers reverse(core): $answer")
        app.sendBroadcast(Intent(ServiceBroadcastReceiver.ACTION_STOP).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        println("After the stop broadcast, start time ${VpnServiceManager.serviceStartTime}")
        VpnServiceManager.stopAndReset()
        shadowOf(Looper.getMainLooper()).idle()
        println("Stopped, connection ${VpnServiceManager.connection}")
        // The single assert comes after all the prints and needs a positive start time, no running
        // VPN service, and the core returning its argument reversed.
        assertTrue(time > 0 && !vpn && answer.getOrNull() == "eroc")
    }

    companion object {
        /** Android's part: a bind connects at once to that service's binder. */
        fun host() = listOf<Service>(
            Robolectric.setupService(VpnService::class.java),
            Robolectric.setupService(ProxyService::class.java),
        ).onEach {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, it.javaClass)
            shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, it.onBind(intent))
        }
    }
}
