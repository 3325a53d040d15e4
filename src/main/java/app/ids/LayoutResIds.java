/*
 * Holds integer ids as public, non-final static fields of an abstract class. They aren't
 * compile-time constants, so they are read at run time and can be reassigned.
 */
package app.ids;

public abstract class LayoutResIds {
    public static int layoutResA = 2131492864;
    public static int layoutResB = 2131492866;
    public static int layoutResC = 2131492867;
    public static int layoutResD = 2131492869;
    public static int layoutResE = 2131492875;
    public static int layoutResF = 2131492876;
    public static int layoutResG = 2131492877;
    public static int layoutResH = 2131492878;
    public static int layoutResI = 2131492879;
    public static int layoutResJ = 2131492880;
    public static int layoutResK = 2131492881;
    public static int layoutResL = 2131492882;
    public static int layoutResM = 2131492883;
    public static int layoutResN = 2131492885;
    public static int layoutResO = 2131492886;
    public static int layoutResP = 2131492887;
    public static int layoutResQ = 2131492982;
}
