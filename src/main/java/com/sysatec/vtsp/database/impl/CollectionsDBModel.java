/*
 * Keeps collected goods as rows keyed by cargo id, toggled by collect() and read back by getIds().
 * collect() does its write inside a Runnable passed to ThreadPool.run, while getIds() queries on
 * the caller's thread.
 */
package com.sysatec.vtsp.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.database.DbUtil;
import com.sysatec.vtsp.database.ifc.ICollectionsDB;
import com.sysatec.vtsp.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import static com.sysatec.vtsp.database.DbContract.COLLECTIONS_FIELD_VALID_DATE;
import static com.sysatec.vtsp.database.DbContract.COLLECTIONS_TABLE_NAME;
import static com.sysatec.vtsp.database.DbContract._ID;

/**
 * Every method reopens the database and keeps the handle in a local variable.
 */
public class CollectionsDBModel implements ICollectionsDB
{
    private SQLiteDatabase db;

    @Override
    public void collect(final Goods goods)
    {
        // The branch depends on the flag before it is flipped: a collected item's row is deleted,
        // an uncollected one is inserted, and only afterwards is the flag inverted, so the row and
        // the flag stay in step after each call.
        ThreadPool.run(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = DbUtil.openDb(false);

                if(goods.isCollected())
                {
                    String whereClause = _ID + " = ?";
                    String[] whereArgs = { goods.getCargoId() };
                    // Deleting an id that has no row removes nothing and raises no error.
                    db.delete(COLLECTIONS_TABLE_NAME, whereClause, whereArgs);
                }
                else
                {
                    ContentValues values = new ContentValues();
                    values.put(_ID, goods.getCargoId());
                    values.put(COLLECTIONS_FIELD_VALID_DATE, goods.getValidDate());
                    db.insert(COLLECTIONS_TABLE_NAME, null, values);
                }

                goods.setCollected(!goods.isCollected());

                DbUtil.closeDb(db);
            }
        });
    }

    @Override
    public List<String> getIds()
    {
        SQLiteDatabase db = DbUtil.openDb(true);

        String[] columns = {_ID, COLLECTIONS_FIELD_VALID_DATE};
        // Only column 0, the id, is read; the INTEGER id comes back as text, so a row with id 42
        // gives "42".
        Cursor cursor = db.query(COLLECTIONS_TABLE_NAME, columns, null, null, null, null, null);

        List<String> idList = new ArrayList<>();

        // An empty table makes moveToFirst false, so an empty list is returned.
        if(cursor.moveToFirst())
        {
            addToList(idList, cursor);
            while (cursor.moveToNext())
            {
                addToList(idList, cursor);
            }
        }
        cursor.close();
        db.close();

        return idList;
    }

    private void addToList(List<String> idList, Cursor cursor)
    {
        String id = cursor.getString(0);
        idList.add(id);
    }
}
