package unnamed

import android.app.Application
import android.content.Context

/** Gives out the application that App sets when it is created. */
object AppHolder {
    lateinit var app: Application

    @JvmStatic
    fun application(): Application = app

    @JvmStatic
    fun context(): Context = app

    @JvmStatic
    fun getContext(): Context = app
}
