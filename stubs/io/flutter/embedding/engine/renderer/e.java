// Stand-in for the Flutter engine's renderer, which is not rebuilt: RenderComponents only holds one.
package io.flutter.embedding.engine.renderer;

public class e {}
