/*
 * Presenter for the page-main contract. It builds an ApiService from the RetrofitClient singleton,
 * but both loadData and release are empty, so calling them has no effect.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.ui.api.ApiService;

public class PageMainPresenter extends BasePresenter<PageMainContract.ContractView> implements PageMainContract.ContractPresenter {
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public PageMainPresenter(PageMainContract.ContractView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadData() {

    }
}
