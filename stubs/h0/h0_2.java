// Stand-in for the camera library's config: option values by key.
package h0;

public interface h0_2 {
    /** The value under key, or def when unset. */
    Object a(d_2 key, Object def);
}
