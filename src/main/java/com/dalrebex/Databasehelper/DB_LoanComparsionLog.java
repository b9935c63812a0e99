/*
 * Logs pairs of compared loans in MST_ComparsionLoan, one row per pair of amounts, interests,
 * tenures and EMI types with a shared currency. InsertLoanComparisonLog first asks
 * getValidationStatus whether an identical pair exists and skips the insert if it does. Otherwise
 * it numbers the row from getMaxID. getAllLogData lists entries newest first as a cursor,
 * getLogDataFromId reloads one entry into a model, and clearAllLog empties the table. Except for
 * the cursor from getAllLogData, each method closes its connection.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.Model_LoanComparsionLog;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_LoanComparsionLog extends SQLiteAssetHelper {
    Context context;

    public DB_LoanComparsionLog(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    public void InsertLoanComparisonLog(String amount1, String amount2, String interest1, String interest2, String tenure1, String tenure2, String currencyType, String emiType1, String emiType2) {
        // An exact repeat of all nine values is silently skipped, so re-running the same
        // comparison adds no row.
        if (getValidationStatus(amount1, amount2, interest1, interest2, tenure1, tenure2, currencyType, emiType1, emiType2)) {
            // The ID is the count of rows with an Amount1, plus one. With 3 rows the new ID is 4,
            // and after clearAllLog it restarts at 1.
            int LogComparisonLoan_ID = getMaxID() + 1;
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("LogComparisonLoan_ID", LogComparisonLoan_ID);
            cv.put("Amount1", amount1);
            cv.put("Amount2", amount2);
            cv.put("Interest1", interest1);
            cv.put("Interest2", interest2);
            cv.put("Tenure1", tenure1);
            cv.put("Tenure2", tenure2);
            cv.put("EmiType1", emiType1);
            cv.put("EmiType2", emiType2);
            cv.put("CurrencyType", currencyType);
            db.insert("MST_ComparsionLoan", null, cv);
            db.close();
        }
    }

    public void clearAllLog() {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every comparison, and the next insert then numbers from 1 again.
        db.execSQL("Delete FROM MST_ComparsionLoan");
        db.close();
    }

    public Cursor getAllLogData() {
        SQLiteDatabase db = getReadableDatabase();
        // The _id alias suits Android's CursorAdapter. This cursor stays open, so the caller must
        // close it.
        return db.rawQuery("Select LogComparisonLoan_ID as _id,Amount1,Amount2,Interest1,Interest2,Tenure1,Tenure2,CurrencyType,EmiType1,EmiType2 from MST_ComparsionLoan ORDER BY LogComparisonLoan_ID Desc", null);
    }

    public int getCountOfLoanComparsiontLog() {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the largest LogComparisonLoan_ID. An empty table gives NULL, which getInt reads
        // as 0.
        Cursor cursor = db.rawQuery("Select MAX(LogComparisonLoan_ID) as maximum from MST_ComparsionLoan", null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("maximum"));
        }
        cursor.close();
        db.close();
        return count;

    }

    public ArrayList<Model_LoanComparsionLog> getLogDataFromId(int id) {
        SQLiteDatabase db = getReadableDatabase();
        // The id is placed in the text, and at most the first matching row becomes a model.
        String query = "Select * from MST_ComparsionLoan where LogComparisonLoan_ID = " + id;
        ArrayList<Model_LoanComparsionLog> list = new ArrayList<>();
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            Model_LoanComparsionLog m = new Model_LoanComparsionLog();
            m.setLogComparisonLoan_ID(c.getInt(c.getColumnIndex("LogComparisonLoan_ID")));
            m.setAmount1(c.getString(c.getColumnIndex("Amount1")));
            m.setAmount2(c.getString(c.getColumnIndex("Amount2")));
            m.setInterest1(c.getString(c.getColumnIndex("Interest1")));
            m.setInterest2(c.getString(c.getColumnIndex("Interest2")));
            m.setTenure1(c.getString(c.getColumnIndex("Tenure1")));
            m.setTenure2(c.getString(c.getColumnIndex("Tenure2")));
            m.setEmiType1(c.getString(c.getColumnIndex("EmiType1")));
            m.setEmiType2(c.getString(c.getColumnIndex("EmiType2")));
            m.setCurrencyType(c.getString(c.getColumnIndex("CurrencyType")));
            list.add(m);
        }
        db.close();
        c.close();
        return list;
    }

    public int getMaxID() {
        SQLiteDatabase db = getReadableDatabase();
        int count = 0;
        // Counts rows with a non-NULL Amount1. Only that count is returned.
        Cursor cursor = db.rawQuery("Select count(Amount1) as totalRecord, count(Amount2) as totalR2 from MST_ComparsionLoan", null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("totalRecord"));
        }
        cursor.close();
        db.close();
        return count;
    }

    public boolean getValidationStatus(String Amount1, String Amount2, String Interest1, String Interest2, String Tenure1, String Tenure2, String CurrencyType, String EmiType1, String EmiType2) {
        SQLiteDatabase db = getReadableDatabase();
        // All nine values are bound and compared as text. Any matching row makes the result false,
        // which blocks the insert.
        Cursor cursor = db.rawQuery("Select * from MST_ComparsionLoan where Amount1=? and Amount2=? and Interest1=? and Interest2=? and Tenure1=? and Tenure2=? and CurrencyType=? and EmiType1 =? and EmiType2=? ", new String[]{String.valueOf(Amount1), String.valueOf(Amount2), String.valueOf(Interest1), String.valueOf(Interest2), String.valueOf(Tenure1), String.valueOf(Tenure2), String.valueOf(CurrencyType), String.valueOf(EmiType1), String.valueOf(EmiType2)});
        boolean validationStatus = true;
        if (cursor.getCount() > 0) {
            validationStatus = false;
        }
        cursor.close();
        db.close();
        return validationStatus;
    }
}
