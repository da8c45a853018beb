/*
 * Binds the try-again section, its wrapper view and its retry button, both looked up once under
 * the root passed in.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class LayoutNoInternetBinding extends ViewDataBinding {
    public final View layoutTryAgain;
    public final Button btnTryAgain;

    public LayoutNoInternetBinding(View root) {
        super(root);
        layoutTryAgain = root.findViewById(R.id.layout_try_again);
        btnTryAgain = root.findViewById(R.id.btn_try_again);
    }
}
