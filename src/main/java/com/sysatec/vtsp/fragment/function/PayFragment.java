/*
 * Shows the order held in ApplicationInstance.gDataSub and lets the user pick one of three payment
 * items and pay for it. initViews builds the info rows and the payment items, and initData fills
 * the rows and preselects the mUnion item. Each choice writes a pay method id into mIndent. The
 * pay button sends that id with the order to the server, and pay() parses the reply and dispatches
 * on the same id to the matching SDK call. Outcomes reported by the _AliPay callbacks are stored
 * in hint and shown on the next onResume.
 */
package com.sysatec.vtsp.fragment.function;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.pay.demo._AliPay;
import com.unionpay.uppayplugin.demo._UnionPay;
import com.weixin.paydemo._WxPay;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Payment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.fragment.module.PaySucceedFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class PayFragment extends BaseFunctionFragment
{
    ViewGroup mContainerMain;
    ViewGroup mContainerSub;

    GeneralItemGenerator mUnion;
    GeneralItemGenerator mAli;
    GeneralItemGenerator mWX;

    TextView mUs;
    TextView mService;
    TextView mPrice;
    TextView mPriceReal;
    Button mBtn;

    /**
     * Order being paid, cast from ApplicationInstance.gDataSub in initData. onPayChoose changes
     * its pay method id, and both the pay request and pay() read it back.
     */
    Indent mIndent;

    /**
     * Makes the three payment items act as one radio group: it clears every check, then checks the
     * tapped item. Views that are not GeneralItemGenerator are ignored.
     */
    private void onPayChoose(View view)
    {
        if (view instanceof GeneralItemGenerator)
        {
            mUnion.setCheck(false);
            mAli.setCheck(false);
            mWX.setCheck(false);
            ((GeneralItemGenerator) view).setCheck(true);

            // These ids must match the cases in pay(): "5" goes to payUnion, "3" to payAli and "4"
            // to payWx.
            if (view == mUnion) mIndent.setPayMethodId("5");
            else if (view == mAli) mIndent.setPayMethodId("3");
            else if (view == mWX) mIndent.setPayMethodId("4");
        }
    }

    /**
     * Pending message from the _AliPay callbacks. It is shown in onResume, so it appears when this
     * fragment becomes visible again after the payment screen.
     */
    String hint;
    @Override
    public void onResume()
    {
        super.onResume();

        if (!TextUtils.isEmpty(hint)) HintUtil.hint(mActivity, hint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doOnClick(View from)
    {
        if (from instanceof GeneralItemGenerator) onPayChoose(from);

        else if (from == mBtn)
        {
            // Asks the server to prepare payment for this order with the currently chosen method.
            // The reply object is passed on to pay(). An error reply does nothing here.
            IFactory.getIndentInstance(mActivity).pay(ApplicationInstance.gUser.getOwnerId(),
                  mIndent.getOrderId(),
                  mIndent.getPayMethodId(),
                  new VolleyAdapter(this)
                  {
                      @Override
                      protected void onResultOK(Object obj)
                      {
                          Loggi.print(obj);
                          pay(obj);
                      }

                      @Override
                      protected void onResultError()
                      {

                      }
                  });
        }
    }

    private void pay(Object obj)
    {
        // Clears any message left by an earlier attempt, so onResume does not show a stale result
        // after a new payment starts.
        if (hint != null) hint = null;

        Payment payment = GsonUtil.getPayment(obj.toString());

        // Dispatches on the same id set by onPayChoose. An id that matches no case makes no
        // payment call.
        switch (mIndent.getPayMethodId())
        {
            case "3":
                payAli(payment);
                break;

            case "4":
                payWx(payment);
                break;

            case "5":
                payUnion(payment);
                break;

            default:
        }
    }

    private void payAli(Payment payment)
    {
        // The order name is passed for two separate arguments. The amount, transaction order
        // number, notify URL and timeout all come from the server reply.
        _AliPay.pay(mActivity,
              payment.getOrderInfo().getOrderName(),
              payment.getOrderInfo().getOrderName(),
              payment.getOrderInfo().getOrderAmt(),
              payment.getTransactionOrderNo(),
              payment.getPayNotifyUrl(),
              payment.getTimeOutForNotPay(),
              new _AliPay.OnFinishListener()
              {
                  @Override
                  public void onSucceed()
                  {
                      altFragment(new PaySucceedFragment());
                  }

                  @Override
                  public void onWaiting()
                  {
                      // When the result is still pending, this fragment is recorded as the global
                      // target fragment so that later processing can find it. The hint tells the
                      // user that the result is being processed.
                      onPendingStart();
                      ApplicationInstance.gTargetFragment = PayFragment.this;
                      hint = "后台正在处理支付结果，请稍后";
                  }

                  @Override
                  public void onFailed()
                  {
                      hint = "支付失败";
                  }
              });
    }

    private void payUnion(Payment payment)
    {
        // Only the transaction number and the debug flag are passed, and no result callback is
        // handled in this class.
        _UnionPay.pay(ApplicationInstance.DEBUG, mActivity, payment.getTransactionNo());
    }

    private void payWx(Payment payment)
    {
        _WxPay.pay(mActivity, payment.getTransactionNo());
    }

    @Override
    protected void initViews(View view)
    {
        mContainerMain = (ViewGroup) view.findViewById(R.id.pay_indent_container);
        mContainerSub = (ViewGroup) view.findViewById(R.id.pay_pay_container);
        mBtn = (Button) view.findViewById(R.id.pay_btn);
        mPriceReal = (TextView) view.findViewById(R.id.pay_price);
        mBtn.setOnClickListener(this);

        // Builds one info row per PAY_LAYOUT entry, using its index as the id. The content views
        // of the first three rows become the firm, service and price fields. Any extra rows are
        // added but not kept.
        for (int i = 0; i < GeneralItemList.PAY_LAYOUT.length; i++)
        {
            GeneralItemGenerator generator = new GeneralItemGenerator(mActivity, i, GeneralItemList.PAY_LAYOUT[i], GeneralItemList.PAY_TITLE[i]);
            switch (i)
            {
                case 0:
                    mUs = generator.getContent();
                    break;
                case 1:
                    mService = generator.getContent();
                    break;
                case 2:
                    mPrice = generator.getContent();
                    break;
                default:
            }
            mContainerMain.addView(generator);
        }

        for (int i = 0; i < GeneralItemList.PAY_LAYOUT_SUB.length; i++)
        {
            // Ids of the payment items start after ORDER_CONFIRM_LAYOUT.length. Items 0, 1 and 2
            // become mUnion, mAli and mWX in that order.
            GeneralItemGenerator generator = new GeneralItemGenerator(mActivity, GeneralItemList.ORDER_CONFIRM_LAYOUT.length + i, GeneralItemList.PAY_LAYOUT_SUB[i], GeneralItemList.PAY_TITLE_SUB[i], GeneralItemList.PAY_ICON_SUB[i]);
            switch (i)
            {
                case 0:
                    mUnion = generator;
                    break;
                case 1:
                    mAli = generator;
                    break;
                case 2:
                    mWX = generator;
                    break;
                default:
            }
            // Clicks reach doOnClick, which sends GeneralItemGenerator views to onPayChoose.
            generator.setOnClickListener(this);
            mContainerSub.addView(generator);
        }
    }

    @Override
    protected void initData()
    {
        // Requires that an Indent was stored in gDataSub before this fragment is shown. The cast
        // fails for any other type.
        mIndent = (Indent) ApplicationInstance.gDataSub;

        mUs.setText(mIndent.getEntName());
        mService.setText(mIndent.getOrderName());
        mPrice.setText(mIndent.getRmb());
        mPriceReal.setText(mIndent.getRmb());

        // Preselects the mUnion item, so the pay method id is "5" until the user chooses
        // otherwise.
        onPayChoose(mUnion);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initNavigationBar()
    {
        mNavigationBar = new NavigationBar(this, R.string.title_indent_pay);
    }
}
