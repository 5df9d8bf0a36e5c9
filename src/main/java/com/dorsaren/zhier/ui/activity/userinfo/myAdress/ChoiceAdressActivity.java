/*
 * Lets the user drill down through regions one level at a time, from province to city, district
 * and street, in one list. Each tap records the id for that row's level, appends its name to
 * fullAddress and asks the presenter for the tapped area's children. When the children come back
 * empty, the collected ids and fullAddress are returned with RESULT_OK. With type 1, picking a
 * city returns the province and city ids and names right away instead.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.model.AdressBean;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChoiceAdressActivity extends BaseMvpActivity<ChoiceAdressContract.ChoiceAdressPresenter>
        implements View.OnClickListener, ChoiceAdressContract.ChoiceAdressView {
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    private AreaAdapter adapter;
    /**
     * 省的层级
     */
    private static final int LEVEL_PROVINCE = 1;
    /**
     * 市的层级
     */
    private static final int LEVEL_CITY = 2;
    /**
     * 县的层级
     */
    private static final int LEVEL_DISTRICT = 3;
    /**
     * 镇的层级
     */
    private static final int LEVEL_STREET = 4;
    private boolean isFirstEnter;
    private int type;//1：选择到市即返回
    private int provinceId, cityId, districtId, streetId;//区域id
    private String provinceName, cityShortName;
    private String fullAddress = "";//选择了省市县之后的地址
    /**
     * This list is shared with AreaAdapter, which reads the field on every call, so replacing it
     * in showAreas is enough for the adapter to see the new level.
     */
    private ArrayList<AdressBean> addresses = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choice_adress);
    }

    @Inject
    ChoiceAdressContract.ChoiceAdressPresenter presenter;

    @Override
    protected void initListener() {
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("选择地址");
        // The value falls back to 0 when the caller sends no "type" extra, as AddAdressActivity
        // does, which means the user drills down to the last level.
        type = getIntent().getIntExtra("type", 0);
        adapter = new AreaAdapter();
        lv_listview.setAdapter(adapter);
        showLoadingDefault("loading");
        // Parent id 0 asks for the top level, the provinces.
        presenter.loadAreas(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void showError(int errorCode, String errorMsg, int loadType) {
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
    }

    @Override
    public void showAreas(Object object) {
        hideLoading();
        // The old level is cleared before the new answer is handled, so no stale rows remain in
        // either branch.
        addresses.clear();
        LogUtils.log("---data---" + object);
        // A null or empty answer means the last tapped area has no children, so the chosen path
        // is returned to the caller.
        if (object == null || isEmptyString(object.toString())) {
            //此区域最后一层，后面无子集
            ToastUtils.showToast(this, fullAddress);
            Intent intent = new Intent();
            LogUtils.log("----province_area_id---" + provinceId + "--city_area_id--" + cityId + "--district_area_id--" +
                    "" + districtId + "--street_area_id---" + streetId);
            // These keys are the ones AddAdressActivity reads. Ids for levels the user never
            // reached stay 0; for example, an area with no streets returns a streetId of 0.
            intent.putExtra("adress", fullAddress);
            intent.putExtra("province_area_id", provinceId);
            intent.putExtra("city_area_id", cityId);
            intent.putExtra("district_area_id", districtId);
            intent.putExtra("street_area_id", streetId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<AdressBean>>() {
            }.getType();
            // The field now points to a new list. notifyDataSetChanged redraws the rows from it.
            addresses = gson.fromJson(object.toString(), type);
            adapter.notifyDataSetChanged();
        }
    }

    class AreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since the items carry no stable id of their
            // own here.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reused rows keep their ViewHolder in the tag, so each row is inflated and looked up
            // only once.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChoiceAdressActivity.this).inflate(R.layout.item_address, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText("" + addresses.get(position).getName());
            // The level is read per row and the listener is set again on every bind, because a
            // reused row may now show an item from another level.
            final int level = addresses.get(position).getLevel();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (level) {
                        case LEVEL_PROVINCE:
                            provinceId = addresses.get(position).getId();
                            provinceName = addresses.get(position).getName();
                            break;
                        case LEVEL_CITY:
                            cityId = addresses.get(position).getId();
                            cityShortName = addresses.get(position).getShort_name();
                            // For a type 1 caller the picker stops at the city: fullAddress is not
                            // extended and no further level is loaded.
                            if (type == 1) {//如果只需要市，则在选择了市之后进行返回市的信息，并终止
                                Intent intent = new Intent();
                                intent.putExtra("province_area_id", provinceId);
                                intent.putExtra("city_area_id", cityId);
                                intent.putExtra("province_short_name", provinceName);
                                intent.putExtra("city_short_name", cityShortName);
                                setResult(RESULT_OK, intent);
                                finish();
                                return;
                            }
                            break;
                        case LEVEL_DISTRICT:
                            districtId = addresses.get(position).getId();
                            break;
                        case LEVEL_STREET:
                            streetId = addresses.get(position).getId();
                            break;
                    }
                    // Names are appended with no separator. For example, a province "A" followed
                    // by a city "B" gives "AB".
                    fullAddress = fullAddress + addresses.get(position).getName();
                    showLoadingDefault("loading");
                    // If the tapped area has no children, the answer comes back empty and
                    // showAreas returns the result and finishes.
                    presenter.loadAreas(addresses.get(position).getId());
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView nameView;
        }
    }
}
