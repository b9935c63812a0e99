/*
 * Reads the BTCompany table into a list of ModelBTCompany objects, opening the same asset database
 * file and version as DB_AdvanceEMI. getAllCompany opens a writable handle, runs the query, walks
 * the cursor from its last row to its first, then closes the cursor and the handle. Null company
 * names come back as "-".
 */
package com.dalrebex.Databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import com.dalrebex.Model.ModelBTCompany;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_BTCompany extends SQLiteAssetHelper {
    Context context;
    SQLiteDatabase database;

    private static DB_BTCompany instance = null;


    //BTCompany
    public String tblName = "BTCompany";
    public String colID = "BTCompanyID";
    public String colCompanyName = "BTCompanyName";

    public DB_BTCompany(Context context) {
        super(context, "EMICalculator.s3db", null, 13);
        this.context = context;
    }
    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static DB_BTCompany getInstance(Context context) {
        if (instance == null)
            instance = new DB_BTCompany(context);

        return instance;
    }
    void closeDatabase(){
        // The field keeps its reference after closing, and openDatabase replaces it on the next
        // read.
        SQLiteClosable closable = database;
        if(closable!=null){
            closable.close();
        }
    }
    void openDatabase(){
        database=this.getWritableDatabase();
    }

    public ArrayList<ModelBTCompany> getAllCompany(){
        ArrayList<ModelBTCompany> list = new ArrayList<>();
        this.openDatabase();
        // The CASE expression turns a null name into "-" so callers always get text.
        String query="SELECT "+colID+", CASE WHEN "+colCompanyName+" IS NULL THEN '-' ELSE "+colCompanyName+" END AS "+colCompanyName+" FROM  "+ tblName;
        Cursor cursor = database.rawQuery(query,null);
        // Walking from the last row backwards reverses the query's row order in the list; an empty
        // table leaves the list empty.
        if(cursor.moveToLast()){
            do{
                ModelBTCompany com = new ModelBTCompany();
                com.setBTCompanyID(cursor.getInt(cursor.getColumnIndex(colID)));
                com.setBTCompanyName(cursor.getString(cursor.getColumnIndex(colCompanyName)));
                list.add(com);
            }while (cursor.moveToPrevious());
        }
        cursor.close();
        this.closeDatabase();
        return list;
    }
}
