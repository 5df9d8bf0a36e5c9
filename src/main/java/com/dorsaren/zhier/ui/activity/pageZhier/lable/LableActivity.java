/*
 * Lists the articles of one tag in a SwipeRecyclerView with pull-to-refresh and load-more paging.
 * start() puts the tag id and name in the Intent, initParams reads them and builds the list, and
 * the load listener calls loadData, which asks the injected presenter for one page. The presenter
 * answers through onDataLoaded, or through showError with LIST_ERROR_CODE, and both paths end in
 * finishLoading, which judges from the size of the last page whether more can be loaded. The
 * loadMore flag and page counter are shared: the listener sets loadMore, loadData moves page, and
 * the callbacks read both.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendAdapter;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description : 标签详情页
 */
public class LableActivity extends BaseMvpActivity<LableContract.LablePresenter> implements View.OnClickListener, LableContract.LableView {

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    //用户列表数据
    private List<UserTypeBean> userTypes = new ArrayList<>();
    private RecommendAdapter adapter;

    /**
     * Items asked for per request; a shorter page is read as the last one in finishLoading.
     */
    private int pageSize = 5;
    private int page = 1;
    private boolean loadMore;//判断是刷新还是加载更多数据
    /**
     * Items of the latest loaded page; finishLoading compares its size with pageSize.
     */
    private ArrayList<UserTypeBean> pageItems = new ArrayList<>();

    @Inject
    LableContract.LablePresenter presenter;
    private int tagId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lable);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, as presenter is null until inject fills it.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    public static void start(Context context,int tag_id, String tag_name) {
        Intent intent = new Intent(context, LableActivity.class);
        intent.putExtra("tag_id",tag_id);
        intent.putExtra("tag_name",tag_name);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // With no tag_id extra the id defaults to 0; a missing tag_name concatenates as "null" in
        // the title.
        tagId = getIntent().getIntExtra("tag_id", 0);
        String tagName = getIntent().getStringExtra("tag_name");
        LogUtils.log("--tag_id---" + tagId);

        getTitleBar().setTitle("当前标签:" + tagName);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendAdapter(this,userTypes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        //下拉、加载更多
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The load runs one second later on the looper of the thread that made the
                // Handler; loadMore is set inside the runnable so it matches the request being
                // sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        loadData();
                    }
                }, 1000);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Example: a refresh sets page to 1; two load-more calls then ask for pages 2 and 3, five
     * items each.
     */
    public void loadData() {

        if (loadMore) {
            page++;
        } else {
            page = 1;
        }

        presenter.loadTagList( tagId,"NEW", "DIARY,VIDEO,PO,QUESTION",pageSize, page);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showError(int numericType, String error, int code) {
        if (numericType == LablePresenterImpl.LIST_ERROR_CODE) {
            if (loadMore) {
                // Undoes the increment made in loadData so the next load-more asks for the same
                // page again.
                page--;
            }
            finishLoading();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoaded(Object data) {

        LogUtils.log("---data-----"+ data);
        // Null data, or data whose text form is empty, counts as an empty page.
        if (data != null && !isEmptyString(data.toString())) {
            pageItems = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);

            if (!pageItems.isEmpty()) {
                LogUtils.log("--size---" + pageItems.size() + "--" + pageItems.get(0).getArticle_id());
            }
        } else {
            pageItems.clear();
        }

        // Must run before addAll: on a refresh it clears userTypes, so the new page replaces the
        // old list instead of being wiped with it.
        finishLoading();

        userTypes.addAll(pageItems);
        adapter.notifyDataSetChanged();

    }

    private void finishLoading() {
        if (!loadMore) {
            userTypes.clear();
            // Example: with pageSize 5, a refresh returning 3 items calls onNoMore, then
            // refreshComplete.
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        } else {
            LogUtils.log("----loadMoreComplete-----");
            // A full page of 5 ends with loadMoreComplete; fewer than 5 shows the no-more tip
            // instead.
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }

        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
