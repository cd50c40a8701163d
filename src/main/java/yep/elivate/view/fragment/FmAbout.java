/*
 * Shows a battery's charge and discharge switches, two text rows and an embedded web page, and
 * sends charge-state frames to the device. A switch tap goes through sendChargeCommand, which
 * queues two write frames via DeviceManager and shows a loading indicator. The event bus then
 * delivers code 263, which hides the indicator, reloads mBatteryDetail from BatteryStore and
 * redraws the rows, while code 517 blanks them. mBatteryDetail is the shared state: while it is
 * null, both sending and redrawing are skipped. initView wires the switches first and then
 * configures and loads the web page.
 */
package yep.elivate.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.view.widget.ScrollWebView;
import com.ixreno.lib_base.view.widget.ShowPrivacyDialog;
import com.aldevik.adv.set.setting.SettingAct;

import app.core.AppConfig;
import app.event.EventMessage;
import app.util.CommandFrameBuilder;
import app.util.ToastUtil;
import app.battery.protocol.BatteryStore;
import app.battery.protocol.DeviceManager;
import app.document.reader.FileOpener;

import yep.elivate.R;
import yep.elivate.view.BaseFm;
import yep.elivate.view.activity.HistoryAct;
import yep.elivate.view.activity.ProtectHistoryAct;
import yep.elivate.view.widget.AboutItemView;

public class FmAbout extends BaseFm {

    public static Fragment newInstance() {
        return new FmAbout();
    }

    @BindView(R.id.id_about_item_charge)
    public AboutItemView mItemCharge;
    @BindView(R.id.id_about_item_discharge)
    public AboutItemView mItemDischarge;
    @BindView(R.id.id_about_item_voltage)
    public AboutItemView mItemVoltage;
    @BindView(R.id.id_about_item_current)
    public AboutItemView mItemCurrent;
    @BindView(R.id.id_about_item_name)
    public AboutItemView mItemName;
    @BindView(R.id.id_about_web)
    public ScrollWebView mWebView;

