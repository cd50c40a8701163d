/*
 * Activity base: attachBaseContext wraps the context with the language saved in KvStore, then
 * onCreate sets the layout, binds ButterKnife, registers with EventBus when isEventBusEnabled
 * returns true, and calls initView last, so initView sees bound views and localised resources.
 * onDestroy unregisters and unbinds.
 */
package yep.elivate.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMessage;
import app.locale.LanguageMapper;
import app.locale.LocaleContextWrapper;
import app.util.EventBusHelper;
import app.util.KvStore;

/**
 * Activity base: the saved language, getLayoutResId() bound with ButterKnife, initView(), EventBus.
 */
public abstract class BaseAct extends AppCompatActivity {
    public Activity activity;
    public Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView();

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is fixed here, before onCreate, so every string read later follows the
        // saved language.
        super.attachBaseContext(LocaleContextWrapper.attachLanguage(base, KvStore.getString(LanguageMapper.languageKey, "")));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        if (isEventBusEnabled()) EventBusHelper.registerIfAbsent(this);
        // Called last so subclasses can use the activity field, the content view and ButterKnife
        // bindings.
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregisterIfPresent(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Gives EventBus a subscriber method for subclasses that register; subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
    }
}
