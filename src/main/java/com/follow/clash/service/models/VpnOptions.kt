package com.follow.clash.service.models

/** How the background service runs: enable asks for the VPN service, else the proxy service. */
data class VpnOptions(val enable: Boolean)
