/*
 * Fills ChoicePhotoTypeActivity's five view fields from the layout by id and clears them on
 * unbind. findRequiredView fails when an id is missing from the source. castView converts each
 * found view to the field's declared type, so a view of the wrong type also fails here rather than
 * at first use.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ChoicePhotoTypeActivity$$ViewBinder<T extends ChoicePhotoTypeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_take_photos = finder.castView((View) finder.findRequiredView(source, R.id.tv_take_photos, "field 'tv_take_photos'"), R.id.tv_take_photos, "field 'tv_take_photos'");
        target.tv_choice_photos = finder.castView((View) finder.findRequiredView(source, R.id.tv_choice_photos, "field 'tv_choice_photos'"), R.id.tv_choice_photos, "field 'tv_choice_photos'");
        target.v_father = finder.castView((View) finder.findRequiredView(source, R.id.v_father, "field 'v_father'"), R.id.v_father, "field 'v_father'");
        target.tv_cancel = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
        target.lly_dialog = finder.castView((View) finder.findRequiredView(source, R.id.lly_dialog, "field 'lly_dialog'"), R.id.lly_dialog, "field 'lly_dialog'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null lets the activity drop its references to the views once
        // unbound.
        target.tv_take_photos = null;
        target.tv_choice_photos = null;
        target.v_father = null;
        target.tv_cancel = null;
        target.lly_dialog = null;
    }
}
