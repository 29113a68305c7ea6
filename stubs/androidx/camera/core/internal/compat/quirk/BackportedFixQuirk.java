// Stand-in for androidx.camera's BackportedFixQuirk (unreachable repository): its quirk id.
package androidx.camera.core.internal.compat.quirk;

import unnamed.QuirkId;

public final class BackportedFixQuirk {
    public static final QuirkId a = new QuirkId();
}
