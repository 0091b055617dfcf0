/*
 * Generic reply wrapper built by RetrofitUtils.parse: Head carries response_code and response_msg,
 * and body carries the parsed data of type T. Both are fixed at construction.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 融合服务器的应答：head 里是结果码（"00000" 为成功），body 是该接口的数据
 */
public class ResultContent<T> {
  private Head head;
  /**
   * Null when the reply has no body object, so check for null before reading it.
   */
  private T body;

  public ResultContent(Head head, T body) {
    this.head = head;
    this.body = body;
  }

  public Head getHead() {
    return head;
  }

  public T getBody() {
    return body;
  }

  public static class Head {
    private String responseCode;
    private String responseMsg;

    public Head(String responseCode, String responseMsg) {
      this.responseCode = responseCode;
      this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
      return responseCode;
    }

    public String getResponseMsg() {
      return responseMsg;
    }
  }
}
