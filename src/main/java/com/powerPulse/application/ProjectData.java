/*
 * Plain holder with public fields. The tests read a project's rows from
 * ProjectDatabase.getDataList and sum their deger values.
 */
package com.powerPulse.application;

/**
 * One stored cell value of a project: row "datalar" of ProjectDatabase.
 */
public class ProjectData {
    public int dataId;
    public String projeId;
    public int adim;
    public int sira;
    public int deger;

    public ProjectData(int dataId, String projeId, int adim, int sira, int deger) {
        this.dataId = dataId;
        this.projeId = projeId;
        this.adim = adim;
        this.sira = sira;
        this.deger = deger;
    }
}
