/*
 * Pages one gray ImageView per item, each loaded through ImageLoader, and scrolls one page every
 * 3000 ms while rolling is allowed. setItems expects the list already wrapped and parks on index
 * 1, the first real image; run re-posts itself only while allowAutoRoll stays true.
 */
package com.valnedor.zjwt.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valnedor.zjwt.bean.AutoRollItemObject;
import com.valnedor.zjwt.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Images wrapped at both ends ([C,A,B,C,A]): from an end copy it rolls on from the real one. */
public class AutoRollLayout extends ViewPager implements Runnable {

    private List<AutoRollItemObject> items = new ArrayList<>();
    private boolean allowAutoRoll;

    public AutoRollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundColor(Color.LTGRAY);
                ImageLoader.load(imageView, items.get(position).imageUrl);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setItems(List<AutoRollItemObject> items) {
        this.items = items;
        getAdapter().notifyDataSetChanged();
        setCurrentItem(1, false);
    }

    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        // Removing any pending run first keeps repeated calls from stacking several timers; after
        // false, the posted run does nothing and stops.
        removeCallbacks(this);
        postDelayed(this, 3000);
    }

    @Override
    public void run() {
        if (allowAutoRoll) {
            int last = items.size() - 1;
            // For five items last is 4: from 4 it jumps unanimated to 1 and scrolls to 2, and from
            // 0 it jumps to 3 and scrolls to 4.
            if (getCurrentItem() == 0) {
                setCurrentItem(last - 1, false);
            } else if (getCurrentItem() == last) {
                setCurrentItem(1, false);
            }
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, 3000);
        }
    }
}
