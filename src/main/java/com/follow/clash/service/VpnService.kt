package com.follow.clash.service

import android.content.Intent
import android.os.IBinder
import unnamed.ServiceBinder

/** The background service that runs the core behind the device's VPN. */
class VpnService : android.net.VpnService() {
    // The system binds with SERVICE_INTERFACE and gets the VPN binder; the app gets its own.
    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else ServiceBinder(this)
}
