/*
 * Stores, edits, lists and totals loan records in the Data table of the EMICalculator.s3db asset
 * database. A row starts either as calculator figures from addEmiDetails or as a full loan from
 * addLoanSave. It is later rewritten by id through addLoanDetails or addLoanEdit, read back as
 * cursors keyed by _id, and deleted with removeFavorite. The two sum methods parse the stored text
 * amounts into whole-number totals. Every method first reassigns the shared database field from
 * the helper, so no call depends on an earlier one having opened it.
 */
package com.dalrebex.Databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_Helper extends SQLiteAssetHelper {
    Context context;
    /**
     * Holds whichever connection the latest method obtained; only addLoanSave closes it.
     */
    SQLiteDatabase database;

    public DB_Helper(Context context) {
        // Every helper in this package opens the same asset file at version 13, so all their
        // tables share one database.
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    public void addEmiDetails(String emi, String amount, String interest, String tenure, String totalinterest, String currencyType) {
        database = getWritableDatabase();
        // Sets only the calculator columns; loan name, bank, account number and dates stay empty
        // until addLoanDetails updates the row by id.
        database.execSQL("Insert into Data(Emi,Amount,Interest,Tenure,Totalinterest,CurrencyType) values(?,?,?,?,?,?)", new Object[]{emi, amount, interest, tenure, totalinterest, currencyType});
    }

    public void addLoanDetails(int id, String loanname, String bankname, String lacno, String loandate, String emidate, String processfee, String emi, String amount, String currencyType) {
        database = getWritableDatabase();
        // The nine values bind to the placeholders in order, while the id is compared as a quoted
        // literal.
        database.execSQL("Update Data set Loanname = ?,Bankname = ?,Loanacno = ?,Loandate = ?,Emidate = ?,Processfee = ?,Emi = ?,Amount = ? ,CurrencyType = ? WHERE id = '" + id + "'", new Object[]{loanname, bankname, lacno, loandate, emidate, processfee, emi, amount, currencyType});
    }

    public Cursor addLoanEdit(int ID,String Emi, String Amount, String Tenure, String Interest, String Loanname, String Bankname, String Loanacno, String Processfee, String Totalinterest, String Loandate, String Emidate, String CurrencyType) {
        database = getWritableDatabase();
        database.execSQL("Update Data set Emi = ?,Amount = ?,Tenure = ?,Interest = ?,Loanname = ? ,Bankname = ? ,Loanacno = ? ,Processfee = ? , Totalinterest= ? , Loandate= ? , Emidate= ? ,CurrencyType = ? WHERE id = '" + ID + "'", new Object[]{Emi, Amount, Tenure, Interest, Loanname, Bankname, Loanacno, Processfee, Totalinterest, Loandate, Emidate, CurrencyType});
        // Always returns null; the update is the method's only effect.
        return null;
    }

    public void addLoanSave(String Emi, String Amount, String Tenure, String Interest, String Loanname, String Bankname, String Loanacno, String Processfee, String Totalinterest, String Loandate, String Emidate, String CurrencyType, String IsAdvance) {
        database = getWritableDatabase();
        ContentValues cv = new ContentValues();


        cv.put("Emi", Emi);
        cv.put("Amount", Amount);
        cv.put("Tenure", Tenure);
        cv.put("Interest", Interest);
        cv.put("Loanname", Loanname);
        cv.put("Bankname", Bankname);
        cv.put("Loanacno", Loanacno);
        cv.put("Processfee", Processfee);
        cv.put("Totalinterest", Totalinterest);
        cv.put("Loandate", Loandate);
        cv.put("Emidate", Emidate);
        cv.put("CurrencyType", CurrencyType);
        cv.put("isAdvance", IsAdvance);

        // The new row id is not returned; getLastID reads the highest id afterwards.
        database.insert("Data", null, cv);
        database.close();


    }

    /**
     * Opens its own readable database, as the other readers do, so it works whatever ran before.
     */
    public String addSumAmount() {
        Long amount = 0L;
        database = getReadableDatabase();
        // With no rows, the loop is skipped and the result is "0".
        Cursor cursor = database.rawQuery("SELECT Amount" + " FROM " + "Data", null);
        if (cursor.moveToFirst()) {
            do {
                // Amounts are stored as formatted text, so commas and the two symbols in the
                // patterns are stripped before parsing. Each value is then truncated toward zero,
                // so "1,250.75" adds 1250. Text left non-numeric throws NumberFormatException, and
                // a NULL Amount fails at replaceAll.
                float amt = Float.parseFloat(cursor.getString(cursor.getColumnIndex("Amount")).replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", ""));

                amount += (long) amt;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return amount + "";
    }

    public String addSumEmi() {
        Long emi = 0L;
        database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT Emi" + " FROM " + "Data", null);
        if (cursor.moveToFirst()) {
            do {
                // Same cleaning as addSumAmount, applied to Emi. "$12.9" becomes 12.9 and adds 12.
                emi += (long) Float.parseFloat(cursor.getString(cursor.getColumnIndex("Emi")).replaceAll(",", "").replaceAll("\\\u20b9", "").replaceAll("\\$", ""));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return emi + "";
    }

    public Cursor getLastID() {
        database = getReadableDatabase();
        // At most one row, the largest id aliased as _id; the caller reads it and closes the
        // cursor.
        return database.rawQuery("SELECT id as _id FROM Data ORDER BY id DESC LIMIT 1;", null);
    }

    public Cursor getLoanDetailList() {
        database = getReadableDatabase();
        // The _id alias lets Android's CursorAdapter bind the rows, which come out in ascending id
        // order.
        return database.rawQuery("Select id as _id,Loanname,Emi,Amount,Loanacno,CurrencyType,Emidate,Interest,Tenure From Data ORDER BY id", null);
    }

    public Cursor getLoanDetails(String loanId) {
        database = getReadableDatabase();
        // loanId is bound as a parameter, so a non-matching text simply gives an empty cursor.
        return database.rawQuery("Select id as _id,Loanname,Bankname,Loanacno,Loandate,Emidate,Processfee,Emi,Amount,Interest,Tenure,Totalinterest,CurrencyType From Data where id = ?", new String[]{String.valueOf(loanId)});
    }

    public void removeFavorite(String textID) {
        database = getWritableDatabase();
        // Removes at most the row whose id equals textID; an unknown id deletes nothing.
        database.execSQL("DELETE FROM Data WHERE id = ?", new Object[]{textID});
    }
}
