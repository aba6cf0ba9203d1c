/*
 * Opens the app's one SQLite file and, when it is first created, builds five tables. These are a
 * table-name/time cache table, two region tables with identical columns (opencity and allcity),
 * and two one-column search history tables (historyg and historye).
 */
package com.sysatec.vtsp.dbdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sysatec.vtsp.utils.LogUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
	// 数据库名称
	private static final String DATABASE_NAME = "Vtsp_2.0.0.db";
	// 数据库版本
	private static final int DATABASE_VERSION = 1;
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.log("创建数据库");
		db.execSQL("create table tablecache (tablename varchar(10),time long)");
		db.execSQL("create table opencity "
				+ "(provinceId varchar(10),cityId varchar(10),districtId varchar(10),"
				+ "provinceName varchar(15),cityName varchar(15),districtName varchar(15),regionType int)");
		
		db.execSQL("create table allcity "
				+ "(provinceId varchar(10),cityId varchar(10),districtId varchar(10),"
				+ "provinceName varchar(15),cityName varchar(15),districtName varchar(15),regionType int)");
		
		db.execSQL("create table historyg (searchkey varchar(30))");
		db.execSQL("create table historye (searchkey varchar(30))");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This only logs, so raising DATABASE_VERSION leaves existing tables unchanged, and the
		// schema in onCreate reaches only newly created databases.
		LogUtils.log("数据库更新");
	}
}
