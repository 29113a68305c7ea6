package com.follow.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.ServiceBinder

/** The background service that runs the core as a plain proxy. */
class ProxyService : Service() {
    override fun onBind(intent: Intent?): IBinder = ServiceBinder(this)
}
