/*
 * Binds InputActivity's four views by id and sets them back to null on unbind. v_father is stored
 * as a plain View without castView because its field is typed View. The other three are cast to
 * their field types. Every lookup fails if its id is missing from the source.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class InputActivity$$ViewBinder<T extends InputActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.v_father = (View) finder.findRequiredView(source, R.id.v_father, "field 'v_father'");
        target.tv_add_lable = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_lable, "field 'tv_add_lable'"), R.id.tv_add_lable, "field 'tv_add_lable'");
        target.iv_clear = finder.castView((View) finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'"), R.id.iv_clear, "field 'iv_clear'");
        target.et_input = finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'et_input'"), R.id.et_input, "field 'et_input'");
    }

    @Override
    public void unbind(T target) {
        target.v_father = null;
        target.tv_add_lable = null;
        target.iv_clear = null;
        target.et_input = null;
    }
}
