/*
 * One service category: its parent category name and the shop services under it as EntSer entries,
 * shaped as in the sample JSON.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class EntSerList {

    /**
     * parentCatName : 易损件类型三
     * entSerDtos : [{"entId":2,"entSerId":1,"packName":"养护项目","packContent":"养护项目","img":"qingRunFileUpLoad0fd79f89-4d0f-44db-92ce-e408abf2803fQQ图片20170816150405.jpg","orgPrice":0,"price":0,"isOnSale":0,"isPromo":0,"startTime":1508404025000,"endTime":1508404025000,"saleType":2,"brand":"brad","spec":"的身份","maxMileage":100,"verifySpec":"verifySpec","lowPrice":100,"priceBrief":"priceBrief","priceType":2,"isPubShow":1,"isPubBrief":0,"isEntDel":0,"isReview":0,"carProductId":1,"carProductCatId":1,"itemBrief":"itemBrief","orderNum":0}]
     */

    public String parentCatName;
    /**
     * Each element follows EntSer; the sample entry carries prices, sale type, images, flags and
     * text fields.
     */
    public ArrayList<EntSer> entSerDtos;

}
