/*
 * Shows the signed-in owner's VIP membership page. On creation it fills the avatar, nickname,
 * masked phone and VIP status from GlobalConfig.getOwnerInfo.ownerProfile, then requests VIP info
 * through MyVolleyUtils under this page's Tag. The parsed response goes into the shared infoBean
 * field, which both adapters (the privilege list and the pack grid) and the click handler read;
 * until it is set, both adapters report zero items. PageState switches among the loading,
 * no-result, no-network and content views, and onResultOK or onResultError picks the state once
 * the request ends. Choosing a pack puts its id into toBeVipIntent, starts VipPayActivity and
 * closes this page.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetVipInfo;
import com.sysatec.vtsp.holder.VipBuyHolder;
import com.sysatec.vtsp.holder.VipPackHolder;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MyScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;

public class ToBeVIPActivity extends BaseActivity {

    /**
     * Single Intent reused for every pack choice; each putExtra writes the same "vipPackId" key,
     * so only the most recently chosen id is sent.
     */
    private Intent toBeVipIntent;

    // 页面整体标识,Volley加载调用
    private String Tag = ToBeVIPActivity.class.getSimpleName() + System.currentTimeMillis();
    private View goback, BarView, load_margin, buyList, isvip_parent,noWifiParent, noReslutIParent, noReslutMargin,
            noWifiMore, commenLoadParent;
    private ImageView loadingImageView;
    AnimationDrawable animationDrawable;
    private MyScrollView myScroll;
    private Context mContext;
    private CircleImageView user_img;
    private TextView tnoReslutTips, myNickName,mytel,toBeVip;
    private String nickName="";
    private ListView vipList;
    private VipListAdapter vipListAdapter;
    private ImageView myVipImg;
    private TextView vipTitle, vip_type;
    private GridView VipPackList;
    private PackAdapter packAdapter;
    private String mobileNo;
    /**
     * Null until the first response is parsed; it is replaced by every response, including ones
     * whose resultCode is not "0000", and is read by both adapters and the header click.
     */
    GetVipInfo infoBean;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消本页面的网络请求
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevip);
        mContext = this;
        // Built here rather than at the field because mContext is only assigned on the previous
        // line.
        toBeVipIntent=new Intent(mContext, VipPayActivity.class);
        // Must run before PageState, which touches commenLoadParent, noReslutIParent, noWifiParent
        // and animationDrawable; those are null until initView looks them up.
        initView();
        PageState(1);
        // 页面数据请求
        MyVolleyUtils.GetVipInfo(this, VipCallBack, Tag);
    }

    /**
     * 初始化控件
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(BtnOnClickListener);
        myScroll = (MyScrollView) findViewById(R.id.myScroll);
        BarView = findViewById(R.id.BarView);
        // 没网情况
        noWifiParent = findViewById(R.id.noWifiParent);
        noWifiMore = findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        // 加载状态
        commenLoadParent = findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        load_margin = findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The loading image's background is cast to AnimationDrawable, so the layout has to give
        // it an animation drawable or this cast throws ClassCastException.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        // 无内容页面
        noReslutIParent = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        // Default text only; a failed result code later replaces it with the message mapped from
        // AllResultCode.
        tnoReslutTips.setText("矮油，出现未知错误了");
        noReslutMargin = findViewById(R.id.noReslutMargin);
        noReslutMargin.setVisibility(View.VISIBLE);
        buyList=findViewById(R.id.buyList);
        // Kept hidden until a successful response, when onResultOK makes it visible.
        buyList.setVisibility(View.GONE);
        buyList.setOnClickListener(BtnOnClickListener);
        //用户头像昵称
        user_img=(CircleImageView)findViewById(R.id.user_img);
        // Every profile read below dereferences GlobalConfig.getOwnerInfo.ownerProfile, so it must
        // already be loaded. Picasso shows the face image while loading and again if the load
        // fails.
        if (!UiUtils.isEmpty(GlobalConfig.getOwnerInfo.ownerProfile.portrait)) {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(GlobalConfig.getOwnerInfo.ownerProfile.portrait))
                    .placeholder(R.mipmap.face).error(R.mipmap.face).into(user_img);
        } else {
            user_img.setImageResource(R.mipmap.face);
        }
        myNickName = (TextView) findViewById(R.id.myNickName);
        myVipImg=(ImageView)findViewById(R.id.myVipImg);
        nickName = UiUtils.returnNoNullStr(GlobalConfig.getOwnerInfo.ownerProfile.nickname);
        myNickName.setText(UiUtils.returnNoNullStrDefault(
                GlobalConfig.getOwnerInfo.ownerProfile.nickname, "您还没有昵称"));
        mobileNo= GlobalConfig.getOwnerInfo.ownerProfile.mobileNo;
        mytel=(TextView)findViewById(R.id.mytel);
        // Keeps the first three and the last characters from index 7 onward, so mobileNo must be
        // non-null and at least 7 long or substring throws. An 11-digit number such as 13812345678
        // becomes 138****5678.
        mytel.setText(mobileNo.substring(0, 3) + "****"
                + mobileNo.substring(7, mobileNo.length()));
        isvip_parent=findViewById(R.id.isvip_parent);
        isvip_parent.setOnClickListener(BtnOnClickListener);
        vip_type=(TextView)findViewById(R.id.vip_type);
        toBeVip=(TextView)findViewById(R.id.toBeVip);
        vipTitle=(TextView)findViewById(R.id.vipTitle);
        //判断身份如何去显示
        if(GlobalConfig.getOwnerInfo.ownerProfile.isVip){
            myVipImg.setImageResource(R.mipmap.message_vip);
            String vipdate = "";
            try {
                vipdate = "有效期至： "+UiUtils.DateFormatStr(GlobalConfig.getOwnerInfo.ownerProfile.vipEndTime,"yyyy年MM月dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            vip_type.setText(vipdate);
            toBeVip.setText("续费");
            if(GlobalConfig.getOwnerInfo.ownerProfile.isExpire){
                vipTitle.setText("会员已过期");
            }else{
                vipTitle.setText("VIP会员");
            }
        }else{
            //非会员
            myVipImg.setImageResource(R.mipmap.my_vip_ov);
            if(GlobalConfig.getOwnerInfo.ownerProfile.isExpire){
                vipTitle.setText("会员已过期");
                toBeVip.setText("续费");
                String vipdate = "";
                try {
                    vipdate = "有效期至： "+UiUtils.DateFormatStr(GlobalConfig.getOwnerInfo.ownerProfile.vipEndTime,"yyyy年MM月dd HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                vip_type.setText(vipdate);
            }else{
                vipTitle.setText("免费用户");
                toBeVip.setText("开通");
                vip_type.setText("您当前还不是VIP用户");
            }
        }
        // Both adapters are attached while infoBean is still null, so they start with zero rows;
        // notifyDataSetChanged in onResultOK fills them.
        vipList = (ListView) findViewById(R.id.vipList);
        vipList.setFocusable(false);
        vipListAdapter = new VipListAdapter();
        vipList.setAdapter(vipListAdapter);

        VipPackList = (GridView) findViewById(R.id.VipPackList);
        VipPackList.setFocusable(false);
        packAdapter = new PackAdapter();
        VipPackList.setAdapter(packAdapter);
    }

    /**
     * 页面状态设置
     *
     * @param stateNo 如果等于1,表示正在加载 ,如果等于2,表示页面没有结果,如果等于3,表示页面没有网络 4正常状态
     */
    public void PageState(int stateNo) {
        // Each case sets all three overlays, so any state fully replaces the previous one. Only
        // loading runs the animation, and the others stop it. Any number other than 1, 2 or 3 (the
        // callers pass 4) hides every overlay and leaves the content visible.
        switch (stateNo) {
            case 1:// 正在加载状态
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2:// 页面没有结果
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3:// 页面没有网络
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 点击事件
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view id; all four views share this one listener, attached
            // in initView.
            switch (v.getId()) {
                case R.id.goback:
                    finish();
                    break;
                case R.id.buyList:
                    startActivity(new Intent(mContext, VipMyBuyActivity.class));
                    break;
                case R.id.noWifiMore:
                    // Retry from the no-network view: it goes back to loading and sends the same
                    // Tag-labelled request, so onDestroy can still cancel it.
                    PageState(1);
                    MyVolleyUtils.GetVipInfo(ToBeVIPActivity.this, VipCallBack, Tag);
                    break;
                case R.id.isvip_parent:
                    // 会员套餐尚未加载时不跳转
                    if (infoBean == null || infoBean.vipPackList == null || infoBean.vipPackList.isEmpty()) {
                        break;
                    }
                    // The header always buys the first pack; with packs [A, B], A's vipPackId is
                    // sent.
                    toBeVipIntent.putExtra("vipPackId", infoBean.vipPackList.get(0).vipPackId);
                    startActivity(toBeVipIntent);
                    // This page is closed after the payment screen starts, as the pack grid's
                    // click also does.
                    finish();
                    break;
            }
        }
    };

    // 网络请求会员信息
    VolleyInstance VipCallBack = new VolleyInstance(mContext) {

        @SuppressWarnings("deprecation")
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("会员信息成功" + response);
            // Parsed with the shared Gson instance, overwriting any earlier infoBean, including
            // one from a previous retry.
            infoBean = GlobalConfig.gsonGlobal.fromJson(response, GetVipInfo.class);
            // "0000" is the only code handled as success. It shows the content, refreshes both
            // adapters from the new infoBean, reveals buyList and passes BarView to myScroll.
            if (infoBean.resultCode.equals("0000")) {
                PageState(4);
                vipListAdapter.notifyDataSetChanged();
                packAdapter.notifyDataSetChanged();
                buyList.setVisibility(View.VISIBLE);
                myScroll.SetBarView(BarView);
            } else {
                // Any other code shows the no-result view, with text looked up by code in
                // AllResultCode.AllResultCodeMap; a code missing from the map gives null from
                // Map.get.
                PageState(2);
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap
                        .get(infoBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("会员信息失败");
            // Transport failure shows the no-network view, whose noWifiMore button retries through
            // the click handler.
            PageState(3);
        }
    };

    /**
     * Rows for infoBean.vipPrivilegeList. getCount returns 0 while infoBean or the list is empty
     * per UiUtils.isEmptyObj, so getView is never asked for a row before data exists. getItem and
     * getItemId both return the position, not the element.
     */
    class VipListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = 0;
            if (!UiUtils.isEmptyObj(infoBean) && !UiUtils.isEmptyObj(infoBean.vipPrivilegeList))
                count = infoBean.vipPrivilegeList.size();
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VipBuyHolder viewHolder;
            // A row is inflated and its views are looked up only when no recycled view is offered;
            // the holder stored in the view's tag is reused after that.
            if (convertView == null) {
                viewHolder = new VipBuyHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_vip_buy, null);
                viewHolder.VipImg = (ImageView) convertView
                        .findViewById(R.id.VipImg);
                viewHolder.vipTitle = (TextView) convertView
                        .findViewById(R.id.vipTitle);
                viewHolder.vipContent = (TextView) convertView
                        .findViewById(R.id.vipContent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((VipBuyHolder) convertView.getTag());
            }

            // Each row's logo is loaded by Picasso from the URL built by StringUtils.getHttpUrl,
            // with the icon as placeholder and fallback; title and content go through
            // returnNoNullStr so null fields do not reach setText.
            Picasso.with(mContext)
                    .load(StringUtils.getHttpUrl(infoBean.vipPrivilegeList
                            .get(position).logo))
                    .placeholder(R.drawable.icon).error(R.drawable.icon)
                    .into(viewHolder.VipImg);
            viewHolder.vipTitle.setText(UiUtils
                    .returnNoNullStr(infoBean.vipPrivilegeList.get(position).vipPrivilegeName));
            viewHolder.vipContent.setText(UiUtils
                    .returnNoNullStr(infoBean.vipPrivilegeList.get(position).content));
            return convertView;
        }
    }

    /**
     * Grid cells for infoBean.vipPackList, with the same zero-count guard as the privilege list.
     * Each cell holds two layouts, and only one is shown per pack.
     */
    private class PackAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int sizeCount = 0;
            if (!UiUtils.isEmptyObj(infoBean) && !UiUtils.isEmptyObj(infoBean.vipPackList))
                sizeCount = infoBean.vipPackList.size();
            return sizeCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            VipPackHolder holder = null;
            if (convertView == null) {
                holder = new VipPackHolder();
                convertView = View.inflate(mContext, R.layout.item_vippack,
                        null);
                holder.Vipparent = convertView.findViewById(R.id.Vipparent);
                holder.vipPackParent = convertView.findViewById(R.id.vipPackParent);
                holder.vipPackParent1 = convertView.findViewById(R.id.vipPackParent1);
                holder.priceTv = (TextView) convertView
                        .findViewById(R.id.priceTv);
                holder.priceTv1 = (TextView) convertView
                        .findViewById(R.id.priceTv1);
                holder.mouthNum = (TextView) convertView
                        .findViewById(R.id.mouthNum);
                holder.openNow = (TextView) convertView
                        .findViewById(R.id.openNow);
                holder.openNow1 = (TextView) convertView
                        .findViewById(R.id.openNow1);
                convertView.setTag(holder);
            } else {
                holder = (VipPackHolder) convertView.getTag();
            }

            // A one-unit pack of duration type 0 with positive saveMoney uses the second layout
            // and shows saveMoney instead of price. For example, durationType 0, duration 1,
            // saveMoney 20 shows 20 there. Every other pack shows price with a duration label.
            if (infoBean.vipPackList.get(position).durationType == 0 && infoBean.vipPackList.get(position).duration == 1 && infoBean.vipPackList.get(position).saveMoney > 0) {
                // Both parents' visibility is set in each branch because a recycled cell may still
                // show the other layout.
                holder.vipPackParent1.setVisibility(View.VISIBLE);
                holder.vipPackParent.setVisibility(View.GONE);
                holder.priceTv1.setText(UiUtils.floatToInt(infoBean.vipPackList.get(position).saveMoney));
                // Colours repeat every four cells: positions 0 to 7 give orange, red, red, orange,
                // orange, red, red, orange, with vip_bg2 on the red cells and vip_bg1 on the
                // orange ones.
                if(position % 4 == 1 || position % 4 == 2){
                    holder.vipPackParent1.setBackgroundResource(R.mipmap.vip_bg2);
                    holder.openNow1.setTextColor(ToBeVIPActivity.this.mContext.getResources().getColor(R.color.toVip_red));
                }else{
                    holder.vipPackParent1.setBackgroundResource(R.mipmap.vip_bg1);
                    holder.openNow1.setTextColor(ToBeVIPActivity.this.mContext.getResources().getColor(R.color.toVip_orange));
                }
            } else {
                holder.vipPackParent.setVisibility(View.VISIBLE);
                holder.vipPackParent1.setVisibility(View.GONE);
                holder.priceTv.setText(UiUtils.floatToInt(infoBean.vipPackList.get(position).price));
                // Duration type 0 is labelled in years and any other type in months, so duration 3
                // with type 1 reads "3个月".
                if (infoBean.vipPackList.get(position).durationType == 0) {
                    holder.mouthNum.setText(infoBean.vipPackList.get(position).duration + "年");
                } else {
                    holder.mouthNum.setText(infoBean.vipPackList.get(position).duration + "个月");
                }
                if(position % 4 == 1 || position % 4 == 2){
                    holder.vipPackParent.setBackgroundResource(R.mipmap.vip_bg2);
                    holder.openNow.setTextColor(ToBeVIPActivity.this.mContext.getResources().getColor(R.color.toVip_red));
                }else{
                    holder.vipPackParent.setBackgroundResource(R.mipmap.vip_bg1);
                    holder.openNow.setTextColor(ToBeVIPActivity.this.mContext.getResources().getColor(R.color.toVip_orange));
                }
            }
            // A new listener is set on every bind and captures the final position, so a recycled
            // cell always opens the pack it now shows.
            holder.Vipparent.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBeVipIntent.putExtra("vipPackId", infoBean.vipPackList.get(position).vipPackId);
                    startActivity(toBeVipIntent);
                    finish();
                }
            });
            return convertView;
        }
    }
}
