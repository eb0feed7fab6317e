/*
 * Builds one action row by inflating its layout into itself, binding the icon and title views, and
 * choosing both from the view's own id. The id comes from the XML attributes, so the five known
 * action ids each get a fixed title and icon. Any other id leaves whatever the layout shows.
 * Callers can still change the icon and the title's color afterwards through the two public
 * setters.
 */
package iproject.com.echogps.views;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import iproject.com.echogps.R;

/**
 * One row of the list actions dialog: an icon and a title, both chosen from the view's id.
 */
public class ActionItemView extends LinearLayout {

    @BindView(R.id.imageSetting)
    ImageView imageSetting;
    @BindView(R.id.textTitle)
    TextView textTitle;

    public ActionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_action_item, this);
        // Binding must follow inflation, since it looks up the children that were just added to
        // this view.
        ButterKnife.bind(this);
        // getId() already holds the XML android:id here, because the superclass constructor reads
        // it from attrs. A row without one of these ids matches no case.
        switch (getId()) {
            case R.id.actionArrived:
                setup(R.string.action_arrived, R.drawable.icon_bike);
                break;
            case R.id.actionDelivered:
                setup(R.string.action_delivered, android.R.drawable.ic_menu_edit);
                break;
            case R.id.actionNotDelivered:
                setup(R.string.action_not_delivered, android.R.drawable.ic_menu_close_clear_cancel);
                break;
            case R.id.actionCall:
                setup(R.string.action_call, android.R.drawable.ic_menu_call);
                break;
            case R.id.actionNavigate:
                setup(R.string.action_navigate, android.R.drawable.ic_menu_directions);
                break;
        }
    }

    /**
     * Title and icon are set together, so each known row always gets a matching pair.
     */
    private void setup(@StringRes int titleId, @DrawableRes int drawableRes) {
        textTitle.setText(titleId);
        setImageSetting(drawableRes);
    }

    /**
     * Takes a color resource id such as R.color.something, which is resolved to a color value
     * here, not a color value that has already been resolved.
     */
    public void setTextTitleColor(@ColorRes int colorRes) {
        textTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setImageSetting(@DrawableRes int drawableRes) {
        imageSetting.setImageResource(drawableRes);
    }
}
