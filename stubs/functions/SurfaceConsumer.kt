// Stand-in for the camera library's surface-result consumer.
package functions

fun interface SurfaceConsumer { fun accept(result: core.SurfaceResult) }
