/*
 * Stores and reads EMI and loan records in the DB_AdvanceEMI table of the bundled
 * EMICalculator.s3db asset database. A row is first inserted with its EMI figures by
 * addEmiDetails, then given loan details by addLoanDetails or addLoanEdit using its id, which
 * getLastID can supply. The list and detail queries return open cursors to the caller, and the two
 * sum methods total the stored Emi or Amount text as whole numbers. Every method except the sums
 * opens its own handle and stores it in the shared database field.
 */
package com.dalrebex.Databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_AdvanceEMI extends SQLiteAssetHelper {
    Context context;
    SQLiteDatabase database;

    public DB_AdvanceEMI(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }

    /**
     * Each value is bound as a parameter, so formatted text such as "1,200.50" is stored exactly
     * as given; the loan columns stay empty until the row is updated by id.
     */
    public void addEmiDetails(String emi, String amount, String Interest, String Tenure, String TotalInterest, String Currency) {
        database = this.getWritableDatabase();
        String strQuery = "Insert into DB_AdvanceEMI(Emi,Amount,Interest,Tenure,Totalinterest,CurrencyType) values(?,?,?,?,?,?)";
        database.execSQL(strQuery, new Object[]{emi, amount, Interest, Tenure, TotalInterest, Currency});
    }

    /**
     * Only the loan columns plus Emi, Amount and CurrencyType change; Interest, Tenure and
     * Totalinterest keep their inserted values. A non-matching id updates nothing.
     */
    public void addLoanDetails(int id, String loanname, String bankname, String loanacno, String loandate, String emidate, String processfee, String emi, String amount, String Currency) {
        database = this.getWritableDatabase();
        String strQuery = "Update DB_AdvanceEMI set Loanname = ?,Bankname = ?," +
                "Loanacno = ?,Loandate = ?,Emidate = ?," +
                "Processfee = ?,Emi = ?,Amount = ? ," +
                "CurrencyType = ? WHERE id = ?";
        database.execSQL(strQuery, new Object[]{loanname, bankname, loanacno, loandate, emidate, processfee, emi, amount, Currency, String.valueOf(id)});
    }

    /**
     * Reads through the handle left in the database field by an earlier call on this instance; it
     * opens none itself.
     */
    public String addSumEmi() {
        long sum = 0;
        String query = "SELECT Emi" +
                " FROM DB_AdvanceEMI";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // Commas, the currency symbol and dollar signs are stripped before parsing, and
                // each row is truncated on its own. For example, "1,234.56" becomes "1234.56",
                // then 1234.56f, then 1234 is added. A value that still is not numeric throws
                // NumberFormatException.
                sum += (long) Float.parseFloat(cursor.getString(cursor.getColumnIndex("Emi")).replaceAll(",", "").replaceAll("\\\u20b9", "").replaceAll("\\$", ""));
            }
            while (cursor.moveToNext());
        }
        // An empty table gives "0".
        return sum + "";
    }

    /**
     * Same precondition and truncation as addSumEmi, applied to the Amount column.
     */
    public String addSumAmount() {
        long sum = 0;
        String query = "SELECT Amount" +
                " FROM DB_AdvanceEMI";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                sum += (long) Float.parseFloat(cursor.getString(cursor.getColumnIndex("Amount")).replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", ""));
            }
            while (cursor.moveToNext());
        }
        return sum + "";
    }

    public Cursor getLoanDetailList() {
        database = this.getReadableDatabase();
        // Aliasing id as _id gives the cursor the column name that Android's CursorAdapter
        // requires.
        String query = "Select id as _id,Loanname,Emi," +
                "Amount,Loanacno,CurrencyType From DB_AdvanceEMI ORDER BY id";
        return database.rawQuery(query,null);
    }

    public Cursor getLoanDetails(String id) {
        database = this.getReadableDatabase();
        String query = "Select id as _id,Loanname,Bankname,Loanacno,Loandate," +
                "Emidate,Processfee,Emi,Amount,Interest," +
                "Tenure,Totalinterest,CurrencyType" +
                " From DB_AdvanceEMI where id =?";
        return database.rawQuery(query, new String[]{String.valueOf(id)});
    }

    /**
     * Rewrites every editable column of the row with this id in one statement; the returned value
     * is always null.
     */
    public Cursor addLoanEdit(int id, String emi, String amount, String Tenure, String Interest, String Loanname, String Bankname, String Loanacno, String Processfee, String Totalinterest, String Loandate, String Emidate, String Currency) {
        database = this.getWritableDatabase();
        String strQuery = "Update DB_AdvanceEMI set Emi = ?," +
                "Amount = ?,Tenure = ?,Interest = ?," +
                "Loanname = ? ,Bankname = ? ," +
                "Loanacno = ? ,Processfee = ? , " +
                "Totalinterest= ? , Loandate= ? , " +
                "Emidate= ? ,CurrencyType = ? WHERE id = ?";
        database.execSQL(strQuery, new Object[]{emi, amount, Tenure, Interest, Loanname, Bankname, Loanacno, Processfee, Totalinterest, Loandate, Emidate, Currency, String.valueOf(id)});
        return null;
    }

    public void removeFavorite(String id) {
        database = this.getWritableDatabase();
        String strQuery = "DELETE FROM DB_AdvanceEMI WHERE id = ?";
        database.execSQL(strQuery, new Object[]{String.valueOf(id)});

    }

    public Cursor getLastID() {
        database = this.getReadableDatabase();
        // The cursor holds at most one row, the highest id, and is empty when the table has no
        // rows.
        String query = "SELECT id as _id FROM DB_AdvanceEMI ORDER BY id DESC LIMIT 1;";
        return database.rawQuery(query, null);
    }
}
