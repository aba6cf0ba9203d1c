/*
 * Adds rspace to the left and right and tspace to the top and bottom of every RecyclerView item.
 * Because both sides get the offset, neighbours end up twice the value apart: with rspace 8,
 * columns are 16 apart and 8 from the edge.
 */
package com.sysatec.vtsp.myadapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

       private int Rigspace;//间距值
       private int Topspace;//间距值

       public SpacesItemDecoration(int tspace,int rspace) {
            this.Topspace = tspace;
           this.Rigspace = rspace;
       }

       @Override
       public void getItemOffsets(Rect outRect, View view,
                                  RecyclerView parent, RecyclerView.State state) {
           outRect.left = Rigspace;//因为每个都会有 所以left right bottom都要有
           outRect.right = Rigspace;
               outRect.bottom = Topspace;
           outRect.top = Topspace;

       }

}
