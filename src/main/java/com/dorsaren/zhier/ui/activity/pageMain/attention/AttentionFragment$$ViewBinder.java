/*
 * Looks up each required child view of AttentionFragment by resource id and stores it in the
 * fragment's package-private fields. unbind clears those fields again.
 */
package com.dorsaren.zhier.ui.activity.pageMain.attention;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.SwipeRecyclerView;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, so every listed view must exist in
   * the inflated layout. The string is only the description used in that error. Note that the
   * recyclerView field is bound from the swipeRecyclerView id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_no_attention, "field 'view_no_attention'");
    target.view_no_attention = (View) view;
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tv_look_more'");
    target.tv_look_more = finder.castView(view, R.id.tv_look_more, "field 'tv_look_more'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.view_attened, "field 'view_attened'");
    target.view_attened = (View) view;
    view = finder.findRequiredView(source, R.id.swipeRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipeRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_attened_login, "field 'view_attened_login'");
    target.view_attened_login = (View) view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to a destroyed view hierarchy.
   * This runs through ButterKnife.unbind in onDestroyView, and reload relies on these nulls to
   * detect an unbound fragment.
   */
  @Override public void unbind(T target) {
    target.view_no_attention = null;
    target.tv_look_more = null;
    target.linearLayout = null;
    target.view_attened = null;
    target.recyclerView = null;
    target.view_attened_login = null;
    target.tv_login = null;
  }
}
