/*
 * Toggles and lists the goods the user has collected.
 */
package com.sysatec.vtsp.database.ifc;

import com.sysatec.vtsp.bean.goods.Goods;

import java.util.List;

public interface ICollectionsDB
{
    void collect(Goods goods);

    List<String> getIds();
}
