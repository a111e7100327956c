// Stand-in for the event store's encoding.
package e8;

public class c_2 {}
