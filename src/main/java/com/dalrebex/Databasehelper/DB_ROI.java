/*
 * Holds bank interest rates in MST_ROI, one row per bank with three rate columns and a Sequence
 * used for ordering. deleteAll empties the table and addROI inserts one row per call, each closing
 * its connection. getAllROI reads all rows back into new models sorted by Sequence.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.Model_ROI;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_ROI extends SQLiteAssetHelper {

    ArrayList<Model_ROI> roiList = new ArrayList<>();
    SQLiteDatabase database;
    Context context;

    public DB_ROI(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    public void addROI(Model_ROI model_roi) {
        database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("BankName", model_roi.getBankName());
        cv.put("Lakhs30", model_roi.getLakhs30());
        // The model's getter names differ from the columns: Lakhs30_70 maps to Lakhs3075 and
        // Lakhs70 to Lakhs75. getAllROI uses the same mapping, so both must change together.
        cv.put("Lakhs3075", model_roi.getLakhs30_70());
        cv.put("Lakhs75", model_roi.getLakhs70());
        cv.put("Sequence", model_roi.getSequence());
        database.insert("MST_ROI", null, cv);
        database.close();
    }

    public void deleteAll() {
        database = getWritableDatabase();
        database.execSQL("delete from MST_ROI");
        database.close();
    }

    public ArrayList<Model_ROI> getAllROI() {

        // This local list shadows the field, so every call returns a fresh list.
        ArrayList<Model_ROI> roiList = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        // ROIID is selected but not copied into the model.
        Cursor cursor = db.rawQuery("Select ROIID,BankName,Lakhs30,Lakhs3075,Lakhs75,Sequence from MST_ROI ORDER BY Sequence", null);
        if (cursor.moveToFirst()) {
            do {
                Model_ROI roi = new Model_ROI();
                roi.setSequence(cursor.getInt(cursor.getColumnIndex("Sequence")));
                roi.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                roi.setLakhs30(cursor.getString(cursor.getColumnIndex("Lakhs30")));
                roi.setLakhs30_70(cursor.getString(cursor.getColumnIndex("Lakhs3075")));
                roi.setLakhs70(cursor.getString(cursor.getColumnIndex("Lakhs75")));
                roiList.add(roi);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return roiList;
    }
}
