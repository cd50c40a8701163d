// Stand-in for OkGo (com.lzy.okgo): keeps the application, the OkHttp client, the retry count and the common headers.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;

import okhttp3.OkHttpClient;

public class OkGo {
    static OkGo instance;

    public Application application;
    public OkHttpClient okHttpClient = new OkHttpClient();
    public int retryCount = 3;
    public HttpHeaders commonHeaders;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        application = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /**
     * Any count is stored, negative ones too, whereas OkGo rejects a negative retry count with
     * IllegalArgumentException.
     */
    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }
}
