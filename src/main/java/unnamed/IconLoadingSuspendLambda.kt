/*
 * Caches an installed app's icon as a WebP file in the cache directory's icons folder and returns
 * its path. On any exception it falls back to a shared default icon.
 */
package unnamed

import android.content.pm.PackageManager
import java.io.File

suspend fun collectItems(
    lastPackages: List<Any?>,
    items: ArrayList<suspend () -> Unit>,
    input: Any?
): Any? {
    // An empty list returns input unchanged. The first non-null entry reports one item and returns
    // null.
    for (p in lastPackages) {
        if (p != null) {
            ProgressTracker.onItem()
            return null
        }
        // a null entry fails before its check can run
        val matched: Boolean = throw NullPointerException()
        if (matched) {
            items.add(EmptySuspendLambda())
            throw NullPointerException()
        }
    }
    return input
}

suspend fun loadIcon(pm: PackageManager, packageName: String): String {
    val cacheDir = AppHolder.context().cacheDir
    val iconsDir = File(cacheDir, "icons")

    iconsDir.mkdirs()

    try {
        val info = pm.getPackageInfo(packageName, 0)
        val versionCode = info.lastUpdateTime

        // Putting lastUpdateTime in the name gives an updated app a new file.
        val iconFile = File(iconsDir, "${packageName}_${versionCode}.webp")

        // Reuse lasts 24 hours: a file modified 25 hours ago is rewritten.
        if (iconFile.exists() && (System.currentTimeMillis() - iconFile.lastModified() <= 86400000L)) {
            return iconFile.absolutePath
        }

        // clean old versions
        iconsDir.listFiles(PackagePrefixFilter(packageName))?.forEach { it.delete() }

        saveAsWebp(pm.getApplicationIcon(packageName), iconFile)

        return iconFile.absolutePath
    } catch (e: Exception) {
        // The default file is reused with no age check.
        val iconFile = File(iconsDir, "default_icon.webp")
        if (iconFile.exists()) return iconFile.absolutePath
        saveAsWebp(pm.defaultActivityIcon, iconFile)
        return iconFile.absolutePath
    }
}
