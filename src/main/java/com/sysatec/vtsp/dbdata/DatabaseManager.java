/*
 * Reads and writes the local SQLite cache built by DatabaseHelper: region lists for each level and
 * the search-keyword history. Every method opens the writable database, does its one job and
 * closes it, so calls share no open connection or cursor. Region rows are written and read back
 * under the same regionType codes, 1 province, 2 city and 3 district, and the parent id picks the
 * children. Any other regionType touches no rows.
 */
package com.sysatec.vtsp.dbdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
	DatabaseHelper dbHelper;
	/**
	 * Names of the two keyword history tables created in DatabaseHelper, for passing to
	 * insertHistoryCahce and selectKeyCache.
	 */
	public String HISTORYG = "historyg";
	public String HISTORYE = "historye";
	public DatabaseManager(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 清空表数据
	 * 
	 * @param tableName
	 */
	public void deleteTables(String tableName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A null where clause removes every row. A count of zero, which an already empty table
		// also gives, takes the first log branch.
		int rowcount = db.delete(tableName, null, null);
		if (rowcount == 0) {
			LogUtils.log(tableName + "清空失败");
		} else {
			LogUtils.log(tableName + "清空成功：");
		}
		db.close();
	}

	/**
	 * 查询城市缓存
	 * 
	 * @param tableName
	 * @param regionType 1：省；2：市；3：区县
	 * @param parentId 上级区域ID
	 * @return 
	 */
	public List<RegionInfo> selectCityCache(String tableName, int regionType,String parentId) {
		// Each level filters on regionType and, below province level, on the parent's id column.
		// For example, regionType 3 with parentId "X" returns the district rows whose cityId is
		// "X". Columns that are not read keep RegionInfo's defaults, and city rows also get
		// selected and hasSelectNum reset to 0. An unknown regionType returns an empty list.
		List<RegionInfo> cityInfo = new ArrayList<RegionInfo>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (regionType == 1) {
			Cursor cursor = db
					.query(tableName,
							null,
							" regionType=?",
							new String[] {
									String.valueOf(regionType)},
							null, null, null);
			while (cursor.moveToNext()) {
				RegionInfo regionInfo = new RegionInfo();
				regionInfo.provinceId = cursor.getString(cursor
						.getColumnIndex("provinceId"));
				regionInfo.provinceName = cursor.getString(cursor
						.getColumnIndex("provinceName"));
				regionInfo.regionType = regionType;
				cityInfo.add(regionInfo);
			}
			cursor.close();
		}else if (regionType == 2) {
			Cursor cursor = db
					.query(tableName,
							null,
							"provinceId=? and regionType=?",
							new String[] {
									String.valueOf(parentId),String.valueOf(regionType)},
							null, null, null);
			while (cursor.moveToNext()) {
				RegionInfo regionInfo = new RegionInfo();
				regionInfo.provinceId = cursor.getString(cursor
						.getColumnIndex("provinceId"));
				regionInfo.provinceName = cursor.getString(cursor
						.getColumnIndex("provinceName"));
				regionInfo.regionType = regionType;
				regionInfo.cityId = cursor.getString(cursor
						.getColumnIndex("cityId"));
				regionInfo.cityName = cursor.getString(cursor
						.getColumnIndex("cityName"));
				regionInfo.selected=0;
				regionInfo.hasSelectNum=0;
				cityInfo.add(regionInfo);
			}
			cursor.close();
		}else if (regionType == 3) {
			Cursor cursor = db
					.query(tableName,
							null,
							"cityId=? and regionType=?",
							new String[] {
									String.valueOf(parentId),String.valueOf(regionType)},
							null, null, null);
			while (cursor.moveToNext()) {
				RegionInfo regionInfo = new RegionInfo();
				regionInfo.provinceId = cursor.getString(cursor
						.getColumnIndex("provinceId"));
				regionInfo.provinceName = cursor.getString(cursor
						.getColumnIndex("provinceName"));
				regionInfo.cityId = cursor.getString(cursor
						.getColumnIndex("cityId"));
				regionInfo.cityName = cursor.getString(cursor
						.getColumnIndex("cityName"));
				regionInfo.districtId = cursor.getString(cursor
						.getColumnIndex("districtId"));
				regionInfo.districtName = cursor.getString(cursor
						.getColumnIndex("districtName"));
				regionInfo.regionType = regionType;
				cityInfo.add(regionInfo);
			}
			cursor.close();
		}
		// The database is closed only after each branch has closed its cursor. The returned list
		// holds values already copied out of the cursor, so it stays usable.
		db.close();
		return cityInfo;
	}

	/**
	 * 插入城市缓存
	 * 
	 * @param tableName
	 * @param regionInfo
	 * @param regionType
	 * @param startInt 开始插入的下标
	 */
	public void insertCityCahce(String tableName, List<RegionInfo> regionInfo,int regionType,int startInt) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// One ContentValues object is reused for every row. Each level's loop rewrites the same
		// keys on every pass, so no value carries over from one row to the next.
		ContentValues values = new ContentValues();
		if (regionType == 1) {
			// Rows before startInt are skipped. With a list of 5 and startInt 3, indexes 3 and 4
			// are inserted, and a startInt at or past the size inserts nothing. Each row is a
			// separate insert with no transaction around them.
			for (int i = startInt; i < regionInfo.size(); i++) {
				values.put("provinceId", regionInfo.get(i).provinceId);
				values.put("provinceName", regionInfo.get(i).provinceName);
				values.put("regionType", 1);
				// insert returns -1 on failure. The failure is only logged and the loop goes on
				// with the next row.
				if (db.insert(tableName, null, values) != -1) {
					LogUtils.log("数据库插入成功：" + regionInfo.get(i).provinceName);
				} else {
					LogUtils.log("数据库插入失败：");
				}
			}
		}else if (regionType == 2) {
			for (int i = startInt; i < regionInfo.size(); i++) {
				values.put("provinceId", regionInfo.get(i).provinceId);
				values.put("provinceName", regionInfo.get(i).provinceName);
				values.put("cityId", regionInfo.get(i).cityId);
				values.put("cityName", regionInfo.get(i).cityName);
				values.put("regionType", 2);
				if (db.insert(tableName, null, values) != -1) {
					LogUtils.log("数据库插入成功：" + regionInfo.get(i).cityName);
				} else {
					LogUtils.log("数据库插入失败：");
				}
			}
		}else if (regionType == 3) {
			for (int i = startInt; i < regionInfo.size(); i++) {
				values.put("provinceId", regionInfo.get(i).provinceId);
				values.put("provinceName", regionInfo.get(i).provinceName);
				values.put("cityId", regionInfo.get(i).cityId);
				values.put("cityName", regionInfo.get(i).cityName);
				values.put("districtId", regionInfo.get(i).districtId);
				values.put("districtName", regionInfo.get(i).districtName);
				values.put("regionType", 3);
				if (db.insert(tableName, null, values) != -1) {
					LogUtils.log("数据库插入成功：" + regionInfo.get(i).districtName);
				} else {
					LogUtils.log("数据库插入失败：");
				}
			}
		}
		db.close();
	}
	
	/**
	 * 插入搜索历史
	 * 
	 * @param strKey
	 * @param tableName
	 */
	public void insertHistoryCahce(String strKey,String tableName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
			// Nothing checks for duplicates, so saving the same keyword twice leaves two rows.
			values.put("searchkey", strKey);
			if (db.insert(tableName, null, values) != -1) {
				LogUtils.log("数据库插入成功：" + strKey);
			} else {
				LogUtils.log("数据库插入失败：");
			}
		db.close();
	}
	
	/**
	 * 查询搜索历史
	 * 
	 * @param tableName
	 * @return 
	 */
	public ArrayList<String> selectKeyCache(String tableName) {
		ArrayList<String> historyCache = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
			// There is no where clause and no order, so every keyword comes back, duplicates
			// included, in whatever order SQLite returns.
			Cursor cursor = db.query(tableName, null, null, null, null, null, null);
			while(cursor.moveToNext()){
				historyCache.add(cursor.getString(cursor.
													getColumnIndex("searchkey")));
			}
			cursor.close();
		db.close();
		return historyCache;
	}
	
}
