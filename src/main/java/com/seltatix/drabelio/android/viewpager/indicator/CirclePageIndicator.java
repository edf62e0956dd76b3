/*
 * Draws a centred row of outlined circles, one per page of the attached ViewPager's adapter, plus
 * one filled marker circle. setViewPager registers the view as the pager's page-change listener
 * and takes the starting page from the pager's current item. After that, onPageScrolled and
 * onPageSelected store positions and request a redraw, and onDraw reads them to place the marker.
 * Without snap the marker follows the scroll offset and slides between circles. With no pager, no
 * adapter or an empty adapter, nothing is drawn.
 */
package com.seltatix.drabelio.android.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of the pager, the current page's filled. With snap the filled circle moves
 * only when a page is selected, not while scrolling.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * strokePaint outlines every page circle and fillPaint draws the marker; the two-argument
     * constructor styles both.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean snap;
    /**
     * currentPage and pageOffset come from onPageScrolled and place the marker without snap;
     * snapPage comes from onPageSelected or setViewPager and places it with snap.
     */
    private int currentPage;
    private int snapPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        // Delegates so the paint setup in the two-argument constructor also runs for views created
        // in code.
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            // Unregisters from the previous pager so its scrolling no longer moves this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must be non-null, since a null pager throws here.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // Seeding snapPage lets snap mode mark the current item before any page is selected.
        snapPage = currentPage;
        invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Example: height 20 gives radius 9 and a centre gap of 27; with 3 pages and width 200,
        // left = (200 - 54) / 2 = 73, so the centres sit at 73, 100 and 127.
        float radius = getHeight() / 2f - 1;
        float gap = radius * 3;
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, strokePaint);
        }
        // Without snap, scrolling from page 1 at offset 0.4 gives 1.4, so the marker centre is 73
        // + 1.4 * 27 = 110.8 in the example above.
        float position = snap ? snapPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * gap, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager passes the leftmost visible page and an offset from 0 towards 1, so their sum
        // moves the marker between two circles.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        snapPage = position;
        invalidate();
    }

    /**
     * Scroll state is ignored; the marker's position comes only from the two callbacks above.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
