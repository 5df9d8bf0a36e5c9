// Stand-in for SwipeBackHelper's SwipeListener (com.jude.swipbackhelper, not served by any registry
// here): told of a swipe-back drag, of a touch on the edge, and of the page closing.
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
