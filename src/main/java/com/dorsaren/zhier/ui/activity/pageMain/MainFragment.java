/*
 * Hosts the home screen's two tabs, recommend and follow, in a ViewPager with a TabIndicator, plus
 * a search button. onCreateView binds the views, creates the tab fragments once and attaches a
 * pager adapter; onDestroyView unbinds the views. Because the fragment list outlives the view, the
 * same tab fragments are reused if the view is recreated. refreshCurrentPage lets callers reload
 * whichever tab AppConstants.currentTab names.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseFragment;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionFragment;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendFragment;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.utils.AppConstants;
import com.umeng.analytics.MobclickAgent;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.viewpager)
    public ViewPager viewPager;
    @Bind(R.id.line_indicator)
    TabIndicator tritabIndecator;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    /**
     * Kept as fields so refreshCurrentPage can call the tab fragments directly.
     */
    public RecommendFragment recommendFragment;//推荐页fragment
    public AttentionFragment attentionFragment; //关注页fragment
    /**
     * The order of this list fixes the page positions: index 0 is recommend and index 1 is follow,
     * matching titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = Arrays.asList("推荐", "关注");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then fills the @Bind fields from this view, which
        // initTabs needs before it touches viewPager and the indicator.
        View view = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        initTabs();
        setClickListeners();
        return view;
    }

    private void setClickListeners() {
        setClickListeners(this, iv_search);
    }

    private void initTabs() {
        // The list survives view recreation, so the fragments are created only on the first call;
        // later calls reuse them with a fresh adapter.
        if (fragments.isEmpty()) {
            recommendFragment = new RecommendFragment();
            attentionFragment = new AttentionFragment();
            fragments.add(recommendFragment);
            fragments.add(attentionFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
        tritabIndecator.setViewPagerSwitchSpeed(viewPager, 600);
        // A tab click moves the pager to the same position, so title index and fragment index must
        // line up.
        tritabIndecator.setTabData(viewPager, titles, new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions from 0 to getCount() - 1, which always fall inside
            // the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // iv_search is the only view passed to setClickListeners, so it is the only id handled
        // here.
        switch (v.getId()) {
            case R.id.iv_search:
                // Records an analytics event before opening the search screen.
                MobclickAgent.onEvent(getActivity(), "index_search");
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    //刷新当前显示的页面
    public void refreshCurrentPage() {
        // A currentTab of 1 means the recommend page. Any other value is treated as the
        // attention page, which reloads only when the user is logged in.
        if (AppConstants.currentTab == 1) {
            ((RecommendFragment)recommendFragment).refresh();
        } else {
            if (UserPrefs.getInstance().isLoggedIn()) {
                ((AttentionFragment)attentionFragment).reload();
            }
        }
    }
}
