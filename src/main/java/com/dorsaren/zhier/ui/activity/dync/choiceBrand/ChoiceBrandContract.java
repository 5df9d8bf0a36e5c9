/*
 * Pairs the brand-choice view and presenter interfaces: requestBrands answers through showBrands,
 * createBrand through showBrandSet, and both hand over the raw response data as Object.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class ChoiceBrandContract {

    public interface ChoiceBrandView extends MvpView {
        void showBrands(Object o);
        void showBrandSet(Object o);
    }

    public interface ChoiceBrandPresenter extends Presenter {
        void requestBrands(int pageSize, int page, String keyword, int categoryId);

        void createBrand(String name,int categoryId);
    }
}
