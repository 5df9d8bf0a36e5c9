/*
 * Declares the view and presenter pair for the address screens: the presenter takes delete, save
 * and list requests, and the view receives the list data or a success callback for each.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class AdressContract {
    public interface AdressView extends MvpView {

        void showAdressList(Object data);

        void showDeleteSuccess();

        void showSaveSuccess();
    }

    public interface AdressPresenter extends Presenter {

        void deleteAdress(int addressId);

        void saveAdress(int addressId,int province_area_id,int city_area_id,int district_area_id,int street_area_id,
                        String name,String address,String mobile,int acquiesce);

        void loadAdressList();
    }
}
