package app.net;

/** 接口路径, 相对于 SIMgame_info 的 server_url */
public class ApiUrls {

  /** 初始化配置 */
  public static final String INIT_CONFIG = "sdk/init";
  /** 下单 */
  public static final String PAY_ORDER = "pay/order";
  /** 角色行为上报 (enter/create/update/up_level) */
  public static final String SEND_ACTION = "role/action";
  /** 账号注册并登录 (注册页, registerByPassword) */
  public static final String REGISTER = "user/register";
  /** 账号密码登录 (登录页和自动登录, loginByPassword) */
  public static final String LOGIN = "user/login";
  /** 手机验证码登录 */
  public static final String LOGIN_VERIFY_CODE = "user/login_by_code";
  /** 渠道登录 */
  public static final String CCH_LOGIN = "user/cch_login";
  /** 事件上报 */
  public static final String REPORT_EVENT = "sdk/event";
  /** 发送短信验证码 */
  public static final String REQUEST_VERIFY_CODE = "sms/send";
  /** 绑定手机 */
  public static final String BIND_MOBILE = "user/bind_mobile";
  /** 手机号注册 */
  public static final String REGISTER_VERIFY_CODE = "user/register_by_phone";
  /** 设备信息上报 */
  public static final String REPORT_DEVICE_INFO = "sdk/device";
  /** 实名认证 */
  public static final String VERIFY_IDENTITY = "user/verify_identity";
  /** 快速注册用的账号密码 */
  public static final String QUICK_ACCOUNT = "user/quick_info";
  /** 通过验证码重设密码 (找回密码) */
  public static final String SET_PASSWORD_VERIFY_CODE = "user/reset_pwd";
}
