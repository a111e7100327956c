// Stand-in for the tasks library's Task: completes once, then runs its completion listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<TResult> {
  private boolean complete;
  private TResult result;
  private Exception exception;
  private final ArrayList<Runnable> listeners = new ArrayList<>();

  public boolean isSuccessful() { return complete && exception == null; }

  public Exception getException() { return exception; }

  /** Throws when the task failed or is not complete. */
  public TResult getResult() {
    if (exception != null) throw new RuntimeException(exception);
    if (!complete) throw new IllegalStateException("Task is not yet complete");
    return result;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
    // Runs the listener on the completing thread, or the caller's when already complete; the Tasks
    // library posts it to the main thread.
    return addOnCompleteListener(Runnable::run, listener);
  }

  public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<? super TResult> listener) {
    Runnable r = () -> executor.execute(() -> ((OnCompleteListener) listener).onComplete(this));
    synchronized (this) {
      if (!complete) {
        listeners.add(r);
        return this;
      }
    }
    r.run();
    return this;
  }

  /** False when already complete. */
  protected boolean finish(TResult value, Exception e) {
    synchronized (this) {
      if (complete) return false;
      complete = true;
      result = value;
      exception = e;
    }
    for (Runnable r : listeners) r.run();
    listeners.clear();
    return true;
  }
}
