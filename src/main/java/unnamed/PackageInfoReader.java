package unnamed;

import android.content.pm.PackageManager;

/** Reads the package info of one package through the package manager. */
public final class PackageInfoReader {
    public final PackageManager packageManager;
    public final String packageName;

    public PackageInfoReader(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }
}
