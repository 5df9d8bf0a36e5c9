/*
 * Collects the user's sex, birthday, skin type, skin color and region and saves them through
 * KnowPresenter. Taps on the bound views set the sex or open a date picker, one of two skin
 * dialogs or the region picker activity. Each choice writes its text into a view and recolors the
 * submit button. Submit reads the texts back into fields, asks for confirmation if any of the five
 * is missing, and otherwise calls savePersonalInfo. onSaveSuccess then copies the saved values
 * onto the cached UserBean and closes the screen, while showError only shows a toast.
 */
package com.dorsaren.zhier.ui.activity.know;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.liangmutian.mypicker.DatePickerDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.dialog.ColorSkinTypeDialog;
import com.dorsaren.zhier.view.dialog.TextSkinTypeDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user fill in sex, birthday, skin type, skin color and region.
 */

public class KnowActivity extends BaseMvpActivity<KnowContract.KnowPresenter>
        implements View.OnClickListener , KnowContract.KnowView {

    /**
     * Request code for the region picker; the literal 1 passed to startActivityForResult has the
     * same value, so its result lands in the REQUEST_CODE_PLACE case.
     */
    private static final int REQUEST_CODE_PLACE = 1;
    @Bind(R.id.tv_no_set)
    TextView tv_no_set;
    @Bind(R.id.iv_boy)
    ImageView iv_boy;
    @Bind(R.id.iv_girl)
    ImageView iv_girl;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_skin_color)
    TextView tv_skin_color;
    @Bind(R.id.tv_skin_type)
    TextView tv_skin_type;
    @Bind(R.id.tv_place)
    TextView tv_place;
    @Bind(R.id.tv_go_zhier)
    TextView tv_go_zhier;
    private int age;
    /**
     * Starts empty so an unselected sex fails the isEmptyString checks.
     */
    private String sex = "";
    /**
     * These four are snapshots of the view texts taken only when submit is tapped; onSaveSuccess
     * and the leave dialog read these snapshots rather than the views.
     */
    private String birthday;
    private String skinType;
    private String skinColor;
    private String place;
    private String provinceName;
    private String cityName;
    /**
     * Area ids stay 0 until a region is picked, and the presenter leaves a 0 id out of the
     * request.
     */
    private int provinceAreaId;
    private int cityAreaId;

    @Inject
    KnowContract.KnowPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_know);
    }

    @Override
    protected void initListener() {
        // Injection must run before setPresenter, otherwise the presenter field would still be
        // null when handed to the base class.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();
    }

    @Override
    protected void initData() {
        setClickListeners(this, tv_no_set,iv_boy,iv_girl, tv_birthday, tv_skin_color, tv_skin_type ,tv_place, tv_go_zhier);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_boy:
                // Selecting one sex gives it a white background and clears the other's, so only
                // one appears selected.
                sex = "MALE";
                iv_boy.setBackgroundColor(getResources().getColor(R.color.white));
                iv_girl.setBackground(null);
                refreshSubmitButton();
                break;
            case R.id.iv_girl:
                sex = "FAMALE";
                iv_girl.setBackgroundColor(getResources().getColor(R.color.white));
                iv_boy.setBackground(null);
                refreshSubmitButton();
                break;
            case R.id.tv_birthday:
                // Today's date is formatted as yyyy-MM-dd and split into a year, month, day list
                // to seed the picker's initial selection.
                String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                showBirthdayPicker(com.example.liangmutian.mypicker.DateUtil.getDateForString(start));
                break;
            case R.id.tv_skin_color:
                showSkinColorDialog();
                break;
            case R.id.tv_skin_type:
                showSkinTypeDialog();
                break;
            case R.id.tv_place:
                Intent intent = new Intent(KnowActivity.this, ChoiceAdressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_go_zhier:
                 birthday = tv_birthday.getText().toString();
                 skinType = tv_skin_type.getText().toString();
                 skinColor = tv_skin_color.getText().toString();
                 place = tv_place.getText().toString();
                // A direct save needs all five values; if any is empty, the leave dialog decides
                // between closing and a partial save.
                if (isEmptyString(birthday) || isEmptyString(skinType) || isEmptyString(skinColor) || isEmptyString(place) || isEmptyString(sex)){
                    showLeaveDialog();
                    return;
                }
                showLoading("loading", false);
                getPresenter().savePersonalInfo(sex, birthday, skinType, skinColor, provinceAreaId, cityAreaId);
                break;
            case R.id.tv_no_set:
                // Skipping closes the screen without saving anything.
                finish();
                break;
        }
    }

    private void showBirthdayPicker(List<Integer> birthdays) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(KnowActivity.this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDateSelected(int[] date) {
                // Month and day are zero-padded to two digits, so a pick of 2000, 3, 7 becomes
                // 2000-03-07.
                String showTime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-"
                        + (date[2] > 9 ? date[2] : "0" + date[2]);
                String dayDate = com.example.liangmutian.mypicker.DateUtil.getToday();
                LogUtils.log("---dayDate--" + dayDate);
                //判断选择生日是否大于今天 大于setTime=dayDate  小于setTime=showTime
                String setTime = com.example.liangmutian.mypicker.DateUtil.isAfter(showTime, dayDate) ? dayDate : showTime;
                age = com.example.liangmutian.mypicker.AgeCalculator.getAge(setTime);
                LogUtils.log("-----" + setTime + "---" + age);
                tv_birthday.setText("" + setTime);
                refreshSubmitButton();
            }
        }).setSelectYear(birthdays.get(0) - 1)
                .setSelectMonth(birthdays.get(1) - 1)
                .setSelectDay(birthdays.get(2) - 1);
        // The picker's upper bounds are set to today's year, month and day.
        builder.setMaxYear(com.example.liangmutian.mypicker.DateUtil.getYear());
        builder.setMaxMonth((Integer) com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(2));
        builder.create().show();
    }


    private void showSkinTypeDialog() {
        // The current text is passed as the previous selection, and the listener overwrites the
        // view with the new choice.
        String lastType = tv_skin_type.getText().toString();
        final TextSkinTypeDialog personalDialog = new TextSkinTypeDialog(this, lastType);
        personalDialog.setListener(new TextSkinTypeDialog.SkinListener() {
            @Override
            public void onSkinSelected(String s) {
                tv_skin_type.setText(s);
                refreshSubmitButton();
            }
        });
        personalDialog.show();
    }

    private void showSkinColorDialog() {
        String lastColor = tv_skin_color.getText().toString();
        final ColorSkinTypeDialog colorSkinTypeDialog = new ColorSkinTypeDialog(this, lastColor);
        colorSkinTypeDialog.setListener(new ColorSkinTypeDialog.ColorSkinListener() {
            @Override
            public void onSkinSelected(String s) {
                tv_skin_color.setText(s);
                refreshSubmitButton();
            }
        });
        colorSkinTypeDialog.show();
    }




    /**
     * The button turns gray only when all five values are empty and takes the main color as soon
     * as any one is set. Its color therefore does not mean submit will save directly: with only a
     * sex chosen the button is colored, yet submit still opens the leave dialog.
     */
    public void refreshSubmitButton() {
        if (isEmptyString(sex) && isEmptyString(tv_birthday.getText().toString()) &&
                isEmptyString(tv_skin_color.getText().toString()) &&
                isEmptyString(tv_skin_type.getText().toString()) &&
                isEmptyString(tv_place.getText().toString())) {
            tv_go_zhier.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_gray_808080));
        } else {
            tv_go_zhier.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_main_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI before this screen handles its own request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_PLACE:
                    if (data != null) {
                        provinceName = data.getStringExtra("province_short_name");
                        cityName = data.getStringExtra("city_short_name");
                        // Missing ids default to 0, which the presenter treats as no area.
                        provinceAreaId = data.getIntExtra("province_area_id", 0);
                        cityAreaId = data.getIntExtra("city_area_id", 0);
                        // The short names are joined with no separator, so the view shows the
                        // province followed directly by the city.
                        tv_place.setText( provinceName + cityName);
                        refreshSubmitButton();
                    }
                    break;
            }
        }
    }

    @Override
    public void showError(int type, String error, int code) {
        hideLoading();
        ToastUtils.showToast(KnowActivity.this, error);
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        UserBean userBean = UserPrefs.getInstance().getUser();
        if (!isEmptyString(sex)) {
            userBean.setSex(sex);
        }
        if (!isEmptyString(birthday)) {
            userBean.setBirthday(birthday);
        }
        if (!isEmptyString(skinType)) {
            userBean.setSkin_type(skinType);
        }

        if (!isEmptyString(skinColor)) {
            userBean.setSkin_color(skinColor);
        }
        if (!isEmptyString(place)) {
            userBean.setProvince_area_name(provinceName);
            userBean.setCity_area_name(cityName);
            userBean.setProvince_area_id(provinceAreaId);
            userBean.setCity_area_id(cityAreaId);
        }
        finish();
    }

    /**
     * The dialog's cancel view carries the confirm text and its commit view the cancel text.
     * Tapping the confirm-labelled button therefore fires onCancel, which proceeds, while the
     * other button only dismisses the dialog and keeps the user on the screen.
     */
    public void showLeaveDialog() {
        final TipsCenterDialog tipsDialog = new TipsCenterDialog(KnowActivity.this);
        tipsDialog.getMessageView().setText("关于你,知耳还未完全了解，确定直接去逛一逛吗?");
        tipsDialog.getCancelView().setText("确定");
        tipsDialog.getCommitView().setText("取消");
        tipsDialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        tipsDialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                tipsDialog.dismiss();
                hideKeyboard();
                // With nothing filled in, the screen simply closes; with anything filled in, the
                // partial data is saved and closing waits for onSaveSuccess.
                if (isEmptyString(birthday) && isEmptyString(skinType) &&
                        isEmptyString(skinColor) && isEmptyString(place) && isEmptyString(sex)) {
                    finish();
                } else {
                    showLoading("loading", false);
                    getPresenter().savePersonalInfo(sex, birthday, skinType, skinColor, provinceAreaId, cityAreaId);
                }
            }

            @Override
            public void onConfirm() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();

    }



    @Override
    protected void onDestroy() {
        // Views are unbound and the immersion bar released before the superclass teardown.
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
