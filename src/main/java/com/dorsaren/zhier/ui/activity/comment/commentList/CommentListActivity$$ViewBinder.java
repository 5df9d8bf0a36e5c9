/*
 * Generated ButterKnife binder that finds five views by resource id in the source and assigns them
 * to the activity's package-visible fields, casting the list, the send button and the input box to
 * their types. findRequiredView fails with the quoted field description when an id is missing, and
 * unbind nulls the same five fields.
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = (SwipeRecyclerView) finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = (EditText) finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.view_input, "field 'view_input'");
    target.view_input = view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'activityRootView'");
    target.activityRootView = view;
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy; nulling the fields drops the activity's
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_send = null;
    target.et_input = null;
    target.view_input = null;
    target.activityRootView = null;
  }
}
