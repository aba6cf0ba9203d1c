package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Reports item type 1 to the multi-type adapter, against 0 from InquiryBean.
 */
public class ItemSerBean implements  MultiItemEntity {

        public int id;// 车友圈自定义服务ID
        public int serItemCatId;// 服务分类ID
        public int serItemId;
        public String name;// 服务名称
        /**
         * saleType and type use different code sets, so a package is 6 in saleType but 2 in type.
         */
        public int saleType;// 售卖类型:1-标准价,2-报价,3-面议,4-多项报价,5-多项面议,6-套餐,7-车机,8-服务
        public float price;// 价格
        public int type;// 商品类型:1-单项商品,2-套餐,3-车机,4-服务
        /**
         * status runs from 1 to 6, and only 4 means listed for sale.
         */
        public int status;// 状态:1-未审核,2-审核通过,3-审核失败,4-上架,5-下架,6-删除
        public int orderNum;// 销售量
        public String img;// 图片1
        public String img1;// 图片2
        public String img2;// 图片3
        public String img3;// 图片4
        public String img4;// 图片5
        public String img5;// 图片6
        public String img6;// 图片7
        public String img7;// 图片8
        public String img8;// 图片9
        public String img9;// 图片10
        public String img10;
    public  int parentCatId;
    public String parentCatName;
        public String back;// 背景图
        public int maxMileage;// 适用车辆最大里程
        public int isNeedBrief;// 是否需跟进简要单话术
        public String itemBrief;// 简要单话术
        public int isMatch;// 是否需要成交订单才能评分
        public String verifySpec;// 认证点
        public int isServiceTwo;// 是否售后服务二次确认:0-否, 1-是
        public int isPubShow;// 是否公共展示:0-否,1-是
        public int isPubBrief;// 是否公共发送简要单:0-否,1-是
        public int isReview;// 是否需要审核:0-否,1-是
        public int supportType;// 支持服务区域:1-仅接收车主所在区域服务,2-仅接受某街道服务,3-接受多个街道服务
        public int isPromo;// 是否促销款:0-否, 1-是
        public float orgPrice;// 原价
        public String priceBrief;// 价格描述
        public int entSerId;// 商户服务ID
        public int entId;// 商户ID
        public int isRecommend;
        public int isBack;
        public float lowPrice;//最低价
        public float highPrice;// 最高价
        /**
         * priceType codes differ from saleType: here 2 means inquiry, while saleType 2 means
         * quote.
         */
        public int priceType;//价格类型:1-标准价,2-询价,3-面议
        public String serItemName;//服务名称




    @Override
    public int getItemType() {
        return 1;
    }
}
