package unnamed;

/** What an update hands its listener. */
public interface UpdatePayload {
}
