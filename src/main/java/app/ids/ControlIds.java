/*
 * Groups integer ids as public static fields of an abstract class, so they are read as
 * ControlIds.field without an instance. The fields aren't final, so each read fetches the current
 * value at run time, any code can reassign them, and they can't appear as switch case labels or
 * other constant expressions.
 */
package app.ids;

public abstract class ControlIds {
    public static int controlA = 2131296805;
    public static int controlB = 2131296818;
    public static int controlC = 2131296819;
    public static int controlD = 2131296820;
    public static int controlE = 2131296827;
    public static int controlLowerA = 2131296336;
    public static int controlLowerB = 2131296337;
    public static int controlLowerC = 2131296338;
    public static int controlLowerD = 2131296341;
    public static int controlLowerE = 2131296342;
    public static int controlLowerF = 2131296344;
    public static int controlLowerG = 2131296348;
    public static int controlLowerH = 2131296350;
    public static int controlLowerI = 2131296351;
    public static int controlLowerJ = 2131296356;
    public static int controlLowerK = 2131296418;
    public static int controlLowerL = 2131296449;
    public static int controlLowerM = 2131296450;
    public static int controlLowerN = 2131296458;
    public static int controlLowerO = 2131296459;
    public static int controlLowerP = 2131296464;
    public static int controlLowerQ = 2131296539;
    public static int controlLowerR = 2131296692;
    public static int controlLowerS = 2131296729;
    public static int controlLowerT = 2131296730;
    public static int controlLowerU = 2131296731;
    public static int controlLowerV = 2131296748;
    public static int controlLowerW = 2131296761;
    public static int controlLowerX = 2131296764;
    public static int controlLowerY = 2131296781;
    public static int controlLowerZ = 2131296804;
}
