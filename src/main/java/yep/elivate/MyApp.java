package yep.elivate;

import com.ixreno.lib_base.BaseApp;

import app.battery.protocol.DeviceManager;
import app.core.AppConfig;
import app.http.HttpInitializer;
import app.util.AutoSizeHelper;
import app.util.LogInitializer;

/**
 * The application: BaseApp's store and key-value setup, then the start-up calls of the BLE,
 * log, http and screen-size layers.
 */
public class MyApp extends BaseApp {

    /**
     * The application itself hands out the ObjectBox boxes (getBoxFor).
     */
    public static BaseApp getBoxStore() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate(), so it is already available to anything BaseApp's setup
        // calls.
        AppConfig.application = this;
        super.onCreate();
        // Runs after super.onCreate(), so BaseApp's store and key-value setup is done before the
        // BLE layer starts.
        DeviceManager.initialize(this);
        LogInitializer.initAlog(this);
        HttpInitializer.initHttp();
        AutoSizeHelper.initAutoSize();
    }
}
