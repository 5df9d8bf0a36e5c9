/*
 * Shows the official tag list in an indexable list and returns the chosen tag's name to the
 * caller. initListener does injection, presenter wiring and view binding. initParams sets up the
 * list, shows a loading state and asks the presenter for tags. showLables or showError later hides
 * that state and either fills the adapter or shows a toast. Tapping a content row puts its nick
 * under "name" in a RESULT_OK intent and finishes.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.LableBean;
import com.dorsaren.zhier.model.TagBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.indexablerv.IndexableLayout;

public class RecommendLableActivity extends BaseMvpActivity<RecommendLableContract.LablePresenter> implements View.OnClickListener, RecommendLableContract.LableView {
    @Inject
    RecommendLableContract.LablePresenter presenter;
    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private ContactAdapter adapter;

    /**
     * Holds the adapter's current items; it is replaced with a fresh list only when a response
     * parses to at least one tag.
     */
    private List<LableBean> lables=new ArrayList<LableBean>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recommend_lable);
    }

    /**
     * Injection must come before setPresenter, or presenter is still null. initParams
     * dereferences indexableLayout, so ButterKnife.bind has to have run before it.
     */
    @Override
    protected void initListener() {
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {

        getTitleBar().setTitle("推荐标签");
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();

        indexableLayout.setCompareMode(0);

        List<String> data = new ArrayList<>();
        data.add("");

        // Both showLables and showError hide this indicator, so either outcome that reaches the
        // view clears it.
        showLoadingDefault("loading");
        presenter.loadLables();
    }

    @Override
    protected void initData() {
        adapter.setOnItemContentClickListener(new me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener<LableBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, LableBean entity) {

                // Only non-negative original positions return a result; other taps leave the
                // screen open.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", entity.getNick());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showError(int errorType, String msg, int errorCode) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showLables(Object data) {
        hideLoading();
        // A null payload, or one whose text is empty, leaves the list and adapter untouched.
        if (data != null && !isEmptyString(data.toString())) {

            Gson gson = new Gson();
            // The untyped payload is written back to JSON and read again as ArrayList<TagBean>.
            // Only each tag's name is kept, wrapped in a LableBean with 0 as its second argument;
            // for example, two tags give two LableBeans.
            List<TagBean> results = gson.fromJson(gson.toJson(data), new com.google.gson.reflect.TypeToken<ArrayList<TagBean>>() {
            }.getType());
            if (results != null && results.size() > 0) {
                lables = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    LableBean lable = new LableBean(results.get(i).getName(),0);
                    lables.add(lable);
                }
            }
            // If parsing gave no tags, the previous lables list is set on the adapter again.
            adapter.setDatas(lables);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {

        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
