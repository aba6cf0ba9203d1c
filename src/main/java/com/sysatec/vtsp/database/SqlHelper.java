/*
 * Creates the two tables on first open from templates whose digit placeholders are swapped for the
 * names in DbContract.
 */
package com.sysatec.vtsp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.sysatec.vtsp.database.DbContract.COLLECTIONS_FIELD_ID;
import static com.sysatec.vtsp.database.DbContract.COLLECTIONS_FIELD_VALID_DATE;
import static com.sysatec.vtsp.database.DbContract.COLLECTIONS_TABLE_NAME;
import static com.sysatec.vtsp.database.DbContract.DATABASE_NAME;
import static com.sysatec.vtsp.database.DbContract.DATABASE_VERSION;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_CITY;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_ID;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_NAME;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_PROVINCE;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_TYPE;
import static com.sysatec.vtsp.database.DbContract.REGION_TABLE_NAME;

public class SqlHelper extends SQLiteOpenHelper
{
    public SqlHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Placeholders are replaced in the order 1, 2, 3, so a substituted name holding a later
        // digit would itself be rewritten; with the current names this yields CREATE TABLE
        // vtsp_collections(_id INTEGER PRIMARY KEY,valid_date TEXT).
        String sql = "CREATE TABLE 1(2 INTEGER PRIMARY KEY,3 TEXT)"
                .replace("1", COLLECTIONS_TABLE_NAME)
                .replace("2", COLLECTIONS_FIELD_ID)
                .replace("3", COLLECTIONS_FIELD_VALID_DATE)
                ;
        db.execSQL(sql, new Object[0]);

        // The region key is TEXT, unlike the INTEGER key of collections, giving CREATE TABLE
        // vtsp_region(_id TEXT PRIMARY KEY,name TEXT, type TEXT, province TEXT, city TEXT).
        sql = "CREATE TABLE 1(2 TEXT PRIMARY KEY,3 TEXT, 4 TEXT, 5 TEXT, 6 TEXT)"
                .replace("1", REGION_TABLE_NAME)
                .replace("2", REGION_FIELD_ID)
                .replace("3", REGION_FIELD_NAME)
                .replace("4", REGION_FIELD_TYPE)
                .replace("5", REGION_FIELD_PROVINCE)
                .replace("6", REGION_FIELD_CITY)
                ;
        db.execSQL(sql, new Object[0]);
    }

    /**
     * No migration runs when DATABASE_VERSION rises, so existing tables keep their old layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {}

    private static final String COLLECTIONS_CREATE = "CREATE TABLE 1(2 INTEGER PRIMARY KEY,3 TEXT)";
    private static final String REGION_CREATE = "CREATE TABLE 1(2 TEXT PRIMARY KEY,3 TEXT, 4 TEXT, 5 TEXT, 6 TEXT)";
}
