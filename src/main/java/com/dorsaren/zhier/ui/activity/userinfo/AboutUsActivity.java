/*
 * Shows the about-us page. initView sets the layout and initListener binds views. initParams
 * titles the top bar and gives its right-hand view empty text, a blue colour, visibility and this
 * activity as click listener.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.view.TopBar;

public class AboutUsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        TopBar topBar = this.getTitleBar();
        topBar.setTitle("关于我们");
        topBar.getRightView().setText("");
        topBar.setRightTextColor(getResources().getColor(R.color.blue_00abe3));
        topBar.getRightView().setOnClickListener(this);
        topBar.getRightView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
