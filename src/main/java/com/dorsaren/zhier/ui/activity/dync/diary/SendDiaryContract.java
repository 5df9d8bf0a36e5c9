/*
 * Pairs the diary view and presenter. publishDiary sends a diary with its topic, title, content,
 * tags, cover, author profile fields and product works, and the view learns of success through
 * onPublishSuccess.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import com.dorsaren.zhier.model.WorkBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

import java.util.ArrayList;

public class SendDiaryContract {

    public interface SendDiaryView extends MvpView {
        void onPublishSuccess();
    }

    public interface SendDiaryPresenter extends Presenter {
        void publishDiary(int topic_id, String title, String content, ArrayList<String> tag,
                          String cover, int age, String skin_type, String skin_color,
                          int province_area_id, int city_area_id, ArrayList<WorkBean> productWorks);
    }
}
