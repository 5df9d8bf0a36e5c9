/*
 * Shows a scrollable, indexed list of categories and returns the one the user taps to the calling
 * screen. Setup injects and registers the presenter, binds the view, builds the adapter and asks
 * the presenter for categories. The presenter answers through showCategories or showError, and
 * both hide the loading indicator. initParams needs indexableLayout, which initListener binds, and
 * initData needs the adapter that initParams creates, so these steps depend on running in that
 * order.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.CategoryBean;
import com.dorsaren.zhier.model.LableBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.ContactAdapter;
import com.dorsaren.zhier.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChoiceTypeActivity extends BaseMvpActivity<ChoiceTypeContract.ChoiceTypePresenter> implements View.OnClickListener, ChoiceTypeContract.ChoiceTypeView {

    @Inject
    ChoiceTypeContract.ChoiceTypePresenter presenter;
    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private ContactAdapter adapter;
    /**
     * Holds the labels last handed to the adapter. A non-empty category response replaces this
     * list; it does not add to it.
     */
    private List<LableBean> lableList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choice_type);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, or presenter is still null when it is handed
        // to the base class.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("类目选择");
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);
        List<String> hotLableList = new ArrayList<>();
        hotLableList.add("");
        showLoadingDefault("loading");
        // Asks for page 1 with a page size of 1000, so up to 1000 categories arrive in one
        // response. The loading indicator shown just before goes away in showCategories or
        // showError.
        presenter.loadCategories(1000, 1);
    }

    @Override
    protected void initData() {
        // 点击条目后把所选类目返回给上一页
        adapter.setOnItemContentClickListener(new me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener<LableBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, LableBean entity) {
                // Only non-negative original positions are acted on. For those, the entity's nick
                // goes back as 'type' and its category id as 'category_id' with RESULT_OK, and the
                // screen closes.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("type", entity.getNick());
                    intent.putExtra("category_id", entity.getCategory_id());
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    public void showError(int errorType, String errorMessage, int errorCode) {
        hideLoading();
        switch (errorType) {

            default:
                ToastUtils.showToast(this, errorMessage);
                break;

        }
    }

    @Override
    public void showCategories(Object data) {
        hideLoading();
        // Null data, or data whose string form isEmptyString rejects, leaves the list as it was.
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            // The payload arrives as an untyped Object. It is written back to JSON and read again
            // with a TypeToken to get typed CategoryBean objects; for example, a JSON array of two
            // category objects gives a two-element list.
            ArrayList<CategoryBean> tagList = gson.fromJson(gson.toJson(data), new TypeToken<ArrayList<CategoryBean>>() {
            }.getType());
            // An empty or null parse skips the rebuild, so the adapter is handed the previous
            // lableList again.
            if (tagList != null && tagList.size() > 0) {
                lableList = new ArrayList<>();
                for (int i = 0; i < tagList.size(); i++) {
                    // Each LableBean keeps the category's name and id, in the order of the
                    // response.
                    LableBean lableBean = new LableBean(tagList.get(i).getName(), tagList.get(i).getCategory_id());
                    lableList.add(lableBean);
                }
            }
            adapter.setDatas(lableList);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onDestroy() {
        // Unbinding before super clears indexableLayout, so the finished activity no longer holds
        // the view.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
