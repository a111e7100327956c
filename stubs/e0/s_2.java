// Stand-in for the camera library's camera state.
package e0;

public class s_2 {}
