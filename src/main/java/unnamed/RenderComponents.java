/*
 * Immutable holder that groups a Context, RenderConfig, RenderFactory and renderer, assigned once
 * in the constructor and exposed as public final fields.
 */
package unnamed;

import android.content.Context;

public final class RenderComponents {
    public final RenderConfig config;
    public final Context context;
    public final RenderFactory factory;
    public final io.flutter.embedding.engine.renderer.e renderer;

    public RenderComponents(Context context, RenderConfig config, RenderFactory factory, io.flutter.embedding.engine.renderer.e renderer) {
        this.context = context;
        this.config = config;
        this.factory = factory;
        this.renderer = renderer;
    }
}
