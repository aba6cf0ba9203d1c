/*
 * Opens, closes and deletes the app's SQLite database and runs work inside a transaction.
 */
package com.sysatec.vtsp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.log.Loggi;

public class DbUtil
{
    /**
     * Builds a new SqlHelper on the application context each call; opening a missing database file
     * runs SqlHelper.onCreate to make the tables.
     */
    public static SQLiteDatabase openDb(boolean readOnly)
    {
        SqlHelper helper = new SqlHelper(ApplicationInstance.getInstance());

        if(readOnly)
            return helper.getReadableDatabase();
        else
            return helper.getWritableDatabase();
    }

    public static void closeDb(SQLiteDatabase db)
    {
        if(db != null && db.isOpen())
            db.close();
    }

    public static void delDb(Context context)
    {
        context.deleteDatabase(DbContract.DATABASE_NAME);
    }

    /**
     * Returns true only when job.run() finishes without throwing; an exception is logged, the
     * transaction rolls back as it was never marked successful, and false is returned. The finally
     * block closes db either way.
     */
    public static boolean handleTransaction(SQLiteDatabase db, TransactionJob job)
    {
        db.beginTransaction();
        try
        {
            job.run();
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            Loggi.print(e);
            return false;
        }
        finally
        {
            db.endTransaction();
            db.close();
        }

        return true;
    }

    public interface TransactionJob
    {
        void run();
    }

}
