// Stand-in for the media player's playback state.
package s8;

public class i0_2 {}
