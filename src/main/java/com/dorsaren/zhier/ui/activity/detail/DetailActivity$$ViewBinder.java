/*
 * Connects an activity's layout to its view fields. bind looks up each id in the source through
 * the finder, casts the view to the field's declared type and stores it on the target; unbind
 * drops every one of those references again. The two are used as a pair over the target's
 * lifetime: bind runs before any field is read, and unbind runs once the views are no longer
 * needed. Every lookup is required, so a layout that lacks one of these ids stops binding at that
 * point instead of leaving a null field behind.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;

/**
 * T is bounded by DetailActivity so the assignments below can reach the activity's package-private
 * view fields directly. That works only because this class sits in the same package as the
 * activity.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, which for an activity is the activity itself. The
   * description string passed with each id names the target field and goes into the error message
   * when the view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. In each pair of calls the view is found first,
    // then castView checks it against the field's type, so an id bound to an unexpected widget
    // class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_levle, "field 'tv_levle'");
    target.tv_levle = finder.castView(view, R.id.tv_levle, "field 'tv_levle'");
    view = finder.findRequiredView(source, R.id.tv_attation, "field 'tv_attation'");
    target.tv_attation = finder.castView(view, R.id.tv_attation, "field 'tv_attation'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // The description uses the field name flowLayout, not the id flow_layout, because errors are
    // reported in terms of the target field.
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.lly_recommends, "field 'lly_recommends'");
    target.lly_recommends = finder.castView(view, R.id.lly_recommends, "field 'lly_recommends'");
    view = finder.findRequiredView(source, R.id.tv_look_comments, "field 'tv_look_comments'");
    target.tv_look_comments = finder.castView(view, R.id.tv_look_comments, "field 'tv_look_comments'");
    view = finder.findRequiredView(source, R.id.lly_commends, "field 'lly_commends'");
    target.lly_commends = finder.castView(view, R.id.lly_commends, "field 'lly_commends'");
    view = finder.findRequiredView(source, R.id.rly_video, "field 'rly_video'");
    target.rly_video = finder.castView(view, R.id.rly_video, "field 'rly_video'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'");
    target.iv_video = finder.castView(view, R.id.iv_video, "field 'iv_video'");
    view = finder.findRequiredView(source, R.id.iv_po_photo, "field 'iv_po_photo'");
    target.iv_po_photo = finder.castView(view, R.id.iv_po_photo, "field 'iv_po_photo'");
    view = finder.findRequiredView(source, R.id.linearLayout_content, "field 'linearLayout_content'");
    target.linearLayout_content = finder.castView(view, R.id.linearLayout_content, "field 'linearLayout_content'");
    view = finder.findRequiredView(source, R.id.tv_video_time, "field 'tv_video_time'");
    target.tv_video_time = finder.castView(view, R.id.tv_video_time, "field 'tv_video_time'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    // view_input and activityRootView are declared as plain View, so no cast is needed and the
    // found view is stored as it is.
    view = finder.findRequiredView(source, R.id.view_input, "field 'view_input'");
    target.view_input = view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'activityRootView'");
    target.activityRootView = view;
    view = finder.findRequiredView(source, R.id.lly_recommends_view, "field 'lly_recommends_view'");
    target.lly_recommends_view = finder.castView(view, R.id.lly_recommends_view, "field 'lly_recommends_view'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lly_detele_view, "field 'lly_detele_view'");
    target.lly_detele_view = finder.castView(view, R.id.lly_detele_view, "field 'lly_detele_view'");
    view = finder.findRequiredView(source, R.id.lly_view, "field 'lly_view'");
    target.lly_view = finder.castView(view, R.id.lly_view, "field 'lly_view'");
    view = finder.findRequiredView(source, R.id.tv_all_comments, "field 'tv_all_comments'");
    target.tv_all_comments = finder.castView(view, R.id.tv_all_comments, "field 'tv_all_comments'");
    view = finder.findRequiredView(source, R.id.et_publish_comments, "field 'et_publish_comments'");
    target.et_publish_comments = finder.castView(view, R.id.et_publish_comments, "field 'et_publish_comments'");
    view = finder.findRequiredView(source, R.id.linearLayout_aswer_content, "field 'linearLayout_aswer_content'");
    target.linearLayout_aswer_content = finder.castView(view, R.id.linearLayout_aswer_content, "field 'linearLayout_aswer_content'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tv_read_num'");
    target.tv_read_num = finder.castView(view, R.id.tv_read_num, "field 'tv_read_num'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    view = finder.findRequiredView(source, R.id.linearLayout_work, "field 'linearLayout_work'");
    target.linearLayout_work = finder.castView(view, R.id.linearLayout_work, "field 'linearLayout_work'");
    view = finder.findRequiredView(source, R.id.lly_summary_view, "field 'lly_summary_view'");
    target.lly_summary_view = finder.castView(view, R.id.lly_summary_view, "field 'lly_summary_view'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no reference to the torn-down
   * view hierarchy. Any read of these fields after this point yields null.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_levle = null;
    target.tv_attation = null;
    target.tv_zan = null;
    target.tv_collect = null;
    target.tv_share = null;
    target.flowLayout = null;
    target.lly_recommends = null;
    target.tv_look_comments = null;
    target.lly_commends = null;
    target.rly_video = null;
    target.iv_video = null;
    target.iv_po_photo = null;
    target.linearLayout_content = null;
    target.tv_video_time = null;
    target.tv_send = null;
    target.et_input = null;
    target.view_input = null;
    target.activityRootView = null;
    target.lly_recommends_view = null;
    target.scrollView = null;
    target.lly_detele_view = null;
    target.lly_view = null;
    target.tv_all_comments = null;
    target.et_publish_comments = null;
    target.linearLayout_aswer_content = null;
    target.tv_read_num = null;
    target.tv_condition = null;
    target.linearLayout_work = null;
    target.lly_summary_view = null;
  }
}
