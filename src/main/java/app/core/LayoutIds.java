/*
 * Holds integer layout ids as public, non-final static fields; the named ones are inflated by the
 * fragments and ProjectAdapter.
 */
package app.core;

public abstract class LayoutIds {
    public static int layoutA = 2131492892;
    public static int projectEditLayout = 2131492893;
    public static int layoutC = 2131492910;
    public static int layoutD = 2131492911;
    public static int layoutE = 2131492912;
    public static int layoutF = 2131492913;
    public static int layoutG = 2131492914;
    public static int deviceSettingsLayout = 2131492915;
    public static int layoutI = 2131492916;
    /**
     * ProjectAdapter inflates this for each row, and ProjectViewHolder looks up nameView and
     * sizeView inside it.
     */
    public static int projectItemLayout = 2131492921;
    public static int deviceItemLayout = 2131492917;
    public static int deviceListHeaderLayout = 2131492918;
    public static int deviceDetailLayout = 2131492919;
    public static int mainActivityLayout = 2131492920;
}
