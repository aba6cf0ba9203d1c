/*
 * Pairs a rating summary and its SerScore entries with app update details, on top of BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetScoreInfo extends BaseCallBack {

    public float scoreValue;
    public String updateContent;
    public String appVerDesc;
    public double appSize;
    public String appPath;
    public String updatetime;
    public int pleased;//3星及以上
    public int pleasedNo;//3星以下
    public int scoreVolume;//总评分人数
    public ArrayList<SerScore> scoreList;
}
