package base.sdk.core.net.api;

/** 接口设置, 由初始化应答下发 */
public class ApiConstants {
  /** 公告/用户协议页面地址, NoticeDialog 加载它 (空时不加载) */
  public static String noticeUrl = "";
}
