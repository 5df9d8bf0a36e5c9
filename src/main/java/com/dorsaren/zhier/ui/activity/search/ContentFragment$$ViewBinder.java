/*
 * Looks up seven views of a ContentFragment by id in the given source and stores each in the
 * matching field, then nulls all seven on unbind. Every lookup is required: a missing id or a view
 * of the wrong type stops binding with an error that quotes the field description.
 */
package com.dorsaren.zhier.ui.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.FlowLayout;

public class ContentFragment$$ViewBinder<T extends ContentFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout_search_content, "field 'linearLayout_search_content'");
    target.linearLayout_search_content = finder.castView(view, R.id.linearLayout_search_content, "field 'linearLayout_search_content'");
    // The description says 'flowLayout' to match the field, while the id is flow_layout; the text
    // only appears in such errors.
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
    // Nulling every bound field keeps the fragment from holding views of a discarded layout.
    // ContentFragment reaches this through ButterKnife.unbind in onDestroyView.
    target.linearLayout_search_content = null;
    target.flowLayout = null;
    target.lly_show_view = null;
    target.lly_history_view = null;
    target.tv_clear = null;
    target.linearLayout_history = null;
    target.tv_hot_search_tips = null;
  }
}
