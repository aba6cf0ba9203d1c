package com.sysatec.vtsp.bean;

/**
 * Serves both pack and service entries. The two samples below differ: one is keyed by entPackId
 * and the other by entSerId, and this class declares the fields of both.
 */
public class EntSer {


    /**
     * entPackId : 1
     * parentCatId : 0
     * packName : 养护项目
     * packContent : 报告报告报告
     * img : qingRunFileUpLoad4faaac28-d8e0-495d-9df3-df256243c705QQ图片20170816150511.jpg
     * orgPrice : 0
     * price : 0
     * isOnSale : 0
     * isPromo : 0
     * startTime : 1508652895000
     * endTime : 1508652895000
     * entId : 1
     * saleType : 2
     * brand : 养护项目
     * isAllowBack : 0
     * spec : 养护项目养护项目
     * maxMileage : 100
     * verifySpec : 养护项目
     * lowPrice : 100
     * priceBrief : 养护项目
     * priceType : 2
     * isPubShow : 1
     * isPubBrief : 0
     * isEntDel : 0
     * isReview : 0
     * carProductId : 0
     * carProductCatId : 0
     * itemBrief : 养护项目
     * status : 2
     * orderNum : 0
     * updateTime : 0
     * img1 : qingRunFileUpLoad2bf48649-225a-4fb6-a411-85767446a1e0QQ图片20170816150405.jpg
     * img9 : qingRunFileUpLoad5b80c6d6-5022-4eca-ba8b-818939d2daacQQ图片20170816150509.jpg
     */


    /**
     * entId : 1
     * entSerId : 8
     * packName : 车间防毒服务
     * packContent : 1.防毒衣由于反复清洗性能会减弱
     * img : qingRunFileUploadc9272557-5bea-4650-807c-57c3626b3756QQforward20180117105015.jpg
     * orgPrice : 100
     * price : 120
     * isOnSale : 0
     * isPromo : 0
     * startTime : 1515588099000
     * endTime : 1515588099000
     * entId : 1
     * saleType : 2
     * brand : 本店服务
     * isAllowBack : 1
     * spec : 车间防毒服务
     * maxMileage : 0
     * verifySpec : 1.防毒衣由于反复清洗性能会减弱
     * lowPrice : 0
     * priceBrief : 车间防毒服务
     * priceType : 2
     * isPubShow : 0
     * isPubBrief : 0
     * isEntDel : 0
     * isReview : 0
     * carProductId : 0
     * carProductCatId : 0
     * itemBrief : 车间防毒服务
     * status : 0
     * orderNum : 0
     * updateTime : 0
     * img1 : qingRunFileUploadf6a5a788-9668-4595-8049-8bae76189605QQforward20180117105025.jpg
     * serItemCatId : 1
     * serItemId : 2
     * supportType : 0
     * parentCatName : 汽车易损零部件
     * serItemName : 车间防毒
     * needBrief : 1
     * isMatch : 1
     */

    public int entId,
            entSerId,
            carProductCatId,
            parentCatId,
            isAllowBack,
            saleType,
            serItemCatId,
            serItemId,
            supportType,
            isNeedBrief,
            isMatch,
            priceType,

            isOnSale,
            isPromo,
            isBack,
            isPubShow,
            isPubBrief,
            isEntDel,
            isReview,
            isRecommend,
            status,
            orderNum,
            maxMileage,
            entPackId,
            carProductId;

    /**
     * img and img1 to img10 are independent fields; nothing here counts or orders the images.
     */
    public String packName,
            packContent,
            img,
            img1,
            img10,
            img2,
            img3,
            img4,
            img5,
            img6,
            img7,
            img8,
            img9,
            brand,
            spec,
            parentCatName,
            serItemName;

    /**
     * Prices are floats. In the samples, one has price 0 with lowPrice 100, and the other has
     * price 120 above orgPrice 100.
     */
    public float price, highPrice, lowPrice, orgPrice;
    /**
     * verifySpec, priceBrief and itemBrief are free text; back and productName appear in neither
     * sample.
     */
    public String verifySpec, back, priceBrief,
            itemBrief, productName;
}
