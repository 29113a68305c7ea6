package unnamed;

/** Finds a message class's descriptor through a default instance of the class. */
public final class DescriptorSource {
  public RawMessageDescriptor descriptorFor(Class<?> cls) {
    if (!GeneratedLiteMessage.class.isAssignableFrom(cls)) {
      throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
    }
    try {
      return ((GeneratedLiteMessage) cls.getDeclaredConstructor().newInstance()).descriptor();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
    }
  }
}
