/*
 * Contract for a scheduler with start, stop and enqueue. execute wraps a non-null hint in a
 * TaggedWrapper and queues it with the task; a null hint queues null.
 */
package unnamed;

public interface TaskScheduler {
  default void execute(ExecutionHint hint, Runnable task) {
    TaggedWrapper cancellableTask = hint == null ? null : new TaggedWrapper(hint, (byte) 18);
    enqueue(new QueuedTask(cancellableTask, task));
  }

  void stop();

  void enqueue(QueuedTask task);

  void start();
}
