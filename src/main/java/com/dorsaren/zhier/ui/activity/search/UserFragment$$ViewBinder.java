/*
 * Connects UserFragment's seven view fields to views inside the fragment's inflated layout and
 * later releases them. bind resolves each id within source, casts the view to the field's declared
 * type and assigns it. A missing id makes findRequiredView fail, with the quoted field name in its
 * message. unbind nulls the same seven fields, and UserFragment calls it in onDestroyView, so the
 * fragment holds no views between view creations.
 */
package com.dorsaren.zhier.ui.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

public class UserFragment$$ViewBinder<T extends com.dorsaren.zhier.ui.activity.search.UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // UserFragment reads the fields written here, and SearchActivity reads some of them directly,
    // so binding must happen before either uses them.
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout_search_content, "field 'linearLayout_search_content'");
    target.linearLayout_search_content = finder.castView(view, R.id.linearLayout_search_content, "field 'linearLayout_search_content'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.lly_show_view, "field 'lly_show_view'");
    target.lly_show_view = finder.castView(view, R.id.lly_show_view, "field 'lly_show_view'");
    view = finder.findRequiredView(source, R.id.lly_history_view, "field 'lly_history_view'");
    target.lly_history_view = finder.castView(view, R.id.lly_history_view, "field 'lly_history_view'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.linearLayout_history, "field 'linearLayout_history'");
    target.linearLayout_history = finder.castView(view, R.id.linearLayout_history, "field 'linearLayout_history'");
    view = finder.findRequiredView(source, R.id.tv_hot_search_tips, "field 'tv_hot_search_tips'");
    target.tv_hot_search_tips = finder.castView(view, R.id.tv_hot_search_tips, "field 'tv_hot_search_tips'");
  }

  @Override
  public void unbind(T target) {
    target.linearLayout_search_content = null;
    target.flowLayout = null;
    target.lly_show_view = null;
    target.lly_history_view = null;
    target.tv_clear = null;
    target.linearLayout_history = null;
    target.tv_hot_search_tips = null;
  }
}
