/*
 * Binds MainFragment's three view fields to the views found by id in the source, and unbind clears
 * them again. Each string names the field in the error reported when a required view is missing.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView locates the view by id, and castView converts it to the field's
        // declared type.
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        target.tritabIndecator = finder.castView((View) finder.findRequiredView(source, R.id.line_indicator, "field 'tritabIndecator'"), R.id.line_indicator, "field 'tritabIndecator'");
        target.iv_search = finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'"), R.id.iv_search, "field 'iv_search'");
    }

    /**
     * ButterKnife.unbind, called from MainFragment.onDestroyView, reaches this method, so the
     * fragment keeps no view references after its view is destroyed.
     */
    public void unbind(T target) {
        target.viewPager = null;
        target.tritabIndecator = null;
        target.iv_search = null;
    }
}
