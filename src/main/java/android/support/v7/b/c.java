/*
 * Holds three consecutive int constants named for card view dimension values.
 */
package android.support.v7.b;

public final class c
{
    public static final int cardview_compat_inset_shadow = 2131296633;
    public static final int cardview_default_elevation = 2131296634;
    public static final int cardview_default_radius = 2131296635;
}
