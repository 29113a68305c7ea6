/*
 * Creates and returns an object each time create is called.
 */
package unnamed;

public interface ObjectFactory {
    Object create();
}
