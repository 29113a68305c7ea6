/*
 * Callback that receives an UpdatePayload through onUpdate.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(UpdatePayload payload);
}
