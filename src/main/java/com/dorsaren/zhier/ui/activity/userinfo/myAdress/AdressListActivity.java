/*
 * Shows the user's saved addresses and lets them add one, delete one or make one the default. The
 * list is loaded in initParams, and every change reloads the whole list: a RESULT_OK from
 * AddAdressActivity, a finished delete or a finished save. showAdressList rebuilds all rows from
 * scratch each time and stores the row count on the cached user in UserPrefs.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.model.AdressBean;
import com.dorsaren.zhier.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AdressListActivity extends BaseMvpActivity<AdressContract.AdressPresenter> implements View.OnClickListener,AdressContract.AdressView{
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.rl_no_show)
    RelativeLayout rl_no_show;
    @Bind(R.id.tv_add)
    TextView tv_add;
    /**
     * Only a RESULT_OK coming back under this code triggers a reload.
     */
    private static final int REQUEST_CODE_ADDRESS = 0x01;
    private View currentView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_adress_list);
    }

    @Inject
    AdressContract.AdressPresenter presenter;
    @Override
    protected void initListener() {
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的地址");
        // The loading dialog is hidden again in showAdressList or showError, whichever the
        // presenter calls.
        showLoading("loading",false);
        presenter.loadAdressList();
    }

    @Override
    protected void initData() {
        // Both views open the same add screen: tv_add is the one shown in the empty state, and
        // tv_add_address the one shown when the list has rows.
        setClickListeners(this, tv_add_address,tv_add);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_address:
            case R.id.tv_add:
                startActivityForResult(new Intent(AdressListActivity.this,AddAdressActivity.class),REQUEST_CODE_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加地址成功
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            // A new address was saved, so the whole list is fetched again instead of inserting one
            // row locally.
            showLoading("loading",false);
            presenter.loadAdressList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAdressList(Object object) {
        hideLoading();
        // Rows are cleared first, so each reload replaces the list instead of appending duplicates
        // below the old rows.
        linearLayout.removeAllViews();
        // A null answer or one whose text is empty counts as no addresses. The empty-state panel
        // is shown, and tv_add_address is made INVISIBLE, so it keeps its space without being
        // visible.
        if(object == null || isEmptyString(object.toString())){
            linearLayout.setVisibility(View.GONE);
            rl_no_show.setVisibility(View.VISIBLE);
            tv_add_address.setVisibility(View.INVISIBLE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            rl_no_show.setVisibility(View.GONE);
            tv_add_address.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<AdressBean>>() {
            }.getType();
            // The answer arrives untyped. Writing it back to JSON and parsing it with the
            // TypeToken yields a list of typed AdressBean objects.
            List<AdressBean> list = (List<AdressBean>) gson.fromJson(gson.toJson(object),type);
            for (int i=0;i<list.size();i++){
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_address_list,null);
                TextView tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
                TextView tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
                LinearLayout lly_choice = (LinearLayout) itemView.findViewById(R.id.lly_choice);
                ImageView iv_sel = (ImageView) itemView.findViewById(R.id.iv_sel);
                // The names are joined with no separator: province, city, district and street
                // names followed by the detail text. For example, "A", "B", "C", "D" and "No.5"
                // display as "ABCDNo.5".
                tv_address.setText(""+list.get(i).getProvince_area_name()+list.get(i).getCity_area_name()+list.get(i).getDistrict_area_name()+list.get(i).getStreet_area_name()+list.get(i).getAddress());
                tv_name.setText(list.get(i).getName());
                tv_phone.setText(list.get(i).getMobile());
                // An acquiesce of 1 marks the default address, so only that row shows iv_sel as
                // selected.
                if(1 == list.get(i).getAcquiesce()){
                    iv_sel.setSelected(true);
                }else{
                    iv_sel.setSelected(false);
                }
                // These values are copied into finals so that each row's listeners keep that row's
                // data, independent of the loop index.
                final int addressId = list.get(i).getAddress_id();
                final int province_area_id = list.get(i).getProvince_area_id();
                final int city_area_id = list.get(i).getCity_area_id();
                final int district_area_id = list.get(i).getDistrict_area_id();
                final int street_area_id = list.get(i).getStreet_area_id();
                final String name = list.get(i).getName();
                final String adress = list.get(i).getAddress();
                final String mobile = list.get(i).getMobile();
                //删除
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentView = itemView;
                        showLoading("loading",false);
                        // A finished delete calls showDeleteSuccess, which reloads the list, so
                        // the row disappears with the rebuild.
                        presenter.deleteAdress(addressId);
                    }
                });
                //设置默认状态
                lly_choice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("loading",false);
                        // The row is sent back with its own fields unchanged and acquiesce set to
                        // 1. The reload in showSaveSuccess then shows the default marks as the
                        // server returns them.
                        presenter.saveAdress(addressId,province_area_id,city_area_id,district_area_id,
                                street_area_id,name,adress,mobile,1);
                    }
                });
                linearLayout.addView(itemView);
            }
        }
        // The number of child rows equals the number of addresses drawn, and it is 0 in the empty
        // branch. That count is stored on the cached user.
        int addressNum = linearLayout.getChildCount();
        UserPrefs.getInstance().getUser().setAddress_num(addressNum);
    }

    @Override
    public void showDeleteSuccess() {
        // The list is reloaded without showing the loading dialog again.
        hideLoading();
        presenter.loadAdressList();
    }

    @Override
    public void showSaveSuccess() {
        hideLoading();
        presenter.loadAdressList();
    }

    @Override
    public void showError(int errorCode, String errorMsg, int loadType) {
        hideLoading();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
