/*
 * Fragment base for screens: onCreateView inflates the subclass layout into the view field, binds
 * ButterKnife to it and then calls initView, so initView already sees both. onDestroyView unbinds.
 * onListMessage is an empty main-thread hook for list events.
 */
package yep.elivate.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreno.lib_base.view.LibBaseFm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventListMessage;

/**
 * Screen fragment: inflates getLayoutResId(), binds it with ButterKnife, then calls initView().
 */
public abstract class BaseFm extends LibBaseFm {
    public Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListMessage(EventListMessage event) {
    }
}
