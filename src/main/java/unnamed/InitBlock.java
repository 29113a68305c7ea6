package unnamed;

/** The caller's block that starts from a provided instance at an index. */
public interface InitBlock {
    Object init(ProvidedInstance instance, int startIndex);
}
