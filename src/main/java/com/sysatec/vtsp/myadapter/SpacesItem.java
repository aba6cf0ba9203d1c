/*
 * Gives every RecyclerView item the same fixed margins on all four sides, in pixels as passed in.
 * Neighbouring items therefore sit bottom plus top apart vertically and right plus left apart
 * horizontally.
 */
package com.sysatec.vtsp.myadapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItem extends RecyclerView.ItemDecoration{
    private int Leftspace;//左边边距
    private int Rigspace;//右边边距
    private int Bottomspace;//下边边距
    private int Topspace;//上边边距

    /**
     * 自定义item之间的边距
     * @param tspace 上边
     * @param rspace 右边边距
     * @param bottomspace 下边边距
     * @param leftspace 左边边距
     */
    public SpacesItem(int tspace, int rspace, int bottomspace, int leftspace) {
        // Arguments arrive in top, right, bottom, left order.
        this.Topspace = tspace;
        this.Rigspace = rspace;
        this.Leftspace = leftspace;
        this.Bottomspace = bottomspace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = Leftspace;
        outRect.right = Rigspace;
        outRect.bottom = Bottomspace;
        outRect.top = Topspace;

    }
}
