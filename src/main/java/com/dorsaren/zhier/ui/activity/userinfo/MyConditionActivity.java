/*
 * Shows and edits the user's age, skin type, skin color and region, then hands the edited values
 * back to the caller. initParams fills each row, preferring values passed in the intent over the
 * ones stored in UserPrefs. Row clicks open an age dialog, a skin type dialog, a skin color dialog
 * or the address picker, and each writes its choice straight into the row's TextView. Leaving by
 * the back view or the back key runs saveAndExit, which reads the TextViews and the region ids
 * into a RESULT_OK intent, so the TextViews are the only record of the edited text values.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.liangmutian.mypicker.AgeCalculator;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.view.dialog.AgeDialog;
import com.dorsaren.zhier.view.dialog.ColorSkinTypeDialog;
import com.dorsaren.zhier.view.dialog.TextSkinTypeDialog;
import com.umeng.socialize.UMShareAPI;

public class MyConditionActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS = 0X0001;

    @Bind(R.id.ll_birthday)
    RelativeLayout ll_birthday;//生日
    @Bind(R.id.lly_skin_type)
    RelativeLayout lly_skin_type;//肤质
    @Bind(R.id.lly_skin_color)
    RelativeLayout lly_skin_color;//肤色
    @Bind(R.id.tv_skin_type)
    TextView tv_skin_type;//肤质
    @Bind(R.id.tv_skin_color)
    TextView tv_skin_color;//肤色
    @Bind(R.id.lly_coordinate)
    RelativeLayout lly_coordinate;//坐标
    @Bind(R.id.tv_coordinate)
    TextView tv_coordinate;//坐标
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;//生日

    @Bind(R.id.image_back)
    TextView image_back;
    @Bind(R.id.title)
    TextView title;


    private int age;
    /**
     * provinceId and cityId stay 0 when neither the intent nor the address picker supplies them.
     */
    private int provinceId;
    private int cityId;
    private String birthdayText = "保密";
    private String coordinateText = "保密";

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        setContentView(R.layout.activity_my_condition);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        title.setText("个人情况");
        int retureAge = getIntent().getIntExtra("retureAge", 0);
        String retureCoordinate = getIntent().getStringExtra("retureCoordinate");
        String retureSkinColor = getIntent().getStringExtra("retureSkinColor");
        String retureSkinType = getIntent().getStringExtra("retureSkinType");
        provinceId = getIntent().getIntExtra("province_area_id", 0);
        cityId = getIntent().getIntExtra("city_area_id", 0);
        String birthday = UserPrefs.getInstance().getUser().getBirthday();
        String skin_type = UserPrefs.getInstance().getUser().getSkin_type();
        String skin_color = UserPrefs.getInstance().getUser().getSkin_color();

        String provinceName = UserPrefs.getInstance().getUser().getProvince_area_name();
        String cityName = UserPrefs.getInstance().getUser().getCity_area_name();
        // Null name parts become empty. For example, province "A" with a null city gives "A", and
        // both null gives "", which is shown below as "保密".
        String province = (provinceName == null ? "" : provinceName) + (cityName == null ? "" : cityName);

        // A non-zero "retureAge" extra wins over the stored birthday. Otherwise the age comes from
        // AgeCalculator.getAge, and an age of 0 (no birthday, or a computed 0) shows "保密".
        if (retureAge != 0) {
            age = retureAge;
            tv_birthday.setText("" + age);
        } else {
            if (!isEmptyString(birthday)) {
                age = AgeCalculator.getAge(birthday);
            }
            if (age == 0)
                birthdayText = "保密";
            else
                birthdayText = age + "";
            tv_birthday.setText("" + birthdayText);
        }


        if (!isEmptyString(retureCoordinate)) {
            tv_coordinate.setText(retureCoordinate);
        } else {
            if (isEmptyString(province))
                coordinateText = "保密";
            else
                coordinateText = province;
            tv_coordinate.setText(coordinateText);
        }


        // Skin values follow the same rule: a non-empty extra wins, otherwise the stored value is
        // shown as it is.
        if (!isEmptyString(retureSkinColor)) {
            tv_skin_color.setText(retureSkinColor);
        } else {
            tv_skin_color.setText(skin_color);
        }
        if (!isEmptyString(retureSkinType)) {
            tv_skin_type.setText(retureSkinType);
        } else {
            tv_skin_type.setText(skin_type);
        }


    }

    @Override
    protected void initData() {
        // The title view is not registered, so only the four rows and the back view reach onClick.
        setClickListeners(this, new View[]{ll_birthday, lly_skin_type, lly_skin_color, lly_coordinate, image_back});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back://返回
                saveAndExit();
                break;
            case R.id.ll_birthday://年龄
                initSwipeBack();
                break;
            case R.id.lly_skin_type://肤质
                initCommon();
                break;
            case R.id.lly_skin_color://肤色
                bindTitleBarBack();
                break;
            case R.id.lly_coordinate://坐标
                Intent intent = new Intent(this, ChoiceAdressActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
        }
    }

    /**
     * Seeds AgeDialog with the row's current text, which may be "保密" or a number, and writes the
     * chosen age back into that row.
     */
    private void initSwipeBack() {
        String birthday = tv_birthday.getText().toString();

        final AgeDialog ageDialog = new AgeDialog(this, birthday);
        ageDialog.setListener(new AgeDialog.OnAgeSelectedListener() {
            @Override
            public void onAgeSelected(String age) {
                tv_birthday.setText("" + age);
            }
        });
        ageDialog.show();
    }

    /**
     * Same pattern for skin type: the dialog starts from the shown text, and its choice replaces
     * that text.
     */
    private void initCommon() {
        String skinType = tv_skin_type.getText().toString();
        final TextSkinTypeDialog textSkinTypeDialog = new TextSkinTypeDialog(this, skinType);
        textSkinTypeDialog.setListener(new TextSkinTypeDialog.SkinListener() {
            @Override
            public void onSkinSelected(String type) {
                tv_skin_type.setText(type);
            }
        });
        textSkinTypeDialog.show();
    }

    /**
     * Same pattern for skin color, through ColorSkinTypeDialog.
     */
    private void bindTitleBarBack() {
        String skinColor = tv_skin_color.getText().toString();
        final ColorSkinTypeDialog colorSkinTypeDialog = new ColorSkinTypeDialog(this, skinColor);
        colorSkinTypeDialog.setListener(new ColorSkinTypeDialog.ColorSkinListener() {
            @Override
            public void onSkinSelected(String color) {
                tv_skin_color.setText(color);
            }
        });
        colorSkinTypeDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result before the cancel check, so it sees cancelled results
        // too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS://地址选择完毕

                // Absent id extras fall back to 0. The row shows the short province name followed
                // by the short city name.
                if (data != null) {
                    String provinceName = data.getStringExtra("province_short_name");
                    String cityName = data.getStringExtra("city_short_name");
                    provinceId = data.getIntExtra("province_area_id",0);
                    cityId = data.getIntExtra("city_area_id",0);
                    tv_coordinate.setText(provinceName + cityName);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // saveAndExit sets the result and finishes before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveAndExit() {
        Intent intent = new Intent();
        // Any text other than "保密" is parsed as a decimal int, so the row must hold a number. For
        // example, "25" sends 25 and "保密" sends 0.
        if (!tv_birthday.getText().toString().equals("保密")){
            intent.putExtra("age", Integer.valueOf(tv_birthday.getText().toString()).intValue());
        }else{
            intent.putExtra("age", 0);
        }
        // Text values are sent as displayed, so "保密" in the region row is returned as that literal
        // string.
        intent.putExtra("tv_skin_type", tv_skin_type.getText().toString());
        intent.putExtra("tv_skin_color", tv_skin_color.getText().toString());
        intent.putExtra("tv_coordinate", tv_coordinate.getText().toString());
        // The ids passed in from an earlier visit, or those of the region picked during this one.
        intent.putExtra("province_area_id", provinceId);
        intent.putExtra("city_area_id", cityId);

        setResult(RESULT_OK, intent);
        finish();
    }


}
