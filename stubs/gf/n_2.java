// Stand-in for the database client's scheduled-task supplier.
package gf;

public interface n_2 {
    Object get();
}
