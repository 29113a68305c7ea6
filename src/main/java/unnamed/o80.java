package unnamed;

/** A two-argument function. */
public interface o80 {
  Object d(Object p1, Object p2);
}
