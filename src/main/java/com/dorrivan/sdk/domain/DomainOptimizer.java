/*
 * Picks a working server domain through a chain of asynchronous requests, each started from the
 * previous one's RequestCallback. fetchDomain stores the callback and checks defaultUrl first; if
 * that check fails, a list is fetched from cdnUrl, decrypted with AESTools, parsed by
 * DomainListParser and sorted by weight. Hosts are then checked in that order, sharing the hosts
 * and index fields along the chain. The callback gets defaultUrl or the first host that passes,
 * null when a step before the host checks fails, and an empty string when no host passes.
 */
package com.dorrivan.sdk.domain;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class DomainOptimizer {

    /**
     * Replaced by the manifest meta-data value in fetchDomain when that value is non-empty.
     */
    private String cdnUrl = "";
    private String defaultUrl;
    private DomainOptCallback callback;
    private List<DomainEntry> hosts;
    /**
     * Selects the JSON array name in decryptAndParse, and mode 2 adds the integration path to each
     * checked host.
     */
    private int mode;
    /**
     * Position in hosts of the host now being checked; reset to 0 for each new list and advanced
     * on each failed check.
     */
    private int index = 0;
    private boolean debug;

    public void fetchDomain(Activity context, DomainOptCallback callback) {
        if (context == null) {
            LogUtil.logError("");
            return;
        }
        String metaCdnUrl = LogUtil.getMetaData(context, "");
        if (!TextUtils.isEmpty(metaCdnUrl)) {
            cdnUrl = metaCdnUrl;
        }
        LogUtil.logDebug("defaultUrl=" + defaultUrl, debug);
        LogUtil.logDebug(cdnUrl + "", debug);
        if (TextUtils.isEmpty(defaultUrl)) {
            LogUtil.logError("");
            return;
        }
        // Nothing is requested without a callback, since every later step reports through this
        // field.
        if (callback != null) {
            this.callback = callback;
            requestDefault();
        }
    }

    public DomainOptimizer(String defaultUrl, int mode) {
        setup(defaultUrl, mode);
        // debug starts false, so the logDebug calls in this class print nothing.
        this.debug = false;
    }

    /**
     * 请求默认地址
     */
    private void requestDefault() {
        AsyncRequestHelper.requestAsync(buildCheckUrl(defaultUrl), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.logDebug("requestDefault onSuccess " + result, debug);
                // Success means the default host answered; for example a check page that is not
                // JSON arrives here with its text and selects defaultUrl.
                if (TextUtils.isEmpty(result)) {
                    callback.onOptDomain(null);
                } else {
                    callback.onOptDomain(defaultUrl);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtil.logDebug("requestDefault onFailed " + errorMsg, debug);
                // request cdn
                requestCdn();
            }
        });
    }

    /**
     * 请求CDN的地址
     */
    private void requestCdn() {
        // cdnUrl is requested as given, without the check page suffix.
        AsyncRequestHelper.requestAsync(cdnUrl, new RequestCallback() {
            @Override
            public void onFailed(String errorMsg) {
                callback.onOptDomain(null);
                LogUtil.logDebug("requestCdn onFailed " + errorMsg, debug);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.logDebug("requestCdn onSuccess " + result, debug);
                if (TextUtils.isEmpty(result)) {
                    callback.onOptDomain(null);
                } else {
                    decryptAndParse(result);
                }
            }
        });
    }

    /**
     * 解密返回结果然后做接下来的处理
     */
    private void decryptAndParse(String result) {
        String decryptedData = AESTools.decrypt(result);
        LogUtil.logDebug(decryptedData + "", debug);
        if (TextUtils.isEmpty(decryptedData)) {
            LogUtil.logDebug("decryptedData is empty", debug);
            callback.onOptDomain(null);
            return;
        }

        // parse the json content
        String key = "";
        // A mode other than 0, 1 or 2 keeps the initial key.
        switch (mode) {
            case 0:
                key = "";
                break;
            case 1:
                key = "";
                break;
            case 2:
                key = "";
                break;
        }
        DomainListParser domainListParser = new DomainListParser(decryptedData);
        DomainOptBean hostOptBean = domainListParser.parseHosts(key);
        LogUtil.logDebug(hostOptBean.toString(), debug);
        // sort && priority
        Collections.sort(hostOptBean.getList());

        // Storing the sorted list and resetting index starts the host checks from the highest
        // weight.
        hosts = hostOptBean.getList();
        index = 0;
        // check priority one
        checkAvailable();
    }

    private void setup(String defaultUrl, int mode) {
        this.defaultUrl = defaultUrl;
        this.mode = mode;
    }


    /**
     * Builds the URL of the availability check page for a host.
     */
    private String buildCheckUrl(String strHost) {
        return strHost + "/check.html";
    }

    /**
     * Appends the integration path to a host.
     */
    private String buildIntegrationUrl(String strHost) {
        return strHost + "/integration/";
    }

    /**
     * check url availability
     */
    private void checkAvailable() {
        // Reached when every host failed or the list is empty; the empty string lets the caller
        // tell this apart from the null results.
        if (index >= hosts.size()) {
            callback.onOptDomain("");
            return;
        }
        LogUtil.logDebug("checkAvailable, index=" + index, debug);
        String host = hosts.get(index).getHost();
        // In mode 2 the check targets host/integration/check.html rather than host/check.html.
        if (mode == 2) {
            host = buildIntegrationUrl(host);
        }
        String newUrl = buildCheckUrl(host);
        AsyncRequestHelper.requestAsync(newUrl, new RequestCallback() {
            @Override
            public void onFailed(String errorMsg) {
                LogUtil.logDebug("checkAvailable onFailed: " + errorMsg, debug);
                // Each failed check moves to the next entry, so with three hosts at most three
                // requests run before the empty result.
                if (null != hosts) {
                    index++;
                    checkAvailable();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.logDebug("checkAvailable onSuccess: " + result, debug);
                // index has not moved since this request started, so the host read again is the
                // one that passed, rebuilt the same way for mode 2.
                String host = hosts.get(index).getHost();
                if (mode == 2) {
                    host = buildIntegrationUrl(host);
                }
                LogUtil.logDebug("check host success:" + host, debug);
                callback.onOptDomain(host);
            }
        });
    }

}
