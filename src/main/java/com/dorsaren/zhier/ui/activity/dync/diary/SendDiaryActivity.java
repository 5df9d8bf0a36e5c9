/*
 * Screen for composing and publishing a diary post. The post has a title, a body, deduplicated
 * tags and one to ten product review entries. Each entry is an inflated form that the user saves
 * into a summary row; only saved entries are sent. Shared fields such as typeView, brandView,
 * selectedImages and imageAdapter point at the entry whose control was last tapped.
 * onActivityResult and the image upload callback write into whichever entry those fields point at.
 * The next button is enabled, by setting it selected, only when title, body, at least one tag and
 * at least one saved entry are present. Publishing goes through the injected presenter, which
 * reports back through showError or onPublishSuccess.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.liangmutian.mypicker.AgeCalculator;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.ImgData;
import com.dorsaren.zhier.model.WorkBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.ui.activity.userinfo.MyConditionActivity;
import com.dorsaren.zhier.utils.ImageUtils2;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.FlowTagLayout;
import com.dorsaren.zhier.view.GvAdapter;
import com.dorsaren.zhier.view.StarRatingView;
import com.dorsaren.zhier.view.dialog.LableDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SendDiaryActivity extends BaseMvpActivity<SendDiaryContract.SendDiaryPresenter> implements View.OnClickListener, SendDiaryContract.SendDiaryView {

    /**
     * Request code for the Matisse image picker that is opened from an entry's photo grid.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 88;

    @Bind(R.id.et_article_title)
    public EditText et_article_title;
    @Bind(R.id.et_article_content)
    EditText et_article_content;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.choice_flow_layout)
    FlowTagLayout flowLayout;
    @Bind(R.id.tv_words_num)
    TextView tv_words_num;
    @Bind(R.id.tv_mycondition)
    TextView tv_mycondition;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;
    @Bind(R.id.tv_add_goods)
    TextView tv_add_goods;
    @Bind(R.id.lly_edit_goods_view)
    LinearLayout lly_edit_goods_view;
    @Inject
    SendDiaryContract.SendDiaryPresenter presenter;
    private LableDialog lableDialog;
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Read from the "topic_id" extra in initParams; 0 means the screen was opened from
     * MainActivity rather than a topic.
     */
    public int topicId = 0;
    /**
     * Filled by submitDiary with one WorkBean per saved entry. It is cleared in showError, so a
     * retry after a failed publish does not send entries twice.
     */
    private ArrayList<WorkBean> works = new ArrayList<>();
    /**
     * age, cityAreaId and provinceAreaId are set only by the MyConditionActivity result, and they
     * are what publishDiary receives. categoryId holds the last category returned by the type
     * picker.
     */
    private int age, categoryId, cityAreaId, provinceAreaId;
    private String skinType;
    private String skinColor;
    /**
     * ageText and areaText come from the stored user profile at start-up. ageLabel comes from the
     * condition result, and score holds the last rating shown by any entry. Each starts as the
     * placeholder text shown for undisclosed values.
     */
    private String ageText = "保密", ageLabel = "保密", areaText = "保密", coordinate, score;
    /**
     * All four are reassigned when an entry's type or brand row is clicked, so they point at the
     * entry being edited. onActivityResult writes into whatever these point at when the result
     * arrives.
     */
    private TextView brandIdView, categoryIdView, typeView, brandView;
    /**
     * REQUEST_LABEL shares the value 1 with the request code used to open RecommendLableActivity,
     * so that screen's result is handled in the REQUEST_LABEL case.
     */
    private final int REQUEST_LABEL = 1;
    private final int REQUEST_CONDITION = 2;
    private final int REQUEST_TYPE = 3;
    private final int REQUEST_BRAND = 4;
    /**
     * Reassigned to the tapped entry's image list and grid adapter just before the picker opens.
     * Uploaded images are then appended to that entry.
     */
    private List<ImgData> selectedImages = new ArrayList<>();
    private GvAdapter imageAdapter = null;
    /**
     * Stays 0 when the profile has no birthday; 0 is then shown as the undisclosed age.
     */
    private int computedAge;

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        setContentView(R.layout.activity_send_diary);
    }

    @Override
    protected void initListener() {
        // Injection must run before setPresenter so the presenter field is non-null. Binding must
        // run before initParams and initData touch the bound views.
        getActivityComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    /**
     * The context must be a TopicActivity when topicId is non-zero and a MainActivity otherwise,
     * or the cast throws ClassCastException. Both callers get the result under request code 1.
     */
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, SendDiaryActivity.class);
        intent.putExtra("topic_id", topicId);
        if (topicId != 0) {
            ((TopicActivity) context).startActivityForResult(intent, 1);
        } else {
            ((MainActivity) context).startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void initParams() {
        tv_title.setText("发布功课");
        lableDialog = new LableDialog(this);
        // A missing extra yields 0, which submitDiary passes on as the topic id.
        topicId = getIntent().getIntExtra("topic_id", 0);
        String birthday = UserPrefs.getInstance().getUser().getBirthday();
        if (!isEmptyString(birthday)) {
            computedAge = AgeCalculator.getAge(birthday);
        }
        String skin_type = UserPrefs.getInstance().getUser().getSkin_type();
        String skin_color = UserPrefs.getInstance().getUser().getSkin_color();
        // The area text joins the province name and the city name with no separator.
        String areaTxet = UserPrefs.getInstance().getUser().getProvince_area_name() + UserPrefs.getInstance().getUser().getCity_area_name();

        LogUtils.log("--" + skin_type + "--" + skin_color + "--" + skin_color + "--" + areaTxet + "--" + computedAge);

        // With a birthday giving age 28, ageText becomes the number followed by the years suffix.
        // With no birthday, the placeholder is kept.
        if (computedAge == 0) {
            ageText = "保密";
        } else {
            ageText = computedAge + "岁";
        }
        if (isEmptyString(areaTxet)) {
            areaText = "保密";
        } else {
            areaText = areaTxet;
        }
        // The summary line shows age, skin type, area and skin colour separated by " | ". It is
        // rewritten from the condition result in onActivityResult.
        tv_mycondition.setText("个人情况:" + ageText + " | " + skin_type + " | " + areaText + " | " + skin_color);
        addAddTagButton();
        // The form starts with one empty product entry; addGoodsItem also hides the add-goods
        // button until that entry is saved or removed.
        addGoodsItem();
        // Caps the title at 25 characters through the project's length filter.
        et_article_title.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_article_title, 25)});
    }

    /**
     * Builds the tappable add-tag image that opens the label dialog. addTags rebuilds the flow
     * layout with this button first and inserts each tag just before it, so it ends up last.
     */
    private void addAddTagButton() {
        final TextView tagView = new TextView(SendDiaryActivity.this);
        tagView.setGravity(Gravity.CENTER);
        tagView.setClickable(true);
        tagView.setBackgroundResource(R.mipmap.icon_pubish_tag);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lableDialog.show();
            }
        });
        flowLayout.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
        // One listener handles four views: next, back, add-goods and the condition edit icon.
        setClickListeners(this, new View[]{tv_next, tv_back, tv_add_goods, iv_edit});
        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the next button on every edit, so clearing the body disables it again.
                updateNextButtonState();
                int size = s.length();
                // Warns from 1000 characters on, while the counter shows the current length out of
                // 1000, for example "1000/1000".
                if(size > 999){
                    ToastUtils.showToast(SendDiaryActivity.this,"超过限制字数啦");
                }
                tv_words_num.setText(size + "/1000");
            }
        });
        et_article_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });


        lableDialog.setSubmitListener(new LableDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                // The dialog's submit action opens the recommended-label screen. Its result
                // returns under request code 1 and adds the picked name to the dialog's selection.
                startActivityForResult(new Intent(SendDiaryActivity.this, RecommendLableActivity.class), 1);
            }
        });
        lableDialog.setLabelsListener(new LableDialog.OnLabelsListener() {
            @Override
            public void onLabelsSelected(ArrayList<String> choiceLists) {
                LogUtils.log("-----choiceLists---" + choiceLists.size());
                addTags(choiceLists);
            }
        });
    }

    /**
     * Appends the dialog's choices to tags, then rebuilds every tag view from the merged list.
     * Tapping a tag view removes both the view and its entry in tags.
     */
    private void addTags(ArrayList<String> choiceLists) {
        if (choiceLists != null && choiceLists.size() > 0) {
            for (int i = 0; i < choiceLists.size(); i++) {
                String name = choiceLists.get(i);
                tags.add(name);
            }
        }
        //集合去掉重复
        tags = new ArrayList<>(new HashSet<>(tags));
        // The flow layout is rebuilt from the add-tag button outward, so tags already on screen
        // are not added a second time.
        flowLayout.clearTags();
        addAddTagButton();
        for (int i = 0; i < tags.size(); i++) {
            // Read before each insert, so childCount - 1 is the add-tag button's index at that
            // moment.
            int childCount = flowLayout.getChildCount();
            final TextView tagView = new TextView(SendDiaryActivity.this);
            tagView.setText(tags.get(i));
            // The text size is passed in pixels, converted from 14 dp by the flow layout. The
            // right padding of 60 dp leaves room inside the background image.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, flowLayout.dpToPx(14));
            tagView.setGravity(Gravity.LEFT);
            tagView.setPadding(0, 0, flowLayout.dpToPx(60), 0);
            tagView.setClickable(true);
            tagView.setBackgroundResource(R.drawable.icon_lable_bg);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendDiaryActivity.this.flowLayout.removeView(tagView);
                    String lable = tagView.getText().toString();
                    removeTag(lable);
                    updateNextButtonState();
                }
            });
            // keep the add-tag button as the last child
            flowLayout.addView(tagView, childCount - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Called once after the whole rebuild; an empty choice list still rebuilds the views and
        // re-checks the button.
        updateNextButtonState();
    }

    /**
     * Removes tags whose text equals name. It is called with the text of the tag view that was
     * tapped, and the view is removed by the caller.
     */
    public void removeTag(String name) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (name.equals(tags.get(i))) {
                    tags.remove(i);
                }
            }
        }
    }

    /**
     * tv_next's selected state is the only gate that onClick checks before submitDiary.
     */
    public void updateNextButtonState() {
        String contentText = et_article_content.getText().toString();
        String titleText = et_article_title.getText().toString();
        // All four must hold: non-empty body, non-empty title, at least one tag and at least one
        // saved product entry.
        if (isEmptyString(contentText) || isEmptyString(titleText) || tags.size() <= 0 || hasAddedGoods() == false) {
            tv_next.setSelected(false);
        } else {
            tv_next.setSelected(true);
        }
    }

    /**
     * An entry counts as saved when its summary row lly_top_view is visible. The save handler in
     * addGoodsItem shows that row and the edit handler hides it again.
     */
    public boolean hasAddedGoods() {
        boolean isAddGoodsSuccess = false;
        for (int i = 0; i < lly_edit_goods_view.getChildCount(); i++) {
            View view = lly_edit_goods_view.getChildAt(i);
            RelativeLayout lly_top_view = (RelativeLayout) view.findViewById(R.id.lly_top_view);
            if (lly_top_view.getVisibility() == View.VISIBLE) {
                isAddGoodsSuccess = true;
                break;
            }
        }
        return isAddGoodsSuccess;
    }

    /**
     * Unlike hasAddedGoods, this looks at every entry's inputs whether saved or not. It returns
     * true at the first entry with any image, a chosen type or brand, any non-empty text field or
     * a rating above zero.
     */
    public boolean hasUnsavedGoods() {
        boolean isAddGoods = false;
        if (lly_edit_goods_view != null && lly_edit_goods_view.getChildCount() > 0) {
            for (int i = 0; i < lly_edit_goods_view.getChildCount(); i++) {
                View view = lly_edit_goods_view.getChildAt(i);
                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                GvAdapter gvAdapter = (GvAdapter) gridView.getAdapter();
                List<ImgData> pathList = gvAdapter.getData();
                StarRatingView srv_ratable = (StarRatingView) view.findViewById(R.id.srv_ratable);
                int starNum = srv_ratable.getNum();
                TextView tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
                String goodsType = tv_goods_type.getText().toString();
                TextView tv_goods_brand = (TextView) view.findViewById(R.id.tv_goods_brand);
                String goodsBrand = tv_goods_brand.getText().toString();
                EditText et_series = (EditText) view.findViewById(R.id.et_series);
                String series = et_series.getText().toString();
                EditText et_goods_issus = (EditText) view.findViewById(R.id.et_goods_issus);
                String goodsIssus = et_goods_issus.getText().toString();
                EditText et_core_element = (EditText) view.findViewById(R.id.et_core_element);
                String coreElement = et_core_element.getText().toString();
                EditText et_advantage = (EditText) view.findViewById(R.id.et_advantage);
                String advantage = et_advantage.getText().toString();
                EditText et_disadvantage = (EditText) view.findViewById(R.id.et_disadvantage);
                String disadvantage = et_disadvantage.getText().toString();
                // Type and brand are compared against the placeholder texts the pickers replace,
                // so an untouched entry still holding those placeholders counts as empty.
                if (pathList.size() > 0 || !goodsType.equals("选择类目") || !goodsBrand.equals("选择品牌") ||
                        !isEmptyString(series) || !isEmptyString(goodsIssus) || !isEmptyString(coreElement) || !isEmptyString(advantage) || !isEmptyString(disadvantage) || starNum > 0) {
                    isAddGoods = true;
                    break;
                }
            }
        }
        return isAddGoods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // An unselected next button ignores taps, so submitDiary runs only when
                // updateNextButtonState last found the form complete.
                if (tv_next.isSelected()) {
                    submitDiary();
                }
                break;
            case R.id.tv_back:
                confirmExit();
                break;
            case R.id.tv_add_goods:
                // Allows at most ten entry forms in the container, counting saved and open ones
                // alike.
                if (lly_edit_goods_view.getChildCount() < 10) {
                    addGoodsItem();
                } else {
                    ToastUtils.showToast(this, "最多添加10个产品");
                }
                break;
            case R.id.iv_edit:
                // Passes the current condition values so MyConditionActivity can prefill them. Its
                // result is handled under REQUEST_CONDITION.
                Intent intent = new Intent(this, MyConditionActivity.class);
                intent.putExtra("retureAge", age);
                intent.putExtra("retureCoordinate", coordinate);
                intent.putExtra("retureSkinColor", skinColor);
                intent.putExtra("retureSkinType", skinType);
                intent.putExtra("province_area_id", provinceAreaId);
                intent.putExtra("city_area_id", cityAreaId);
                startActivityForResult(intent, REQUEST_CONDITION);
                break;
        }
    }

    private void submitDiary() {
        // Only entries with a visible summary row are turned into WorkBeans; open, unsaved forms
        // are left out.
        for (int i = 0; i < lly_edit_goods_view.getChildCount(); i++) {
            View view = lly_edit_goods_view.getChildAt(i);
            RelativeLayout lly_top_view = (RelativeLayout) view.findViewById(R.id.lly_top_view);
            if (lly_top_view.getVisibility() == View.VISIBLE) {
                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                GvAdapter gvAdapter = (GvAdapter) gridView.getAdapter();
                List<ImgData> pathList = gvAdapter.getData();
                StarRatingView srv_ratable = (StarRatingView) view.findViewById(R.id.srv_ratable);
                int starNum = srv_ratable.getNum();
                TextView tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
                String goodsType = tv_goods_type.getText().toString();
                TextView tv_goods_brand = (TextView) view.findViewById(R.id.tv_goods_brand);
                String goodsBrand = tv_goods_brand.getText().toString();
                EditText et_series = (EditText) view.findViewById(R.id.et_series);
                String series = et_series.getText().toString();
                EditText et_goods_issus = (EditText) view.findViewById(R.id.et_goods_issus);
                String goodsIssus = et_goods_issus.getText().toString();
                EditText et_core_element = (EditText) view.findViewById(R.id.et_core_element);
                String coreElement = et_core_element.getText().toString();
                EditText et_advantage = (EditText) view.findViewById(R.id.et_advantage);
                String advantage = et_advantage.getText().toString();
                EditText et_disadvantage = (EditText) view.findViewById(R.id.et_disadvantage);
                String disadvantage = et_disadvantage.getText().toString();
                // The hidden id text views hold the category and brand ids written by
                // onActivityResult. Changing the type resets the brand id text to "0".
                TextView tv_brand_id = (TextView) view.findViewById(R.id.tv_brand_id);
                String brand_id = tv_brand_id.getText().toString();
                TextView tv_category_id = (TextView) view.findViewById(R.id.tv_category_id);
                String category_id = tv_category_id.getText().toString();
                ArrayList<String> objectList = new ArrayList<>();
                if (pathList != null && pathList.size() > 0) {
                    for (int j = 0; j < pathList.size(); j++) {
                        String path = pathList.get(j).getPath();
                        // Only the uploaded object name is sent; the local or remote path is
                        // logged and not included.
                        String objectName = pathList.get(j).getObject();
                        LogUtils.log("---path---" + path + "---object---" + objectName);
                        objectList.add(objectName);
                    }
                }
                LogUtils.log("--" + starNum + "----" + goodsType + "--" + goodsBrand + "--" + series + "--" + goodsIssus + "--" + coreElement + "--" + advantage + "--" + disadvantage);
                // Integer.valueOf throws NumberFormatException unless these texts hold decimal
                // integers.
                Integer iCategory_id = Integer.valueOf(category_id);
                Integer iBrand_id = Integer.valueOf(brand_id);
                LogUtils.log("---iCategory_id---" + iCategory_id + "---iBrand_id---" + iBrand_id);
                DecimalFormat df = new DecimalFormat("0.0");
                // The star count is halved to a one-decimal score, so 7 stars become "3.5" and 10
                // become "5.0".
                String score = df.format((float) starNum / 2);
                WorkBean bean = new WorkBean();
                bean.setBrand_id(iBrand_id);
                bean.setCategory_id(iCategory_id);
                bean.setAdvantages(advantage);
                bean.setDisadvantages(disadvantage);
                bean.setCore(coreElement);
                bean.setBrand_series(series);
                bean.setExtend(goodsIssus);
                bean.setScore(score);
                bean.setImage(objectList);
                works.add(bean);
            }
        }
        // The loading dialog is shown before the check below, and hideLoading is called from
        // showError or onPublishSuccess.
        showLoading("loading", false);
        String title = et_article_title.getText().toString();
        String content = et_article_content.getText().toString();
        LogUtils.log("--jsonString---" + JSONArray.toJSONString(works));
        if (works != null && works.size() > 0) {
            WorkBean bean = works.get(0);
            // The cover is the first image object of the first saved entry. The save handler
            // requires at least one image, so get(0) has an element to return.
            String cover = (String) bean.getImage().get(0);
            presenter.publishDiary(topicId, title, content, tags, cover, age, skinType, skinColor, provinceAreaId, cityAreaId, works);
        }
    }

    /**
     * Inflates one product entry form into the container and wires all of its controls. Each
     * listener closes over this entry's own views and its own pathList. Shared activity fields are
     * pointed at this entry only when a picker is opened from it.
     */
    private void addGoodsItem() {
        tv_add_goods.setVisibility(View.GONE);
        final View view = LayoutInflater.from(SendDiaryActivity.this).inflate(R.layout.item_edit_diary, null);
        // The entry is added before the count check below, so the first entry sees a count of 1.
        lly_edit_goods_view.addView(view);
        final RelativeLayout lly_top_view = (RelativeLayout) view.findViewById(R.id.lly_top_view);
        final TextView tv_top_goods = (TextView) view.findViewById(R.id.tv_top_goods);
        final TextView tv_top_edit = (TextView) view.findViewById(R.id.tv_top_edit);
        final ImageView iv_top_delete = (ImageView) view.findViewById(R.id.iv_top_delete);
        final TextView tv_category_id = (TextView) view.findViewById(R.id.tv_category_id);
        final TextView tv_brand_id = (TextView) view.findViewById(R.id.tv_brand_id);
        final LinearLayout lly_goods_message = (LinearLayout) view.findViewById(R.id.lly_goods_message);
        final GridView gridView = (GridView) view.findViewById(R.id.gridview);
        final StarRatingView srv_ratable = (StarRatingView) view.findViewById(R.id.srv_ratable);
        final LinearLayout lly_goods_type = (LinearLayout) view.findViewById(R.id.lly_goods_type);
        final TextView tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
        final LinearLayout lly_goods_brand = (LinearLayout) view.findViewById(R.id.lly_goods_brand);
        final TextView tv_goods_brand = (TextView) view.findViewById(R.id.tv_goods_brand);
        final EditText et_series = (EditText) view.findViewById(R.id.et_series);
        final EditText et_goods_issus = (EditText) view.findViewById(R.id.et_goods_issus);
        final EditText et_core_element = (EditText) view.findViewById(R.id.et_core_element);
        final EditText et_advantage = (EditText) view.findViewById(R.id.et_advantage);
        final EditText et_disadvantage = (EditText) view.findViewById(R.id.et_disadvantage);
        final TextView tv_add_edit = (TextView) view.findViewById(R.id.tv_add_edit);
        final TextView tv_no_edit = (TextView) view.findViewById(R.id.tv_no_edit);
        final TextView tv_advantage_num = (TextView) view.findViewById(R.id.tv_advantage_num);
        final TextView tv_disadvantage_num = (TextView) view.findViewById(R.id.tv_disadvantage_num);
        final TextView tv_sorce = (TextView) view.findViewById(R.id.tv_sorce);

        tv_no_edit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Length caps: series 20, issue and core element 50 each, advantages and disadvantages 300
        // each.
        et_series.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_series, 20)});
        et_goods_issus.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_goods_issus, 50)});
        et_core_element.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_core_element, 50)});
        et_advantage.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_advantage, 300)});
        et_disadvantage.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_disadvantage, 300)});
        // When this is the only entry, its cancel and delete controls stay invisible. The
        // visibility is set once here, so later entries do not change it for earlier ones.
        if (lly_edit_goods_view.getChildCount() > 1) {
            tv_no_edit.setVisibility(View.VISIBLE);
            iv_top_delete.setVisibility(View.VISIBLE);
        } else {
            tv_no_edit.setVisibility(View.INVISIBLE);
            iv_top_delete.setVisibility(View.INVISIBLE);
        }
        // Keeps the grid from taking focus away from the text fields around it.
        gridView.setFocusable(false);

        et_advantage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                int size = s.length();
                tv_advantage_num.setText(size + "/300");
            }
        });

        et_disadvantage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                int size = s.length();
                tv_disadvantage_num.setText(size + "/300");
            }
        });

        // Makes a freshly added entry the target for id results until another entry's type or
        // brand row is tapped.
        categoryIdView = tv_category_id;
        brandIdView = tv_brand_id;

        // This entry's image list. The adapter shows it, the upload callback appends to it through
        // selectedImages and the delete listener removes from it.
        final List<ImgData> pathList = new ArrayList<>();
        final GvAdapter gvAdapter = new GvAdapter(SendDiaryActivity.this, pathList);
        gridView.setAdapter(gvAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid reacts only while the entry's save button is visible, that is, while
                // the form is open.
                if (tv_add_edit.getVisibility() == View.VISIBLE) {
                    // Only the last cell opens the picker, and not at index 9. maxSelectable is 9
                    // minus the images already held, for example 6 when 3 are present.
                    if (position == parent.getChildCount() - 1 && position != 9) {
                        selectedImages = pathList;
                        imageAdapter = gvAdapter;
                        Matisse.from(SendDiaryActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .countable(false)
                                .maxSelectable(9 - pathList.size())
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .forResult(REQUEST_CODE_PICK_IMAGE);
                    }
                }
            }
        });

        gvAdapter.setmDeleteItemListener(new GvAdapter.DeleteItemOnClickListener() {
            @Override
            public void onDelete(int position) {
                // Deleting images is ignored once the entry is saved.
                if (tv_add_edit.getVisibility() == View.VISIBLE) {
                    pathList.remove(position);
                    gvAdapter.notifyDataSetChanged();
                }
            }
        });

        srv_ratable.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int index) {
                DecimalFormat df = new DecimalFormat("0.0");
                // The rating index is halved into the shared score field, for example 9 shows
                // "(4.5)". submitDiary recomputes the score from the rating view rather than
                // reading this field.
                score = df.format((float) index / 2);
                tv_sorce.setText("(" + score + ")分");
                LogUtils.log("-----num----" + score);
            }
        });
        lly_goods_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Points all four shared result targets at this entry before opening the type
                // picker. The REQUEST_TYPE result then updates this entry's type and resets its
                // brand.
                typeView = tv_goods_type;
                brandView = tv_goods_brand;
                categoryIdView = tv_category_id;
                brandIdView = tv_brand_id;
                startActivityForResult(new Intent(SendDiaryActivity.this, ChoiceTypeActivity.class), REQUEST_TYPE);
            }
        });
        lly_goods_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsType = tv_goods_type.getText().toString();
                // A brand can only be picked after a type. The entry's own category id is sent to
                // the brand picker.
                if (goodsType.equals("选择类目")) {
                    ToastUtils.showToast(SendDiaryActivity.this, "请先选择产品类目");
                } else {
                    brandView = tv_goods_brand;
                    brandIdView = tv_brand_id;
                    Intent intent = new Intent(SendDiaryActivity.this, ChoiceBrandActivity.class);
                    // The category id text must be an integer by now. It is written when a type is
                    // chosen, which the placeholder check above requires.
                    intent.putExtra("category_id", Integer.parseInt(tv_category_id.getText().toString()));
                    startActivityForResult(intent, REQUEST_BRAND);
                }
            }
        });
        tv_add_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String seriesText = et_series.getText().toString();
                String advantageText = et_advantage.getText().toString();
                String disadvantageText = et_disadvantage.getText().toString();
                // Saving requires series, advantages, disadvantages, a rating above zero and at
                // least one image. Type and brand are not checked here.
                if (isEmptyString(seriesText) || isEmptyString(advantageText) || isEmptyString(disadvantageText) || srv_ratable.getNum() <= 0 || pathList.size() <= 0) {
                    ToastUtils.showToast(SendDiaryActivity.this, "请完善信息");
                } else {
                    lly_goods_message.setVisibility(View.GONE);
                    lly_top_view.setVisibility(View.VISIBLE);
                    // The summary joins brand, series and type with no separators after the label.
                    tv_top_goods.setText("产品: " + tv_goods_brand.getText().toString() + seriesText + tv_goods_type.getText().toString());
                    // Showing the add-goods button again lets the user start another entry only
                    // after this one is saved.
                    tv_add_goods.setVisibility(View.VISIBLE);
                    updateNextButtonState();
                }
            }
        });
        tv_top_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the form and hides the summary, so the entry stops counting as saved and
                // the next button is re-checked.
                lly_goods_message.setVisibility(View.VISIBLE);
                lly_top_view.setVisibility(View.GONE);
                tv_add_goods.setVisibility(View.GONE);
                updateNextButtonState();
            }
        });
        tv_no_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both remove controls drop the whole entry view, so submitDiary and the checks
                // above no longer see it.
                lly_edit_goods_view.removeView(view);
                tv_add_goods.setVisibility(View.VISIBLE);
                updateNextButtonState();
            }
        });
        iv_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lly_edit_goods_view.removeView(view);
                tv_add_goods.setVisibility(View.VISIBLE);
                updateNextButtonState();
            }
        });
    }


    /**
     * Closes the screen directly when nothing has been entered: empty title and body, no tags and
     * no entry with any input. Otherwise it asks first. The dialog's cancel button hides the
     * keyboard and finishes the activity; the commit button only dismisses the dialog and keeps
     * editing.
     */
    public void confirmExit() {
        String contentText = et_article_content.getText().toString();
        String titleText = et_article_title.getText().toString();

        LogUtils.log("--tagLists---"+tags.size()+"--isAddGoodsSuccess--"+hasAddedGoods());

        if (isEmptyString(contentText) && isEmptyString(titleText) && tags.size() == 0 && hasUnsavedGoods() == false) {
            finish();
        } else {
            final TipsCenterDialog tipsDialog = new TipsCenterDialog(SendDiaryActivity.this);
            tipsDialog.getMessageView().setText("真的不分享了吗?");
            tipsDialog.getCancelView().setText("不分享了");
            tipsDialog.getCommitView().setText("继续分享");
            tipsDialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
            tipsDialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
                @Override
                public void onCancel() {
                    tipsDialog.dismiss();
                    hideKeyboard();
                    finish();
                }

                @Override
                public void onConfirm() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-cancelled result is handled, not only RESULT_OK. Each case reads
        // data.getExtras() directly.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_LABEL:
                    String name = data.getExtras().getString("name");
                    if (!isEmptyString(name)) {
                        LogUtils.log("----name---" + name);
                        // Adds the label to the dialog's selection; tags only changes when the
                        // dialog reports its selection back through the labels listener.
                        lableDialog.addSelectedTag(name);
                    }
                    break;
                case REQUEST_CONDITION:
                    age = data.getExtras().getInt("age");
                    skinType = data.getExtras().getString("tv_skin_type");
                    skinColor = data.getExtras().getString("tv_skin_color");
                    coordinate = data.getExtras().getString("tv_coordinate");
                    cityAreaId = data.getExtras().getInt("city_area_id");
                    provinceAreaId = data.getExtras().getInt("province_area_id");

                    LogUtils.log("--" + skinType + "--" + skinColor + "--" + coordinate + "--" + age);

                    if (age == 0) {
                        ageLabel = "保密";
                    } else {
                        ageLabel = age + "岁";
                    }
                    // The summary uses the returned coordinate text in the area slot, replacing
                    // the profile-based text set in initParams.
                    tv_mycondition.setText("个人情况:" + ageLabel + " | " + skinType + " | " + coordinate + " | " + skinColor);
                    break;
                case REQUEST_TYPE:
                    String type = data.getExtras().getString("type");
                    categoryId = data.getExtras().getInt("category_id");
                    LogUtils.log("---type--" + type);
                    typeView.setText("" + type);
                    // A new category clears the brand text to its placeholder and the brand id to
                    // "0", because a brand is chosen within a category.
                    brandView.setText("选择品牌");
                    brandIdView.setText("0");
                    categoryIdView.setText("" + categoryId);
                    break;
                case REQUEST_BRAND:
                    String brandName = data.getExtras().getString("brandName");
                    int brand_id = data.getExtras().getInt("brand_id");
                    brandView.setText(brandName);
                    brandIdView.setText("" + brand_id);
                    break;
                // Request code 66 returns a "content" string that is added to the label dialog's
                // selection, like REQUEST_LABEL.
                case 66:
                    String content = data.getExtras().getString("content");
                    LogUtils.log("---content---" + content);
                    lableDialog.addSelectedTag(content);
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    // The picked file paths are turned into ImgData and uploaded. Only images that
                    // upload successfully reach the entry's grid.
                    List pathList = Matisse.obtainPathResult(data);
                    LogUtils.log("AAA", "changeType(path)::" + ImageUtils2.toImgDataList(pathList));
                    List<ImgData> imgFileList = ImageUtils2.toImgDataList(pathList);
                    uploadImages(imgFileList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads under the "article/diary/" prefix through the shared OSS manager. Successful results
     * go to whatever selectedImages and imageAdapter point at when the list arrives.
     */
    private void uploadImages(List<ImgData> imgList) {
        showLoading("上传图片中....", false);
        OssUploadManager.getInstance().uploadImages(this, imgList, "article/diary/", new UploadResultCallback() {
            @Override
            public void onUploadSuccess(String objectName, String url) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure callback runs its UI work through runOnUiThread.
                        hideLoading();
                        ToastUtils.showToast(SendDiaryActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void onUploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }

            @Override
            public void onListLoaded(List<AliyunBean> mAliyunList) {
                hideLoading();
                for (int i = 0; i < mAliyunList.size(); i++) {
                    // Failed items are skipped, so the grid receives only successfully stored
                    // images along with their object names.
                    if (mAliyunList.get(i).isStatus()) {
                        ImgData img = new ImgData();
                        img.setPath(mAliyunList.get(i).getUrl());
                        img.setObject(mAliyunList.get(i).getObject());
                        selectedImages.add(img);
                    }
                    // A refresh is posted once per item, including failed ones.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showError(int errCode, String errMsg, int requestCode) {
        hideLoading();
        ToastUtils.showToast(this, errMsg);
        // Discards the WorkBeans built for this attempt so the next submitDiary starts from an
        // empty list.
        works.clear();
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "发布成功!");
        // RESULT_OK goes back to the TopicActivity or MainActivity that started this screen with
        // request code 1.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through confirmExit and is used up by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs before super.onDestroy, through the ViewBinder that nulls the bound
        // fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
