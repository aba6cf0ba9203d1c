/*
 * Screen for rating a merchant after a service order, shown with data passed in the intent.
 * initData reads the merchant and order details, initView fills the header and wires the widgets,
 * and initAction fetches the score tag lists. Each whole-star change on the rating bar swaps the
 * tag grid to that level's list and clears earlier selections. Tapped tags go into selectMap, and
 * the save button joins their ids with the level, comment and anonymous flag into one AddScore
 * request. A successful save, or a matching result from the complaint screen, broadcasts to the
 * order receiver and closes the screen.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetScoreTagList;
import com.sysatec.vtsp.bean.TagBean;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.OptAnimationLoader;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.LinearLayoutNoTouch;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//评价商家
public class AddEntScoreActivity extends BasicActivity {

    @BindView(R.id.autor)
    ImageView autor;
    @BindView(R.id.start_bar)
    RatingBar startBar;
    @BindView(R.id.start_strAllTips)
    TextView startStrAllTips;
    @BindView(R.id.TipsList)
    MeasureGridView TipsList;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.noWifiHomeMargin)
    View noWifiHomeMargin;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.noReslutImg)
    ImageView noReslutImg;
    @BindView(R.id.tnoReslutTips)
    TextView tnoReslutTips;
    @BindView(R.id.noWifiImg)
    ImageView noWifiImg;
    @BindView(R.id.noWifiTips)
    TextView noWifiTips;
    @BindView(R.id.noReslutIParent)
    RelativeLayoutNoTouch noReslutIParent;
    @BindView(R.id.noWifiParent)
    LinearLayoutNoTouch noWifiParent;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.load_margin)
    View loadMargin;
    @BindView(R.id.load_margin2)
    View loadMargin2;
    @BindView(R.id.noWifiMargin)
    View noWifiMargin;
    @BindView(R.id.commenLoadParent)
    LinearLayoutNoTouch commenLoadParent;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.dashline)
    View dashline;
    @BindView(R.id.company_img)
    ImageView companyImg;
    @BindView(R.id.type_str)
    TextView typeStr;
    @BindView(R.id.add_bar)
    RatingBar addBar;
    @BindView(R.id.all_score)
    TextView allScore;
    @BindView(R.id.all_sell)
    TextView allSell;
    @BindView(R.id.part_str)
    TextView partStr;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.myparent)
    LinearLayout myparent;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.edit_score)
    EditText editScore;
    @BindView(R.id.edit_num)
    TextView editNum;
    @BindView(R.id.LLparent)
    LinearLayout LLparent;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    /**
     * Frame animation taken from the loading image's background; initView starts it and PageState
     * starts or stops it.
     */
    AnimationDrawable animationDrawable;
    /**
     * Makes the review panel appear with the modal animation only on the first rating change;
     * later changes leave it as is.
     */
    private boolean isFirst = true;
    private Animation mAnim;
    /**
     * Holds 0 or 1, flipped by tapping the autor image, and sent unchanged with the score.
     */
    private int isAutor = 0;//是否匿名
    /**
     * Last whole-star value seen; it starts at 0 so the first rating a user picks always counts as
     * a change and loads a tag list.
     */
    private int SelNum = 0;
    /**
     * Sent as the score level; it keeps 1 if the user submits without touching the bar.
     */
    int level = 1;//评价等级
    String content = "";//评价内容
    /**
     * Rebuilt from selectMap on every save, so any value set elsewhere is discarded before
     * sending.
     */
    String tagIds = "";//标签id
    @Override
    public int bindLayout() {
        return R.layout.activity_addscore;
    }

    /**
     * Stays null until the tag list response arrives; rating changes before then leave the tag
     * grid empty because of the isEmptyObj check.
     */
    GetScoreTagList baseBean;
    /**
     * Backing list for the tag grid; its contents are replaced on each level change with TagBean
     * objects shared with baseBean's lists.
     */
    public ArrayList<TagBean> tagList = new ArrayList<TagBean>();
    String entName, logo, phone, orderName;
    float orderAmt;
    float scoreValue;
    int monthSales;
    int entId, serOrderId,entSerId,IntoType;
    /**
     * Suffixing the creation time gives each activity instance its own request tags, which
     * onDestroy uses for cancelling.
     */
    private String TagGetScoreTagList = "GetScoreTagList" + System.currentTimeMillis();
    private String TagAddScore = "AddScore" + System.currentTimeMillis();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled when the activity is destroyed, including a score submission
        // that is still in flight.
        MyVolleyUtils.setCancelTag(TagGetScoreTagList);
        MyVolleyUtils.setCancelTag(TagAddScore);
    }

    @Override
    public void initView(View view) {
        // Animation played once on the review panel when the first rating is chosen.
        mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        LLparent.setOnClickListener(BtnOnClickListener);
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("评价");
        basetopRight.setText("更多");
        basetopRight.setOnClickListener(BtnOnClickListener);//更多
        basetopRight.setVisibility(View.GONE);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        // The loading overlay is visible from the start, before initAction requests the tag lists.
        commenLoadParent.setVisibility(View.VISIBLE);
        loadMargin.setVisibility(View.VISIBLE);
        // The cast needs the loading image's background to be an AnimationDrawable, or a
        // ClassCastException is thrown here.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        tnoReslutTips.setText("十分抱歉，出现未知错误");
        companyName.setText(entName);
        dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Without a logo the image keeps its layout default; with one, the icon is shown while
        // loading and when loading fails.
        if (!UiUtils.isEmpty(logo)) {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(companyImg);
        }
        typeStr.setText(orderName);
        startBar.setRating(scoreValue);
        allScore.setText(UiUtils.floatToInt(scoreValue) + "分");
        allSell.setText(monthSales + "单");
        money.setText("" + UiUtils.floatToInt(orderAmt));
        myparent.setOnClickListener(BtnOnClickListener);
        addBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.log("评价值" + rating);
                if (isFirst) {
                    isFirst = false;
                    myparent.setVisibility(View.VISIBLE);
                    myparent.startAnimation(mAnim);
                }
                int Befor = SelNum;
                SelNum = (int) rating;
                // A rating of 0 or 0.5 is pushed back to one star, so level is never below 1.
                if (rating <= 1) {
                    addBar.setRating(1);
                    SelNum = 1;
                }
                if (SelNum == 0) {
                    level = 1;
                }
                level = SelNum;
                // Changing level drops all selected tags, both the ids and the map, since tags of
                // another level no longer apply.
                if (Befor != SelNum) {//判断是否变化
                    tagIds = "";
                    selectMap.clear();
                    tagList.clear();
                    // Levels 1 to 5 pick tagList1 to tagList5; any other level leaves the grid
                    // empty.
                    if (!UiUtils.isEmptyObj(baseBean)) {
                        if (level == 1) {
                            if (!UiUtils.isEmptyObj(baseBean.tagList1)) {
                                tagList.addAll(baseBean.tagList1);
                            }
                        } else if (level == 2) {
                            if (!UiUtils.isEmptyObj(baseBean.tagList2)) {
                                tagList.addAll(baseBean.tagList2);
                            }
                        } else if (level == 3) {
                            if (!UiUtils.isEmptyObj(baseBean.tagList3)) {
                                tagList.addAll(baseBean.tagList3);
                            }
                        } else if (level == 4) {
                            if (!UiUtils.isEmptyObj(baseBean.tagList4)) {
                                tagList.addAll(baseBean.tagList4);
                            }
                        } else {
                            if (level == 5) {
                                if (!UiUtils.isEmptyObj(baseBean.tagList5)) {
                                    tagList.addAll(baseBean.tagList5);
                                }
                            }
                        }
                    }
                    // Indexed directly by level, so GlobalConfig.startStr needs an entry at every
                    // level the bar can produce.
                    startStrAllTips.setText(GlobalConfig.startStr[level]);
                    // The flags are reset because the TagBean objects come from baseBean and would
                    // otherwise still show as selected when a level is chosen again.
                    for (int i = 0; i < tagList.size(); i++) {
                        tagList.get(i).isSel = false;
                    }
                    tipsAdapter.notifyDataSetChanged();
                }
            }
        });
        autor.setOnClickListener(BtnOnClickListener);
        editScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before counting, so leading and trailing spaces do not use
                // up the counter: 12 visible characters show 88.
                discrStr = editScore.getText().toString().trim();
                editNum.setText(100 - discrStr.length() + "");
            }
        });
        TipsList.setFocusable(false);
        // The adapter reads tagList and selectMap from the activity, so those lists must be
        // changed only on the UI thread.
        tipsAdapter = new TipsAdapter();
        TipsList.setAdapter(tipsAdapter);//标签
        save_btn.setOnClickListener(BtnOnClickListener);
    }

    @Override
    public void initData() {
        // Missing numeric extras fall back to 0; IntoType 2001 means the caller expects a 2001
        // result when this screen closes.
        entName = getIntent().getStringExtra("entName");
        logo = getIntent().getStringExtra("logo");
        phone = getIntent().getStringExtra("phone");
        orderName = getIntent().getStringExtra("orderName");
        orderAmt = getIntent().getFloatExtra("orderAmt", 0.0f);
        scoreValue = getIntent().getFloatExtra("scoreValue", 0.0f);
        monthSales = getIntent().getIntExtra("monthSales", 0);
        entId = getIntent().getIntExtra("entId", 0);
        entSerId = getIntent().getIntExtra("entSerId", 0);
        LogUtils.log("entSerId"+entSerId);
        serOrderId = getIntent().getIntExtra("serOrderId", 0);
        IntoType = getIntent().getIntExtra("IntoType",0);
    }
    @Override
    public void initAction() {
        // Shows the loading state before the tag list request, whose callback then switches to
        // content, no-result or no-network.
        PageState(1);
        MyVolleyUtils.GetScoreTagList(this, ListCallBack, TagGetScoreTagList);
    }

    /**
     * Parses the tag lists into the baseBean field, which the rating listener reads on later level
     * changes.
     */
    private VolleyInstance ListCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            baseBean = GlobalConfig.gsonGlobal.fromJson(response, GetScoreTagList.class);
            // Only on "0000" is the page shown and the "更多" button revealed, so the complaint
            // screen can be opened only after the tags have loaded.
            if (baseBean.resultCode.equals("0000")) {
                PageState(4);
                basetopRight.setVisibility(View.VISIBLE);
            } else {
                // Any other code shows the error state and toasts the text mapped for that code.
                PageState(2);
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // A network failure shows the no-network panel, whose noWifiMore button retries the
            // request.
            PageState(3);
        }
    };
    /**
     * Handles the save response; the overlay faded in by the save button is faded out first in
     * every outcome.
     */
    private VolleyInstance AddCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                // This local variable shadows the field, so the tag lists loaded earlier stay
                // untouched.
                BaseCallBack baseBean;
                baseBean = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
                // On "0000" the order receiver is notified, and a detail screen that asked for a
                // result (IntoType 2001) gets 2001, before finishing. Any other code is shown
                // through the result-code map.
                if (baseBean.resultCode.equals("0000")) {
                    BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
                    if (IntoType == 2001) {
                        setResult(2001, new Intent(mContext, OrderDetialActivity.class));
                    }
                    finish();
                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                // A response that fails to parse is reported as a failed operation rather than
                // crashing the screen.
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    private TipsAdapter tipsAdapter;
    private String discrStr;

    /**
     * Draws the tags of the current level and toggles their selection in place.
     */
    private class TipsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(tagList) ? 0 : tagList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the TagBean; callers needing the tag read tagList
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call and convertView is not reused, so each
            // redraw rebuilds the style from isSel.
            View view = View.inflate(mContext, R.layout.item_startbtn, null);
            TextView start_str = (TextView) view.findViewById(R.id.start_str);
            start_str.setText(UiUtils.returnNoNullStr(tagList.get(position).tagName));
            if (tagList.get(position).isSel) {
                start_str.setTextColor(getResources().getColor(R.color.white));
                start_str.setBackgroundResource(R.drawable.shape_corners_orange_full);
            } else {
                start_str.setTextColor(getResources().getColor(R.color.text_black));
                start_str.setBackgroundResource(R.drawable.selector_gray_round_write2light);
            }
            start_str.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling keeps isSel and selectMap in step; the map is keyed by the id as a
                    // string, so two tags with the same id share one entry.
                    if (tagList.get(position).isSel) {
                        tagList.get(position).isSel = false;
                        selectMap.remove(tagList.get(position).scoreTagId + "");
                    } else {
                        tagList.get(position).isSel = true;
                        selectMap.put(tagList.get(position).scoreTagId + "", tagList.get(position));
                    }
                    // Redraws the whole grid so the tapped tag changes between the orange and gray
                    // styles.
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Selected tags of the current level, keyed by scoreTagId; it is cleared whenever the
     * whole-star level changes.
     */
    private Map<String, TagBean> selectMap = new HashMap<String, TagBean>();

    /**
     * One listener serves every clickable view, and the view id chooses the action.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.LLparent:
                    UiUtils.hideSoftInput(mContext, LLparent);
                    break;
                case R.id.myparent:
                    UiUtils.hideSoftInput(mContext, myparent);
                    break;
                case R.id.autor:
                    if (isAutor == 1) {
                        isAutor = 0;
                        autor.setImageResource(R.mipmap.check_o);
                    } else {
                        isAutor = 1;
                        autor.setImageResource(R.mipmap.check_small);
                    }
                    break;
                case R.id.save_btn://保存
                    UiUtils.hideSoftInput(mContext, save_btn);
                    content = editScore.getText().toString().trim();
                    // The overlay is faded in before the request, and both AddCallBack paths fade
                    // it out again.
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    tagIds = "";
                    // For example, selected ids 3 and 7 build "3,7," and the last comma is cut off
                    // to give "3,7"; the order follows the HashMap, not the grid.
                    if (selectMap.size() > 0) {
                        for (Map.Entry<String, TagBean> entry : selectMap.entrySet()) {
                            TagBean bean = entry.getValue();
                            tagIds += bean.scoreTagId;
                            tagIds += ",";
                        }
                        tagIds = tagIds.substring(0, tagIds.length() - 1);
                        LogUtils.log("选中：" + tagIds);
                    }
                    // An empty comment and an empty tag list are both sent as they are.
                    MyVolleyUtils.AddScore(AddEntScoreActivity.this, AddCallBack, entId, serOrderId, level, content, isAutor, tagIds, TagAddScore);
                    break;
                case R.id.basetop_right://更多
                    Intent intent = new Intent(mContext, EntComplainActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("entSerId", entSerId);
                    intent.putExtra("serOrderId",serOrderId);
                    // Opens the complaint screen with request code 2002; its outcome is handled in
                    // onActivityResult.
                    startActivityForResult(intent, 2002);
                    break;
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.noWifiMore:
                    // A retry shows the loading state again and reuses the same request tag, so
                    // onDestroy still cancels it.
                    PageState(1);
                    MyVolleyUtils.GetScoreTagList(AddEntScoreActivity.this, ListCallBack, TagGetScoreTagList);
                    break;
            }
        }
    };
    /**
     * Only the result code is checked: a 2002 result, from the complaint screen, is treated like a
     * successful save and closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2002){
            BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
            if(IntoType==2001){
                // Passes 2001 back when the caller came from the order detail flow, the same as
                // after a successful save.
                setResult(2001,new Intent(mContext,OrderDetialActivity.class));
            }
            finish();
        }
    }
    //页面状态 1正在加载，2无搜索结果，3无网络，其他为正常数据
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1://1正在加载
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2://2无搜索结果
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3://3无网络
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
            default://正常数据
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }
}
