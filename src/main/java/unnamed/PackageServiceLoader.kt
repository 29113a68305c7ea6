package unnamed

import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo

/**
 * The sequence is lazy, so packageInfo's arrays are read each time it is iterated, not when load()
 * is called.
 */
class PackageServiceLoader(
    private val packageInfo: PackageInfo
) {

    // Yields the services, activities, receivers and providers in that order; missing arrays count as empty.
    fun load(): Sequence<String> = sequence {
        yieldAll((packageInfo.services ?: emptyArray<ServiceInfo>()).asSequence().map { it.name })
        yieldAll((packageInfo.activities ?: emptyArray<ActivityInfo>()).asSequence().map { it.name })
        yieldAll((packageInfo.receivers ?: emptyArray<ActivityInfo>()).asSequence().map { it.name })
        yieldAll((packageInfo.providers ?: emptyArray<ProviderInfo>()).asSequence().map { it.name })
    }
}
