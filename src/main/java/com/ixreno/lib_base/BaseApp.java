/*
 * Application class that opens the shared ObjectBox store at startup and keeps a static handle to
 * itself. onCreate sets instance, initializes KvStore, then initObjectBox. That method wipes the
 * app cache whenever the saved version name differs from the running one, and then builds boxStore
 * from the generated schema.
 */
package com.ixreno.lib_base;

import androidx.multidex.MultiDexApplication;

import app.event.BeanSchema;
import app.util.CacheCleaner;
import app.util.KvStore;
import app.util.LogUtil;
import app.util.NumberParser;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

public class BaseApp extends MultiDexApplication {


    public BoxStore boxStore;
    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }


    /**
     * Only valid after onCreate has run initObjectBox; before that boxStore is null and this call
     * fails.
     */
    public <T> Box<T> getBoxFor(Class<T> clazz) {
        return boxStore.boxFor(clazz);
    }

    /**
     * 初始化ObjectBox数据库
     */
    public final void initObjectBox() {
        String oldVersion = KvStore.getString("v", "");
        // On the first launch no version name is saved yet, so the cache is also cleared then and
        // the current name is stored.
        if (!oldVersion.equals(NumberParser.getVersionName(this))) {
            KvStore.putValue("v", NumberParser.getVersionName(this));
            CacheCleaner.clearAppCache(this);
            LogUtil.logError("-->清除数据-->1");
        }
        BoxStoreBuilder builder = BeanSchema.buildSchema();
        builder.androidContext(this);
        boxStore = builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initObjectBox so getInstance already works while the store is being
        // built.
        instance = this;
        KvStore.init(this);
        initObjectBox();
    }
}
