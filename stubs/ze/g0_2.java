// Stand-in for the database client's internal snapshot.
package ze;

public class g0_2 {}
