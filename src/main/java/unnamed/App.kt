package unnamed

import android.app.Application

/** The application class the manifest declares. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHolder.app = this
    }
}
