// Stand-in for the camera plugin's no-op reply of a Flutter API message.
package vh;

public class v0_2 extends h0.c2_2 {}
