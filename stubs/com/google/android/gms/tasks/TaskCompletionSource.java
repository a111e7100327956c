// Stand-in for the tasks library's TaskCompletionSource: the producer side of one Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask() { return task; }

  public boolean trySetResult(TResult result) { return task.finish(result, null); }

  public void setResult(TResult result) { check(trySetResult(result)); }

  /**
   * A null e completes successfully here; the library throws.
   */
  public void setException(Exception e) { check(task.finish(null, e)); }

  private static void check(boolean set) {
    if (!set) throw new IllegalStateException("Task is already complete");
  }
}
