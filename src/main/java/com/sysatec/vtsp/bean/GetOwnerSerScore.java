/*
 * Reply listing service reviews as MyScore entries; per the sample, each entry names a scored
 * aspect with its overall value, a second score value and labels, where labels joins several tags
 * with commas.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * Extends BaseCallBack, so resultCode and latestVersion come with the score list.
 */
public class GetOwnerSerScore extends BaseCallBack {
    /**
     * scoreList : [{"scoreId":3,"scoreSerName":"产品维修服务","scoreSerValue":5,"isChoice":0,"parentCatName":"产品维修服务","scoreInfoId":45,"scoreInfoValue":4,"labels":"排气管保温套,更换隔热毡隔热棉"},{"scoreId":4,"scoreSerName":"维修人员服务","scoreSerValue":5,"isChoice":0,"parentCatName":"维修人员服务","scoreInfoId":46,"scoreInfoValue":4,"labels":"首推,服务专业"},{"scoreId":5,"scoreSerName":"价格","scoreSerValue":4,"isChoice":0,"parentCatName":"价格","scoreInfoId":47,"scoreInfoValue":2,"labels":"真不错的"},{"scoreId":6,"scoreSerName":"购买服务","scoreSerValue":4,"isChoice":0,"parentCatName":"购买服务","scoreInfoId":48,"scoreInfoValue":5,"labels":"早点上门,修了让你飞起来一次"},{"scoreId":7,"scoreSerName":"商家硬件设施","scoreSerValue":5,"isChoice":0,"parentCatName":"商家硬件设施","scoreInfoId":49,"scoreInfoValue":4,"labels":"真的很好"},{"scoreId":96,"scoreSerName":"总体评价","scoreSerValue":5,"isChoice":0,"parentCatName":"总体评价","scoreInfoId":50,"scoreInfoValue":4,"labels":""}]
     */
    public ArrayList<MyScore> scoreList;
}
