/*
 * Wires StartActivity's splash image. bind looks up R.id.iv_splash in the source, fails if it is
 * missing and casts it into the field. unbind sets the field back to null.
 */
package com.dorsaren.zhier.ui.activity.start;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_splash = finder.castView((View) finder.findRequiredView(source, R.id.iv_splash, "field 'iv_splash'"), R.id.iv_splash, "field 'iv_splash'");
    }

    @Override
    public void unbind(T target) {
        target.iv_splash = null;
    }
}
