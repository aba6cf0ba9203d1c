/*
 * Builds one list row as a RelativeLayout. The constructor's layout code picks which XML layout to
 * inflate into this view. The common child views are then looked up by id, and the row starts out
 * non-clickable with a white background. The setters then change text, icon and checked state on
 * those looked-up children. The check image and the editor exist only in some layouts, so they are
 * looked up just for their own codes and stay null for every other code.
 */
package com.sysatec.vtsp.list_generator;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysatec.vtsp.R;

/**
 * 更风骚的生成列表了，哈哈！
 */
public class GeneralItemGenerator extends RelativeLayout {

    /**
     * Layout codes passed as res to the constructor; each selects one XML layout in initViews, and
     * any other value inflates nothing.
     */
    public static final int GENERAL_ITEM = 0;
    public static final int GENERAL_ITEM_SUB = 1;
    public static final int GENERAL_ITEM_SUB_NO_ARROW = 2;
    public static final int GENERAL_ITEM_LABEL_IC_LABEL = 3;
    public static final int GENERAL_ITEM_LABEL_ONLY = 4;
    public static final int ITEM_CONFIRM = 6;
    public static final int ITEM_SWITCH = 7;
    public static final int ITEM_MOTOR_ADD = 8;
    public static final int ITEM_PAY = 12;

    private TextView title;
    private TextView content;
    private ImageView icon;
    private ViewGroup wrapper;
    private int rank;
    private ImageView check;
    private EditText editor;


    public EditText getEditor() {
        return editor;
    }

    public int getRank() {
        return rank;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setContent(String sub) {
        content.setText(sub);
    }

    public void setContent(int sub) {
        content.setText(sub);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b;
        if (wrapper == null) {
            getChildAt(0).setPressed(true);
            b = true;
        } else {
            b = super.onInterceptTouchEvent(ev);
        }
        return b;
    }

    public ViewGroup getClickableWrapper() {
        return wrapper;
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * A negative resource id hides the icon, as the -1 entry in ORDER_CONFIRM_ICON_SUB does; zero
     * or more is set as the image.
     */
    public void setIcon(int rid) {
        if (rid < 0) {
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(rid);
        }
    }

    /**
     * Only rows built with ITEM_PAY look up the check image, so rows built with any other code
     * must not call this.
     */
    public void setCheck(boolean isChecked) {
        if (isChecked) {
            check.setImageResource(R.mipmap.pay_on);
        } else {
            check.setImageResource(R.mipmap.pay_off);
        }
    }

    /**
     * Besides setting the flag, swaps the item_root background: the selector when clickable, plain
     * white when not. Because initViews calls this, every inflated layout needs an item_root view.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        View root = findViewById(R.id.item_root);
        if (clickable) {
            root.setBackgroundResource(R.drawable.btn_white_selector);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The views must be inflated before setTitle, since the title view is only found inside
     * initViews.
     */
    public GeneralItemGenerator(Context context, int rank, int res, String title) {
        super(context);
        this.rank = rank;
        initViews(context, res);
        setTitle(title);
    }

    public GeneralItemGenerator(Context context, int rank, int res, String title,
                                int rid) {
        this(context, rank, res, title);
        setIcon(rid);
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this row, which
     * the later findViewById calls rely on.
     */
    private void initViews(Context context, int res) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (res) {
            case GENERAL_ITEM:
                inflater.inflate(R.layout.general_item, this);
                break;
            case GENERAL_ITEM_LABEL_ONLY:
                inflater.inflate(R.layout.general_item_label_only, this);
                break;
            case GENERAL_ITEM_SUB:
                inflater.inflate(R.layout.general_item_sub, this);
                break;
            case GENERAL_ITEM_SUB_NO_ARROW:
                inflater.inflate(R.layout.general_item_sub_no_arrow, this);
                break;
            case GENERAL_ITEM_LABEL_IC_LABEL:
                inflater.inflate(R.layout.general_item_label_iclabel, this);
                break;
            case ITEM_CONFIRM:
                inflater.inflate(R.layout.item_confirm, this);
                break;
            case ITEM_PAY:
                inflater.inflate(R.layout.item_pay, this);
                check = (ImageView) findViewById(R.id.item_iv_check);
                break;
            case ITEM_SWITCH:
                inflater.inflate(R.layout.item_switch, this);
                break;
            case ITEM_MOTOR_ADD:
                inflater.inflate(R.layout.item_motor_add, this);
                editor = (EditText) findViewById(R.id.item_et_content);
                break;
        }

        // Looked up after the switch for every code; a layout without one of these ids leaves that
        // field null.
        title = (TextView) findViewById(R.id.item_tv_title);
        content = (TextView) findViewById(R.id.item_tv_content);
        icon = (ImageView) findViewById(R.id.item_iv_icon);
        wrapper = (ViewGroup) findViewById(R.id.item_clickable_container);
        setClickable(false);
    }
}
