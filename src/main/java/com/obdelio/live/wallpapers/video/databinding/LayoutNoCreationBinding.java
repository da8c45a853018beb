/*
 * Binds the start-creating section, its wrapper view and its button, both found once by id under
 * the given root.
 */
package com.obdelio.live.wallpapers.video.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.obdelio.live.wallpapers.video.R;

public class LayoutNoCreationBinding extends ViewDataBinding {
    public final View layoutStartCreating;
    public final Button btnStartCreating;

    public LayoutNoCreationBinding(View root) {
        super(root);
        layoutStartCreating = root.findViewById(R.id.layout_start_creating);
        btnStartCreating = root.findViewById(R.id.btn_start_creating);
    }
}
