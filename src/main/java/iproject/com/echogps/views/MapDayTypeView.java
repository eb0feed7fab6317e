/*
 * A compound LinearLayout that inflates view_map_day_types into itself and binds the three
 * TextViews for delivery, pick-up and total through ButterKnife, so its owner can fill them.
 */
package iproject.com.echogps.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import iproject.com.echogps.R;

public class MapDayTypeView extends LinearLayout {

    @BindView(R.id.textDelivery)
    TextView textDelivery;
    @BindView(R.id.textPickUp)
    TextView textPickUp;
    @BindView(R.id.textTotal)
    TextView textTotal;

    /**
     * This constructor neither inflates nor binds, so the three TextView fields remain null when
     * the view is built this way.
     */
    public MapDayTypeView(Context context) {
        super(context);
    }

    public MapDayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly, and it must
        // come before bind so the ids exist when they are looked up.
        LayoutInflater.from(context).inflate(R.layout.view_map_day_types, this);
        ButterKnife.bind(this);
    }

    public MapDayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_map_day_types, this);
        ButterKnife.bind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MapDayTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_map_day_types, this);
        ButterKnife.bind(this);
    }
}
