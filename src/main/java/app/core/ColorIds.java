/*
 * Holds three integer color ids as public, non-final static fields.
 */
package app.core;

public abstract class ColorIds {
    public static int colorA = 2131099711;
    public static int colorB = 2131100457;
    public static int emptyTextColor = 2131099712;
}
