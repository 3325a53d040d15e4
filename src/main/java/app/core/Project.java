/*
 * Plain holder with public mutable fields and no checks of its own. The tests show
 * ProjectDatabase.updateProject storing aktifAdim and aktifSira while keeping the stored name.
 */
package app.core;

/**
 * One row of "projeler" in ProjectDatabase: a grid of width x height cells and the active cell.
 */
public class Project {
    public String id;
    public String name;
    public int width;
    public int height;
    public int aktifAdim;
    public int aktifSira;

    public Project(String id, String name, int width, int height, int aktifAdim, int aktifSira) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.aktifAdim = aktifAdim;
        this.aktifSira = aktifSira;
    }
}
