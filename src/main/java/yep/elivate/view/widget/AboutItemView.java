/*
 * Builds a settings-style row by inflating a layout that holds an icon, a title, a value text, a
 * right-side view and a switch, then filling them from XML attributes. The constructor needs
 * initView to run first, because it looks up the child views that the attribute values are written
 * into. After that, callers change the value text or the switch through the public methods.
 */
package yep.elivate.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.view.widget.SwitchView;

import app.res.Styleable;

import yep.elivate.R;

public class AboutItemView extends LinearLayout {

    public Context context;
    public ImageView imgView;
    public ImageView rightView;
    public TextView titleView;
    public TextView valueView;

    public SwitchView switchView;

    public AboutItemView(Context context) {
        this(context,null);
    }

    /**
     * Attribute indices into Styleable.AboutItemView: 0 is the drawable, 1 is the right-view flag,
     * 2 is the title and 3 is the value.
     */
    public AboutItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AboutItemView);

        Drawable drawable = a.getDrawable(0);
        String title  = a.getString(2);
        String value  = a.getString(3);
        // The flag defaults to true, so the right view is hidden only when the attribute is
        // explicitly false.
        boolean isOpenOtherViewShow = a.getBoolean(1,true);
        a.recycle();

        // A missing drawable leaves whatever image the inflated layout already shows.
        if (drawable != null) imgView.setImageDrawable(drawable);
        titleView.setText(title);
        valueView.setText(value);
        rightView.setVisibility(isOpenOtherViewShow?View.VISIBLE:GONE);

    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_about_item,this);
        imgView = findViewById(R.id.id_about_img);
        titleView = findViewById(R.id.id_about_title);
        valueView = findViewById(R.id.id_about_value);
        rightView = findViewById(R.id.id_about_right);
        switchView = findViewById(R.id.id_about_switch);
    }

    public SwitchView getSwitch(){
        return  switchView;
    }

    /**
     * Only a GONE switch is revealed, so a switch set to INVISIBLE stays hidden while its checked
     * state still changes.
     */
    public void setCheck(boolean isChecked){
        if (switchView.getVisibility() == View.GONE){
            switchView.setVisibility(View.VISIBLE);
        }
        switchView.setChecked(isChecked);
    }

    public void setValue(String value){
        valueView.setText(value);
    }

    /**
     * COMPLEX_UNIT_MM sizes the text in physical millimetres, so 20 means 20 mm on screen, not
     * pixels or sp.
     */
    public void setValueTeSmall(){
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_MM,20);
    }
}
