/*
 * Stores regions in the vtsp_region table and finds them by name. saveRegion first calls getRegion
 * on the caller's thread and only hands an insert to ThreadPool when no row with that name exists.
 */
package com.sysatec.vtsp.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.database.DbUtil;
import com.sysatec.vtsp.database.ifc.IRegionDB;
import com.sysatec.vtsp.util.ThreadPool;

import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_CITY;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_NAME;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_PROVINCE;
import static com.sysatec.vtsp.database.DbContract.REGION_FIELD_TYPE;
import static com.sysatec.vtsp.database.DbContract.REGION_TABLE_NAME;
import static com.sysatec.vtsp.database.DbContract._ID;

public class RegionDBModel implements IRegionDB
{
    private SQLiteDatabase db;

    @Override
    public Region getRegion(String regionName) {
        SQLiteDatabase db = DbUtil.openDb(true);
        // The order of this array fixes the cursor indices 0 to 4 read below.
        String[] columns = {_ID, REGION_FIELD_NAME, REGION_FIELD_TYPE, REGION_FIELD_PROVINCE, REGION_FIELD_CITY};

        String selection = REGION_FIELD_NAME+"=?";
        String[] selectionArgs = {regionName};
        Cursor cursor = db.query(REGION_TABLE_NAME, columns, selection, selectionArgs, null, null, null);

        Region region = null;
        // Only the first matching row is used; no match leaves region null, which is what
        // saveRegion tests for.
        if(cursor != null && cursor.moveToFirst())
        {
            region = new Region();
            region.setRegionId(cursor.getString(0));
            region.setRegionName(cursor.getString(1));
            region.setRegionType(cursor.getString(2));
            region.setProvince(cursor.getString(3));
            region.setCity(cursor.getString(4));
        }
        if(cursor != null)
        {
            cursor.close();
        }
        db.close();

        return region;
    }

    @Override
    public void saveRegion(final Region region) {
        // A region whose name already has a row is skipped entirely, even if its id or other
        // fields differ.
        if(getRegion(region.getRegionName()) == null)
        {
            ThreadPool.run(new Runnable() {
                @Override
                public void run() {
                    SQLiteDatabase db = DbUtil.openDb(false);

                    // Regions without an id are not written, as _id is the TEXT primary key; an
                    // insert whose id already exists under another name fails inside
                    // SQLiteDatabase.insert, which returns -1 rather than throwing.
                    if(region != null && region.getRegionId() != null)
                    {
                        ContentValues values = new ContentValues();
                        values.put(_ID, region.getRegionId());
                        values.put(REGION_FIELD_NAME, region.getRegionName());
                        values.put(REGION_FIELD_TYPE, region.getRegionType());
                        values.put(REGION_FIELD_PROVINCE, region.getProvince());
                        values.put(REGION_FIELD_CITY, region.getCity());
                        db.insert(REGION_TABLE_NAME, null, values);
                    }

                    DbUtil.closeDb(db);
                }
            });
        }
    }
}
