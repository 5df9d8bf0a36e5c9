/*
 * Pairs the view and presenter interfaces of the user info screens. The presenter takes actions
 * such as updating one field, logging out, saving the profile or checking the app version, and the
 * view receives success callbacks and a general onResult.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class UserInfoContract {
    public interface ContractView extends MvpView {

        void onResult(Object object);

        void onLogoutSuccess();

        void onEditInfoSuccess();

        void onBindSocialSuccess();

    }

    public interface ContractPresenter extends Presenter{
        void updateUserField(String attributeCode, String attributeValue);
        void logout();
        void saveUserInfo(String province_area_name,String city_area_name,String birthday
                ,String skin_type,String skin_color,String signature
                ,String avatar
                ,int province_area_id
                ,int city_area_id);
        void checkVersion(String version, String channel);
    }
}
