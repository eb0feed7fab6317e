/*
 * A TextView that takes its four compound drawables and its background from the custom
 * VectorTextView attributes, loading them in a way that depends on the platform level. On Lollipop
 * and newer, the TypedArray loads each drawable directly. On older levels it reads resource ids
 * and loads them through AppCompatResources. The drawables are then applied at their intrinsic
 * sizes, and the background replaces the style's background only when one was given.
 */
package iproject.com.echogps.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import iproject.com.echogps.R;

public class VectorTextView extends AppCompatTextView {

        public VectorTextView(Context context) {
            // No attributes are read on this path, so no drawables or background are applied.
            super(context);
        }

        public VectorTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initAttrs(context, attrs);
        }

        public VectorTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initAttrs(context, attrs);
        }

        /**
         * Does nothing when attrs is null; otherwise it runs during construction, before the view
         * is shown.
         */
        void initAttrs(Context context, AttributeSet attrs) {

            if (attrs != null) {
                // The TypedArray must be recycled once its values are read, as is done after the
                // drawables are applied.
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VectorTextView);

                Drawable drawableLeft = null;
                Drawable drawableRight = null;
                Drawable drawableBottom = null;
                Drawable drawableTop = null;
                Drawable background = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawableLeft = a.getDrawable(R.styleable.VectorTextView_drawableLeft);
                    drawableRight = a.getDrawable(R.styleable.VectorTextView_drawableRight);
                    drawableBottom = a.getDrawable(R.styleable.VectorTextView_drawableBottom);
                    drawableTop = a.getDrawable(R.styleable.VectorTextView_drawableTop);
                    background = a.getDrawable(R.styleable.VectorTextView_android_background);
                } else {
                    // Older platforms cannot inflate vector drawables directly, so resolve them through AppCompat
                    int drawableLeftId = a.getResourceId(R.styleable.VectorTextView_drawableLeft, -1);
                    // getResourceId returns the default -1 when an attribute is absent, so -1
                    // below means the attribute was not set and leaves that drawable null.
                    int drawableRightId = a.getResourceId(R.styleable.VectorTextView_drawableRight, -1);
                    int drawableBottomId = a.getResourceId(R.styleable.VectorTextView_drawableBottom, -1);
                    int drawableTopId = a.getResourceId(R.styleable.VectorTextView_drawableTop, -1);
                    int backgroundId = a.getResourceId(R.styleable.VectorTextView_android_background, -1);

                    if (drawableLeftId != -1)
                        drawableLeft = AppCompatResources.getDrawable(context, drawableLeftId);
                    if (drawableRightId != -1)
                        drawableRight = AppCompatResources.getDrawable(context, drawableRightId);
                    if (drawableBottomId != -1)
                        drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId);
                    if (drawableTopId != -1)
                        drawableTop = AppCompatResources.getDrawable(context, drawableTopId);
                    if (backgroundId != -1)
                        background = AppCompatResources.getDrawable(context, backgroundId);
                }
                // The platform takes the order left, top, right, bottom, which differs from the
                // order of the variables above; a null slot leaves that side without a drawable.
                setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);

                a.recycle();
                // Applied only when given, so a view without the attribute keeps the background
                // from its style or theme.
                if (background != null) setBackground(background);
            }
        }
    }
