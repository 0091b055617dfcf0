/*
 * Mutable bean for a role's server, id, name, level and creation time, all Strings that stay null
 * until set. Nothing here checks or converts the values, so each field holds whatever text the
 * game passes.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 游戏上报的角色信息
 */
public class RoleInfo {
  private String gameServerId;
  private String gameServerName;
  private String roleId;
  private String roleName;
  /**
   * Level as text, e.g. "12", with no parsing or range check.
   */
  private String roleLev;
  private String roleCreateTime;

  public String getGameServerId() {
    return gameServerId;
  }

  public void setGameServerId(String gameServerId) {
    this.gameServerId = gameServerId;
  }

  public String getGameServerName() {
    return gameServerName;
  }

  public void setGameServerName(String gameServerName) {
    this.gameServerName = gameServerName;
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

  public String getRoleLev() {
    return roleLev;
  }

  public void setRoleLev(String roleLev) {
    this.roleLev = roleLev;
  }

  public String getRoleCreateTime() {
    return roleCreateTime;
  }

  public void setRoleCreateTime(String roleCreateTime) {
    this.roleCreateTime = roleCreateTime;
  }

  @Override
  public String toString() {
    // Lists all six fields; unset ones print as 'null'.
    return "RoleInfo{gameServerId='" + gameServerId + "', gameServerName='" + gameServerName
        + "', roleId='" + roleId + "', roleName='" + roleName + "', roleLev='" + roleLev
        + "', roleCreateTime='" + roleCreateTime + "'}";
  }
}
