/*
 * Collects a new delivery address and submits it. The region is picked on ChoiceAdressActivity,
 * and its ids and text come back through onActivityResult into this activity's fields. Detail,
 * name and phone come from the edit texts, and the default flag is toggled in place. On commit the
 * input is checked and handed to the presenter, which answers through onSuccess or showError. On
 * success the activity finishes with RESULT_OK so the caller can reload.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PhoneUtils;
import com.dorsaren.zhier.utils.ToastUtils;

import javax.inject.Inject;

public class AddAdressActivity extends BaseMvpActivity<AddAdressContract.AddAdressPresenter>
        implements View.OnClickListener,AddAdressContract.AddAdressView{

    @Bind(R.id.tv_adress)
    TextView tv_adress;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.lly_choice)
    LinearLayout lly_choice;
    @Bind(R.id.iv_sel)
    ImageView iv_sel;
    @Bind(R.id.et_detail)
    EditText et_detail;
    @Bind(R.id.v_father)
    View v_father;
    private static final int REQUEST_CODE_ADDRESS = 0x01;
    /**
     * These stay 0 until a region is chosen, because getIntExtra falls back to 0 for any id the
     * picker did not send.
     */
    private int provinceAreaId,cityAreaId,districtAreaId,streetAreaId;
    private String address;
    /**
     * 1 marks the new address as the default and 0 does not; it always mirrors iv_sel's selected
     * state and is sent as acquiesce.
     */
    private int mIsDefault = 0;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_adress);
    }

    @Inject
    AddAdressContract.AddAdressPresenter presenter;
    @Override
    protected void initListener() {
        // Injection fills presenter, so it has to run before setPresenter.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // Lays the window out as a bottom sheet: full width, only as tall as its content, pinned
        // to the bottom, with the decor padding removed so it reaches the screen edges.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    protected void initData() {
        setClickListeners(this,tv_adress,btn_commit,lly_choice,v_father);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Closing here sets no result, so the caller sees no RESULT_OK and does not reload its
            // list.
            case R.id.v_father:
                this.finish();
                break;
            case R.id.tv_adress:
                // The same request code is matched in onActivityResult, so the picked region is
                // only taken from this launch.
                startActivityForResult(new Intent(AddAdressActivity.this,ChoiceAdressActivity.class),REQUEST_CODE_ADDRESS);
                break;
            case R.id.lly_choice:
                // The selected state of iv_sel is the only record of the toggle, so mIsDefault is
                // switched with it on each tap.
                if(iv_sel.isSelected()){
                    iv_sel.setSelected(false);
                    mIsDefault = 0;
                }else{
                    iv_sel.setSelected(true);
                    mIsDefault = 1;
                }
                break;
            case R.id.btn_commit:
                // The checks run in order and stop at the first failure with a toast: region text,
                // detail, name, empty phone, phone length, then PhoneUtils. For example, the
                // 10-digit "1380013800" passes the empty check and stops at the length check.
                if (isEmptyString(tv_adress.getText().toString())) {
                    ToastUtils.showToast(AddAdressActivity.this, "收货地址不能为空");
                    return;
                }
                if(isEmptyString(et_detail.getText().toString())){
                    ToastUtils.showToast(AddAdressActivity.this, "详细地址不能为空");
                    return;
                }
                if (isEmptyString(et_name.getText().toString())) {
                    ToastUtils.showToast(AddAdressActivity.this, "收货人不能为空");
                    return;
                }
                if (isEmptyString(et_phone.getText().toString())) {
                    ToastUtils.showToast(AddAdressActivity.this, "手机号不能为空");
                    return;
                }
                if (et_phone.getText().toString().length() != 11) {
                    ToastUtils.showToast(AddAdressActivity.this, "手机号长度不满11位");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(et_phone.getText().toString())) {
                    ToastUtils.showToast(AddAdressActivity.this, "手机号错误");
                    return;
                }
                // The loading dialog stays up until the presenter calls onSuccess or showError,
                // and both of those hide it.
                showLoading("loading", false);
                // Only the area ids are sent for the region; the picked region text in tv_adress
                // is not, and et_detail goes out as the address argument.
                presenter.submitAddress(provinceAreaId,cityAreaId,districtAreaId,streetAreaId,
                        et_name.getText().toString(),et_detail.getText().toString(),et_phone.getText().toString(),mIsDefault);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择地址回来
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            // These keys must match the extras ChoiceAdressActivity puts into its result intent; a
            // renamed key would silently read null or 0.
            address = data.getStringExtra("adress");
            provinceAreaId = data.getIntExtra("province_area_id",0);
            cityAreaId = data.getIntExtra("city_area_id",0);
            districtAreaId = data.getIntExtra("district_area_id",0);
            streetAreaId = data.getIntExtra("street_area_id",0);
            tv_adress.setText(""+address);
            LogUtils.log("--" + address + "-" + provinceAreaId + "-" + cityAreaId + "-" + districtAreaId+"-"+streetAreaId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(int errorCode, String errorMsg, int loadType) {
        hideLoading();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    public void onSuccess() {
        hideLoading();
        // RESULT_OK is what makes AdressListActivity reload its list after this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields before the base class tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
