/*
 * Static helpers that build and show modal dialogs from inflated layouts, each wiring its buttons
 * to dismiss the dialog and sometimes to open another Activity or a caller's listener. Most
 * methods follow one sequence: inflate a layout, fill its TextViews, call setContentView, widen
 * the window to a share of GlobalConfig.widthVal, turn off outside-touch cancel, then show. Some
 * methods create their own Dialog, while others take one from the caller so the caller's listener
 * can dismiss it. A few also read or write shared static state in GlobalConfig and MyVolleyUtils.
 */
package com.sysatec.vtsp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.MessageActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.activity.ToBeVIPActivity;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.myadapter.MessageAdapter;
import com.sysatec.vtsp.ui.home.MainOpenCityAdapter;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.volley.MyVolleyUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlertUtils {

    /**
     * 商家权益开通提示 立即开通对话框
     */
    public static void showOpenVip(final Context context, String conText,
                                   final Dialog dialog, View.OnClickListener click) {
        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // dialog window's attributes set the width instead.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_del_item, null);
        TextView delTips = (TextView) view.findViewById(R.id.delTips);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView delOK = (TextView) view.findViewById(R.id.delOK);
        // When conText is not usable, UiUtils.returnNoNullStrDefault substitutes the built-in
        // VIP-only prompt; the same conText also picks the confirm label below.
        delTips.setText(UiUtils.returnNoNullStrDefault(conText, "亲，联系货主是VIP会员专属特权，是否需要开通该服务?"));
        cancel.setText("残忍拒绝");
        // An empty conText means the default prompt is shown and the button reads as "open now";
        // any custom text switches it to the "renew now" label.
        if (UiUtils.isEmpty(conText)) {
            delOK.setText("立即开通");
        } else {
            delOK.setText("立即续费");
        }

        // Both buttons share one listener, so the caller must branch on v.getId() (R.id.cancel
        // versus R.id.delOK), as showOpenVipDialog does. Neither button dismisses the dialog on
        // its own.
        cancel.setOnClickListener(click);
        delOK.setOnClickListener(click);

        // The caller owns the Dialog and must create it before this call; it is reused here so the
        // caller's listener can dismiss the same instance.
        dialog.setContentView(view);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 80% of the screen width, truncated by the int cast: widthVal 1080 gives 864, and 1079
        // gives 863.2, which becomes 863.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        // Outside touches do not close the dialog, so only the wired buttons (or the back key)
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 直接提示一些字提示 对话框 只带确认按钮
     */
    public static void showCommenTips(final Context context, String conText, String ButtonStr) {
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        // Each text goes through UiUtils.returnNoNullStrDefault, which supplies a built-in title
        // or button label as the fallback.
        TipsContenst.setText(UiUtils.returnNoNullStrDefault(conText, "提示"));
        ButtomOK.setText(UiUtils.returnNoNullStrDefault(ButtonStr, "确定"));
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The listener is attached after show(); this still works because clicks can only arrive
        // once the UI thread returns from this method.
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 拒绝位置权限提示 ，立即开启对话框
     *
     * @param theClassName 跳转到系统设置的位置权限
     */
    public static void showCommenLocTips(final Activity context, final String theClassName) {
        // The layout is the same one used by showPessionTips, but here its title and body keep the
        // texts defined in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_loc_tips, null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ButtomCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses first, then hands the Activity and theClassName to
        // UiUtils.OpenApplicationInfo, so the dialog is not left over the screen when the user
        // comes back.
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UiUtils.OpenApplicationInfo(context, theClassName);
            }
        });
    }

    /**
     * 需要开通vip提示对话框
     */
    public static void showOpenVipDialog(final Context context, String conText) {
        // The Dialog is created here and captured by the listener, so both buttons can close the
        // exact instance that showOpenVip displays.
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        showOpenVip(context, conText, dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the view ids from commen_del_item; any other id is ignored.
                switch (v.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.delOK:
                        dialog.dismiss();
                        // Starts ToBeVIPActivity only after dismissing, using the caller's
                        // Context.
                        context.startActivity(new Intent(context, ToBeVIPActivity.class));
                        break;

                    default:
                        break;
                }
            }
        });

    }


    /**
     * 提示dialog,包括title，上下文，两个按钮
     */
    public static void showOkCancelAlert(final Context context, final Dialog dialog, String tipsTitle, String tipsContext, String okBtnName, View.OnClickListener click) {
        // Shares the layout used by showCommenLocTips, but fills the title, body and confirm label
        // from the arguments without any default fallback.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_loc_tips, null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        perTitle.setText(tipsTitle);
        TipsContenst.setText(tipsContext);
        ButtomOK.setText(okBtnName);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Cancel always dismisses the dialog, but the confirm button only runs the caller's
        // listener. That listener must dismiss the dialog it passed in if it should close.
        ButtomCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ButtomOK.setOnClickListener(click);
    }


    /**
     * 提示dialog,包括title，上下文，一个按钮
     */
    public static void showOkAlert(Context context, String tipsTitle, String tipsContext, String okBtnName) {
        // The "_left" variant of the tips layout. Its cancel button and divider are hidden below,
        // which leaves a single button.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_loc_tips_left,
                null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        // GONE rather than INVISIBLE, so the hidden cancel button and divider take no space and
        // the confirm button can fill the row.
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.GONE);

        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        perTitle.setText(tipsTitle);
        TipsContenst.setText(tipsContext);
        ButtomOK.setText(okBtnName);
        // Creates its own Dialog, and the only button just dismisses it, so callers get no notice
        // of the click.
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提示dialog,包括title，上下文，一个按钮,并监听操作
     */
    public static void showOkAlertClick(Context context, final Dialog dialog, String tipsTitle, String
            tipsContext, String okBtnName, View.OnClickListener click) {
        // Same single-button setup as showOkAlert, but the caller supplies the Dialog and the
        // click behaviour.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_loc_tips_left,
                null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.GONE);

        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        perTitle.setText(tipsTitle);
        TipsContenst.setText(tipsContext);
        ButtomOK.setText(okBtnName);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The confirm button never dismisses by itself; the caller's listener decides whether to
        // close the passed-in dialog.
        ButtomOK.setOnClickListener(click);
    }


    /**
     * 城市选择弹框
     */
    public static void showOpenCity(Context context, final Dialog dialog, List<CityBean> cityList) {
        // Unlike the other methods, no window width is set here, so the dialog keeps the width
        // given by its theme.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_loc_city, null);
        View citySelMeCloseBtn = view.findViewById(R.id.citySelMeCloseBtn);
        MeasureGridView city_listGV = (MeasureGridView) view.findViewById(R.id.city_listGV);
        citySelMeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        city_listGV.setAdapter(new MainOpenCityAdapter(context, cityList, new BaseIntInterface() {

            @Override
            public void ToDo(int num) {
                dialog.dismiss();
            }
        }));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 无权限对话
     */
    public static void showPessionTips(final Activity context, final String theClassName,
                                       String tipsTitle, String tipsContext) {
        // Same behaviour as showCommenLocTips, but the title and body come from the arguments.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_alert_loc_tips, null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        perTitle.setText(tipsTitle);
        TipsContenst.setText(tipsContext);
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ButtomCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses, then opens the app-info screen for theClassName through
        // UiUtils.OpenApplicationInfo, so the user can grant the denied permission.
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UiUtils.OpenApplicationInfo(context, theClassName);
            }
        });
    }

    /**
     * 照片查看对话框
     *
     * @param Imgurl  图片不带http的链接
     */
    public static void showProDialog(Context context, String Imgurl) {
        // The Dialog is created first so that the tap listeners below can capture it before the
        // view is attached.
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_onephoto, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        View PhotoParent = view.findViewById(R.id.PhotoBotton);
        // Tapping on the photo itself closes the viewer; taps beside the image fall through to
        // PhotoParent's click listener below.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        LogUtils.log("Imgurl:" + Imgurl);
        // StringUtils.getHttpUrl turns the link into a full URL. Picasso shows iconload while
        // loading and loaderr if loading fails, then places the result into the PhotoView
        // asynchronously.
        Picasso.with(context).load(StringUtils.getHttpUrl(Imgurl)).placeholder
                (R.drawable.iconload)
                .error(R.drawable.loaderr).into(photoView);
        PhotoParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The full screen width, not 80%, so the image can use the whole width.
        lp.width = GlobalConfig.widthVal;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 提示对话框
     */
    public static void AlertTips(final Context context, String titleTip, String conText, String ButtonStr) {
        // Uses the alert_tips layout. Its cancel button and divider are hidden after show(),
        // leaving one acknowledgement button.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        View ButtomCanel = view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        // Body and title share the same fallback text; the button falls back to its own default
        // label.
        TipsContenst.setText(UiUtils.returnNoNullStrDefault(conText, "提示"));
        perTitle.setText(UiUtils.returnNoNullStrDefault(titleTip, "提示"));
        ButtomOK.setText(UiUtils.returnNoNullStrDefault(ButtonStr, "知道了"));
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The visibility changes take effect on the dialog that is already showing, because show()
        // has already attached this same view.
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.GONE);
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 添加车辆提示框
     */
    public static void AlertAddCar(final Context context) {
        // Only a shortcut: it passes a fixed title and a two-line message, split by "\n", to
        // AddCarTips.
        AddCarTips(context, "提示", "您还没添加车辆\n您请先前往车库添加车辆");
    }

    /**
     * 添加车辆提示
     */
    public static void AddCarTips(final Context context, String titleName, String tips) {
        // Reuses alert_tips with both buttons visible. The confirm label is fixed and not taken
        // from the arguments.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        View ButtomCanel = view.findViewById(R.id.ButtomCanel);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TipsContenst.setText(tips);
        perTitle.setText(titleName);
        ButtomOK.setText("前往车库");
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ButtomCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button closes the dialog, then opens MyCarListActivity with the given
        // Context.
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(context, MyCarListActivity.class));
            }
        });
    }

    /**
     * 我的消息 确定对话框
     */
    public static void showHomeMessageAlert(final Context context, final MessageAdapter messageAdapters) {
        // The caller's MessageAdapter supplies the rows, and this method does not change or
        // refresh its data.
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.commen_message_alert, null);
        View moreMessage = view.findViewById(R.id.moreMessage);
        View messageMeCloseBtn = view.findViewById(R.id.messageMeCloseBtn);
        ListView messageListView = (ListView) view.findViewById(R.id.messageListView);
        messageListView.setAdapter(messageAdapters);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full screen width, like the photo viewer, so the message list can use the whole width.
        lp.width = GlobalConfig.widthVal;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        messageMeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ways out set the shared GlobalConfig.isShowTipsRemin flag to true before
                // dismissing. Other code reading that flag sees it whichever button was used.
                GlobalConfig.isShowTipsRemin = true;
                dialog.dismiss();
            }
        });
        moreMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same flag as the close button, then opens MessageActivity for the full
                // list.
                GlobalConfig.isShowTipsRemin = true;
                dialog.dismiss();
                context.startActivity(new Intent(context, MessageActivity.class));
            }
        });

    }


    /**
     * 输入ip地址对话框
     */
    public static void showIpAlert(final Context context) {
        // Lets the user edit two process-wide static values, MyVolleyUtils.OutBasic and
        // GlobalConfig.appVer. Both fields are prefilled first so they can be edited in place.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_setip, null);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        TextView ButtomCanel = (TextView) view.findViewById(R.id.ButtomCanel);
        final EditText IpEt = (EditText) view.findViewById(R.id.IpEt);
        final EditText IpApp = (EditText) view.findViewById(R.id.IpApp);
        IpEt.setText(MyVolleyUtils.OutBasic);
        IpApp.setText(GlobalConfig.appVer);
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ButtomCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty according to UiUtils.isEmpty; otherwise a toast is
                // shown and the dialog stays open for correction.
                if (UiUtils.isEmpty(IpEt.getText().toString()) || UiUtils.isEmpty(IpApp.getText().toString())) {
                    UiUtils.toast(context, "请输入的ip和版本号");
                } else {
                    // Writes directly to the static fields it was prefilled from. The new values
                    // are held only in memory and are not saved here, and they apply from then on
                    // to any code that reads these fields.
                    MyVolleyUtils.OutBasic = IpEt.getText().toString();
                    GlobalConfig.appVer = IpApp.getText().toString();
                    dialog.dismiss();
                }
            }
        });
    }

}
