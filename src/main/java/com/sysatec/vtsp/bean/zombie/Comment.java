/*
 * Holds one rating record as plain strings and derives display values from them: whether to show
 * the author's name, a date-only form of the update time, and a whole-number star level. Each
 * derived method reads the fields when called and stores nothing.
 */
package com.sysatec.vtsp.bean.zombie;

import android.text.TextUtils;

import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.util.FormatUtil;

public class Comment extends BaseBean {
    @Override
    protected void setFieldList() {
        // Lists the same nine names as the string fields declared below, in alphabetical order.
        this.fieldList = new String[] {
            "entId", "isHide", "orderId", "ownerId", "ownerName", "score", 
            "scoreContent", "serScoreId", "updateTime"
        };
    }

    /**
     * True only when isHide is exactly "0"; null or any other value means the name is hidden.
     */
    public boolean showUsername() {
        return "0".equals(isHide);
    }
    
    /**
     * Reformats updateTime through FormatUtil from the full yyyy-MM-dd HH:mm:ss pattern to the
     * yyyy-MM-dd pattern, dropping the clock time.
     */
    public String getTime() {
        return FormatUtil.parseDate(updateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }
    
    /**
     * A null or empty score gives 0. Otherwise the number is capped at 5 and truncated toward
     * zero, so "4.7" gives 4 and "7" gives 5. No lower bound is applied, and text that is not a
     * number makes parseFloat throw NumberFormatException.
     */
    public int getStarLevelInt() {
        int starInt;
        if(TextUtils.isEmpty(score)) {
            starInt = 0;
        } else {
            // This local shadows the field, which is why the parse reads this.score explicitly.
            float score = Float.parseFloat(this.score);
            if(score > 5.f) {
                score = 5.f;
            }
            starInt = (int)score;
        }
        return starInt;
    }
    
    String entId;
    String isHide;
    String orderId;
    String ownerId;
    String ownerName;
    String score;
    String scoreContent;
    String serScoreId;
    String updateTime;
    public String getEntId() {
        return entId;
    }
    public void setEntId(String entId) {
        this.entId = entId;
    }
    public String getIsHide() {
        return isHide;
    }
    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOwnerId() {
        return ownerId;
    }
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
    public String getOwnerName() {
        return ownerName;
    }
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getScoreContent() {
        return scoreContent;
    }
    public void setScoreContent(String scoreContent) {
        this.scoreContent = scoreContent;
    }
    public String getSerScoreId() {
        return serScoreId;
    }
    public void setSerScoreId(String serScoreId) {
        this.serScoreId = serScoreId;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    

}
