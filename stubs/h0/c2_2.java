// Stand-in for the camera library's no-op reply to a sent Flutter API message.
package h0;

public class c2_2 implements vh.b0_2.a_2.a_3 {}
