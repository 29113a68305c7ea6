// Stand-in for the window-layout backend that hears folding features from the device's window
// manager: it keeps the features reported per activity through report and gives them to the
// consumers registered for that activity, at registration and on each report.
package unnamed

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class WindowLayoutBackend {
    private class Registration(val activity: Activity, val executor: Executor, val consumer: Consumer<Any?>)

    private val registrations = ArrayList<Registration>()
    private val features = HashMap<Activity, List<Any?>>()

    fun register(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        val registration = Registration(activity, executor, consumer)
        synchronized(this) { registrations.add(registration) }
        deliver(registration)
    }

    fun unregister(consumer: Consumer<Any?>) {
        synchronized(this) { registrations.removeAll { it.consumer === consumer } }
    }

    fun report(activity: Activity, displayFeatures: List<Any?>) {
        val targets = synchronized(this) {
            features[activity] = displayFeatures
            registrations.filter { it.activity === activity }
        }
        targets.forEach { deliver(it) }
    }

    private fun deliver(registration: Registration) {
        val info = WindowLayoutInfo(synchronized(this) { features[registration.activity] } ?: emptyList<Any?>())
        registration.executor.execute { registration.consumer.accept(info) }
    }
}
