/*
 * Connects the activity's view fields to the inflated layout. bind looks up each field's view by
 * its resource id in source and assigns it to target, and unbind sets the same seventeen fields
 * back to null. The target must be the activity or a subclass of it. The fields must be visible
 * from this package for the direct assignments to compile. source is whatever the finder searches,
 * which is the activity itself when it calls ButterKnife.bind(this).
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.view.FlowLayout;
import com.dorsaren.zhier.view.FlowTagLayout;
import com.dorsaren.zhier.view.XCRoundRectImageView;

/**
 * Implements ButterKnife's ViewBinder contract, which runs through ButterKnife.bind and
 * ButterKnife.unbind on the activity.
 */
public class SendPoPhotoActivity$$ViewBinder<T extends SendPoPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = (XCRoundRectImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = (View) finder.findRequiredView(source, R.id.et_article_content, "field 'et_article_content'");
        target.et_article_content = (EditText) finder.castView(view, R.id.et_article_content, "field 'et_article_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_public, "field 'tv_public'");
        target.tv_public = (TextView) finder.castView(view, R.id.tv_public, "field 'tv_public'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_replace, "field 'tv_replace'");
        target.tv_replace = (TextView) finder.castView(view, R.id.tv_replace, "field 'tv_replace'");
        view = (View) finder.findRequiredView(source, R.id.tv_words_num, "field 'tv_words_num'");
        target.tv_words_num = (TextView) finder.castView(view, R.id.tv_words_num, "field 'tv_words_num'");
        // The layout id choice_flow_layout and the field name flowLayout differ, so the message
        // names the field, not the id.
        view = (View) finder.findRequiredView(source, R.id.choice_flow_layout, "field 'flowLayout'");
        target.flowLayout = (FlowTagLayout) finder.castView(view, R.id.choice_flow_layout, "field 'flowLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_choice_goods_type, "field 'tv_choice_goods_type'");
        target.tv_choice_goods_type = (TextView) finder.castView(view, R.id.tv_choice_goods_type, "field 'tv_choice_goods_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_choice_goods_sign, "field 'tv_choice_goods_sign'");
        target.tv_choice_goods_sign = (TextView) finder.castView(view, R.id.tv_choice_goods_sign, "field 'tv_choice_goods_sign'");
        view = (View) finder.findRequiredView(source, R.id.lly_add_goods, "field 'lly_add_goods'");
        target.lly_add_goods = (LinearLayout) finder.castView(view, R.id.lly_add_goods, "field 'lly_add_goods'");
        view = (View) finder.findRequiredView(source, R.id.lly_goods_view, "field 'lly_goods_view'");
        target.lly_goods_view = (LinearLayout) finder.castView(view, R.id.lly_goods_view, "field 'lly_goods_view'");
        view = (View) finder.findRequiredView(source, R.id.flow_layout_goods, "field 'flow_layout_goods'");
        target.flow_layout_goods = (FlowLayout) finder.castView(view, R.id.flow_layout_goods, "field 'flow_layout_goods'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
        target.iv_arrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_ok, "field 'tv_goods_ok'");
        target.tv_goods_ok = (TextView) finder.castView(view, R.id.tv_goods_ok, "field 'tv_goods_ok'");
        view = (View) finder.findRequiredView(source, R.id.et_series, "field 'et_series'");
        target.et_series = (EditText) finder.castView(view, R.id.et_series, "field 'et_series'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_msg, "field 'tv_goods_msg'");
        target.tv_goods_msg = (TextView) finder.castView(view, R.id.tv_goods_msg, "field 'tv_goods_msg'");
    }

    @Override
    public void unbind(T target) {
        target.iv_img = null;
        target.et_article_content = null;
        target.tv_public = null;
        target.tv_back = null;
        target.tv_title = null;
        target.tv_replace = null;
        target.tv_words_num = null;
        target.flowLayout = null;
        target.tv_choice_goods_type = null;
        target.tv_choice_goods_sign = null;
        target.lly_add_goods = null;
        target.lly_goods_view = null;
        target.flow_layout_goods = null;
        target.iv_arrow = null;
        target.tv_goods_ok = null;
        target.et_series = null;
        target.tv_goods_msg = null;
    }
}
