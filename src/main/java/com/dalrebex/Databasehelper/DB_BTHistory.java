/*
 * Reads and clears the BTHistory table of a database shipped as an app asset and opened through
 * SQLiteAssetHelper. Each method opens the database, runs one count, query or delete, and closes
 * it again before returning. Rows come back as ModelBTHistory objects, ordered by id with the
 * highest first.
 */
package com.dalrebex.Databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.ModelBTHistory;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Saved balance-transfer calculations, table BTHistory in the shared asset database.
 */
public class DB_BTHistory extends SQLiteAssetHelper {

    private static DB_BTHistory instance = null;

    /**
     * Table and column names used to build every query; they must match the bundled schema.
     */
    public String tblName = "BTHistory";
    public String colID = "BTHistoryID";
    public String colCustomerName = "CustomerName";
    public String colCustomerMobile = "CustomerMobile";
    public String colBTAmount = "BTAmount";
    public String colTotalEMI = "TotalEMI";

    public DB_BTHistory(Context context) {
        // SQLiteAssetHelper copies the named asset database into place on first open; the version
        // number governs its upgrade handling.
        super(context, "EMICalculator.s3db", null, 13);
    }

    /**
     * Lazy singleton like DB_BTCompany; the first Context passed is the one kept.
     */
    public static DB_BTHistory getInstance(Context context) {
        if (instance == null)
            instance = new DB_BTHistory(context);

        return instance;
    }

    public int getCountOfRecord() {
        SQLiteDatabase db = getReadableDatabase();
        int count = (int) DatabaseUtils.queryNumEntries(db, tblName);
        // The helper hands out one shared database object, so this close also ends it for any
        // other user of the same instance until it is reopened.
        db.close();
        return count;
    }

    public void clearAllLog() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(tblName, null, null);
        db.close();
    }

    /**
     * Newest first.
     */
    public ArrayList<ModelBTHistory> getAllHistory() {
        ArrayList<ModelBTHistory> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The column order here is what lets the loop below read fields by index 0 to 4; reorder
        // both together.
        Cursor cursor = db.query(tblName, new String[]{colID, colCustomerName, colCustomerMobile, colBTAmount, colTotalEMI},
                null, null, null, null, colID + " DESC");
        while (cursor.moveToNext()) {
            ModelBTHistory history = new ModelBTHistory();
            history.setBTHistoryID(cursor.getInt(0));
            history.setCustomerName(cursor.getString(1));
            history.setCustomerMobile(cursor.getString(2));
            history.setBTAmount(cursor.getString(3));
            history.setTotalEMI(cursor.getString(4));
            list.add(history);
        }
        cursor.close();
        db.close();
        return list;
    }
}
