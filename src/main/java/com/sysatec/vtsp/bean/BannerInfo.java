/*
 * Banner entry: its region and position, the image it loads, where it links to, its size, order,
 * status and view count.
 */
package com.sysatec.vtsp.bean;

public class BannerInfo {
    /**
     * bannerId : 2
     * regionId : 350582
     * bannerPos : 1
     * bannerImgId : 8
     * img : qingRunFileUpLoadf4c33d4b-a297-4a9f-9a44-ce86b29a2469QQ图片20170816150511.jpg
     * bannerType : 0
     * destId : 1
     * resolutionId : 1
     * lengthVal : 540
     * widthVal : 290
     * sortOrder : 1
     * status : 0
     * viewNum : 1
     * systemType : 0
     */
    public int bannerId;
    public String regionId;
    public String bannerPos;
    /**
     * webAddress, mobileImage and imgFile are absent from the sample JSON above.
     */
    public String webAddress;
    public int bannerImgId;
    public String img;
    public String mobileImage;
    public int bannerType;
    public int destId;
    public int resolutionId;
    /**
     * lengthVal and widthVal give the banner size; the sample has 540 by 290.
     */
    public int lengthVal;
    public int widthVal;
    public int sortOrder;
    public int status;
    public int viewNum;
    public int systemType;
    public String imgFile;
}
