package unnamed;

import android.content.BroadcastReceiver;

/** A broadcast kept open by goAsync; finishing (or completing) it hands it back to the system. */
public final class PendingBroadcast implements AsyncCompletion {
    private final BroadcastReceiver.PendingResult result;

    public PendingBroadcast(BroadcastReceiver.PendingResult result) {
        this.result = result;
    }

    public void finish() {
        result.finish();
    }

    @Override
    public void complete() {
        finish();
    }
}
