package com.andexert.library;

/**
 * Stand-in for the ripple library's listener, which is served nowhere: lollipin's keyboard
 * buttons implement it to learn that a tap's ripple has ended.
 */
public interface RippleAnimationListener {
    void onRippleAnimationEnd();
}
