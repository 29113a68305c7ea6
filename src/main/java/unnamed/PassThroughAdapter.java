/*
 * Builder that only passes a default message instance up to BuilderBase.
 */
package unnamed;

public final class PassThroughAdapter extends BuilderBase implements BuilderMarker {
  public PassThroughAdapter(DefaultMessage defaultInstance) {
    super(defaultInstance);
  }
}
