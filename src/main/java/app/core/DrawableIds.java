/*
 * Holds two integer drawable ids as public, non-final static fields.
 */
package app.core;

public abstract class DrawableIds {
    public static int drawableA = 2131230892;
    public static int drawableB = 2131230904;
}
