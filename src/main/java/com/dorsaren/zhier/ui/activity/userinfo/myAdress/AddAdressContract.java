/*
 * Pairs the presenter and view interfaces of the add-address screen. The view calls submitAddress,
 * and the presenter answers through onSuccess or the error method the view inherits.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

/**
 *用户中心add adress操作的契约
 */

public class AddAdressContract {

    public interface AddAdressPresenter extends Presenter {
        /**
         * acquiesce is 1 to make the address the default and 0 otherwise, as AddAdressActivity
         * sends it.
         */
        void submitAddress(int province_area_id, int city_area_id, int district_area_id,
                           int street_area_id, String name, String address, String mobile, int acquiesce);
    }

    public interface AddAdressView extends MvpView {
        void onSuccess();
    }
}
