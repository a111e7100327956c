// Stand-in for the camera library's capture-result runnable; its kind 7 is app.result.ResultTask's step.
package tasks

class TaskRunnable(kind: Int, target: Any?, payload: Any?) : app.result.ResultTask(kind, target, payload)
