// Stand-in for androidx.camera's BackportedFixQuirk: the published class is served, but lacks the
// app's shrunk member name a (its quirk id) that ConfigProvider reads.
package androidx.camera.core.internal.compat.quirk;

import unnamed.QuirkId;

public final class BackportedFixQuirk {
    public static final QuirkId a = new QuirkId();
}
