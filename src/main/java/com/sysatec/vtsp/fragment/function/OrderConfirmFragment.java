/*
 * Confirms a service appointment for one vehicle at one shop. The screen shows the vehicle
 * details, the shop name, address and phone, the appointment date and time, and the price. Confirm
 * then either creates the order and moves to PayFragment, or sends the changed appointment time
 * and moves to MainFragment. Input arrives through ApplicationInstance: gMotor, an Indent in
 * gDataSub, and usually a Shop in gData. initData picks one of two loading paths by whether the
 * Indent already has an order id, and the confirm button makes the same choice between genIndent
 * and updateIndent. The edit button opens SlotFragment with the shop and indent.
 */
package com.sysatec.vtsp.fragment.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.MainFragment;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class OrderConfirmFragment extends BaseFunctionFragment {
	
	Motor mMotor;
	Shop  mShop;
	Indent mIndent;
	
	ViewGroup mContainerMotor;
	ViewGroup mContainerOrder;
	Button mBtn;
	
	// Top part fields
	ImageButton mEdit;
	TextView mDate;
	TextView mTime;
	TextView mPrice;
	
	// Sub view fields
	TextView mMotorId, mMotorColor, mMotorType, mMotorCompany;
	TextView mOrderCompany;
	ViewGroup mContainerAddress;
	TextView mOrderAddress;
	ViewGroup mContainerPhone;
	TextView mOrderPhone;
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_order_confirm;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_confirm);
	}

	@Override
	public void altFragment(BaseFragment to) {
		// Clear the shared indent when going back
		if (to == null)
			ApplicationInstance.gDataSub = null;
		
		super.altFragment(to);
	}
	@Override
	public void doOnClick(View v) {
		if (v == mContainerAddress) {
			// MapFragment is given the MAP_SPECIFIC mode in gInt and the shop to show in gData.
			ApplicationInstance.gInt = MapFragment.MAP_SPECIFIC;
			ApplicationInstance.gData = mShop;
			altFragment(new MapFragment());
		} else if (v == mContainerPhone) {
			SystematicUtil.ringUp(mActivity, mShop.getPhone());
		} else if (v == mBtn) {
			// TextUtils.isEmpty covers both null and "", so either means no order has been created
			// yet.
			if (TextUtils.isEmpty(mIndent.getOrderId())) {//new order
				ApplicationInstance.gData = mShop;
				genIndent();
			} else {//has indent record in hand
				updateIndent();
			}
			
		} else if (v == mEdit) {
			ApplicationInstance.gData = mShop;
			ApplicationInstance.gDataSub = mIndent;
			altFragment(new SlotFragment());
		}
	}

	private void updateIndent() {
		// Only the order id, workstation id and appointment time are sent. On success a hint is
		// shown and the flow jumps to MainFragment.
		IFactory.getIndentInstance(mActivity).updateIndent(mIndent.getOrderId(), mIndent.getWorkStationId(),
				mIndent.getAppointTime(), new VolleyAdapter(this) {
					@Override
					protected void onResultOK(Object response) {
						HintUtil.hint(mActivity,  "已成功修改预约时间");
						altFragment(new MainFragment());
					}
					@Override
					protected void onResultError() {
					}
				});
	}

	/**
	 * Call this method only when
	 * the mIndent's orderId is null
	 */
	private void genIndent() {
		// The amount is whatever the getPrice callback stored in mIndent. If that reply has not
		// arrived when Confirm is pressed, it is the indent's earlier amount.
		IFactory.getIndentInstance(mActivity).genIndent(mMotor.getVehicleId(), ApplicationInstance.gUser.getOwnerId(),
				mIndent.getEntId(), mIndent.getAmt(),
				mIndent.getWorkStationId(), mIndent.getAppointTime(), mMotor.getVehicleTypeCode(),
				new VolleyAdapter(this) {
					@Override
					protected void onResultOK(Object response) {
						Indent indent = GsonUtil.getIndent(response.toString());
						// mIndent is the object read from gDataSub, so storing the new order id
						// there means a later Confirm on this screen takes the updateIndent
						// branch.
						mIndent.setOrderId(indent.getOrderId());
						
						altFragment(new PayFragment());
					}
					@Override
					protected void onResultError() {
					}
				});
		
	}

	@Override
	protected void initViews(View root) {
		mContainerMotor = (ViewGroup) root.findViewById(R.id.confirm_container_motor);
		mContainerOrder = (ViewGroup) root.findViewById(R.id.confirm_container_order);
		mBtn = (Button) root.findViewById(R.id.confirm_btn_confirm);
		mEdit = (ImageButton) root.findViewById(R.id.item_order_edit);
		mDate = (TextView) root.findViewById(R.id.item_order_date);
		mTime = (TextView) root.findViewById(R.id.item_order_time);
		mPrice = (TextView) root.findViewById(R.id.confirm_price);
		mBtn.setOnClickListener(this);
		mEdit.setOnClickListener(this);
		
		// Init motor part
		for (int i = 0; i < GeneralItemList.ORDER_CONFIRM_LAYOUT.length; i++) {
			GeneralItemGenerator item = new GeneralItemGenerator(mActivity, i, 
					GeneralItemList.ORDER_CONFIRM_LAYOUT[i], 
					GeneralItemList.ORDER_CONFIRM_TITLE[i]);
			
			switch (i) {
			case 0:
				mMotorId = item.getContent();
				break;
			case 1:
				mMotorColor = item.getContent();
				break;
			case 2:
				mMotorType = item.getContent();
				break;
			case 3:
				mMotorCompany = item.getContent();
				break;
			default:
				break;
			}
			
			mContainerMotor.addView(item);
		}
		
		// Init order part
		for (int i = 0; i < GeneralItemList.ORDER_CONFIRM_LAYOUT_SUB.length; i++) {
			// Order rows continue the position numbering after the motor rows: with four motor
			// rows, these rows get positions 4, 5 and 6.
			GeneralItemGenerator item = new GeneralItemGenerator(mActivity, 
					GeneralItemList.ORDER_CONFIRM_LAYOUT.length + i,
					GeneralItemList.ORDER_CONFIRM_LAYOUT_SUB[i], 
					GeneralItemList.ORDER_CONFIRM_TITLE_SUB[i],
					GeneralItemList.ORDER_CONFIRM_ICON_SUB[i]);
			
			switch (i) {
			case 0:
				mOrderCompany = item.getContent();
				break;
			case 1:
				mOrderAddress = item.getContent();
				// The address and phone rows register their clickable wrapper rather than the
				// content view, so doOnClick compares against the wrapper.
				mContainerAddress = item.getClickableWrapper();
				mContainerAddress.setOnClickListener(this);
				break;
			case 2:
				mOrderPhone = item.getContent();
				mContainerPhone = item.getClickableWrapper();
				mContainerPhone.setOnClickListener(this);
				break;
			default:
				break;
			}
			
			mContainerOrder.addView(item);
		}
		
	}

	@Override
	protected void initData() {
		mMotor = ApplicationInstance.gMotor;
		// gDataSub must hold a non-null Indent, because every branch below dereferences it.
		mIndent = (Indent) ApplicationInstance.gDataSub;
		
		if (ApplicationInstance.gData instanceof Shop) {
			mShop = (Shop) ApplicationInstance.gData;
		} else {
			// Without a Shop in gData, a shop is built from the indent's id, name and phone only,
			// so its address stays unset.
			mShop = new Shop();
			mShop.setEntId(mIndent.getEntId());
			mShop.setEntName(mIndent.getEntName());
			mShop.setPhone(mIndent.getEntPhone());
		}
			
		// For an existing order, both motor and shop are rebuilt from the server reply, replacing
		// the values taken from gMotor and gData. The price comes from the indent already in hand,
		// not from the reply.
		if (!TextUtils.isEmpty(mIndent.getOrderId())) {// Indent record in hand
			IFactory.getIndentInstance(mActivity).getMotorAndShop(mIndent.getOrderId(), 
					new VolleyAdapter(this) {
						@Override
						protected void onResultOK(Object response) {
							Indent indent = GsonUtil.getIndent(response.toString());
							mMotor = new Motor();
							mMotor.setVehicleId(indent.getVehicleId());
							mMotor.setLicenceNo(indent.getLicenceNo());
							mMotor.setLicenceColor(indent.getLicenceColor());
							mMotor.setVehicleTypeCode(indent.getVehicleTypeCode());
							mMotor.setCompanyName(indent.getCompanyName());
							
							mShop = new Shop();
							mShop.setEntId(indent.getEntId());
							mShop.setEntName(indent.getEntName());
							mShop.setAddress(indent.getAddress());
							mShop.setPhone(indent.getEntPhone());
							
							setViewText();
							
							mPrice.setText(mIndent.getRmb());
						}
						@Override
						protected void onResultError() {
						}
					});
		} else {//new indent
			// These are two independent requests that may complete in either order. find replaces
			// mMotor and fills the texts, and getPrice stores the amount into mIndent and shows
			// the price.
			IFactory.getGarageInstance(mActivity).find(mMotor.getVehicleId(), new VolleyAdapter(this) {
				@Override
				protected void onResultOK(Object response) {
					// Reload the full motor record from the server
					mMotor = GsonUtil.getMotor(response.toString());
					setViewText();
				}
				
				@Override
				protected void onResultError() {
				}
			});
			
			IFactory.getIndentInstance(mActivity).getPrice(ApplicationInstance.gCity.getRegionId(), 
					ApplicationInstance.gMotor.getVehicleTypeCode(), new VolleyAdapter(this) {
				@Override
				protected void onResultOK(Object response) {
					Indent indent = GsonUtil.fromJson(response.toString(), Indent.class);
					mIndent.setAmt(indent.getAmt());
					mPrice.setText(indent.getRmb());
				}
				@Override
				protected void onResultError() {
				}
			});
		}
	}

	/**
	 * Called only from the onResultOK callbacks in initData, so the texts stay as laid out until
	 * one of those replies arrives.
	 */
	private void setViewText() {
		// The appointment time must be in "yyyy-MM-dd HH:mm:ss" form; it is split into a date line
		// and an "HH:mm" time line.
		mDate.setText(FormatUtil.parseDate(mIndent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
		mTime.setText(FormatUtil.parseDate(mIndent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		
		mMotorId.setText(mMotor.getLicenceNo());
		mMotorColor.setText(mMotor.getColor());
		mMotorType.setText(mMotor.getType());
		mMotorCompany.setText(mMotor.getCompanyName());
		
		mOrderCompany.setText(mShop.getEntName());
		mOrderAddress.setText(mShop.getAddress());
		mOrderPhone.setText(mShop.getPhone());
	}
	
}
