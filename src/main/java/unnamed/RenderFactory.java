/*
 * An empty marker interface with no methods or properties declared.
 */
package unnamed;

public interface RenderFactory {}
