/*
 * Declares the screen contract for saving personal info: the presenter sends sex, birthday, skin
 * type, skin color and area ids, and the view learns of success.
 */
package com.dorsaren.zhier.ui.activity.know;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class KnowContract {


    public interface KnowView extends MvpView {
        void onSaveSuccess();
    }

    public interface KnowPresenter extends Presenter {
        void savePersonalInfo(String sex, String birthday, String skinType, String skinColor, int provinceAreaId, int cityAreaId);

    }

}
