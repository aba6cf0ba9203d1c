/*
 * Builds the sheet in code, without a layout file. builder() puts a scrolling white rounded box
 * for the items above a separate rounded cancel button, then wraps both in a title-less Dialog
 * that is pinned to the bottom at full width. The window background is transparent, so only the
 * rounded boxes show. addSheetItem appends rows to the shared itemsLayout and numbers them through
 * itemCount. setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use the dialog or
 * layout that builder() creates.
 */
package com.sysatec.vtsp.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysatec.vtsp.R;

/**
 * Sheet of choices that slides up from the bottom of the screen, with a cancel button under
 * them. Call builder() first, then add the items and show(). A tap on an item closes the sheet
 * and then calls its listener.
 */
public class ActionSheetDialog {

    /**
     * Text colours an item may take; addSheetItem reads the ARGB int of the constant directly, and
     * uses Black when the colour is null.
     */
    public enum SheetItemColor {
        Black(0xff333333);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the item's 1-based place in the sheet
         */
        void onClick(int which);
    }

    private final Context context;
    /**
     * Created in builder(); the cancel and item click handlers dismiss this same instance.
     */
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Count of items added so far; it becomes each new item's number and decides whether a divider
     * goes above it.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Converts dp to pixels with the screen density; at density 2, dp(8) gives 16 and dp(48) gives
     * 96, and the cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * White fill with all corners rounded by radius pixels; builder calls it twice so the item box
     * and the cancel button each get their own drawable.
     */
    private static GradientDrawable rounded(int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Centred 17sp text used as a tappable row; its size comes from the layout params its caller
     * adds it with.
     */
    private TextView newButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Builds the empty sheet; it must come before the other calls.
     */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding of 8dp on the sides and bottom, none on top, keeps the sheet just off the screen
        // edges.
        root.setPadding(dp(8), 0, dp(8), dp(8));

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackground(rounded(dp(8)));
        ScrollView itemsScroll = new ScrollView(context);
        itemsScroll.addView(itemsLayout);
        // Weight 1 lets the item box take the space left above the 48dp cancel button, so a long
        // list scrolls instead of pushing the button off screen.
        root.addView(itemsScroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView cancel = newButton("取消", 0xff037bff);
        cancel.setBackground(rounded(dp(8)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no item listener is called.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with zero x and y offsets and width MATCH_PARENT make the window span the
        // screen width at its bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds an item under those already added.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        itemCount++;
        // Kept as a final copy, so each click handler reports its own number and not the later
        // count.
        final int which = itemCount;
        // Dividers go only between items: one 1-pixel grey line above every item after the first.
        if (itemCount > 1) {
            View line = new View(context);
            line.setBackgroundColor(0xffdddddd);
            itemsLayout.addView(line, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = newButton(strItem, (color == null ? SheetItemColor.Black : color).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener; a null listener makes the row only close
                // the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        itemsLayout.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
