/*
 * Sets up the shared OkGo client at startup with an OkHttpClient built through the configureClient
 * hook, the app's Application, retries turned off and an empty common header set.
 */
package app.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import app.core.AppConfig;

import okhttp3.OkHttpClient;

/**
 * 初始化
 */
public class HttpInitializer {

    public static void initHttp() {
        HttpHeaders headers = new HttpHeaders();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Anything configureClient adds must be on the builder before build() runs below, since
        // later builder changes do not reach the built client.
        configureClient(builder);
        OkGo httpManager = OkGo.getInstance();
        httpManager.init(AppConfig.getApplication());
        httpManager.setOkHttpClient(builder.build());
        httpManager.setRetryCount(0);
        httpManager.addCommonHeaders(headers);
    }

    /**
     * 配置http请求
     */
    public static void configureClient(OkHttpClient.Builder builder) {
    }
}
