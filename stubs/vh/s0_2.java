// Stand-in for the camera plugin's reply to a sent Flutter API message.
package vh;

public interface s0_2 {}
