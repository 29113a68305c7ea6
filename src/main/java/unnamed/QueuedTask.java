/*
 * Pairs a TaggedWrapper with a Runnable task, both fixed at construction.
 */
package unnamed;

public final class QueuedTask {
  public final TaggedWrapper wrapper;
  public final Runnable task;

  public QueuedTask(TaggedWrapper wrapper, Runnable task) {
    this.wrapper = wrapper;
    this.task = task;
  }
}
