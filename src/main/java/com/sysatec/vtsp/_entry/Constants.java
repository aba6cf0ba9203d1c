package com.sysatec.vtsp._entry;

/**
 * Fixed lists shared by the screens.
 */
public interface Constants {

    /**
     * Plate prefixes, each written as "简称(省份)"; the part before "(" is what a plate starts with.
     */
    String[] PROVINCES = {"京(北京)", "津(天津)", "冀(河北)", "晋(山西)", "蒙(内蒙古)", "辽(辽宁)",
            "吉(吉林)", "黑(黑龙江)", "沪(上海)", "苏(江苏)", "浙(浙江)", "皖(安徽)", "闽(福建)",
            "赣(江西)", "鲁(山东)", "豫(河南)", "鄂(湖北)", "湘(湖南)", "粤(广东)", "桂(广西)",
            "琼(海南)", "渝(重庆)", "川(四川)", "贵(贵州)", "云(云南)", "藏(西藏)", "陕(陕西)",
            "甘(甘肃)", "青(青海)", "宁(宁夏)", "新(新疆)"};

    /**
     * Letters that follow the province on a plate (I and O are not used).
     */
    String[] ALPHABAT = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
