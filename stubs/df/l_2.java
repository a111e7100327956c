// Stand-in for the Firestore patch mutation.
package df;

public class l_2 {}
