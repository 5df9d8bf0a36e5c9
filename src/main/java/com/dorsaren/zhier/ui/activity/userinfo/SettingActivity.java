/*
 * Shows and edits the signed-in user's profile and app settings: avatar, nickname, signature,
 * gender, birthday and age, skin type and colour, province and city, phone, shipping addresses,
 * social account binding, version check and logout. Values are read from UserPrefs at start. Each
 * edit either opens another activity, whose result comes back through onActivityResult, or opens a
 * picker dialog, and then calls presenter.saveUserInfo with empty strings and zeros for every
 * field except the one being changed. Before each save, updateType records which field is pending
 * and a new* field holds its value, so the shared success callback onEditInfoSuccess knows which
 * label and which UserBean field to update before it saves the user and posts
 * UserInfoChangedEvent.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.event.UserInfoChangedEvent;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.AppMsgBean;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressListActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivity;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.ImageUtils2;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.VersionUtils;
import com.dorsaren.zhier.view.AppUpdateDialog;
import com.dorsaren.zhier.view.dialog.ColorSkinTypeDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.dorsaren.zhier.view.dialog.TextSkinTypeDialog;
import com.dorsaren.zhier.view.pickerview.OptionsPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */

public class SettingActivity extends BaseMvpActivity<UserInfoContract.ContractPresenter> implements View.OnClickListener, OnItemClickListener, UserInfoContract.ContractView {

    /**
     * Injected in initListener by getActivityComponent().inject(this); it is null before that
     * call, and the click handlers and callbacks below call it directly.
     */
    @Inject
    UserInfoContract.ContractPresenter presenter;

    /**
     * Request codes for startActivityForResult; onActivityResult also handles 5001, 5002 and
     * UCrop.REQUEST_CROP, so a new code must not collide with any of those.
     */
    private static final int REQUEST_NICK_NAME = 1;
    private static final int REQUEST_SIGN = 2;
    private static final int REQUEST_UNUSED = 3;
    private static final int REQUEST_PHONE = 4;

    private static final int REQUEST_COORDINATE = 5; // 省，市编号请求码
    private static final int REQUEST_ADDRESS = 6; // 收货地址请求码

    /**
     * Created in initUserInfo rather than at construction, so the listener registration in
     * initData depends on initParams having run first.
     */
    private OptionsPopupWindow genderPicker;
    /**
     * Camera-or-album chooser; onItemClick compares its source argument against this instance to
     * recognise clicks that come from it.
     */
    private AlertView actionSheet;

    private AlertDialog alertDialog;

    //更新的资料项
    private enum UpdateType {NickName, Gender, SIGN, BIRTHDAY, SKIN_TYPE, SKIN_COLOR, COORDINATE}

    /**
     * Set just before each saveUserInfo call and read by onEditInfoSuccess to decide which field
     * to apply; null marks the avatar save.
     */
    private UpdateType updateType;

    private String newNickName;
    private String newSign;

    /**
     * Holds the picker label taken from genderOptions, not the MALE/FAMALE code; onEditInfoSuccess
     * shows it as is and maps it to a code when storing.
     */
    private String selectedGender;

    /**
     * Filled in initUserInfo with the male label at index 0 and the female label at index 1; the
     * picker's options1 index reads from this list.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();

    private ArrayList<String> skinTypeOptions = new ArrayList<>();

    private String newBirthday;

    private String newSkinType; // 肤质
    private String newSkinColor; // 肤色

    /**
     * Hold the choice returned from the province/city screen until onEditInfoSuccess stores it;
     * both ids default to 0 when the result lacks them.
     */
    private String provinceName, cityName; // 省，市名称
    private int provinceAreaId, cityAreaId; // 省，市编号


    private String tag = getClass().getSimpleName();

    /**
     * Names the platform whose authorization is in progress. It is passed to
     * presenter.updateUserField as the field key and read by onBindSocialSuccess to choose which
     * label to mark, so it must be set before authorize is called.
     */
    private String bindPlatform = "QQ";

