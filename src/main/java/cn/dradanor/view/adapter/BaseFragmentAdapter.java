/*
 * Pager adapter that serves either a fixed list of fragments or, when no list is kept, a new
 * ListFragment per page. Titles are optional and wrap around by position.
 */
package cn.dradanor.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.dradanor.view.fragment.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titleList = new ArrayList<>();
    private int count;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.count = fragments.size();
    }

    @Override
    public int getCount() {
        // The page count is fixed at construction as the fragment list's size or the count passed
        // in, so later changes to the list's size are not reflected.
        return count;
    }

    @Override
    public Fragment getItem(int i) {


        // Pages use the supplied fragments when given; otherwise each page is a new ListFragment
        // built from its index.
        if (fragments != null) {
            return fragments.get(i);
        }
        return ListFragment.newInstance(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // With no titles every page gets an empty title; otherwise the position wraps, e.g. 3
        // titles and position 7 give titleList.get(1).
        if (titleList.size() <= 0) {
            return "";
        }

        return titleList.get(position% titleList.size());//模拟器无限轮播标题的获取
    }

    public BaseFragmentAdapter(FragmentManager fragmentManager, int count, List<String> titles) {
        super(fragmentManager);
        // The fragments field keeps its null default here, so getItem builds a ListFragment for
        // each of the count pages.
        this.fragments = this.fragments;
        this.count = count;
        this.titleList = titles;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titleList = titles;
        this.count = fragments.size();
    }

}
