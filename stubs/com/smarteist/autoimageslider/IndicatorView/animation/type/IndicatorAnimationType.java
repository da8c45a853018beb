// Stand-in for the autoimageslider library's indicator animations (not served here).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * The library's enum has more values.
 */
public enum IndicatorAnimationType {
    WORM
}
