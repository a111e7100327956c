/*
 * Static int helpers: a table holding 1 to 29 that copyPrefix copies from, and checks that throw
 * NullPointerException through throw null when an argument is zero.
 */
package app.dispatch;

public final class IntHelpers {
    public static final int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};

    public static boolean isEqualChecked(int n1, int n2) {
        if (n1 == 0) throw null;
        return n1 == n2;
    }

    public static String appendPair(StringBuilder sb, int n, String sep) {
        sb.append(n);
        sb.append(sep);
        return sb.toString();
    }

    public static int decrementChecked(int n) {
        if (n == 0) throw null;
        return n - 1;
    }

    public static int subtractChecked(int n1, int n2) {
        if (n1 == 0 || n2 == 0) throw null;
        return n1 - n2;
    }

    /**
     * Returns the first i values, e.g. 4 gives {1,2,3,4}; i above 29 throws
     * IndexOutOfBoundsException.
     */
    public static int[] copyPrefix(int i) {
        int[] result = new int[i];
        System.arraycopy(numbers, 0, result, 0, i);
        return result;
    }
}
