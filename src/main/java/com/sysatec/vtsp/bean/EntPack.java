package com.sysatec.vtsp.bean;

public class EntPack {
    /**
     * entPackId : 1
     * packName : 套餐1S
     * packContent : 1S
     * img : qingRunFileUploadae55b06f-bc3f-4abb-8c88-1c21ddda7f02IMG_20171101_0002.jpg
     * orgPrice : 0
     * price : 10
     * highPrice : 100
     * isOnSale : 1
     * isPromo : 0
     * startTime : 1510901372000
     * endTime : 1510901372000
     * entId : 1
     * saleType : 1
     * brand : string
     * spec : 94d6-175/70R14d2016.07.01~2022.02.18s4-8
     * maxMileage : 0
     * verifySpec : string
     * lowPrice : 0
     * priceBrief : string
     * priceType : 2
     * isPubShow : 1
     * isPubBrief : 0
     * isEntDel : 0
     * isReview : 0
     * carProductId : 0
     * carProductCatId : 1
     * itemBrief : string
     * status : 0
     * orderNum : 0
     * updateTime : 1510901580000
     */
    public int entPackId, isOnSale, isPromo, entId, saleType, maxMileage, priceType,
            isPubShow, isPubBrief, isEntDel, isReview, carProductId, carProductCatId,
            status, orderNum, isAllowBack;
    /**
     * The sample start, end and update times have thirteen digits.
     */
    public long startTime, endTime, updateTime;
    /**
     * Prices are floats, so sums and comparisons carry float rounding.
     */
    public float orgPrice, price, highPrice, lowPrice;
    /**
     * img and img1 to img10 are separate fields; nothing orders or counts them.
     */
    public String packName, packContent, img, img1, img10, img9, img8, img3, img4, img5, img6, img7,
            img2, back, brand, spec, verifySpec, priceBrief, itemBrief, productName;
}
