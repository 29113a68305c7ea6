/*
 * A single-constant enum whose only value is STOP.
 */
package unnamed;

public enum ControlCommand {
    STOP
}
