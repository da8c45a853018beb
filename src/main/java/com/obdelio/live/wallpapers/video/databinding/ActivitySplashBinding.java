/*
 * Splash screen binding that keeps only its root and resolves no child views.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivitySplashBinding extends ViewDataBinding {

    public ActivitySplashBinding(View root) {
        super(root);
    }
}
