/*
 * Stores projects and their integer values in an SQLite file through SQLiteOpenHelper. Rows of
 * "projeler" hold Proje_adi, the Adim_Sayisi and Sira_Sayisi counts and Aktif_Adim/Aktif_Sira.
 * Rows of "datalar" hold one Deger for each ProjeId, Adim and Sira. Each public method opens the
 * database, runs one statement or query and closes it, so no connection is held between calls.
 * Project id 1 is the sample row made in onCreate, which deleteProject refuses to remove, and a
 * higher version number makes onUpgrade drop both tables.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.powerPulse.application.ProjectData;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDatabase extends SQLiteOpenHelper {

    public ProjectDatabase(Context context) {

        // Raising this version runs onUpgrade on existing installs, which drops every stored
        // project and value.
        super(context, "projelerim.db", null, 9);
    }

    /**
     * Each call inserts a new row without looking for an existing one with the same ProjeId, Adim
     * and Sira, so calling it twice stores duplicates; updateData changes existing rows instead.
     */
    public void addData(String projeId, int adim, int sira, int deger) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ProjeId", projeId);
        values.put("Adim", adim);
        values.put("Sira", sira);
        values.put("Deger", deger);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert failed.
        long sonuc = db.insert("datalar", null, values);

        if (sonuc > -1) {
            Log.i("DatabaseHelper", "Proje başarıyla kaydedildi");
        } else {
            Log.i("DatabaseHelper", "Proje kaydedilemedi");
        }
        db.close();

    }

    /**
     * Proje_id is assigned by AUTOINCREMENT and is not returned here; callers find the new project
     * through getAllProjects.
     */
    public void insertProject(String Proje_adi, int Adim_Sayisi, int Sira_Sayisi, int Aktif_adim, int Aktif_sira) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Proje_adi", Proje_adi);
        values.put("Adim_Sayisi", Adim_Sayisi);
        values.put("Sira_Sayisi", Sira_Sayisi);
        values.put("Aktif_Adim", Aktif_adim);
        values.put("Aktif_Sira", Aktif_sira);
        long sonuc = db.insert("projeler", null, values);

        if (sonuc > -1) {
            Log.i("DatabaseHelper", "Proje başarıyla kaydedildi");
        } else {
            Log.i("DatabaseHelper", "Proje kaydedilemedi");
        }
        db.close();
    }

    public void deleteData(String proid) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("datalar", "ProjeId=?", new String[]{String.valueOf(proid)});
        db.close();
    }

    public void deleteProject(String proid) {
        // A non-numeric id makes parseInt throw NumberFormatException before anything is deleted.
        int value = Integer.parseInt(proid);

        if (value != 1) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("projeler", "Proje_id=?", new String[]{String.valueOf(proid)});
            // Removes the project's "datalar" rows as well, so no values are left behind under
            // that id.
            deleteData(proid);
            db.close();

        }
    }

    /**
     * Returns rows in whatever order the query gives, with no ORDER BY; an unknown id yields an
     * empty list.
     */
    public ArrayList<ProjectData> getDataList(String PrjeId) {
        ArrayList<ProjectData> dataList = new ArrayList<ProjectData>();
        SQLiteDatabase db = getReadableDatabase();
        // ProjeId is an INTEGER column, so SQLite converts the text argument: for example, "5"
        // matches a stored 5.
        Cursor cursor = db.rawQuery("Select * from datalar where ProjeId = ?", new String[]{String.valueOf(PrjeId)});
        while (cursor.moveToNext()) {
            dataList.add(new ProjectData(cursor.getInt(cursor.getColumnIndex("DataId")),
                    cursor.getString(cursor.getColumnIndex("ProjeId")),
                    cursor.getInt(cursor.getColumnIndex("Adim")),
                    cursor.getInt(cursor.getColumnIndex("Sira")),
                    cursor.getInt(cursor.getColumnIndex("Deger"))));
        }
        cursor.close();
        db.close();
        return dataList;
    }

    /**
     * Returns null when no row has this id.
     */
    public Project getProject(String Proje_id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from projeler where "+"Proje_id"+" = ?", new String[]{String.valueOf(Proje_id)});
        Project project = null;
        if (cursor.getCount() > 0) {
            // Proje_id is the primary key, so at most one row matches, and the last row is that
            // row.
            cursor.moveToLast();
            project = new Project(cursor.getString(cursor.getColumnIndex("Proje_id")), cursor.getString(cursor.getColumnIndex("Proje_adi")),cursor.getInt(cursor.getColumnIndex("Adim_Sayisi")), cursor.getInt(cursor.getColumnIndex("Sira_Sayisi")),cursor.getInt(cursor.getColumnIndex("Aktif_Adim")),cursor.getInt(cursor.getColumnIndex("Aktif_Sira")));

        }
        db.close();
        cursor.close();
        return project;
    }

    public ArrayList<Project> getAllProjects() {
        ArrayList<Project> dataList = new ArrayList<Project>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("projeler", new String[]{"Proje_id", "Proje_adi", "Adim_Sayisi", "Sira_Sayisi","Aktif_Adim", "Aktif_Sira"}, null, null, null, null, null);

        while (cursor.moveToNext()) {
            dataList.add(new Project(cursor.getString(cursor.getColumnIndex("Proje_id")), cursor.getString(cursor.getColumnIndex("Proje_adi")), cursor.getInt(cursor.getColumnIndex("Adim_Sayisi")), cursor.getInt(cursor.getColumnIndex("Sira_Sayisi")),cursor.getInt(cursor.getColumnIndex("Aktif_Adim")),cursor.getInt(cursor.getColumnIndex("Aktif_Sira"))));
        }
        cursor.close();
        db.close();
        // The order produced by the query is turned around; since there is no ORDER BY, the
        // starting order is whatever SQLite returns.
        Collections.reverse(dataList);
        return dataList;
    }

    /**
     * Only Deger changes, and only on rows that match all three keys; when nothing matches, no row
     * is added.
     */
    public void updateData(String Pro_Id, int Adim, int Sira,int Deger) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Deger", Deger);

        long sonuc = db.update("datalar",values,"Adim =? AND Sira =? AND ProjeId =? ",new String[]{String.valueOf(Adim),String.valueOf(Sira),String.valueOf(Pro_Id)});

        if (sonuc > -1) {
            Log.i("DatabaseHelper", "Data başarıyla Güncellendi");
        } else {
            Log.i("DatabaseHelper", "Data güncellenemedi");
        }
        db.close();
    }



    /**
     * Only Aktif_Adim and Aktif_Sira are written; the name and counts stay as they were.
     */
    public void updateProject(Project project) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Aktif_Adim", project.aktifAdim);
        values.put("Aktif_Sira", project.aktifSira);

        long sonuc = db.update("projeler",values,"Proje_id =? ",new String[]{String.valueOf(project.id)});

        if (sonuc > -1) {
            Log.i("DatabaseHelper", "Proje başarıyla Güncellendi");
        } else {
            Log.i("DatabaseHelper", "Proje güncellenemedi");
        }
        db.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE projeler (Proje_id INTEGER PRIMARY KEY AUTOINCREMENT, Proje_adi TEXT, Adim_Sayisi INTEGER, Sira_Sayisi INTEGER, Aktif_Adim INTEGER, Aktif_Sira INTEGER )");
        db.execSQL("CREATE TABLE datalar (DataId INTEGER PRIMARY KEY AUTOINCREMENT, ProjeId INTEGER, Adim INTEGER, Sira INTEGER, Deger INTEGER )");
        // The sample project gets counts of 10 and 10, while its Aktif columns stay NULL, which
        // getInt reads back as 0.
        db.execSQL("INSERT INTO projeler (Proje_adi, Adim_Sayisi , Sira_Sayisi ) VALUES  ('Sample Project', 10, 10 )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Both tables are dropped before onCreate recreates them, so any upgrade starts from an
        // empty database holding only the sample project.
        db.execSQL("DROP TABLE IF EXISTS projeler");
        db.execSQL("DROP TABLE IF EXISTS datalar");
        onCreate(db);
    }
}
