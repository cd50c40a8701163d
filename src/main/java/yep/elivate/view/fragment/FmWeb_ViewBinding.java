/*
 * Binds FmWeb's title bar and WebView from the inflated layout; unbind nulls both fields and the
 * stored fragment, and throws if called a second time.
 */
package yep.elivate.view.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;

import yep.elivate.R;

public class FmWeb_ViewBinding implements Unbinder {
  public FmWeb target;

  @UiThread
  public FmWeb_ViewBinding(FmWeb target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TitleView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.id_web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWeb = null;
  }
}
