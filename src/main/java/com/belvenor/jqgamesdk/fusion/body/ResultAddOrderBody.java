/*
 * Reply data of the order endpoint, filled by RetrofitUtils.addOrder from order_id and order_sign;
 * a missing key gives "".
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 下单接口的应答数据
 */
public class ResultAddOrderBody {
  private String orderId;
  private String orderSign;

  public ResultAddOrderBody(String orderId, String orderSign) {
    this.orderId = orderId;
    this.orderSign = orderSign;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getOrderSign() {
    return orderSign;
  }
}
