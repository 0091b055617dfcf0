/*
 * Mutable order bean the game fills before paying; every field is a String and stays null until
 * its setter runs. RequestBuilder.buildAddOrderBody reads all eight getters and maps them to
 * snake_case JSON keys, so renaming a field means changing that mapping too.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 游戏发起支付时传入的订单信息
 */
public class PaymentInfo {
  /**
   * Kept as text and sent unchanged as order_amount; no number format is checked here.
   */
  private String orderAmount;
  private String productId;
  private String subject;
  private String roleId;
  private String roleName;
  private String roleLevel;
  private String serverId;
  private String serverName;

  public String getOrderAmount() {
    return orderAmount;
  }

  public void setOrderAmount(String orderAmount) {
    this.orderAmount = orderAmount;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getRoleId() {
    return roleId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public String getRoleLevel() {
    return roleLevel;
  }

  public void setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  @Override
  public String toString() {
    // Unset fields print as the word null, e.g. orderAmount='null'.
    return "PaymentInfo{orderAmount='" + orderAmount + "', productId='" + productId
        + "', subject='" + subject + "', roleId='" + roleId + "', roleName='" + roleName
        + "', roleLevel='" + roleLevel + "', serverId='" + serverId
        + "', serverName='" + serverName + "'}";
  }
}
