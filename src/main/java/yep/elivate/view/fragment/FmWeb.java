/*
 * Hosts a WebView that opens a fixed start page, copies each page's title into the title bar and
 * keeps http and https navigation inside the view. initView applies the settings first, then
 * installs both clients, and only then loads the page, so the clients already see the first load.
 * Links with any other scheme, and file downloads, are handed to the system as ACTION_VIEW
 * intents.
 */
package yep.elivate.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixreno.lib_base.view.widget.TitleView;

import app.core.AppConfig;

import yep.elivate.R;
import yep.elivate.view.BaseFm;

public class FmWeb extends BaseFm {
    @BindView(R.id.id_title) public TitleView mTitle;
    @BindView(R.id.id_web) public WebView mWeb;

    @Override
    public int getLayoutResId() {
        return R.layout.fm_web;
    }

    @Override
    public void initView() {
        configWebSettings();
        mWeb.setWebChromeClient(chromeClient);
        mWeb.setWebViewClient(webClient);
        mWeb.loadUrl("http://www.vendor-site.example");
    }

    /**
     * All settings run in one try block: if any call throws, the exception is printed and every
     * call after it is skipped, leaving those settings at their defaults.
     */
    public final void configWebSettings() {
        try {
            // Both guarded calls exist only from API level 21 onward, hence the version checks.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
            }
            //webView设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            WebSettings webSettings = mWeb.getSettings();
            //设置支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(false);
            //设置页面在WebView上的布局形式
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            //设置页面可变缩放
            webSettings.setSupportZoom(true);
            //扩大比例的缩放
            webSettings.setUseWideViewPort(true);
            //设置多窗体支持
            webSettings.setSupportMultipleWindows(true);
            //缩小内容以适应屏幕
            webSettings.setLoadWithOverviewMode(true);
            //支持定位
            webSettings.setGeolocationEnabled(true);
            //应用缓存大小
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            //WebView的文本大小
            webSettings.setTextZoom(100);

            webSettings.setBuiltInZoomControls(true);

            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

            //不保存密码
            webSettings.setSavePassword(false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Taller than wide means portrait; the initial scale is a percentage, 32 in portrait
            // and 39 in landscape.
            if (wm.getDefaultDisplay().getHeight() > wm.getDefaultDisplay().getWidth()) {
                mWeb.setInitialScale(32);
            } else {
                mWeb.setInitialScale(39);
            }
            webSettings.setDefaultTextEncodingName("utf-8");
            // Downloads are not handled in the view: the download URL is opened with an
            // ACTION_VIEW intent started from the fragment's context.
            mWeb.setDownloadListener(new DownloadListener() {//启用下载
                @Override public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimeType,long contentLength){
                    Uri webUri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
                    context.startActivity(intent);
                }
            });

            // Keeps the stock user agent and appends a semicolon plus the value of
            // AppConfig.getChannel().
            String userAgentString = mWeb.getSettings().getUserAgentString();
            webSettings.setUserAgentString(userAgentString + ";" + AppConfig.getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onJsAlert only defers to the default handling; onReceivedTitle copies every page title into
     * mTitle, so the title bar follows navigation.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitle.setTitle(title);
        }
    };

    /**
     * Two overloads cover both callback forms WebView may call. Both keep URLs starting with http,
     * which includes https, inside the WebView by returning false, and send any other scheme to
     * the system with a new-task ACTION_VIEW intent, returning true so the WebView does not try to
     * load it.
     */
    public WebViewClient webClient = new WebViewClient() {
        @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.getUrl().toString().startsWith("http")) {
                try {
                    Uri updateUri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, updateUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //启动浏览器
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url){
            //非http链接交由系统处理
            if (!url.startsWith("http")) {
                try {
                    Uri updateUri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, updateUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //启动浏览器
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                //scheme = http or https 直接交由webview加载处理即可
                return false;
            }
        }
    };
}
