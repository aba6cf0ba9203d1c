/*
 * Static tables describing the rows of each screen's list. Each block pairs a TITLE array with a
 * LAYOUT array of GeneralItemGenerator layout codes, and sometimes an ICON array of drawable ids.
 * Entry i of each array describes the same row, so the arrays in a block must keep the same length
 * and order.
 */
package com.sysatec.vtsp.list_generator;

import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.GENERAL_ITEM;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.GENERAL_ITEM_LABEL_IC_LABEL;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.GENERAL_ITEM_SUB;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.GENERAL_ITEM_SUB_NO_ARROW;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.ITEM_CONFIRM;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.ITEM_PAY;
import static com.sysatec.vtsp.list_generator.GeneralItemGenerator.ITEM_SWITCH;

import com.sysatec.vtsp.R;

/*
 * 列表列表列表列表列表列表列表列表列表列表列表列表列表列表
 */
public interface GeneralItemList {

    /* 账户安全 */
    String[] ACCOUNT_TITLE = {"变更用户", "密码管理"};
    int[] ACCOUNT_LAYOUT = {GENERAL_ITEM_SUB, GENERAL_ITEM};

    /* 管理车辆 */
    String[] MOTOR_INFO_TITLE = {"车牌号", "车牌颜色", "车型", "所属公司", "已行驶里程",
            "营运证号", "养护记录"};
    /**
     * Every row except the last one, the maintenance record, uses the no-arrow layout; the last
     * uses GENERAL_ITEM_SUB.
     */
    int[] MOTOR_INFO_LAYOUT = {GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB};

    /*支付*/
    String[] PAY_TITLE = {"企业", "服务", "价格"};
    int[] PAY_LAYOUT = {GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_SUB_NO_ARROW};
    String[] PAY_TITLE_SUB = {"银联卡支付", "支付宝支付", "微信支付"};
    /**
     * One ITEM_PAY row per payment method; only this layout code makes the generator find the
     * check image that setCheck needs.
     */
    int[] PAY_LAYOUT_SUB = {ITEM_PAY, ITEM_PAY, ITEM_PAY};
    int[] PAY_ICON_SUB = {R.mipmap.pay_union, R.mipmap.pay_ali, R.mipmap.pay_wx};

    /* 订单信息确认 */
    String[] ORDER_CONFIRM_TITLE = {"车牌号", "车牌颜色", "车型", "所属公司"};
    int[] ORDER_CONFIRM_LAYOUT = {GENERAL_ITEM_SUB, GENERAL_ITEM_SUB,
            GENERAL_ITEM_SUB, GENERAL_ITEM_SUB};
    String[] ORDER_CONFIRM_TITLE_SUB = {"企业", "地址", "电话"};
    int[] ORDER_CONFIRM_LAYOUT_SUB = {ITEM_CONFIRM, ITEM_CONFIRM, ITEM_CONFIRM};
    /**
     * The first entry, -1, makes setIcon hide the icon on the company row; the other two set
     * images.
     */
    int[] ORDER_CONFIRM_ICON_SUB = {-1, R.mipmap.order_item_loc, R.mipmap.order_item_phone};

    /* 货物详情 */
    String[] GOODS_DETAIL_TITLE = {"有效期", "发货地", "目的地", "类型", "重量", "体积", "运输类型", "注意事项"};
    int[] GOODS_DETAIL_LAYOUT = {GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW};
    String[] GOODS_DETAIL_TITLE_SUB = {"货主名称", "联系人员", "电话", "地址"};
    /**
     * The phone and address rows use the label-icon-label layout, while the first two use the
     * no-arrow layout.
     */
    int[] GOODS_DETAIL_LAYOUT_SUB = {GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW,
            GENERAL_ITEM_LABEL_IC_LABEL, GENERAL_ITEM_LABEL_IC_LABEL};

    /* 关于 */
    String[] SETTINGS_TITLE = {"账号管理", "关闭物流信息", "清除缓存", "关于车老板", "检查更新", "服务热线"};
    int[] SETTINGS_LAYOUT = settingsLayout();

    /**
     * A new int array is zero-filled and zero is GENERAL_ITEM, so only indices 1 and 5 need
     * setting, giving {GENERAL_ITEM, ITEM_SWITCH, GENERAL_ITEM, GENERAL_ITEM, GENERAL_ITEM,
     * GENERAL_ITEM_SUB}. The size 6 must track SETTINGS_TITLE.
     */
    static int[] settingsLayout() {
        int[] settingsLayout = new int[6];
        settingsLayout[1] = ITEM_SWITCH;
        settingsLayout[5] = GENERAL_ITEM_SUB;
        return settingsLayout;
    }

    /* 维护点信息 */
    String[] SHOP_DETAIL_TITLE = {"联系人"
            , "营业时间"};
    int[] SHOP_DETAIL_LAYOUT = {GENERAL_ITEM_SUB_NO_ARROW, GENERAL_ITEM_SUB_NO_ARROW};
}
