package unnamed

import java.io.File
import java.io.FileFilter

/** Accepts the cached icon files of one package, named `<package>_<lastUpdateTime>.webp`. */
class PackagePrefixFilter(private val packageName: String) : FileFilter {
    override fun accept(file: File): Boolean = file.name.startsWith(packageName + "_")
}
