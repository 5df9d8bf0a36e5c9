/*
 * Shows the home recommend feed in a SwipeRecyclerView and pages it through the injected
 * presenter, five items per request. Pull-to-refresh and load-more each post requestData after one
 * second, having set isLoadingMore, so requestData either resets page to 1 or advances it. The
 * presenter answers through showData or showError, and both go through handleLoadComplete to end
 * the spinner or mark the list as finished. dataList is the same list the adapter renders, so it
 * is changed here and the adapter is then notified.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpFragment;
import com.dorsaren.zhier.utils.AppConstants;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页--推荐Fragment
 */
public class RecommendFragment extends BaseMvpFragment<RecommendContract.RecommendPresenter> implements View.OnClickListener, RecommendContract.RecommendView {

    /**
     * Assigned by the ButterKnife binder and set to null on unbind, which is why refresh checks it
     * for null.
     */
    @Bind(R.id.swipeRecyclerView) SwipeRecyclerView recyclerView;
    @Inject RecommendContract.RecommendPresenter presenter;

    private RecommendAdapter adapter;
    /**
     * Passed by reference to the adapter, so every clear or addAll here must be followed by
     * notifyDataSetChanged.
     */
    private List<UserTypeBean> dataList = new ArrayList<>();
    /**
     * The last page returned: it is replaced on a successful conversion and cleared on an empty
     * result, and handleLoadComplete compares its size with pageSize.
     */
    private List<UserTypeBean> fetchedList = new ArrayList<>();
    /**
     * Also the no-more threshold: a page with fewer than 5 items ends the list.
     */
    private int pageSize = 5;
    private int page = 1;
    /**
     * Mode of the request in flight: false makes showData replace the list, true makes it append.
     */
    private boolean isLoadingMore;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before injection, and the presenter is set before any request, because
        // initRecyclerView uses recyclerView and requestData calls presenter.
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        ButterKnife.bind(this, view);
        createComponent().inject(this);
        setPresenter(presenter);
        needsRefresh = true;
        initRecyclerView();
        setLoadListener();
        lazyLoad();
        return view;
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
    }

    protected void setLoadListener() {
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // isLoadingMore is set inside the delayed runnable, right before requestData, so
                // the mode matches the request that is actually sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = false;
                        requestData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = true;
                        requestData();
                    }
                }, 1000);

            }
        });

    }

    /**
     * Example: from a fresh refresh at page 1, two load-mores request pages 2 and 3, and a refresh
     * returns to page 1. Only DIARY, VIDEO and QUESTION items are requested, in "NEW" order.
     */
    public void requestData(){
        if (isLoadingMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.fetchList("NEW", "DIARY,VIDEO,QUESTION", pageSize, page);
    }

    @Override
    protected void lazyLoad() {
        // Runs only when needsRefresh and userVisible are both set. It records the analytics event
        // and tab 1, and turns on the refresh spinner only while the list is still empty.
        if (needsRefresh && userVisible) {
            LogUtils.log("------RecommendFragment------");
            MobclickAgent.onEvent(getActivity(), "index_recommend");
            AppConstants.currentTab = 1;
            if (dataList.size() == 0) recyclerView.setRefreshing(true);
        }
    }

    public void refresh(){
        // Cleared only once more than one page is loaded. Otherwise showData clears it
        // when the refresh result arrives.
        if(page > 1 ) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        // recyclerView is null after onDestroyView has unbound the views, so a call at that point
        // only clears data.
        if( recyclerView != null){
            recyclerView.setLoadingMore(true);
            recyclerView.onRefresh();
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(Object data) {
        // A null result or an empty string is treated as an empty page: fetchedList is cleared, so
        // handleLoadComplete sees size 0 and shows the no-more tip.
        if (data == null || isEmptyString(data.toString())) {
            fetchedList.clear();
        } else {
            fetchedList = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);
            LogUtils.log("--size---"+fetchedList.size()+"--"+(fetchedList.isEmpty() ? "" : fetchedList.get(0).getArticle_id()));
        }
        // On refresh the old items are dropped before addAll. Swapping the two would
        // wipe the new page.
        handleLoadComplete();
        if (!isLoadingMore) dataList.clear();
        dataList.addAll(fetchedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * A refresh ends the refresh spinner. In both modes a short page (fewer than 5) shows the no-more
     * tip, and a full load-more page re-enables loading.
     */
    private void handleLoadComplete() {
        if (!isLoadingMore) {
            recyclerView.refreshComplete();
            if (fetchedList.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        }else{
            LogUtils.log("----loadMoreComplete-----");
            if (fetchedList.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int requestCode, String message, int errorCode) {
        // Only failures tagged with the presenter's FAILURE_CODE are handled. A failed load-more
        // steps page back so the next load-more asks for the same page again: page 3 fails, page
        // becomes 2, and the next request is for 3.
        if (requestCode == RecommendPresenterImpl.FAILURE_CODE) {
            if (isLoadingMore) page--;
            handleLoadComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // After unbind, recyclerView is null for any later refresh call.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
