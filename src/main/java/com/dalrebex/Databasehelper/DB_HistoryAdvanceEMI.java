/*
 * Keeps the history of the advanced EMI screen in MST_HistoryAdvanceEmi. The table holds the same
 * core fields as MST_History plus processing fee, processing flag, GST, reduce-interest and
 * arrears values. CompareValues checks all twelve values before a caller inserts, getAllLogData
 * lists a screen's entries newest first as display strings, and getHistoryFromID reloads one entry
 * with every extra field. Unlike DB_History, InsertHistoryLog puts no HistoryID, and getMaxID
 * counts rows instead of reading a largest ID. Most methods close their connection, but
 * CompareValues and getAllLogData leave theirs open.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrebex.Model.Model_History;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_HistoryAdvanceEMI extends SQLiteAssetHelper {
    Context context;

    public DB_HistoryAdvanceEMI(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    public boolean CompareValues(String Amount, String Interest, String Tenure, String TypeofTenure, String Emi, String ScreenType, String CurrencyType, String ProcessinngFees, String IsProcessingRS, String GST, String IsReduceIntrest, String IsEMIArrears) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns true when no row matches all twelve values, each compared as text. Two entries
        // differing only in GST count as different.
        return db.rawQuery("Select * From MST_HistoryAdvanceEmi Where Amount = ? and Interest = ? and Tenure = ? and TypeofTenure = ? and Emi = ? and ScreenType = ? and CurrencyType = ? and ProcessinngFees = ? and IsProcessingRS = ? and GST = ? and IsReduceIntrest = ? and IsEMIArrears = ?", new String[]{String.valueOf(Amount), String.valueOf(Interest), String.valueOf(Tenure), String.valueOf(TypeofTenure), String.valueOf(Emi), String.valueOf(ScreenType), String.valueOf(CurrencyType), String.valueOf(ProcessinngFees), String.valueOf(IsProcessingRS), String.valueOf(GST), String.valueOf(IsReduceIntrest), String.valueOf(IsEMIArrears)}).getCount() <= 0;
    }

    public void InsertHistoryLog(String Amount, String Interest, String Tenure, String TypeofTenure, String Emi, String ScreenType, String CurrencyType, String ProcessinngFees, String IsProcessingRS, String GST, String IsReduceIntrest, String IsEMIArrears) {
        // No HistoryID is put, so its value depends on the table's own definition rather than on
        // getMaxID.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();



        cv.put("ScreenType", ScreenType);
        cv.put("Amount", Amount);
        cv.put("Interest", Interest);
        cv.put("Tenure", Tenure);
        cv.put("Emi", Emi);
        cv.put("TypeofTenure", TypeofTenure);
        cv.put("CurrencyType", CurrencyType);
        cv.put("ProcessinngFees", ProcessinngFees);
        cv.put("IsProcessingRS ", IsProcessingRS);
        cv.put("GST ", GST);
        cv.put("IsReduceIntrest", IsReduceIntrest);
        cv.put("IsEMIArrears ", IsEMIArrears);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // result is logged.
        long row =  db.insert("MST_HistoryAdvanceEmi", null, cv);
        Log.d("HistoryVaue",""+row);

        db.close();

    }

    public void clearAllLog(String ScreenType) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("Delete FROM MST_HistoryAdvanceEmi where ScreenType = ?", new Object[]{ScreenType});
        db.close();
    }

    public ArrayList<Model_History> getAllLogData(String ScreenType) {
        ArrayList<Model_History> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Builds the same display line as DB_History from Emi, Amount, Interest and Tenure only.
        // Fee, GST and flag values never show in the list, and the unit is always Years.
        Cursor cursor = db.rawQuery("Select HistoryID as _id, 'Emi <B>'||Emi||'</B> for <B>'||Amount||'</B> @ <B>'||Interest||'% </B>for <B>'||Tenure||'</B> Years' as common from MST_HistoryAdvanceEmi where ScreenType = ? ORDER BY HistoryID DESC", new String[]{String.valueOf(ScreenType)});
        if (cursor.moveToFirst()) {
            do {
                Model_History m = new Model_History();
                m.setHistoryID(cursor.getInt(cursor.getColumnIndex("_id")));
                m.setCommon(cursor.getString(cursor.getColumnIndex("common")));
                list.add(m);
            } while (cursor.moveToNext());
        }
        // Logs how many entries the screen type has.
        Log.d("HistoryVaue",""+list.size());
        return list;
    }

    public int getCountOfScreenHistory(String ScreenType) {
        SQLiteDatabase db = getReadableDatabase();
        // COUNT returns one row even for an unknown screen type, giving 0.
        Cursor cursor = db.rawQuery("Select COUNT(HistoryID) as maximum from MST_HistoryAdvanceEmi where ScreenType = ?", new String[]{String.valueOf(ScreenType)});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("maximum"));
        }
        db.close();
        return count;
    }

    public ArrayList<Model_History> getHistoryFromID(int id, String ScreenType) {
        SQLiteDatabase db = getReadableDatabase();
        // The id is placed in the text and ScreenType is bound, so a mismatched screen type
        // returns an empty list.
        String query = "Select * from MST_HistoryAdvanceEmi where HistoryID = " + id + " and ScreenType = ?";
        ArrayList<Model_History> list = new ArrayList<>();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ScreenType)});
        if (c.moveToFirst()) {
            Model_History m = new Model_History();
            m.setHistoryID(c.getInt(c.getColumnIndex("HistoryID")));
            m.setAmount(c.getString(c.getColumnIndex("Amount")));
            m.setInterest(c.getString(c.getColumnIndex("Interest")));
            m.setTenure(c.getString(c.getColumnIndex("Tenure")));
            m.setEmi(c.getString(c.getColumnIndex("Emi")));
            m.setTypeofTenure(c.getString(c.getColumnIndex("TypeofTenure")));
            m.setCurrencyType(c.getString(c.getColumnIndex("CurrencyType")));
            // The five extra columns are read by name, so a missing column makes getColumnIndex
            // return -1 and the read fails.
            m.setProcessinngFees(c.getString(c.getColumnIndex("ProcessinngFees")));
            m.setIsProcessingRS(c.getString(c.getColumnIndex("IsProcessingRS")));
            m.setGST(c.getString(c.getColumnIndex("GST")));
            m.setIsReduceIntrest(c.getString(c.getColumnIndex("IsReduceIntrest")));
            m.setIsEMIArrears(c.getString(c.getColumnIndex("IsEMIArrears")));
            list.add(m);
        }
        db.close();
        c.close();
        return list;
    }

    public int getMaxID() {
        SQLiteDatabase db = getReadableDatabase();
        int count = 0;
        // Counts rows with a non-NULL Amount across every screen type. With 5 stored rows it
        // returns 5, whatever their HistoryIDs are.
        Cursor cursor = db.rawQuery("Select count(Amount) as totalRecord from MST_HistoryAdvanceEmi", null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("totalRecord"));
        }
        db.close();
        return count;
    }
}
