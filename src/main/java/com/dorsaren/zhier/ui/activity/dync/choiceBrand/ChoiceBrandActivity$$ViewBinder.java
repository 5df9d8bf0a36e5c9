/*
 * Binds the three views of ChoiceBrandActivity's layout to its fields by id, and clears them again
 * on unbind. bind looks up each id with findRequiredView, passing a field description for its
 * error message, then casts the view to the field's type. unbind nulls the same three fields so
 * the activity no longer holds its views.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class ChoiceBrandActivity$$ViewBinder<T extends ChoiceBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = (SwipeRecyclerView) finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_word, "field 'et_word'");
    target.et_word = (EditText) finder.castView(view, R.id.et_word, "field 'et_word'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.et_word = null;
    target.tv_search = null;
  }
}
