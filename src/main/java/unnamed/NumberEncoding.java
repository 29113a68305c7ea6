/*
 * An encoding choice whose single constant is DEFAULT.
 */
package unnamed;

public enum NumberEncoding {
    DEFAULT
}
