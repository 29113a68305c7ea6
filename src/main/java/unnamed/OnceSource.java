package unnamed;

/** The caller's source, opened once from an index. */
public interface OnceSource {
    Object open(int startIndex);
}
