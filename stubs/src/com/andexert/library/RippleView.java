package com.andexert.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ripple library's view, which is served nowhere. It draws no ripple: when the
 * press that its parent passes down ends, it tells its listener, after rv_rippleDuration, that the
 * ripple ended. The parent handles the touch and posts its own click, which so comes first.
 */
public class RippleView extends RelativeLayout {

    private final int rippleDuration;
    private RippleAnimationListener listener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, 0);
        a.recycle();
    }

    public void setRippleAnimationListener(RippleAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Unlike the library view, which calls the listener when its drawn animation finishes,
        // this stub calls it only when a press is released.
        if (!pressed && isPressed() && listener != null) {
            postDelayed(new Runnable() {
                public void run() {
                    listener.onRippleAnimationEnd();
                }
            }, rippleDuration);
        }
        super.setPressed(pressed);
    }
}
