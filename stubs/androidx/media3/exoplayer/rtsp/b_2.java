// Stand-in for the media library's RTSP message listener holder.
package androidx.media3.exoplayer.rtsp;

public interface b_2 {
  interface a_2 {}
}
