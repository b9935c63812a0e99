/*
 * Logs past calculations in MST_History, split by a ScreenType value so each screen keeps its own
 * list. A caller can check CompareValues before InsertHistoryLog so an identical entry is not
 * stored twice. getAllLogData lists a screen's entries newest first as display strings, and
 * getHistoryFromID reloads one entry's fields. HistoryIDs come from getMaxID, which spans all
 * screen types, so IDs stay unique across screens. Each method opens its own connection and closes
 * it before returning.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.Model_History;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_History extends SQLiteAssetHelper {
    Context context;

    public DB_History(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    /**
     * Returns true when no row matches all seven values. Every value is compared as text, so "10"
     * and "10.0" count as different.
     */
    public boolean CompareValues(String Amount, String Interest, String Tenure, String TypeofTenure, String Emi, String ScreenType, String CurrencyType) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * From MST_History Where Amount = ? and Interest = ? and Tenure = ? and TypeofTenure = ? and Emi = ? and ScreenType = ? and CurrencyType = ?", new String[]{String.valueOf(Amount), String.valueOf(Interest), String.valueOf(Tenure), String.valueOf(TypeofTenure), String.valueOf(Emi), String.valueOf(ScreenType), String.valueOf(CurrencyType)});
        boolean IsNew = cursor.getCount() <= 0;
        cursor.close();
        db.close();
        return IsNew;
    }

    public void InsertHistoryLog(String Amount, String Interest, String Tenure, String TypeofTenure, String Emi, String ScreenType, String CurrencyType) {
        // The new HistoryID is the largest stored ID plus one, so it stays new after one screen
        // type's rows are cleared. getMaxID opens and closes its own connection before this write
        // opens another.
        int HistoryID = getMaxID() + 1;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("HistoryID", HistoryID);
        cv.put("ScreenType", ScreenType);
        cv.put("Amount", Amount);
        cv.put("Interest", Interest);
        cv.put("Tenure", Tenure);
        cv.put("Emi", Emi);
        cv.put("TypeofTenure", TypeofTenure);
        cv.put("CurrencyType", CurrencyType);
        db.insert("MST_History", null, cv);
        db.close();
    }

    public void clearAllLog(String ScreenType) {
        SQLiteDatabase db = getWritableDatabase();
        // Only rows of the given screen type are deleted; other screens' history and the highest
        // HistoryID overall are untouched.
        db.execSQL("Delete FROM MST_History where ScreenType = ?", new Object[]{ScreenType});
        db.close();
    }

    public ArrayList<Model_History> getAllLogData(String ScreenType) {
        ArrayList<Model_History> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // SQLite builds the display line. Emi 856, Amount 100000, Interest 8.5, Tenure 15 gives
        // "Emi <B>856</B> for <B>100000</B> @ <B>8.5% </B>for <B>15</B> Years". The unit is always
        // Years because TypeofTenure is not read. A NULL in any joined column makes the whole
        // string NULL.
        Cursor cursor = db.rawQuery("Select HistoryID as _id, 'Emi <B>'||Emi||'</B> for <B>'||Amount||'</B> @ <B>'||Interest||'% </B>for <B>'||Tenure||'</B> Years' as common from MST_History where ScreenType = ? ORDER BY HistoryID DESC", new String[]{String.valueOf(ScreenType)});
        if (cursor.moveToFirst()) {
            do {
                Model_History m = new Model_History();
                // The _id alias carries HistoryID, so the model keeps the ID that getHistoryFromID
                // needs.
                m.setHistoryID(cursor.getInt(cursor.getColumnIndex("_id")));
                m.setCommon(cursor.getString(cursor.getColumnIndex("common")));
                list.add(m);
            } while (cursor.moveToNext());
        }
        db.close();
        return list;
    }

    public int getCountOfScreenHistory(String ScreenType) {
        SQLiteDatabase db = getReadableDatabase();
        // COUNT gives one row even when nothing matches, so an unknown screen type returns 0.
        Cursor cursor = db.rawQuery("Select COUNT(HistoryID) as maximum from MST_History where ScreenType = ?", new String[]{String.valueOf(ScreenType)});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("maximum"));
        }
        db.close();
        return count;
    }

    public ArrayList<Model_History> getHistoryFromID(int id, String ScreenType) {
        SQLiteDatabase db = getReadableDatabase();
        // The id goes into the text and ScreenType is bound. An ID from another screen type finds
        // nothing and yields an empty list, and at most one entry is returned.
        String query = "Select * from MST_History where HistoryID = " + id + " and ScreenType = ?";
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
            list.add(m);
        }
        db.close();
        c.close();
        return list;
    }

    public int getMaxID() {
        SQLiteDatabase db = getReadableDatabase();
        int maxID = 0;
        // The largest HistoryID of any screen type; an empty table gives NULL, which reads as 0.
        Cursor cursor = db.rawQuery("Select max(HistoryID) as totalRecord from MST_History", null);
        if (cursor.moveToFirst()) {
            maxID = cursor.getInt(cursor.getColumnIndex("totalRecord"));
        }
        cursor.close();
        db.close();
        return maxID;
    }
}
