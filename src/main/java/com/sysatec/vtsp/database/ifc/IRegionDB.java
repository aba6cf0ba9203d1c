/*
 * Looks up regions by name and stores new ones.
 */
package com.sysatec.vtsp.database.ifc;

import com.sysatec.vtsp.bean.basic.Region;

public interface IRegionDB
{
    Region getRegion(String regionName);

    void saveRegion(Region region);
}
