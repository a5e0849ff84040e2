/*
 * Holds three consecutive int constants named for CardView styles.
 */
package android.support.v7.b;

public final class d
{
    public static final int CardView = 2131361981;
    public static final int CardView_Dark = 2131361982;
    public static final int CardView_Light = 2131361983;
}
