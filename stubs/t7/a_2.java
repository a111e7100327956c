// Stand-in for the image-compress plugin's debug switch.
package t7;

public class a_2 {
    public static boolean c;
}
