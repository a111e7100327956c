// Stand-in for a value supplier.
package o8;

public interface d_2 {
    Object a();
}
