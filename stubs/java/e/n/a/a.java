// Stand-in for OkGo (e.n.a.a): keeps the application, the OkHttp client, the retry count and the common headers.
package e.n.a;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;

import okhttp3.OkHttpClient;

public class a {
    static a instance;

    public Application application;
    public OkHttpClient okHttpClient = new OkHttpClient();
    public int retryCount = 3;
    public HttpHeaders commonHeaders;

    /** getInstance */
    public static synchronized a c() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** init */
    public a d(Application app) {
        application = app;
        return this;
    }

    /** setOkHttpClient */
    public a e(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** setRetryCount */
    public a f(int count) {
        retryCount = count;
        return this;
    }

    /** addCommonHeaders */
    public a a(HttpHeaders headers) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }
}
