package unnamed;

/** A two-argument function. */
public interface Function2Reference {
  Object d(Object p1, Object p2);
}
