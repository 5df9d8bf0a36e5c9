/*
 * Looks up the comment screen's two views by id from the given source and casts them into the
 * target's fields. unbind clears both fields again so the activity no longer holds the views.
 * findRequiredView fails with the quoted field description if the layout lacks the id.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import android.view.View;

import com.dorsaren.zhier.R;

public class CommentActivity$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lly_no_data_view, "field 'lly_no_data_view'");
    target.lly_no_data_view = finder.castView(view, R.id.lly_no_data_view, "field 'lly_no_data_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.lly_no_data_view = null;
  }
}
