// Stand-in for the autoimageslider library's slider (not served here): shows one page of its
// adapter at a time and, once started, moves to the next page every scroll interval.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private int position;
    private long scrollMillis = 2000;
    private final View pagerIndicator;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                showPage((position + 1) % adapter.getCount());
            }
            postDelayed(this, scrollMillis);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagerIndicator = new View(context);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollMillis = seconds * 1000L;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollMillis);
    }

    /**
     * Ignores the type, so the indicator never animates, unlike the library.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * A plain empty View here, not the library's page indicator.
     */
    public View getPagerIndicator() {
        return pagerIndicator;
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page) {
        removeAllViews();
        position = page;
        if (adapter.getCount() > 0) {
            // Makes a fresh holder for every page shown, where the library reuses views.
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, page);
            addView(holder.itemView);
        }
        addView(pagerIndicator);
    }
}
