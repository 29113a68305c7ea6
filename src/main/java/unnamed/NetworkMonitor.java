package unnamed;

import android.net.Network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Follows the device's networks; update runs when a tracked one changes. */
public abstract class NetworkMonitor {
    public final Map<Network, Object> trackedNetworks = new ConcurrentHashMap<>();

    public abstract void update();
}
