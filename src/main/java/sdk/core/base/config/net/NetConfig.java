package sdk.core.base.config.net;

/** 网络设置, 由初始化应答下发 */
public class NetConfig {
  /** 打开微信支付页时带的 Referer */
  public static String referer = "";
}
