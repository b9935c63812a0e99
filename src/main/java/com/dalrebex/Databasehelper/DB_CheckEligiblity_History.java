/*
 * Saves and reads eligibility-check history rows in the MST_CheckEligiblity_History table of a
 * SQLite database opened through SQLiteAssetHelper. insertHistory gets a new HistoryID from
 * getMaxID, which counts the existing rows. CompareValues tells whether a row with the same
 * fifteen values is already stored. getAllLogData returns a live cursor with the newest rows
 * first. getHistoryFromID maps one row into a model inside a list, and clearAllLog empties the
 * table. Each method opens its own database handle.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.Model_CheckEligiblity_History;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_CheckEligiblity_History extends SQLiteAssetHelper {
    Context context;

    public DB_CheckEligiblity_History(Context context) {
        // Opens the asset-backed database file at schema version 13; the null argument selects the
        // default cursor factory.
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    public void insertHistory(Model_CheckEligiblity_History ckhModel) {
        // New ID is the current row count plus one
        int ID = getMaxID() + 1;
        // getMaxID opens and closes its own handle before this writable handle is opened, so the
        // ID must be computed first. With four stored rows, for example, the new row gets
        // HistoryID 5.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        // HistoryID is written explicitly rather than left to SQLite, so the stored key always
        // equals the count-derived value.
        cv.put("HistoryID", ID);
        cv.put("Salary", ckhModel.getSalary());
        cv.put("SalaryPer", ckhModel.getSalaryPer());
        cv.put("EligibleEmi", ckhModel.getEligibleEmi());
        cv.put("ExistingEmi", ckhModel.getExistingEmi());
        cv.put("NewPossibleEmi", ckhModel.getNewPossibleEmi());
        cv.put("InterestRate", ckhModel.getInterestRate());
        cv.put("Year", ckhModel.getYear());
        cv.put("PropertyValue", ckhModel.getPropertyValue());
        cv.put("PropertyPer", ckhModel.getPropertyPer());
        cv.put("AgreementValue", ckhModel.getAgreementValue());
        cv.put("AgreementPer", ckhModel.getAgreementPer());
        cv.put("LoanBasedOnSalary", ckhModel.getLoanBasedOnSalary());
        cv.put("LoanBasedOnProperty", ckhModel.getLoanBasedOnProperty());
        cv.put("LoanBasedOnAgreement", ckhModel.getLoanBasedOnAgreement());
        cv.put("Minimum", ckhModel.getMinimum());

        db.insert("MST_CheckEligiblity_History", null, cv);
        db.close();
    }

    public Cursor getAllLogData() {
        SQLiteDatabase db = getReadableDatabase();
        // The _id alias gives list adapters the key column they look for, and DESC puts the newest
        // HistoryID first. The database is left open because the returned cursor still reads from
        // it, so the caller must close the cursor.
        String selectQuery = "Select HistoryID as _id, * from MST_CheckEligiblity_History ORDER BY HistoryID DESC";
        return db.rawQuery(selectQuery, null);
    }

    public ArrayList<Model_CheckEligiblity_History> getHistoryFromID(int historyID) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // historyID is an int, so only a number can be concatenated into the SQL text.
        String strSQL = "Select * from MST_CheckEligiblity_History where HistoryID = " + historyID;
        Model_CheckEligiblity_History ckhModel;
        ArrayList<Model_CheckEligiblity_History> list = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(strSQL, null);

        // Only the first matching row is read, so the list holds one model, or none when no row
        // has this HistoryID.
        if (cursor.moveToFirst()) {
            ckhModel = new Model_CheckEligiblity_History();
            ckhModel.setHistoryID(cursor.getInt(cursor.getColumnIndex("HistoryID")));
            ckhModel.setSalary(cursor.getString(cursor.getColumnIndex("Salary")));
            ckhModel.setSalaryPer(cursor.getString(cursor.getColumnIndex("SalaryPer")));
            ckhModel.setEligibleEmi(cursor.getString(cursor.getColumnIndex("EligibleEmi")));
            ckhModel.setExistingEmi(cursor.getString(cursor.getColumnIndex("ExistingEmi")));
            ckhModel.setNewPossibleEmi(cursor.getString(cursor.getColumnIndex("NewPossibleEmi")));
            ckhModel.setInterestRate(cursor.getString(cursor.getColumnIndex("InterestRate")));
            ckhModel.setYear(cursor.getString(cursor.getColumnIndex("Year")));
            ckhModel.setPropertyValue(cursor.getString(cursor.getColumnIndex("PropertyValue")));
            ckhModel.setPropertyPer(cursor.getString(cursor.getColumnIndex("PropertyPer")));
            ckhModel.setAgreementValue(cursor.getString(cursor.getColumnIndex("AgreementValue")));
            ckhModel.setAgreementPer(cursor.getString(cursor.getColumnIndex("AgreementPer")));
            ckhModel.setLoanBasedOnSalary(cursor.getString(cursor.getColumnIndex("LoanBasedOnSalary")));
            ckhModel.setLoanBasedOnProperty(cursor.getString(cursor.getColumnIndex("LoanBasedOnProperty")));
            ckhModel.setLoanBasedOnAgreement(cursor.getString(cursor.getColumnIndex("LoanBasedOnAgreement")));
            ckhModel.setMinimum(cursor.getString(cursor.getColumnIndex("Minimum")));
            list.add(ckhModel);
        }

        // Every value has already been copied into the model at this point, so closing the handle
        // and the cursor does not affect the returned list.
        sqLiteDatabase.close();
        cursor.close();
        return list;
    }

    public int getMaxID() {
        int ID = 0;
        SQLiteDatabase db = getReadableDatabase();
        // An aggregate count always returns exactly one row, so moveToFirst succeeds, and the
        // count is 0 for an empty table.
        String strSQL = "Select count(HistoryID) as totalRecord from MST_CheckEligiblity_History";
        Cursor cursor = db.rawQuery(strSQL, null);
        if (cursor.moveToFirst()) {
            ID = cursor.getInt(cursor.getColumnIndex("totalRecord"));
        }
        cursor.close();
        db.close();
        return ID;
    }

    // Returns true when no identical history row exists yet
    public boolean CompareValues(Model_CheckEligiblity_History ckhModel) {
        SQLiteDatabase db = getReadableDatabase();
        // Every column is matched with equality, so a row counts as a duplicate only when all
        // fifteen values agree with the model.
        String selectQuery = "Select * From MST_CheckEligiblity_History Where Salary = ?"
                + " and SalaryPer = ? and EligibleEmi = ?"
                + " and ExistingEmi = ?"
                + " and NewPossibleEmi = ?"
                + " and InterestRate = ?"
                + " and Year = ?"
                + " and PropertyValue = ?"
                + " and PropertyPer = ?"
                + " and AgreementValue = ?"
                + " and AgreementPer = ?"
                + " and LoanBasedOnSalary = ?"
                + " and LoanBasedOnProperty = ?"
                + " and LoanBasedOnAgreement = ?"
                + " and Minimum = ?";
        // String.valueOf turns a null getter result into the text "null", so the selection
        // arguments never hold a real null.
        String[] selectionArgs = new String[]{
                String.valueOf(ckhModel.getSalary()),
                String.valueOf(ckhModel.getSalaryPer()),
                String.valueOf(ckhModel.getEligibleEmi()),
                String.valueOf(ckhModel.getExistingEmi()),
                String.valueOf(ckhModel.getNewPossibleEmi()),
                String.valueOf(ckhModel.getInterestRate()),
                String.valueOf(ckhModel.getYear()),
                String.valueOf(ckhModel.getPropertyValue()),
                String.valueOf(ckhModel.getPropertyPer()),
                String.valueOf(ckhModel.getAgreementValue()),
                String.valueOf(ckhModel.getAgreementPer()),
                String.valueOf(ckhModel.getLoanBasedOnSalary()),
                String.valueOf(ckhModel.getLoanBasedOnProperty()),
                String.valueOf(ckhModel.getLoanBasedOnAgreement()),
                String.valueOf(ckhModel.getMinimum())
        };

        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // Any match means an identical entry already exists, so false is returned. A caller can
        // use a true result to decide that an insert will not duplicate a row.
        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    public void clearAllLog() {
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "Delete FROM MST_CheckEligiblity_History";
        // Deletes every row but keeps the table. The row count then drops to 0, so the next
        // insertHistory assigns HistoryID 1 again.
        db.execSQL(deleteQuery);
        db.close();
    }
}
