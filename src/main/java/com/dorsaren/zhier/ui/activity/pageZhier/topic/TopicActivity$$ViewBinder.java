/*
 * Wires the five views of a TopicActivity layout into its fields and clears them again. bind looks
 * up each view by resource id in the given source and casts it to the field's type, and unbind
 * sets the same five fields back to null so the activity no longer holds them.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_publish_article, "field 'tv_publish_article'");
    target.tv_publish_article = finder.castView(view, R.id.tv_publish_article, "field 'tv_publish_article'");
    view = finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'");
    target.tv_side_name = finder.castView(view, R.id.tv_side_name, "field 'tv_side_name'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return'");
    target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.llSearch = null;
    target.tv_publish_article = null;
    target.tv_side_name = null;
    target.iv_return = null;
  }
}
