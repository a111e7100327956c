// Stand-in for the App Check listener that receives token results.
package vd;

public interface a_2 {
    void a(td.b_2 result);
}
