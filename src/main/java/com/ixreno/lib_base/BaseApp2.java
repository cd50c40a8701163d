/*
 * Application class that builds the same ObjectBox store at startup but keeps no static instance.
 * Any saved version name that differs from the running one clears the app cache before the store
 * is opened.
 */
package com.ixreno.lib_base;

import androidx.multidex.MultiDexApplication;

import app.event.BeanSchema;
import app.util.CacheCleaner;
import app.util.KvStore;
import app.util.LogUtil;
import app.util.NumberParser;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

public class BaseApp2 extends MultiDexApplication {


    public BoxStore boxStore;


    /**
     * 初始化ObjectBox数据库
     */
    public final void initObjectBox() {
        String oldVersion = KvStore.getString("v", "");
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
        // Must run before initObjectBox, which reads and writes the saved version through KvStore.
        KvStore.init(this);
        initObjectBox();
    }
}
