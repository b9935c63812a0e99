/*
 * Keeps a history of prepayment and rate-change calculations in an SQLite database shipped as an
 * app asset. InsertHistoryLog first asks isNewHistory whether an identical row already exists and
 * only inserts when it does not. getAllLogData returns every row, highest ID first, with the old
 * EMI, outstanding amount and old rate merged into one HTML summary string. getHistoryFromID loads
 * all columns of one row by its ID.
 */
package com.dalrebex.PrePaymentModule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * SQLiteAssetHelper copies the database file named in the constructor out of the app assets the
 * first time it is opened.
 */
public class DB_PrePayment extends SQLiteAssetHelper {

    private String tblName = "HistoryPrePayment";
    private String columnPrePaymentID = "PrePaymentID";
    private String columnOutstandingAmount = "OutstandingAmount";
    private String columnOldROI = "OldROI";
    private String columnOldEMI = "OldEMI";
    private String columnPrePayAmount = "PrePayAmount";
    private String columnNewROI = "NewROI";


    Context context;

    public DB_PrePayment(Context context) {

        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
        // Forced upgrade makes SQLiteAssetHelper replace the local database with the asset copy
        // when the version passed above is raised, so stored history is lost on such an upgrade.
        setForcedUpgrade();
    }

    /**
     * Returns true when no matching row exists; InsertHistoryLog inserts only on true.
     */
    private boolean isNewHistory(String OutAmount, String oldROI, String oldEMI, String PrePayAmount, String NewROI) {
        boolean isNew = true;

        SQLiteDatabase dbase = getReadableDatabase();

        String selectQuery = null;
        String[] selectionArgs = null;
        // The query is chosen by which optional value is set: a prepayment entry matches on prepay
        // amount, a rate-change entry on new rate, both together with outstanding amount, old EMI
        // and old ROI.
        if (!TextUtils.isEmpty(PrePayAmount)) {
            selectQuery = "Select * from " + tblName + " where " + columnOutstandingAmount + " = ?" + " AND " + columnOldEMI + " = ? AND " + columnOldROI + " = ? AND " + columnPrePayAmount + " = ?";
            selectionArgs = new String[]{OutAmount, oldEMI, oldROI, PrePayAmount};
        }
        // This check runs second, so when both PrePayAmount and NewROI are non-empty the rate
        // query replaces the prepayment one, and NewROI alone decides duplication.
        if (!TextUtils.isEmpty(NewROI)) {
            selectQuery = "Select * from " + tblName + " where " + columnOutstandingAmount + " = ?" + " AND " + columnNewROI + " = ? AND " + columnOldEMI + " = ? AND " + columnOldROI + " = ?";
            selectionArgs = new String[]{OutAmount, NewROI, oldEMI, oldROI};
        }

        // Values are passed as bound ? arguments, so they are compared as the exact strings given,
        // e.g. "9.5" does not match "9.50".
        Cursor cursor = dbase.rawQuery(selectQuery, selectionArgs);

        // Any matching row at all counts as a duplicate.
        if (cursor.getCount() > 0) {
            isNew = false;
        } else {
            isNew = true;
        }
        cursor.close();
        return isNew;
    }

    public void InsertHistoryLog(String Amount, String oldROI, String oldEMI, String PrePayAmount, String NewROI) {
        // Duplicates are skipped without any signal to the caller; otherwise all five values are
        // stored as given, so one of PrePayAmount or NewROI is usually empty.
        if (isNewHistory(Amount, oldROI, oldEMI, PrePayAmount, NewROI)) {
            SQLiteDatabase dbase = getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(columnOutstandingAmount, Amount);
            values.put(columnOldROI, oldROI);
            values.put(columnOldEMI, oldEMI);
            values.put(columnPrePayAmount, PrePayAmount);
            values.put(columnNewROI, NewROI);

            dbase.insert(tblName, null, values);
            dbase.close();
        }
    }

    public void clearAllLog() {
        SQLiteDatabase dbase = getWritableDatabase();
        dbase.execSQL("Delete FROM " + tblName);
        dbase.close();
    }

    public ArrayList<Model_PrePayment> getAllLogData() {

        ArrayList<Model_PrePayment> modelHistoryLogs = new ArrayList<>();
        SQLiteDatabase dbase = getReadableDatabase();

        // Builds the summary in SQL, e.g. OldEMI 1200, OutstandingAmount 50000, OldROI 9.5 gives
        // "Emi <B>1200</B> for <B>50000</B> @ <B>9.5% </B>"; the ID is aliased as HistoryID and
        // read back under that name below.
        String selectQuery = "Select " +
                columnPrePayAmount + "," + columnNewROI + "," +
                columnPrePaymentID + " as HistoryID, " +
                "'Emi <B>'||" + columnOldEMI + "||'</B> for <B>'||" + columnOutstandingAmount + "||'</B> @ <B>'||" + columnOldROI + "||'% </B>' as common " +
                "from " + tblName + " " +
                "ORDER BY " + columnPrePaymentID + " " + "DESC";

        Cursor cursor = dbase.rawQuery(selectQuery, null);

        // An empty table leaves the list empty rather than returning null.
        if (cursor.moveToFirst()) {

            do {
                Model_PrePayment historyLog = new Model_PrePayment();
                // OutstandingAmount, OldROI and OldEMI are not selected here, so those fields stay
                // null on list items; only the combined summary carries them.
                historyLog.setPrePaymentID(cursor.getInt(cursor.getColumnIndex("HistoryID")));
                historyLog.setCommon(cursor.getString(cursor.getColumnIndex("common")));
                historyLog.setNewROI(cursor.getString(cursor.getColumnIndex(columnNewROI)));
                historyLog.setPrePayAmount(cursor.getString(cursor.getColumnIndex(columnPrePayAmount)));
                modelHistoryLogs.add(historyLog);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return modelHistoryLogs;
    }

    public Model_PrePayment getHistoryFromID(int History_ID) {
        SQLiteDatabase dbase = getReadableDatabase();
        // The int ID is joined straight into the SQL text, which needs no quoting because it is a
        // number.
        String selectQuery = "Select * from " + tblName + " where " + columnPrePaymentID + " = " + History_ID;

        // Created before the query so that an unknown ID returns an empty model with ID 0 and null
        // strings instead of null.
        Model_PrePayment historyLog = new Model_PrePayment();
        Cursor cursor = dbase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            historyLog.setPrePaymentID(cursor.getInt(cursor.getColumnIndex(columnPrePaymentID)));
            historyLog.setOutstandingAmount(cursor.getString(cursor.getColumnIndex(columnOutstandingAmount)));
            historyLog.setNewROI(cursor.getString(cursor.getColumnIndex(columnNewROI)));
            historyLog.setOldEMI(cursor.getString(cursor.getColumnIndex(columnOldEMI)));
            historyLog.setOldROI(cursor.getString(cursor.getColumnIndex(columnOldROI)));
            historyLog.setPrePayAmount(cursor.getString(cursor.getColumnIndex(columnPrePayAmount)));

        }
        dbase.close();
        cursor.close();
        return historyLog;
    }
}
