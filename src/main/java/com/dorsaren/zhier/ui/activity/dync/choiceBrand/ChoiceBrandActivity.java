/*
 * Lists the brands of one category in a pull-to-refresh list with paging and a keyword search, and
 * hands the picked brand back through setResult. Refresh and load-more both reach loadBrands after
 * a one-second delay; loadBrands sets the page from the loadMore flag and asks the presenter. The
 * presenter answers with showBrands or showError, and both rely on finishLoading to clear the list
 * and set the footer. When a search returns less than a full page, an extra keyword entry is
 * appended. Its add button asks the presenter to create that brand, and showBrandSet returns the
 * new brand.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.BrandBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChoiceBrandActivity extends BaseMvpActivity<ChoiceBrandContract.ChoiceBrandPresenter> implements View.OnClickListener, ChoiceBrandContract.ChoiceBrandView {
    /**
     * Records whether refresh or load-more started the current request; loadBrands, showError,
     * showBrands and finishLoading all branch on it.
     */
    private boolean loadMore;
    private int categoryId;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Inject
    ChoiceBrandContract.ChoiceBrandPresenter presenter;
    @Bind(R.id.et_word)
    EditText et_word;
    @Bind(R.id.tv_search)
    TextView tv_search;
    /**
     * brands backs the adapter and grows across pages; fetchedBrands holds only the latest page,
     * and its size against pageSize decides whether more pages exist.
     */
    private List<BrandBean> brands = new ArrayList<>();
    private BrandAdapter adapter;
    private int pageSize = 15;
    /**
     * Starts at 1 and is moved by loadBrands before each request; a failed load-more undoes its
     * increment in showError.
     */
    private int page = 1;

    private List<BrandBean> fetchedBrands = new ArrayList<>();

    /**
     * Empty means no filter. It changes only when the search button is tapped, so later refreshes
     * reuse the last searched text.
     */
    private String keyword = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choice_brand);
    }

    @Override
    protected void initListener() {
        // Injection has to come before setPresenter, since the presenter field is still null until
        // the component fills it.
        createComponent().inject(this);//注入MVP的P层
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChoiceBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("品牌选择");
        // Without the extra, categoryId stays 0 and is still sent with every request.
        categoryId = getIntent().getIntExtra("category_id",0);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrandAdapter();
        recyclerView.setAdapter(adapter);
        et_word.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_word, 10)});
    }

    @Override
    protected void initData() {
        setClickListeners(this, tv_search);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread here, so after the one-second delay
                // loadBrands and the presenter call also run on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag makes loadBrands restart at page 1 and makes
                        // finishLoading replace the list instead of appending to it.
                        loadMore = false;
                        loadBrands();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMore = true;
                        loadBrands();
                    }
                }, 1000);
            }
        });
        recyclerView.setRefreshing(true);

    }

    public void loadBrands() {
        // E.g. page 2 becomes 3 on load-more, and any refresh goes back to 1. The increment
        // happens before the request, which is why a failed load-more has to decrement it again.
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.requestBrands(pageSize, page,keyword,categoryId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                keyword = et_word.getText().toString();
                // The new keyword takes effect by running the list's refresh path, which after the
                // delay reloads from page 1 with the updated text.
                recyclerView.setLoadingMore(true);
                recyclerView.onRefresh();
                recyclerView.setRefreshing(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int type, String message, int statusCode) {
        hideLoading();
        ToastUtils.showToast(this, message);
        LogUtils.log("----onFail----");
        // A failure to create a brand comes as TYPE_LOAD_MORE and leaves the list untouched.
        if(type == BrandPresenter.TYPE_PAGE){
            // A failed load-more returns the page it claimed, e.g. 3 back to 2, so the next
            // load-more asks for 3 again.
            if (loadMore) {
                page--;
            }
            // fetchedBrands still holds the previous page here, so a failed refresh clears brands
            // and sets the footer from that older page size.
            finishLoading();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showBrands(Object data) {
        hideLoading();

        // The untyped data is round-tripped through Gson JSON to become a BrandBean list; null
        // data, or data whose text is empty, counts as no results.
        if (data != null&& !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            fetchedBrands = gson.fromJson(gson.toJson(data),new TypeToken<ArrayList<BrandBean>>(){}.getType());
            if (!isEmptyString(keyword)&&fetchedBrands != null) {
                // The keyword entry is added only when a search returns less than a full page,
                // e.g. 4 results with pageSize 15. The entry raises the page size: 14 results plus
                // the entry make 15, so finishLoading will not show the no-more footer.
                if(fetchedBrands.size()<pageSize){
                    addSearchItem();
                }

            }
        } else {
            // Clearing makes finishLoading see size 0 and show the no-more footer. On an empty
            // load-more page the keyword entry is not added, so it cannot appear twice.
            fetchedBrands.clear();
            if (!isEmptyString(keyword)&&!loadMore) {
                addSearchItem();
            }
        }

        // finishLoading clears brands on a refresh, so it must run before addAll or the new page
        // would be wiped.
        finishLoading();
        this.brands.addAll(fetchedBrands);
        adapter.notifyDataSetChanged();
    }

    // Appends an entry that offers to add the searched keyword as a new brand
    private void addSearchItem(){
        BrandBean brandBean = new BrandBean();
        brandBean.setName(keyword);
        brandBean.setShowAdd(true);
        // Id 0 marks the entry as not yet created, so bindBrandView ignores taps on the row and
        // leaves only its add button active.
        brandBean.setBrand_id(0);
        fetchedBrands.add(fetchedBrands.size(),brandBean);
    }

    @Override
    public void showBrandSet(Object data) {
        hideLoading();

        if (data != null && !isEmptyString(data.toString())) {
            ToastUtils.showToast(this, "设置成功");

            Gson gson = new Gson();
            // The created brand is returned under the same extras as a tapped row, brandName and
            // brand_id. With empty data nothing else happens and the activity stays open.
            BrandBean brandBean = gson.fromJson(gson.toJson(data),new TypeToken<BrandBean>(){}.getType());
            Intent intente = new Intent();
            intente.putExtra("brandName" ,brandBean.getName());
            intente.putExtra("brand_id" ,brandBean.getBrand_id());
            setResult(RESULT_OK,intente);
            finish();
        }
    }

    private class BrandAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindBrandView((BrandViewHolder) holder, position);
        }

        public BrandViewHolder createItemView(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(ChoiceBrandActivity.this)
                    .inflate(R.layout.item_brand_footview, parent, false);
            return new BrandViewHolder(view);
        }

        public void bindBrandView(BrandViewHolder holder, int position) {
            final String name = brands.get(position).getName();
            final int brandId = brands.get(position).getBrand_id();
            holder.nameView.setText(name+"");
            // INVISIBLE, unlike GONE, keeps the button's space in the row.
            if(brands.get(position).isShowAdd()){
                holder.addView.setVisibility(View.VISIBLE);
            }else{
                holder.addView.setVisibility(View.INVISIBLE);
            }


            // Entries with id 0 are not yet created and can only be added
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(brandId != 0){
                        Intent intent = new Intent();
                        intent.putExtra("brandName",name);
                        intent.putExtra("brand_id",brandId);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            });
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed by hideLoading in showBrandSet or showError. For the
                    // keyword entry, the name sent is the searched keyword.
                    showLoadingDefault("loading");
                    presenter.createBrand(name,categoryId);

                }
            });
        }

    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_brand_name);
            addView = (TextView) itemView.findViewById(R.id.tv_add_brand);
        }
    }

    /**
     * On refresh it empties brands so the new page replaces them. In either mode a page shorter
     * than pageSize shows the no-more footer, e.g. 15 of 15 lets loading continue while 9 of 15
     * stops it. On load-more, a full page ends with loadMoreComplete instead.
     */
    private void finishLoading() {
        if (!loadMore) {
            brands.clear();
            recyclerView.refreshComplete();
            if (fetchedBrands.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {
            LogUtils.log("----loadMoreComplete-----");
            if (fetchedBrands.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super nulls the three bound view fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
