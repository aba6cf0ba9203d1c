/*
 * Hands out the collection and region stores typed as their interfaces, with a new model object
 * built on every call.
 */
package com.sysatec.vtsp.database;

import com.sysatec.vtsp.database.ifc.ICollectionsDB;
import com.sysatec.vtsp.database.ifc.IRegionDB;
import com.sysatec.vtsp.database.impl.CollectionsDBModel;
import com.sysatec.vtsp.database.impl.RegionDBModel;

public class DbFactory
{
    public static IRegionDB getRegionInstance()
    {
        return new RegionDBModel();
    }

    public static ICollectionsDB getCollectionsInstance()
    {
        return new CollectionsDBModel();
    }
}
