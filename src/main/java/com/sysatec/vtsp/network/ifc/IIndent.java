package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Indent interface.
 */
public interface IIndent {
    String INDENT = "owner/order/";

    String URL_GET_LIST = "FindOrderByOwnerAndVehicle.do";
    String URL_GET_SLOT = "FindWorkStation.do";
    String URL_GET_INDENT_RELATED = "FindOrderDetail.do";
    String URL_GEN_INDENT = "CreateOrder.do";
    String URL_GET_PRICE = "FindAmt.do";
    String URL_EDIT_INDENT = "UpdateOrderTime.do";
    String URL_PAY = "PayOrder.do";
    String URL_COMMENT = "AddSerScore.do";

    /**
     * Get orders list.
     *
     * @param ownerId
     *         Owner id
     * @param motorId
     *         Motor id
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getOrders(String ownerId, String motorId, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get slot info.
     *
     * @param entId
     *         Shop id
     * @param monthDay
     *         Month and day
     * @param adapter
     *         Volley adapter
     */
    void getSlot(String entId, String monthDay, VolleyAdapter adapter);

    /**
     * Get the price of maintain the specific type of motor in the specific city.
     *
     * @param cityId
     *         City id
     * @param vehicleTypeCode
     *         Vehicle type code
     * @param adapter
     *         Volley adapter
     */
    void getPrice(String cityId, String vehicleTypeCode, VolleyAdapter adapter);

    /**
     * Get motor and shop info related with the specific indent id.
     *
     * @param orderId
     *         Order id
     * @param adapter
     *         Volley adapter
     */
    void getMotorAndShop(String orderId, VolleyAdapter adapter);

    /**
     * Pay money for one order.
     *
     * @param ownerId
     *         Owner id
     * @param orderId
     *         Order id
     * @param payMethodId
     *         Pay method id
     * @param adapter
     *         Volley adapter
     */
    void pay(String ownerId, String orderId, String payMethodId, VolleyAdapter adapter);

    /**
     * Generate a new indent.
     *
     * @param vehicleId
     *         Vehicle id
     * @param ownerId
     *         Owner id
     * @param entId
     *         Shop id
     * @param orderAmt
     *         Order amount
     * @param slotId
     *         Slot id
     * @param appointTime
     *         Date
     * @param vehicleTypeCode
     *         Vehicle type code
     * @param adapter
     *         Volley adapter
     */
    void genIndent(String vehicleId, String ownerId, String entId, String orderAmt, String slotId, String appointTime, String vehicleTypeCode, VolleyAdapter adapter);

    /**
     * Update indent.
     *
     * @param orderId
     *         Order id
     * @param slotId
     *         Slot id
     * @param appointTime
     *         Date
     * @param adapter
     *         Volley adapter
     */
    void updateIndent(String orderId, String slotId, String appointTime, VolleyAdapter adapter);

    /**
     * Comment on certain order.
     *
     * @param entId
     *         Shop id
     * @param orderId
     *         Order id
     * @param score
     *         Total score
     * @param scoreContent
     *         Score content
     * @param isHide
     *         Hide your name or not in shop
     * @param adapter
     *         Volley adapter
     */
    void comment(String entId, String orderId, String score, String scoreContent, String isHide, VolleyAdapter adapter);
}
