/*
 * Archive row shown in a multi-type list: the record's id, plate, kind, subtype, fix type and
 * dates.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArchiveInfo implements MultiItemEntity {
    /**
     * Every instance reports item type 0, so the list sees all archive rows as one kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * fix_inspect_id : 444
     * licence_color : 1
     * archive_type : 1
     * archive_date : 2018-02-02
     * type : 0
     * end_date : 2018-02-02
     */

    public int fix_inspect_id;
    public String licence_no;
    public int licence_color;

    /**
     * archive_type: 0.维修记录 1.车检记录 2.年审记录
     */
    public int archive_type;
    public String fix_type;
    /**
     * archive_date and end_date are date strings such as 2018-02-02, not epoch numbers.
     */
    public String archive_date;

    /**
     * type : 0	如果为维级，0.机动车年度维级;1.营运车维级;2.维护	如果为其他状态，0.审验;1.检验;2.年审
     */
    public int type;
    public String end_date;
}
