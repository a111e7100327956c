// Stand-in for the components library's deferred provider: a_3 is run once the provider is there.
package jf;

public class a_2 {
    public interface a_3 {
        void k(b_2 provider);
    }
}
