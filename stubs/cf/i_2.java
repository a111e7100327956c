// Stand-in for the Firestore document key: app.doc.DocumentKey with value equality and order.
package cf;

public class i_2 extends app.doc.DocumentKey implements Comparable<i_2> {
    public i_2(String path) {
        super(path);
    }

    /** The collection group: the id of the collection holding the document. */
    public String a() {
        String[] s = path.split("/");
        return s[s.length - 2];
    }

    public boolean equals(Object o) {
        return o instanceof i_2 && path.equals(((i_2) o).path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public int compareTo(i_2 o) {
        return path.compareTo(o.path);
    }
}
