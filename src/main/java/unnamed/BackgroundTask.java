/*
 * Runnable that carries one of several small deferred actions, chosen by mode and applied to
 * target and argument. Each branch of run casts these two objects to the types that its mode
 * expects, so a caller must pair a mode with objects of exactly those types, or run fails with
 * ClassCastException. The actions report scanner start results and errors through a
 * ResultCallback, refresh a NetworkMonitor, deliver callbacks, time out a broadcast, release
 * latches and scopes, and run a task with a thread-local flag set.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Network;
import android.os.Handler;
import android.util.Log;

import com.follow.clash.ServiceBroadcastReceiver;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Ref;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 10 have their own cases, and any other value falls
     * through to the status report.
     */
    public final byte mode;
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object target, Object argument, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                ScannerHandler target = (ScannerHandler) this.target;
                String argument = (String) this.argument;
                // The pending result is answered at most once. It is cleared afterwards whether or
                // not one was set, so a later error finds null and sends nothing.
                ResultCallback callback = target.pendingResult;
                if (callback != null) {
                    callback.sendError(
                                    "MOBILE_SCANNER_BARCODE_ERROR", argument, null);
                }

                target.pendingResult = null;
            }
            case 1 -> {
                ResultCallback target = (ResultCallback) this.target;
                CameraStartInfo argument =
                        (CameraStartInfo) this.argument;
                // Width and height go into their own nested map, which is stored under the size
                // key of the reply.
                Map size = MapBuilders.mapOfPairs(new KeyValue[] {
                    new KeyValue("width", argument.width),
                    new KeyValue("height", argument.height)});
                target.sendSuccess(MapBuilders.mapOfPairs(new KeyValue[] {
                        new KeyValue("textureId", argument.textureId),
                        new KeyValue("size", size),
                        new KeyValue(
                            "naturalDeviceOrientation",
                            argument.naturalDeviceOrientation),
                        new KeyValue(
                            "handlesCropAndRotation",
                            argument.handlesCropAndRotation),
                        new KeyValue(
                            "sensorOrientation",
                            argument.sensorOrientation),
                        new KeyValue(
                            "currentTorchState",
                            argument.currentTorchState),
                        new KeyValue(
                            "numberOfCameras",
                            argument.numberOfCameras),
                        new KeyValue(
                            "cameraDirection",
                            argument.cameraDirection)}));
            }
            case 2 -> {
                Exception target = (Exception) this.target;
                ResultCallback argument = (ResultCallback) this.argument;

                // Known exception types map to their own error codes. Anything else, including a
                // null target, gets the generic code.
                if (target instanceof AlreadyStartedException) {
                    argument.sendError(
                                    "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                                    "The scanner was already started.",
                                    null);
                } else if (target instanceof CameraOpenException) {
                    argument.sendError(
                                    "MOBILE_SCANNER_CAMERA_ERROR",
                                    "An error occurred when opening the camera.",
                                    null);
                } else if (target instanceof NoCameraException) {
                    argument.sendError(
                                    "MOBILE_SCANNER_NO_CAMERA_ERROR",
                                    "No cameras available.",
                                    null);
                } else {
                    argument.sendError(
                                    "MOBILE_SCANNER_GENERIC_ERROR",
                                    "An unknown error occurred.",
                                    null);
                }
            }
            case 3 -> {
                NetworkMonitor target = (NetworkMonitor) this.target;
                Network argument = (Network) this.argument;
                // The refresh runs only for networks the monitor tracks; events for any other
                // network are ignored.
                if (target.trackedNetworks.containsKey(argument)) {
                    target.update();
                }
            }
            case 4 -> ((UpdateListener) this.target).onUpdate(
                    (UpdatePayload) this.argument);
            case 5 -> ((TypefaceCallback) this.target).onTypefaceRetrieved(
                    (Typeface) this.argument);
            case 6 -> {
                ObjectPair target = (ObjectPair) this.target;
                String argument = (String) this.argument;
                Handler receiverHandler = ServiceBroadcastReceiver.handler;
                PendingBroadcast lock = (PendingBroadcast) target.first;
                // The caller that first flips this flag from false to true does the timeout
                // handling. Later runs see true and do nothing, so this branch calls finish at
                // most once.
                if (((AtomicBoolean) target.second).compareAndSet(false, true)) {
                    try {
                        Handler handler = ServiceBroadcastReceiver.handler;
                        Log.d("FlClash", "Broadcast handling timed out: " + argument);
                    } finally {
                        // Because this is in finally, the broadcast finishes even if logging
                        // throws.
                        lock.finish();
                    }
                }
            }
            case 7 -> {
                ResultState target = (ResultState) this.target;
                // The consumer is read from the reference when the task runs, not when it was
                // created, so the latest one set receives the event. A null reference fails here.
                EventConsumer parent = (EventConsumer) ((AtomicReference) this.argument).get();
                StateEvent event = new StateEvent(target);
                parent.accept(event);
            }
            case 8 -> {
                Ref.ObjectRef a = (Ref.ObjectRef) this.target;
                Ref.ObjectRef b = (Ref.ObjectRef) this.argument;
                // Cancels a's scope before b's; an exception from the first cancel skips the
                // second.
                ScopeCancellation.cancel((ContextScope) a.element);
                ScopeCancellation.cancel((ContextScope) b.element);
            }
            case 9 -> {
                BlockingTask target = (BlockingTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    target.run();
                } finally {
                    // Counting down in finally releases threads waiting on the latch even when the
                    // task throws.
                    latch.countDown();
                }
            }
            case 10 -> {
                DirectExecutor argument = (DirectExecutor) this.target;
                Runnable task = (Runnable) this.argument;
                ThreadLocal local = argument.executing;
                // The flag is set only while the task runs on this thread. Removing it in finally
                // clears it even on failure, so a reused thread does not carry it into its next
                // task.
                local.set(Boolean.TRUE);
                try {
                    task.run();
                } finally {
                    local.remove();
                }

            }
            // Any mode outside 0 to 10 reports the argument string to the StatusReporter with the
            // value 2.
            default ->
                    StatusReporter.report((StatusReporter) this.target, (String) this.argument, 2);
        }

    }
}
