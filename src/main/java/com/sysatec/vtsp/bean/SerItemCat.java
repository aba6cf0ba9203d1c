package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class SerItemCat {

        public int serItemCatId;
        public int serItemId;//维修
        public String catName;// 服务分类名称
        public String img;// 图标
        public int parentId;//父ID
        /**
         * Level 1 entries are top categories; their children sit in list as SerItemCatChildren.
         */
        public int level;//分类级别：1、一级；2、二级
        public int sortOrder;// 排序值
        public int status;// 服务分类状态:启用，0:未启用
        public int selected;//0未选中 1已经选中（用于大分类和产品选择时使用）

    public ArrayList<SerItemCatChildren> list;
}
