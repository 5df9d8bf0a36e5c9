/*
 * Binds ChoiceTypeActivity's indexableLayout field to the view with that id in the source, and
 * clears it again on unbind. findRequiredView throws if the id is missing from the layout.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class ChoiceTypeActivity$$ViewBinder<T extends ChoiceTypeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");

  }

  @Override public void unbind(T target) {
    target.indexableLayout = null;
  }
}