    /**
     * Latest battery snapshot, taken from BatteryStore on event code 263; sendChargeCommand and
     * refreshBatteryInfo return early while it is null.
     */
    public BatteryDetailBean mBatteryDetail;
    /**
     * Page that loadAboutPage opens in mWebView.
     */
    public String mWebUrl = "https://battery-vendor.example/about-us/";

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fm_about;
    }

    @Override
    public void initView() {
        // Both switches start off; refreshBatteryInfo later sets them from the battery data.
        mItemCharge.setCheck(false);
        mItemDischarge.setCheck(false);
        // The listeners sit on each row's inner switch: the charge switch asks for the charging
        // frame (true) and the discharge switch for the inverted frame (false).
        mItemCharge.getSwitch().setOnClickListener(v -> {
            sendChargeCommand(true);
        });
        mItemDischarge.getSwitch().setOnClickListener(v -> {
            sendChargeCommand(false);
        });
        loadAboutPage();
    }

    /**
     * Builds one control frame from the current snapshot and queues it together with a second
     * fixed frame. Nothing is sent and no loading indicator is shown in three cases: the snapshot
     * is null, it reports a protection state, or the built frame is empty.
     */
    public void sendChargeCommand(boolean isCharging) {
        if (mBatteryDetail == null) return;

        // The returned text lists protection states separated by ','; when any are present the
        // user sees them as a toast and both switches are blocked.
        String errorMessage = mBatteryDetail.getProtectionOfStateStrNewMore(context, ",", false);
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showMessage(context, errorMessage);
            return;
        }

        String command;
        if (isCharging) {
            command = CommandFrameBuilder.chargeStateFrame(mBatteryDetail);
        } else {
            command = CommandFrameBuilder.chargeStateFrameInverted(mBatteryDetail);
        }

        if (!TextUtils.isEmpty(command)) {
            // Shown only when something is actually queued; onMessage hides it on code 263, the
            // same number the second write bean carries.
            showLoading();
            // Both beans go in one call: first the built frame with 0 as its second argument, then
            // a fixed frame with 263.
            DeviceManager.appendWriteBeans(new WriteBean(command, 0),
                new WriteBean("DDA50300FFFD77", 263));
        }
    }

    public void loadAboutPage() {
        // Settings are applied before the clients are attached and before loadUrl, so the first
        // load already runs with them.
        configureWebView();
        mWebView.setWebChromeClient(this.chromeClient);
        mWebView.setWebViewClient(this.webViewClient);
        mWebView.loadUrl(mWebUrl);
    }

    /**
     * Both overrides only call the base behaviour, so alerts and titles are handled as a plain
     * WebChromeClient would handle them.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL not starting with 'http' ('https' still passes), for example a 'tel:' or
            // 'mailto:' link, is handed to the system as a browsable VIEW intent instead of being
            // loaded in the page.
            if (!url.startsWith("http")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector keeps the intent implicit, so the system
                    // resolves it from the URI alone; NEW_TASK lets the target app open in its own
                    // task.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Handed over, so the web view does not load the link as well.
                    return true;
                } catch (Exception e) {
                    // If startActivity throws, for example when no app handles the scheme,
                    // returning false lets the web view attempt the link itself.
                    e.printStackTrace();
                    return false;
                }
            } else if (url.toLowerCase().endsWith("pdf")) {
                FileOpener.openFile(url);
                return true;
            }

            // Other http and https links stay in the web view.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Unlike the string overload, this one never routes pdf links to FileOpener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!request.getUrl().toString().startsWith("http")) {
                    try {
                        Uri uri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Applies cookie, content, zoom and user-agent settings to mWebView. Everything runs inside
     * one try, so an exception from any call skips the remaining settings and is only printed.
     */
    public final void configureWebView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies and the mixed-content mode need API 21, hence the two
                // version checks.
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(true);
            settings.setLoadWithOverviewMode(true);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
            settings.setTextZoom(100);
            settings.setBuiltInZoomControls(false);
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            settings.setSavePassword(false);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // setInitialScale takes a percentage: when the display is taller than it is wide, the
            // page starts at 32%; otherwise, including on a square display, it starts at 39%.
            if (wm.getDefaultDisplay().getHeight() > wm.getDefaultDisplay().getWidth()) {
                // Portrait mode
                mWebView.setInitialScale(32);
            } else {
                // Landscape mode
                mWebView.setInitialScale(39);
            }

            settings.setDefaultTextEncodingName("utf-8");
            // The current user agent is read first, so the default string stays as a prefix. Each
            // further call to configureWebView would append another ';' and channel.
            settings.setUserAgentString(mWebView.getSettings().getUserAgentString() + ";" + AppConfig.getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on event 517: both switches go off and the two text rows show '--'. mBatteryDetail
     * itself is kept, so a later switch tap still uses the previous snapshot.
     */
    public final void resetItems() {
        mItemCharge.setCheck(false);
        mItemDischarge.setCheck(false);
        mItemCurrent.setValue("--");
        mItemName.setValue("--");
    }

    /**
     * Copies the snapshot onto the rows: the charge and discharge flags go to the two switches,
     * getMac to the row bound as mItemCurrent, and getName to the name row.
     */
    public final void refreshBatteryInfo() {
        if (mBatteryDetail == null) return;

        mItemCharge.setCheck(mBatteryDetail.isCharge());
        mItemDischarge.setCheck(mBatteryDetail.isDisCharge());
        mItemCurrent.setValue(mBatteryDetail.getMac());
        mItemName.setValue(mBatteryDetail.getName());
    }

    @Override
    public void onMessage(EventMessage event) {
        super.onMessage(event);
        // Codes not listed here get only the base class handling called above.
        switch (event.getCode()) {
            case 517:
                resetItems();
                break;
            case 263:
                // Hides the indicator that sendChargeCommand showed, then takes a fresh snapshot
                // from BatteryStore, so refreshBatteryInfo draws the newest stored values.
                dismissLoading();
                mBatteryDetail = BatteryStore.getBatteryDetail();
                refreshBatteryInfo();
                break;
        }
    }

    /**
     * FmAbout_ViewBinding attaches these four ids with debounced listeners. Each id opens one
     * destination with the fragment's context: the voltage row shows the privacy dialog, the two
     * history rows start their activities, and the advanced row starts SettingAct.
     */
    @OnClick({R.id.id_about_item_voltage, R.id.id_about_item_history, R.id.id_about_item_protect_history, R.id.id_about_item_advanced_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_about_item_voltage:
                ShowPrivacyDialog.showPrivacy(context);
                break;
            case R.id.id_about_item_history:
                HistoryAct.start(context);
                break;
            case R.id.id_about_item_protect_history:
                ProtectHistoryAct.start(context);
                break;
            case R.id.id_about_item_advanced_setting:
                SettingAct.start(context);
                break;
        }
    }
}