    /**
     * The layout set here must already be in place when initListener calls ButterKnife.bind, which
     * looks up views in it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
    }

    /**
     * Casts context to MainActivity and starts this screen for result with request code 2, so it
     * only works when called from MainActivity; the RESULT_OK set in onLogoutSuccess goes back to
     * that caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        ((MainActivity) context).startActivityForResult(intent, 2);
    }

    /**
     * Has one value; it is set when the avatar is tapped and checked in uploadAvatar and
     * onEditInfoSuccess.
     */
    private enum UpdatePhoto {ICON}

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_nick_name_edit)
    TextView tv_nick_name_edit;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_sign_edit)
    TextView tv_sign_edit;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.ll_phone)
    RelativeLayout ll_phone;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.ll_id_card)
    RelativeLayout ll_id_card;
    @Bind(R.id.tv_id_card)
    TextView tv_id_card;
    @Bind(R.id.lly_skin_type)
    RelativeLayout lly_skin_type;
    @Bind(R.id.tv_skin_type)
    TextView tv_skin_type;
    @Bind(R.id.ll_sex)
    RelativeLayout ll_sex;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.ll_birthday)
    RelativeLayout ll_birthday;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.ll_comment)
    RelativeLayout ll_comment;
    @Bind(R.id.ll_about_us)
    RelativeLayout ll_about_us;
    @Bind(R.id.ll_current_version)
    RelativeLayout ll_current_version;
    @Bind(R.id.tv_current_version)
    TextView tv_current_version;
    @Bind(R.id.tv_out_loging)
    TextView tv_out_loging;
    @Bind(R.id.rly_adress)
    RelativeLayout rly_adress; // 收货地址
    @Bind(R.id.tv_bind_weibo)
    TextView tv_bind_weibo;
    @Bind(R.id.tv_bind_weixin)
    TextView tv_bind_weixin;
    @Bind(R.id.rly_bind_qq)
    RelativeLayout rly_bind_qq;
    @Bind(R.id.rly_bind_weixin)
    RelativeLayout rly_bind_weixin;
    @Bind(R.id.rly_bind_weibo)
    RelativeLayout rly_bind_weibo;
    @Bind(R.id.tv_bind_qq)
    TextView tv_bind_qq;
    @Bind(R.id.lly_skin_color)
    RelativeLayout lly_skin_color; // 肤色
    @Bind(R.id.tv_skin_color)
    TextView tv_skin_color;
    @Bind(R.id.lly_coordinate)
    RelativeLayout lly_coordinate; // 所在省市
    @Bind(R.id.tv_coordinate)
    TextView tv_coordinate;

    @Bind(R.id.rly_age)
    RelativeLayout rly_age; // 年龄
    @Bind(R.id.tv_age)
    TextView tv_age; // 年龄
    @Bind(R.id.tv_adress)
    TextView tv_adress;


    /**
     * Views are bound first, then dependencies are injected so that presenter is non-null, and
     * only then is presenter handed to setPresenter.
     */
    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        setPresenter(presenter);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle(getResources().getString(R.string.setting_title));
        initUserInfo();
    }

    /**
     * URL returned by the OSS upload, kept between the upload success callback and
     * onEditInfoSuccess, which displays and stores it.
     */
    private String avatarUrl;

    @Override
    protected void initData() {
        setClickListeners(this, new View[]{ll_about_us, ll_birthday, ll_comment, ll_current_version, iv_icon, ll_id_card, tv_sign_edit,
                tv_nick_name_edit, ll_phone, ll_sex, lly_skin_type, lly_skin_color, tv_out_loging, rly_adress, rly_bind_qq, rly_bind_weibo, rly_bind_weixin, rly_age, lly_coordinate});
        // Maps the chosen label to the server code by comparing it with the female string
        // resource: a match sends "FAMALE", anything else sends "MALE". Unlike the other edits,
        // this save does not show a loading indicator first.
        genderPicker.setOnOptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                selectedGender = genderOptions.get(options1);
                String gender = genderOptions.get(options1).equals(getString2(R.string.pickerview_female)) ? "FAMALE" : "MALE";
                updateType = UpdateType.Gender;
                getPresenter().saveUserInfo("", gender, "", "", "", "", "", 0, 0);
            }
        });
    }

    /**
     * Fills each label from the cached UserBean and leaves the layout defaults in place when there
     * is no user, then builds the gender picker and the photo chooser in either case.
     */
    private void initUserInfo() {
        UserBean user = UserPrefs.getInstance().getUser();
        if (user != null) {
            String nickName = user.getNickname();
            if (!isEmptyString(nickName)) tv_nick_name.setText(nickName);
            String sign = user.getSignature();
            if (!isEmptyString(sign)) tv_sign.setText(sign);

            String phone = user.getMobile();
            LogUtils.log("--mobile---" + phone);
            if (!isEmptyString(phone)) {
                tv_phone.setText(phone);
            } else {
                tv_phone.setText("");
            }
            // Only a flag of exactly 1 changes the label; any other value leaves the layout text.
            // The bind rows in onClick test this label text to decide whether to start
            // authorization.
            if (user.getBind_weibo() == 1) { // 新浪微博
                tv_bind_weibo.setText("已绑定");
            }
            if (user.getBind_wechat() == 1) { // 微信
                tv_bind_weixin.setText("已绑定");
            }

            // Any non-empty code other than MALE or FAMALE shows 未知; an empty code leaves the
            // label unchanged.
            String gender = user.getSex();
            if (!isEmptyString(gender)) {
                if (gender.equals("MALE")) {
                    tv_sex.setText("男");
                } else if (gender.equals("FAMALE")) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("未知");
                }
            }
            String iconUrl = user.getAvatar();
            if (!isEmptyString(iconUrl)) {
                Glide.with(this)
                        .load(iconUrl)
                        .asBitmap()
                        .placeholder(R.mipmap.head_img_default)
                        .into(iv_icon);
            }
            String birthday = user.getBirthday();
            if (!isEmptyString(birthday)) {
                tv_birthday.setText(birthday);
                // The age label is computed from the stored birthday string rather than read from
                // the user object.
                int age = com.example.liangmutian.mypicker.AgeCalculator.getAge(birthday);
                tv_age.setText(age + "");
            }
            // An empty skin type or colour shows 其他, and the skin pickers later open with whatever
            // label text is showing.
            String skinType = user.getSkin_type();
            if (!isEmptyString(skinType)) {
                tv_skin_type.setText(skinType);
            } else {
                tv_skin_type.setText("其他");
            }
            String skinColor = user.getSkin_color();
            if (!isEmptyString(skinColor)) {
                tv_skin_color.setText(skinColor);
            } else {
                tv_skin_color.setText("其他");
            }

            String province = user.getProvince_area_name();
            String city = user.getCity_area_name();
            // Both names are needed; if either one is empty the row shows 未设置, even when the other
            // is set.
            if (!isEmptyString(province) && !isEmptyString(city)) {
                tv_coordinate.setText(province + city);
            } else {
                tv_coordinate.setText("未设置");
            }

            // Only the count of saved addresses is checked: zero shows 未设置 and any other count
            // clears the label.
            if (user.getAddress_num() == 0) {
                tv_adress.setText("未设置");
            } else {
                tv_adress.setText("");
            }

            String versionName = VersionUtils.getVersionName(this);
            tv_current_version.setText("" + versionName);
        }

        //选择性别
        genderPicker = new OptionsPopupWindow(this);
        // The insertion order fixes the indices, male at 0 and female at 1, which options1 in
        // initData indexes into.
        genderOptions.add(getString2(R.string.pickerview_male));
        genderOptions.add(getString2(R.string.pickerview_female));
        genderPicker.setPicker(genderOptions);

        //选择照片上传方式
        actionSheet = new AlertView(null, null, getString2(R.string.cancel),
                null, new String[]{getString2(R.string.alertview_take_phone),
                getString2(R.string.alertview_select_album)}, this, AlertView.Style.ActionSheet, this);
    }

    private String getString2(int stringId) {
        return getResources().getString(stringId);
    }


    /**
     * Dispatches by view id. Every view registered in initData arrives here, and an id without a
     * case, such as ll_id_card, falls to the default branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                MobclickAgent.onEvent(this, "setting_avatar");
                updatePhoto = UpdatePhoto.ICON;
                actionSheet.show();///选择照片上传方式
                break;
            case R.id.ll_birthday: // 生日
                MobclickAgent.onEvent(this, "setting_brithday");
                // Today's date is formatted as yyyy-MM-dd and split by DateUtil into the list that
                // showBirthdayPicker uses for its initial selection and limits.
                List<Integer> dates = com.example.liangmutian.mypicker.DateUtil.getDateForString(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
                showBirthdayPicker(dates);
                break;
            case R.id.lly_skin_type:
                MobclickAgent.onEvent(this, "setting_skin_type");
                showSkinTypePicker();
                break;
            case R.id.lly_skin_color: // 肤色
                MobclickAgent.onEvent(this, "setting_skin_type");
                showSkinColorPicker();
                break;
            case R.id.lly_coordinate: // 所在省市
                // The province and city chosen on that screen come back to onActivityResult under
                // REQUEST_COORDINATE.
                Intent intent = new Intent(this, ChoiceAdressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_COORDINATE);
                break;
            case R.id.tv_nick_name_edit:
                MobclickAgent.onEvent(this, "setting_complexion");
                // ModifyNickNameActivity serves both nickname and signature. The type extra (1
                // here, 2 for the signature) picks the mode, and the request code tells
                // onActivityResult which field the returned "name" extra belongs to.
                Intent nick_name = new Intent(this, ModifyNickNameActivity.class);
                nick_name.putExtra("type", 1);
                startActivityForResult(nick_name, REQUEST_NICK_NAME);
                break;
            case R.id.tv_sign_edit://个性修改
                MobclickAgent.onEvent(this, "setting_signature");
                Intent signIntent = new Intent(this, ModifyNickNameActivity.class);
                signIntent.putExtra("type", 2);
                startActivityForResult(signIntent, REQUEST_SIGN);
                break;
            case R.id.ll_sex://性别
                MobclickAgent.onEvent(this, "setting_sex");
                // The options are set again before each show.
                genderPicker.setPicker(genderOptions);
                genderPicker.showAtLocation(tv_sex, Gravity.BOTTOM, 0, 0);//显示
                break;
            case R.id.rly_adress: // 收货地址
                MobclickAgent.onEvent(this, "setting_address");
                startActivityForResult(new Intent(this, AdressListActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.ll_phone://手机号
                MobclickAgent.onEvent(this, "setting_phone_number");
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), REQUEST_PHONE);
                break;
            case R.id.rly_bind_qq:
                // The label text is the only bound-state check, so a row whose label already reads
                // 已绑定 ignores taps. bindPlatform is set before authorize because the asynchronous
                // completion reads it.
                if (!tv_bind_qq.getText().toString().equals("已绑定")) { // 可以绑定
                    // 授权
                    bindPlatform = "QQ";
                    authorize(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.rly_bind_weixin:
                MobclickAgent.onEvent(this, "setting_wechat");
                if (!tv_bind_weixin.getText().toString().equals("已绑定")) { // 可以绑定
                    // 授权
                    bindPlatform = "WECHAT";
                    authorize(SHARE_MEDIA.WEIXIN);
                }

                break;
            case R.id.rly_bind_weibo:
                MobclickAgent.onEvent(this, "setting_weibo");
                if (!tv_bind_weibo.getText().toString().equals("已绑定")) { // 可以绑定
                    // 授权
                    bindPlatform = "WEIBO";
                    authorize(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.ll_comment://意见反馈
                startActivity(new Intent(this, SuggestFeedbackActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_current_version:
                MobclickAgent.onEvent(this, "setting_update_check");
                // The loading indicator stays up until onResult or showError. The installed
                // version code and the UMENG_CHANNEL manifest metadata are sent, and the reply is
                // handled in onResult.
                showLoadingDefault("loading");
                String channel = VersionUtils.getMetaDataString(getBaseContext(), "UMENG_CHANNEL");
                LogUtils.log("-----channel-----" + channel);
                presenter.checkVersion("" + VersionUtils.getVersionCodeInt(this), channel);
                break;
            case R.id.tv_out_loging:
                showLogoutDialog();
                break;
            default:

                break;
        }
    }

    /**
     * The button labels are crossed over: the cancel view reads 确定 and its onCancel runs the
     * logout, while the commit view reads 取消 and onConfirm only dismisses. Keep this pairing if
     * the labels change.
     */
    private void showLogoutDialog() {
        final TipsCenterDialog tipsDialog = new TipsCenterDialog(this);
        tipsDialog.getMessageView().setText("您确定要退出登录?");
        tipsDialog.getCancelView().setText("确定");
        tipsDialog.getCommitView().setText("取消");
        tipsDialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        tipsDialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                tipsDialog.dismiss();
                showLoadingDefault("loading");
                presenter.logout();
            }

            @Override
            public void onConfirm() {
                tipsDialog.dismiss();
            }
        });

        tipsDialog.show();

    }

    /**
     * Opens with the current label text preselected. On selection the value is held in newSkinType
     * and sent as the sixth saveUserInfo argument, and the label only changes in onEditInfoSuccess
     * once the save succeeds.
     */
    private void showSkinTypePicker() {
        String skinType = tv_skin_type.getText().toString();
        TextSkinTypeDialog skinTypeDialog = new TextSkinTypeDialog(this, skinType);
        skinTypeDialog.setListener(new TextSkinTypeDialog.SkinListener() {
            @Override
            public void onSkinSelected(String str) {
                updateType = UpdateType.SKIN_TYPE;
                showLoadingDefault("loading");
                newSkinType = str;
                presenter.saveUserInfo("", "", "", "", "", newSkinType, "", 0, 0);
            }
        });
        skinTypeDialog.show();
    }

    /**
     * Same flow as the skin type picker, but for skin colour, using newSkinColor and the seventh
     * saveUserInfo argument.
     */
    private void showSkinColorPicker() {
        String skinColor = tv_skin_color.getText().toString();
        ColorSkinTypeDialog skinTypeDialog = new ColorSkinTypeDialog(this, skinColor);
        skinTypeDialog.setListener(new ColorSkinTypeDialog.ColorSkinListener() {
            @Override
            public void onSkinSelected(String str) {
                updateType = UpdateType.SKIN_COLOR;
                showLoadingDefault("loading");
                newSkinColor = str;
                presenter.saveUserInfo("", "", "", "", "", "", newSkinColor, 0, 0);
            }
        });
        skinTypeDialog.show();
    }

    /**
     * The initial selection comes from dates, with each part reduced by one, and the maximum year,
     * month and day are all taken from today.
     */
    private void showBirthdayPicker(List<Integer> dates) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDateSelected(int[] dates) {
                // Month and day are zero-padded to two digits: month 3 becomes "03", while 11
                // stays "11".
                newBirthday = dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "-" + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                String dayDate = com.example.liangmutian.mypicker.DateUtil.getToday();
                LogUtils.log("---dayDate--" + dayDate);
                // A date after today is replaced with today, so the birthday that is sent never
                // lies in the future.
                if (com.example.liangmutian.mypicker.DateUtil.isAfter(newBirthday, dayDate)) { //超过当前时间 （当前时间点之前）
                    newBirthday = dayDate;
                }
                ToastUtils.showToast(SettingActivity.this, "" + newBirthday);
                // This age is only logged; onEditInfoSuccess computes it again from newBirthday.
                int age = com.example.liangmutian.mypicker.AgeCalculator.getAge(newBirthday);
                LogUtils.log("-----" + newBirthday + "---" + age);
                updateType = UpdateType.BIRTHDAY;
                showLoading("loading", false);
                presenter.saveUserInfo("", "", "", "", newBirthday, "", "", 0, 0);
            }
        }).setSelectYear(dates.get(0) - 1).setSelectMonth(dates.get(1) - 1).setSelectDay(dates.get(2) - 1);
        builder.setMaxYear(com.example.liangmutian.mypicker.DateUtil.getYear());
        builder.setMaxMonth((Integer) com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(2));
        builder.create().show();
    }


    /**
     * AlertView 事件 onItemClick
     *
     * @param o
     * @param position
     */
    @Override
    public void onItemClick(Object o, int position) {
        // Clicks from other AlertView instances are ignored. Position -1 is skipped, 0 opens the
        // camera and any other position opens the album, and their results are handled in the
        // camera and album cases of onActivityResult.
        if (o == actionSheet) {
            if (position != -1) {//如果选择的不是取消
                if (position == 0) {
                    //打开照相机
                    ImageUtils2.startCamera(this);
                } else {
                    ImageUtils2.startPick(this);
                }
            }
        }
    }

    private String photoUrl;
    private UpdatePhoto updatePhoto;
    private String unusedText;


    /**
     * activityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to the UMShare API, so that authorization started in
        // authorize can finish its callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Checked before the result code test so the address label refreshes even when the address
        // list returns RESULT_CANCELED; it reads the count from the cached user, not from data.
        if (requestCode == REQUEST_ADDRESS) {
            int addres_num = UserPrefs.getInstance().getUser().getAddress_num();
            LogUtils.log("----address_num------" + addres_num);
            if (addres_num == 0) { // 地址为0  显示未设置
                tv_adress.setText("未设置");
            } else {
                tv_adress.setText("");
            }
        }
        // 0 equals RESULT_CANCELED, so a cancelled return skips every case below, including the
        // crop result.
        if (resultCode == 0) return;
        switch (requestCode) {
            case REQUEST_PHONE:
                if (data != null) {
                    // The extra is shown as is; if it is missing, the concatenation displays the
                    // text null.
                    String phone = data.getStringExtra("phone");
                    tv_phone.setText("" + phone);
                }
                break;
            case REQUEST_NICK_NAME://修改昵称
                if (data != null) {
                    // Only the pending value is stored here; the label and the cached user change
                    // in onEditInfoSuccess.
                    newNickName = data.getStringExtra("name");
                    updateType = UpdateType.NickName;
                    showLoading("loading", false);
                    getPresenter().saveUserInfo(newNickName, "", "", "", "", "", "", 0, 0);
                }
                break;
            case REQUEST_SIGN://修改签名
                if (data != null) {
                    updateType = UpdateType.SIGN;
                    newSign = data.getStringExtra("name");
                    showLoading("loading", false);
                    getPresenter().saveUserInfo("", "", "", newSign, "", "", "", 0, 0);
                }
                break;
            case 5001://打开照相机
                // The camera case reads the static ImageUtils2.cameraUri instead of data, and a
                // null uri skips cropping.
                if (ImageUtils2.cameraUri != null) {
                    ImageUtils2.startUCrop(ImageUtils2.cameraUri, this);
                }

                break;
            case 5002://打开相册
                if (data != null && data.getData() != null) {
                    ImageUtils2.startUCrop(data.getData(), this);
                }
                break;
            case UCrop.REQUEST_CROP://UCrop 回调
                // A crop error shows a toast; any other result that was not cancelled uploads the
                // cropped image.
                if (resultCode == UCrop.RESULT_ERROR) {//ucrop 裁剪错误 (a result code, sent for REQUEST_CROP)
                    showCropError(data);
                } else {
                    uploadAvatar(data);
                }
                break;
            case REQUEST_COORDINATE: // 省市
                if (data != null) {
                    // The short names are kept for display, while saveUserInfo sends only the two
                    // ids; names and ids are applied to the cached user only after success.
                    provinceName = data.getStringExtra("province_short_name");
                    cityName = data.getStringExtra("city_short_name");
                    provinceAreaId = data.getIntExtra("province_area_id", 0);
                    cityAreaId = data.getIntExtra("city_area_id", 0);
                    updateType = UpdateType.COORDINATE;
                    showLoading("loading", false);
                    getPresenter().saveUserInfo("", "", "", "", "", "", "", provinceAreaId, cityAreaId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像
     *
     * @param data
     */
    private void uploadAvatar(@NonNull Intent data) {
        // The cropped output is compressed first, and it is the compressed file's path that gets
        // uploaded.
        final String path = ImageUtils2.compressImage(UCrop.getOutput(data), 30);//开始压缩 路径
        LogUtils.log("path::" + path);
        // UpdatePhoto has only ICON, so this check only guards against updatePhoto still being
        // null.
        if (updatePhoto == UpdatePhoto.ICON) {  //选择的头像
            OssUploadManager.getInstance().uploadFile(this, path, "member/avatar/",
                    new UploadResultCallback() {
                        @Override
                        public void onUploadSuccess(final String path, final String objectKey) {

                            LogUtils.log("--photourl---" + path);
                            // The loading indicator and the presenter call are run on the UI
                            // thread through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avatarUrl = path;
                                    // null tells onEditInfoSuccess that this save is the avatar,
                                    // so none of its field branches run and the avatar block does.
                                    updateType = null;
                                    showLoading("loading", false);
                                    presenter.saveUserInfo("", "", objectKey, "", "", "", "", 0, 0);
                                }
                            });
                        }

                        @Override
                        public void onUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(SettingActivity.this, "头像上传失败");
                                }
                            });
                        }

                        @Override
                        public void onUploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onListLoaded(List<AliyunBean> AliyunUrls) {

                        }
                    });
        }
    }


    /**
     * 显示裁剪错误
     *
     * @param data
     */
    private void showCropError(@NonNull Intent data) {
        // UCrop.getError may return null, in which case a generic message replaces the error text.
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "出现异常", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 退出登录成功回调
     */
    @Override
    public void onLogoutSuccess() {
        // Clears the cached user before finishing, and RESULT_OK lets the activity that started
        // this one for result react to the logout.
        hideLoading();
        UserPrefs.getInstance().clearUser();
        ToastUtils.showToast(this, "退出登录成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the cached user, applies the pending value for updateType to both the label and the
     * user, then saves the user and posts UserInfoChangedEvent on each call, including after the
     * avatar save.
     */
    @Override
    public void onEditInfoSuccess() {
        hideLoading();
        UserBean user;
        LogUtils.log("--editInfoResult---" + updateType);
        user = UserPrefs.getInstance().getUser();
        if (updateType == UpdateType.NickName) {
            LogUtils.log("--mNickName---" + newNickName);
            tv_nick_name.setText(newNickName);
            user.setNickname(newNickName);
        } else if (updateType == UpdateType.Gender) {
            tv_sex.setText(selectedGender);
            // Only the exact label 男 is stored as MALE; any other label is stored as FAMALE.
            user.setSex(selectedGender.equals("男") ? "MALE" : "FAMALE");
        } else if (updateType == UpdateType.SIGN) {
            user.setSignature(newSign);
            tv_sign.setText(newSign);
        } else if (updateType == UpdateType.BIRTHDAY) {
            user.setBirthday(newBirthday);
            tv_birthday.setText(newBirthday);
            // The age is computed again from the saved birthday and stored on the user as a
            // string.
            int age = com.example.liangmutian.mypicker.AgeCalculator.getAge(newBirthday);
            user.setAge(age + "");
            tv_age.setText(age + "");

        } else if (updateType == UpdateType.SKIN_TYPE) {

            ToastUtils.showToast(this, newSkinType);
            user.setSkin_type(newSkinType);
            tv_skin_type.setText(newSkinType);
        } else if (updateType == UpdateType.SKIN_COLOR) {

            ToastUtils.showToast(this, newSkinColor);
            user.setSkin_color(newSkinColor);
            tv_skin_color.setText(newSkinColor);
        } else if (updateType == UpdateType.COORDINATE) {

            ToastUtils.showToast(this, provinceName + cityName);
            user.setProvince_area_name(provinceName);
            user.setCity_area_name(cityName);
            user.setProvince_area_id(provinceAreaId);
            user.setCity_area_id(cityAreaId);
            tv_coordinate.setText(provinceName + cityName);
        }


        // updatePhoto stays ICON once the avatar is tapped, since nothing here clears it. Only the
        // avatar save leaves updateType null, so only its success reloads avatarUrl and stores it.
        if (updatePhoto == UpdatePhoto.ICON && updateType == null) {
            Glide.with(this)
                    .load(avatarUrl)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(iv_icon);
            user.setAvatar(avatarUrl);
        }
        // Saved for every update type, so the cached user matches the labels.
        UserPrefs.getInstance().saveUser(user);

        // Posted after saveUser, so subscribers that read UserPrefs again see the new values.
        EventBus.getDefault().post(new UserInfoChangedEvent());

    }

    /**
     * Gson round-trips the untyped result through JSON into AppMsgBean. A remote version higher
     * than the installed code, for example 12 against 11, opens the update dialog with its URL,
     * force flag and description. An equal or lower version, a null result or empty text shows the
     * up-to-date toast.
     */
    @Override
    public void onResult(Object _data) {
        hideLoading();
        if (_data != null && !isEmptyString(_data.toString())) {
            Gson gson = new Gson();
            AppMsgBean bean = gson.fromJson(gson.toJson(_data), new TypeToken<AppMsgBean>() {
            }.getType());
            if (bean == null) return;
            int v = bean.getVersion();
            int currentVersion = VersionUtils.getVersionCodeInt(this);
            ///App是否强制更新
            int is_force_update = bean.getForce();
            if (v > currentVersion) { // 有新版本
                AppUpdateDialog updateDialog = new AppUpdateDialog(this, bean.getUrl(), is_force_update, bean.getDesc());
                updateDialog.showUpdate();

            } else {

                ToastUtils.showToast(this, "当前是最新版本");
            }
        } else {

            ToastUtils.showToast(this, "当前是最新版本");
        }

    }

    /**
     * Marks the label matching bindPlatform as 已绑定; the value was set when the matching row was
     * tapped, and an unrecognised value changes nothing.
     */
    @Override
    public void onBindSocialSuccess() {
        hideLoading();
        if (bindPlatform.equals("QQ")) { // QQ
            tv_bind_qq.setText("已绑定");
        } else if (bindPlatform.equals("WEIBO")) { // 微博
            tv_bind_weibo.setText("已绑定");
        } else if (bindPlatform.equals("WECHAT")) {
            tv_bind_weixin.setText("已绑定");
        }
    }

    /**
     * Failure callback from the presenter; it hides the loading indicator before showing the
     * message, so no edit leaves the indicator up after an error.
     */
    @Override
    public void showError(int i, String msg, int type) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    /**
     * 第三方授权
     *
     * @param share_media
     */
    private void authorize(SHARE_MEDIA share_media) {

        // Only uid from the returned map is sent, paired with bindPlatform; name, gender and icon
        // URL are just logged. Errors and cancels only log, and no loading indicator has been
        // shown by then, so none needs hiding.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(tag, "--onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(tag, "--onComplete 授权完成");
                String uid = data.get("uid");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconUrl = data.get("iconurl");
                LogUtils.log("--name=" + name + ",gender=" + gender + ",uid==" + uid);
                showLoading("loading", false);
                presenter.updateUserField(bindPlatform, uid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(tag, "--onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(tag, "--onCancel 授权取消");

            }
        });

    }
}
