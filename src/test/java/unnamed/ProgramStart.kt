package unnamed

import android.app.Service
import android.content.Intent
import android.os.Looper
import com.follow.clash.ServiceBroadcastReceiver
import com.follow.clash.service.ProxyService
import com.follow.clash.service.VpnService
import com.follow.clash.service.models.VpnOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: Robolectric plays Android, this class the app's UI calling in. */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {
    @Test
    fun start() = runBlocking {
        host()
        val app = RuntimeEnvironment.getApplication()
        val startTime = VpnServiceManager.startBackgroundService(VpnOptions(enable = false))
        println("Proxy service started at $startTime")
        val vpnRunning = VpnServiceManager.isVpnServiceRunning()
        println("VPN service running: $vpnRunning")
        val answer = VpnServiceManager.callCore("reverse", "core")
        println("Core answers reverse(core): $answer")
        app.sendBroadcast(Intent(ServiceBroadcastReceiver.ACTION_STOP).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        println("After the stop broadcast, service start time: ${VpnServiceManager.serviceStartTime}")
        VpnServiceManager.stopAndReset()
        shadowOf(Looper.getMainLooper()).idle()
        println("Stopped; connection: ${VpnServiceManager.connection}")
        assertTrue(startTime > 0)
        assertFalse(vpnRunning)
        assertEquals("eroc", answer.getOrNull())
        assertEquals(0L, VpnServiceManager.serviceStartTime)
    }

    companion object {
        /** Android's part: binding either service connects at once to that service's binder. */
        fun host(): List<Service> {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
            val services = listOf<Service>(
                Robolectric.setupService(VpnService::class.java),
                Robolectric.setupService(ProxyService::class.java),
            )
            for (service in services) {
                val intent = Intent(app, service.javaClass)
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
            }
            return services
        }
    }
}
