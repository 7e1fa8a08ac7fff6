/*
 * Supplies a ViewPager with a prebuilt list of fragments, returning the one at each page index and
 * the list size as the page count. The list is used by reference and must be non-null, because
 * getCount calls size on it directly.
 */
package com.lanlevel.app.adapter.home.user.detai;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanlevel.app.fragment.BaseFrameFragment;

import java.util.List;

public class DetailPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFrameFragment> baseFrameFragments;

    public DetailPagerAdapter(FragmentManager fm, List<BaseFrameFragment> baseFrameFragments) {
        super(fm);
        this.baseFrameFragments = baseFrameFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFrameFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFrameFragments.size();
    }
}
