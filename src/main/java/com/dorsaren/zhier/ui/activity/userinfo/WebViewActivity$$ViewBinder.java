/*
 * Binds WebViewActivity's webView, title and image_back fields to the views with matching ids in
 * the source, and sets them to null on unbind.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.MyWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name; castView then casts the
    // view to MyWebView or TextView, as each field is declared.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.title = null;
    target.image_back = null;
  }
}
