/*
 * An empty marker interface that declares no methods or properties.
 */
package unnamed;

public interface SharedContract {}
