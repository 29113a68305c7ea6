package unnamed

import android.app.Service
import android.content.Intent
import android.os.Binder

/** What a bound background service gives the app: starting and stopping it. */
class ServiceBinder(private val service: Service) : Binder() {
    fun start() {
        service.startService(Intent(service, service.javaClass))
    }

    fun stop() {
        service.stopSelf()
    }
}
