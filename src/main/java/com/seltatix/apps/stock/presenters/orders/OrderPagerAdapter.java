package com.seltatix.apps.stock.presenters.orders;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.presenters.orders.favorites.FavoriteOrdersFragment;
import com.seltatix.apps.stock.views.order.recent.RecentOrdersFragment;

public class OrderPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private String[] titles;

    /**
     * Title order must match getItem(position): index 0 is recent orders, index 1 is favorites.
     */
    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.orderRecentHeader), context.getString(R.string.orderFavoriteHeader)};

    }

    /**
     * The fixed 2 must stay in step with the two titles and the two branches of getItem.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only 0 and 1 are valid here; any other position throws ArrayIndexOutOfBoundsException.
        return titles[position];

    }

    @Override
    public Fragment getItem(int position) {

        // Every position other than 0 yields the favorites page.
        if (position == 0)
            return RecentOrdersFragment.newInstance();
        else
            return FavoriteOrdersFragment.newInstance();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Forces pages to be recreated on every data set change
        return -2;
    }
}
