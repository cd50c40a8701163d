/*
 * Builds a labelled reading with an icon, a title, a primary value/unit pair and a secondary
 * value/unit pair, all inflated from a layout. The constructor looks up the views first, then
 * applies the icon, title and unit from XML attributes. Setters then change individual texts.
 * setTime fills both pairs and makes the secondary pair visible, and no other shown method changes
 * that pair.
 */
package yep.elivate.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.Styleable;

import yep.elivate.R;

public class DetailCenterItemView extends RelativeLayout {
    public Context context;
   public TextView titleView,valueView,unitView;
   public ImageView iconView;
   public TextView secondValueView,secondUnitView;
   /**
    * initView must come first because it assigns the views written below; attribute index 0 is the
    * icon, 1 the title and 2 the unit.
    */
   public DetailCenterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

       TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DetailCenterItemView);
       Drawable drawable = a.getDrawable(0);
       String title = a.getString(1);
       String unit = a.getString(2);
       a.recycle();

       // Without a drawable attribute the icon keeps the layout's own image.
       if (drawable != null) iconView.setImageDrawable(drawable);
       // A missing or empty title or unit is set as an empty string, so the text always comes from
       // the attributes rather than from the layout's own text.
       if (TextUtils.isEmpty(title)){
           title = "";
       }
       titleView.setText(title);
       if (TextUtils.isEmpty(unit)){
           unit = "";
       }
       unitView.setText(unit);
    }

   public DetailCenterItemView(Context context) {
       this(context,null);
   }


   /**
    * The secondary value and unit views start with whatever visibility the layout gives them;
    * setTime is the shown code that makes them visible.
    */
   public final void initView(Context context){
       this.context = context;

       LayoutInflater.from(context).inflate(R.layout.view_detail_center_item,this);
       iconView = findViewById(R.id.id_detail_center_img);
       titleView = findViewById(R.id.id_detail_center_title);
       valueView = findViewById(R.id.id_detail_center_value);
       unitView = findViewById(R.id.id_detail_center_unit);

       secondValueView = findViewById(R.id.id_detail_center_value1);
       secondUnitView = findViewById(R.id.id_detail_center_unit1);
   }

    /**
     * Shows hours and minutes as two value and unit pairs, overwriting any unit set before; hours
     * and minutes are shown as given.
     */
    public void setTime(String hours,String minutes){
        valueView.setText(hours);
        unitView.setText("h");

        secondValueView.setVisibility(View.VISIBLE);
        secondValueView.setText(minutes);
        secondUnitView.setVisibility(View.VISIBLE);
        secondUnitView.setText("min");
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    /**
     * Only the primary value changes; a secondary pair shown by setTime keeps its old minutes.
     */
    public void setValue(String value){
       valueView.setText(value);
    }

    /**
     * A unit set here is overwritten with "h" by a later setTime call.
     */
    public void setUnit(String unit) {
       unitView.setText(unit);
    }
}
