/*
 * Holds integer resource ids as public static fields read by name; being abstract with no methods,
 * the class only groups these values.
 */
package app.resources;

/** Raw resource ids used across the app. */
public abstract class ResourceIds {

    /**
     * Static but not final, so an assignment anywhere changes what later readers see; resIdA to
     * resIdG run consecutively, 2131296326 to 2131296332.
     */
    public static int resIdA = 2131296326;
    public static int resIdB = 2131296327;
    public static int resIdC = 2131296328;
    public static int resIdD = 2131296329;
    public static int resIdE = 2131296330;
    public static int resIdF = 2131296331;
    public static int resIdG = 2131296332;
    /**
     * A second consecutive run, 2131296786 for resIdH up to 2131296794 for resIdP.
     */
    public static int resIdH = 2131296786;
    public static int resIdI = 2131296787;
    public static int resIdJ = 2131296788;
    public static int resIdK = 2131296789;
    public static int resIdL = 2131296790;
    public static int resIdM = 2131296791;
    public static int resIdN = 2131296792;
    public static int resIdO = 2131296793;
    public static int resIdP = 2131296794;
    /**
     * The run skips 2131296795, which no field here holds.
     */
    public static int resIdQ = 2131296796;
    public static int resIdR = 2131296797;
    public static int resIdS = 2131296798;

    /**
     * resIdLowerA to resIdLowerZ take 26 consecutive values, 2131296300 through 2131296325.
     */
    public static int resIdLowerA = 2131296300;
    public static int resIdLowerB = 2131296301;
    public static int resIdLowerC = 2131296302;
    public static int resIdLowerD = 2131296303;
    public static int resIdLowerE = 2131296304;
    public static int resIdLowerF = 2131296305;
    public static int resIdLowerG = 2131296306;
    public static int resIdLowerH = 2131296307;
    public static int resIdLowerI = 2131296308;
    public static int resIdLowerJ = 2131296309;
    public static int resIdLowerK = 2131296310;
    public static int resIdLowerL = 2131296311;
    public static int resIdLowerM = 2131296312;
    public static int resIdLowerN = 2131296313;
    public static int resIdLowerO = 2131296314;
    public static int resIdLowerP = 2131296315;
    public static int resIdLowerQ = 2131296316;
    public static int resIdLowerR = 2131296317;
    public static int resIdLowerS = 2131296318;
    public static int resIdLowerT = 2131296319;
    public static int resIdLowerU = 2131296320;
    public static int resIdLowerV = 2131296321;
    public static int resIdLowerW = 2131296322;
    public static int resIdLowerX = 2131296323;
    public static int resIdLowerY = 2131296324;
    /**
     * This last value sits one below resIdA, so the lower-case block and resIdA to resIdG form one
     * unbroken span.
     */
    public static int resIdLowerZ = 2131296325;
}
