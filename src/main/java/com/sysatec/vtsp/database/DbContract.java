/*
 * Holds the database file name and version plus the table and column names that SqlHelper uses to
 * build the schema and the DB models use in queries.
 */
package com.sysatec.vtsp.database;

public interface DbContract
{
    int DATABASE_VERSION = 1;
    String DATABASE_NAME = "vtsp.db";
    String _COUNT = "_count";

    String _ID = "_id";

    String TIMESTAMP = "TMSTP";

    String COLLECTIONS_TABLE_NAME = "vtsp_collections";
    String COLLECTIONS_FIELD_ID = _ID;
    String COLLECTIONS_FIELD_VALID_DATE = "valid_date";

    String REGION_TABLE_NAME = "vtsp_region";
    String REGION_FIELD_ID = _ID;
    String REGION_FIELD_NAME = "name";
    String REGION_FIELD_TYPE = "type";
    String REGION_FIELD_PROVINCE = "province";
    String REGION_FIELD_CITY = "city";
}
