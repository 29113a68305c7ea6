/*
 * An empty marker interface; it declares no methods or properties.
 */
package unnamed;

public interface ProvidedInstance {}
