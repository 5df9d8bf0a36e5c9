/*
 * Screen for publishing a video post: the user picks a video, enters a title and body text, adds
 * tags and optional product entries, and publishes through the injected presenter. Picking a video
 * saves a thumbnail and uploads it first; the video itself uploads only after that succeeds,
 * filling coverUrl and videoUrl. updatePublishButton runs after each text, tag and upload change
 * and selects tv_next only when everything required is present. onClick publishes only while
 * tv_next is selected. Products come from the category and brand pickers and are kept in
 * goodsList, with matching label strings in goodsLabels.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.callback.OssUploadCallback;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.ImageUtils;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.OssUploader;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.CompletedView;
import com.dorsaren.zhier.view.FlowLayout;
import com.dorsaren.zhier.view.FlowTagLayout;
import com.dorsaren.zhier.view.dialog.LableDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Description:发布视频页面
 */
public class SendVideoActivity extends BaseMvpActivity<SendVideoContract.SendVideoPresenter> implements View.OnClickListener, SendVideoContract.SendVideoView {
    @Bind(R.id.et_article_title)
    public EditText et_article_title;
    @Bind(R.id.et_article_content)
    public EditText et_article_content;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Inject
    SendVideoContract.SendVideoPresenter presenter;
    @Bind(R.id.iv_video_img)
    ImageView iv_video_img;
    @Bind(R.id.rly_video)
    RelativeLayout rly_video;
    @Bind(R.id.cv)
    CompletedView cv;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_words_num)
    TextView tv_words_num;
    @Bind(R.id.choice_flow_layout)
    FlowTagLayout flowLayout;
    @Bind(R.id.et_series)
    EditText et_series;
    @Bind(R.id.tv_video_time)
    TextView tv_video_time;
    @Bind(R.id.rly_video_time)
    RelativeLayout rly_video_time;
    @Bind(R.id.tv_replace)
    TextView tv_replace;
    private LableDialog tagDialog;
    /**
     * Selected tag texts. onTagsSelected merges new picks into this list and drops duplicates, and
     * removeTag deletes entries by text. A non-empty list is one of the conditions for publishing.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * Request codes that onActivityResult tells apart. start also passes REQUEST_PICK_VIDEO to the
     * caller's startActivityForResult, so the launching activity receives this screen's result
     * under that code.
     */
    private static final int REQUEST_PICK_VIDEO = 0x1;
    private final int requestLabel = 0x2;
    private final int requestType = 0x3;
    private final int requestBrand = 0x4;

    public int topicId = 0; //话题ID（如果是从话题进入，该Id不能为空）
    /**
     * Product entries added through tv_goods_ok, at most 10, which are passed to publishVideo.
     * goodsLabels holds one display string per entry in the same order.
     */
    private ArrayList<GoodsBean> goodsList = new ArrayList<>();
    private ArrayList<String> goodsLabels = new ArrayList<>();


    /**
     * A categoryId of 0 means no category is picked. It blocks the brand picker and the completion
     * check, and it is reset to 0 after each product is added. brandId is set only by the brand
     * picker result.
     */
    private int categoryId;
    private int brandId;

    @Override
    protected void initView() {
        // 禁用边滑动返回
        setSwipeBackDisabled(true);
        // ButterKnife.bind in initListener looks views up in this layout, so the layout must be
        // set before binding.
        setContentView(R.layout.activity_send_video);
    }

    @Override
    protected void initListener() {
        // Injection must run before setPresenter, otherwise presenter would still be null when
        // it is handed over.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    /**
     * context is cast: it must be a TopicActivity when topicId is non-zero and a MainActivity
     * otherwise, or a ClassCastException is thrown.
     */
    public static void start(Context context, int topicId) {
        Intent starter = new Intent(context, SendVideoActivity.class);
        starter.putExtra("topic_id", topicId);

        if (topicId != 0) {
            ((TopicActivity) context).startActivityForResult(starter, REQUEST_PICK_VIDEO);
        } else {
            ((MainActivity) context).startActivityForResult(starter, REQUEST_PICK_VIDEO);
        }


    }

    @Override
    protected void initParams() {
        tv_title.setText("发布视频");

        // Falls back to 0 when the extra is absent, which publishVideo receives as no topic.
        topicId = getIntent().getIntExtra("topic_id", 0);

        // The add button's click handler and the dialog listeners set in initData both use
        // tagDialog, so it must exist before they run.
        tagDialog = new LableDialog(this);
        addTagAddButton();

        //限制标题字数
        et_article_title.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_article_title, 30)});
        // The length filters cap titles at 30 characters and series names at 20. The body text
        // only gets the counter and warning set up in initData.
        et_series.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_series, 20)});
    }

    /**
     * Appends the button that opens the tag dialog as the last child of flowLayout. onTagsSelected
     * relies on it being last when it inserts tags.
     */
    private void addTagAddButton() {
        final TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setBackgroundResource(R.mipmap.icon_pubish_tag);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagDialog.show();
            }
        });
        flowLayout.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
        //点击事件处理
        setClickListeners(this, new View[]{tv_next, tv_back, tv_choice_goods_type, tv_choice_goods_sign, iv_video_img, lly_add_goods, tv_goods_ok, tv_replace});

        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePublishButton();

                int length = s.length();
                // length > 299 means 300 or more. At 299 the counter shows 299/300 with no
                // warning; at 300 it shows 300/300 and the toast.
                if (length > 299) {
                    ToastUtils.showToast(SendVideoActivity.this, "超过限制字数啦");
                }
                tv_words_num.setText(length + "/300");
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
                updatePublishButton();
            }
        });

        tagDialog.setSubmitListener(new LableDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                // The recommended-label screen's pick comes back under requestLabel and is added
                // to the dialog.
                startActivityForResult(new Intent(SendVideoActivity.this, RecommendLableActivity.class), requestLabel);
            }
        });
        tagDialog.setLabelsListener(new LableDialog.OnLabelsListener() {
            @Override
            public void onLabelsSelected(ArrayList<String> choiceLists) {
                LogUtils.log("-----choiceLists---" + choiceLists.size());
                //标签回显
                onTagsSelected(choiceLists);
            }
        });
    }

    /**
     * Merges the newly chosen tags into this.tags and removes duplicates. It then rebuilds
     * flowLayout as the add button plus one removable view per tag, and re-checks the publish
     * state.
     */
    private void onTagsSelected(ArrayList<String> tags) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                String choiceTag = tags.get(i);
                this.tags.add(choiceTag);
            }
        }

        // The round trip through a HashSet drops duplicate texts but does not keep order. For
        // example, [a, b, a] becomes two entries, a and b, in set order, so the tag order on
        // screen can change after each merge.
        this.tags = new ArrayList<String>(new HashSet<String>(this.tags));

        flowLayout.clearTags();
        addTagAddButton();

        for (int i = 0; i < this.tags.size(); i++) {
            // childCount is read before adding, so childCount - 1 indexes the current last child,
            // the add button. Inserting there keeps the button at the end for every tag.
            int childCount = flowLayout.getChildCount();
            final TextView tv = new TextView(SendVideoActivity.this);
            tv.setText(this.tags.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, flowLayout.dpToPx(14));
            //添加内容左对齐显示
            tv.setGravity(Gravity.LEFT);
            tv.setPadding(0, 0, flowLayout.dpToPx(60), 0);
            tv.setClickable(true);
            tv.setBackgroundResource(R.drawable.icon_lable_bg);
            // Tapping a tag removes its view and its text, then re-checks publishing, because an
            // empty tag list disables it.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowLayout.removeView(tv);
                    String s = tv.getText().toString();
                    removeTag(s); //取消选中的标签
                    updatePublishButton();
                }
            });
            flowLayout.addView(tv, childCount - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        updatePublishButton();
    }

    /**
     * Removes entries equal to tag by index. tag must not be null, since equals is called on it.
     */
    public void removeTag(String tag) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (tag.equals(tags.get(i))) {
                    tags.remove(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                handleBackPressed();
                break;
            case R.id.tv_next:
                // Only updatePublishButton sets the selected state, so a tap does nothing until
                // every publish condition holds.
                if (tv_next.isSelected()) {
                    // onPublishSuccess or showError hides this loading indicator again, depending
                    // on what the presenter reports.
                    showLoading("loading", false);
                    String content = et_article_content.getText().toString();
                    // duration is in milliseconds, and integer division sends whole seconds: 65432
                    // becomes 65.
                    String title = et_article_title.getText().toString();
                    //发布视频
                    getPresenter().publishVideo(topicId, title, content, coverUrl, videoUrl, tags, goodsList, duration / 1000);
                }

                break;
            case R.id.tv_choice_goods_type:
                startActivityForResult(new Intent(this, ChoiceTypeActivity.class), requestType);
                break;
            case R.id.tv_choice_goods_sign:
                // Brands are listed per category, so the chosen categoryId is passed to the brand
                // picker and a brand cannot be picked first.
                if (categoryId == 0) {
                    ToastUtils.showToast(this, "请先选择产品类目");
                    return;
                }
                //选择品牌
                Intent intent2 = new Intent(this, ChoiceBrandActivity.class);
                intent2.putExtra("category_id", categoryId);
                startActivityForResult(intent2, requestBrand);
                break;
            case R.id.lly_add_goods:
                // Toggles the product form, and the arrow icon follows its visibility.
                if (lly_goods_view.getVisibility() == View.GONE) {
                    lly_goods_view.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.icon_top);
                } else {
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);
                }
                break;
            case R.id.tv_goods_ok:
                //完成
                if (categoryId == 0 || isEmptyString(tv_choice_goods_type.getText().toString()) || isEmptyString(tv_choice_goods_sign.getText().toString())
                        || "选择品牌".equals(tv_choice_goods_sign.getText().toString())) {
                    ToastUtils.showToast(this, "请输入产品信息");
                    return;
                }

                if (isEmptyString(et_series.getText().toString())) {
                    ToastUtils.showToast(this, "请输入产品系列名称");
                    return;
                }

                // This is checked before adding, so the list never grows past 10. On an 11th
                // attempt the form is reset as after a successful add, and nothing is stored.
                if (goodsList.size() >= 10) {

                    tv_goods_msg.setText("继续添加产品");
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);
                    //产品类目
                    tv_choice_goods_type.setText("选择类目");
                    //产品品牌
                    tv_choice_goods_sign.setText("选择品牌");
                    //产品系列
                    et_series.setText("");
                    et_series.setHint("请输入产品系列名称");

                    categoryId = 0;

                    ToastUtils.showToast(this, "最多选择10个产品标签");
                    return;
                }

                if (goodsList != null && goodsList.size() > 0) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        // An entry counts as a duplicate only when its category id, brand id and
                        // series text all match an existing entry. The category and brand display
                        // texts are not compared.
                        if (categoryId == goodsList.get(i).getCategory_id() && brandId == goodsList.get(i).getBrand_id()
                                && et_series.getText().toString().equals(goodsList.get(i).getBrand_series())) {
                            ToastUtils.showToast(this, "已添加过相同的产品标签");
                            return;
                        }
                    }
                }

                GoodsBean goodsBean = new GoodsBean();
                //产品类目
                goodsBean.setGoods_category(tv_choice_goods_type.getText().toString());
                //品牌
                goodsBean.setGoods_brand(tv_choice_goods_sign.getText().toString());
                //产品系列
                goodsBean.setBrand_series(et_series.getText().toString());

                goodsBean.setCategory_id(categoryId);
                goodsBean.setBrand_id(brandId);

                goodsList.add(goodsBean);
                // Rebuilds goodsLabels from goodsList so the two stay index-aligned before the
                // labels are redrawn.
                refreshGoodsLabels();

                tv_goods_msg.setText("继续添加产品");
                lly_goods_view.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.mipmap.icon_bottom);
                //产品类目
                tv_choice_goods_type.setText("选择类目");
                //产品品牌
                tv_choice_goods_sign.setText("选择品牌");
                //产品系列
                et_series.setText("");
                et_series.setHint("请输入产品系列名称");

                // Only categoryId is cleared. The brand text is back to the placeholder, so the
                // completion check rejects the form until a category and brand are picked again.
                categoryId = 0;
                break;
            case R.id.tv_replace:
            case R.id.iv_video_img: //重新选择
                //打开视频列表
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_VIDEO);
                break;
        }
    }

    //刷新产品标签
    private void refreshGoodsLabels() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        goodsLabels.clear();
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                // A label is brand, series and category joined with no separator. For example,
                // brand "X", series "Pro" and category "Phone" give "XProPhone". Removal in
                // refreshGoodsView matches on this same string.
                String s = goodsList.get(i).getGoods_brand() + goodsList.get(i).getBrand_series() + goodsList.get(i).getGoods_category();
                goodsLabels.add(s);
            }
        }

        refreshGoodsView();
    }

    public void refreshGoodsView() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        // The remove callback deletes matching entries from both goodsLabels and goodsList by
        // comparing label strings. It then calls refreshGoodsView again to redraw.
        flow_layout_goods.setTags(goodsLabels, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String goods, int position) {
                //删除移除的产品标签
                for (int i = 0; i < goodsLabels.size(); i++) {
                    if (goods.equals(goodsLabels.get(i))) {
                        goodsLabels.remove(i);
                    }
                }
                if (goodsList.size() > 0) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goods.equals(goodsList.get(i).getGoods_brand() + goodsList.get(i).getBrand_series() + goodsList.get(i).getGoods_category())) {
                            goodsList.remove(i);
                        }
                    }
                }
                refreshGoodsView();

            }
        });

        // If flow_layout_goods ends up with no children, no product is left, and the header text
        // and form return to their starting state.
        if (flow_layout_goods.getChildCount() == 0) {
            tv_goods_msg.setText("添加产品");
            lly_goods_view.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.mipmap.icon_bottom);
            //产品类目
            tv_choice_goods_type.setText("选择类目");
            //产品品牌
            tv_choice_goods_sign.setText("选择品牌");
            //产品系列
            et_series.setText("");
            et_series.setHint("请输入产品系列名称");

            categoryId = 0;
        }
    }

    public void handleBackPressed() {
        // Leaves at once only when nothing would be lost: title and body are empty, there are no
        // tags or product labels, and coverUrl is null because no cover upload has succeeded.
        if (isEmptyString(et_article_title.getText().toString()) && isEmptyString(et_article_content.getText().toString())
                && tags.size() == 0 && !flow_layout_goods.hasItems() && coverUrl == null) {
            hideKeyboard();
            finish();
        } else {
            final TipsCenterDialog dialog = new TipsCenterDialog(this);
            dialog.getMessageView().setText("真的不分享了吗?");
            dialog.getCancelView().setText("不分享了");
            dialog.getCommitView().setText("继续分享");
            dialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
            // Confirm keeps the user on the screen; cancel leaves without publishing.
            dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    hideKeyboard();
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * coverUrl holds the cover's object key and videoUrl the uploaded video's url, and both must
     * be non-null to publish. duration is the picked video's length in milliseconds.
     */
    public String coverUrl;
    public String videoUrl;
    public int duration;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored completely, including the call to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_VIDEO:
                    Uri uri = data.getData();
                    //视频路径
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            //视频时长
                            duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                            //视频大小
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            String data1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                            //获取视频预览图
                            MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);

                            Bitmap bitmap2 = ThumbnailUtils.createVideoThumbnail(data1, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

                            File imgFile = ImageUtils.saveToFile(bitmap2, getFilesDir().getAbsolutePath());

                            LogUtils.log("--videoPath::" + videoPath + "--duration::" + duration + "-- String.valueOf(size)::" + String.valueOf(size) + "--::"
                                    + title + "--imagePath--" + imgFile.getAbsolutePath() + "--size--" + size);
                            // Converts bytes to megabytes. 104857600 bytes gives exactly 100.0 and
                            // is accepted, while one byte more is rejected below.
                            float videoSize = (float) size / 1024 / 1024;

                            LogUtils.log("--视频大小--::" + videoSize);

                            if (videoSize > 100) { //100M
                                ToastUtils.showCustomToast(this, "大小不能超过100M");
                                // Closed here because returning skips the close that follows the
                                // block.
                                cursor.close();
                                return;
                            }

                            tv_video_time.setText("视频时长:" + DateUtils.formatSeconds(duration));
                            // The duration row stays hidden until the video upload progress
                            // reaches 100.
                            rly_video_time.setVisibility(View.GONE);

                            hideLoading();
                            // The saved thumbnail is uploaded as the cover, and the video follows
                            // only after that upload succeeds.
                            uploadVideo(videoPath, imgFile.getAbsolutePath());
                        }
                        cursor.close();
                    }
                    break;
                case requestLabel:
                    String label = data.getExtras().getString("name");

                    // Empty names are skipped; any other name joins the dialog's selection.
                    if (!isEmptyString(label)) {
                        LogUtils.log("----name---" + label);
                        tagDialog.addSelectedTag(label);
                    }

                    break;
                case 66: // 自定义标签
                    String content = data.getExtras().getString("content");
                    LogUtils.log("---content---" + content);
                    // Request code 66 adds its "content" extra to the dialog's selection.
                    tagDialog.addSelectedTag(content);
                    break;

                case requestType:
                    String s = data.getExtras().getString("type");
                    categoryId = data.getExtras().getInt("category_id");
                    tv_choice_goods_type.setText(s);
                    // A new category makes an earlier brand stale, so the brand text returns to
                    // the placeholder and the completion check requires a new brand.
                    tv_choice_goods_sign.setText("选择品牌");
                    break;
                case requestBrand:
                    String brandName = data.getExtras().getString("brandName");
                    brandId = data.getExtras().getInt("brand_id");
                    tv_choice_goods_sign.setText(brandName);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Uploads imgPath under "article/video/" and stores the returned objectKey in coverUrl; only
     * after that succeeds is videoPath uploaded through uploadVideoFile, whose url ends up in
     * videoUrl.
     */
    private void uploadVideo(final String videoPath, String imgPath) {
        OssUploadManager.getInstance().uploadFile(this, imgPath, "article/video/", new UploadResultCallback() {
            @Override
            public void onListLoaded(List<AliyunBean> aliyunBeanList) {

            }

            @Override
            public void onUploadSuccess(final String url, final String objectKey) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coverUrl = objectKey;
                        // Clearing videoUrl keeps tv_next unselected while the new video uploads,
                        // because updatePublishButton requires it to be non-null.
                        videoUrl = null;
                        rly_video.setVisibility(View.VISIBLE);
                        // Shows the uploaded cover from its url; if loading fails, white is shown
                        // instead.
                        Glide.with(SendVideoActivity.this).load(url).error(R.color.white).into(iv_video_img);
                        // The second upload starts only after the first succeeds; if the first
                        // fails, nothing follows and coverUrl stays null.
                        uploadVideoFile(videoPath);
                    }
                });
            }

            @Override
            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(SendVideoActivity.this, "上传失败");
                    }
                });
            }
        });
    }

    private void uploadVideoFile(String path) {
        // The progress view is shown now and hidden again at 100% or on failure.
        cv.setVisibility(View.VISIBLE);
        OssUploader.getInstance().upload(this, path, new OssUploadCallback() {
            @Override
            public void onUploadSuccess(String objectKey, String url) {
                // videoUrl is assigned before the work is posted, and the button state is then
                // re-checked on the UI thread.
                videoUrl = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePublishButton();
                    }
                });
            }

            @Override
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing videoUrl keeps publishing disabled after a failed video upload,
                        // and coverUrl keeps its value.
                        videoUrl = null;
                        cv.setVisibility(View.GONE);
                        ToastUtils.showToast(SendVideoActivity.this, "上传失败");
                        updatePublishButton();
                    }
                });
            }

            @Override
            public void onUploadProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rounded up, so 1 of 1000 bytes gives ceil(0.1) = 1 and 512 of 1024 gives
                        // 50. 999 of 1000 already gives ceil(99.9) = 100.
                        int progress = (int) Math.ceil((double) currentSize / totalSize * 100.0);


                        cv.setProgress(progress);
                        LogUtils.log("---progress---" + progress);
                        // At 100 the screen swaps the progress view for the duration row and the
                        // replace button.
                        if (progress == 100) {
                            rly_video_time.setVisibility(View.VISIBLE);
                            cv.setVisibility(View.GONE);
                            tv_replace.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    public void updatePublishButton() {
        // Publishing needs non-empty content and title, at least one tag, and non-null coverUrl and videoUrl.
        if (!isEmptyString(et_article_content.getText().toString()) && !isEmptyString(et_article_title.getText().toString()) && tags.size() > 0 && coverUrl != null && videoUrl != null) {
            tv_next.setSelected(true);
        } else {
            tv_next.setSelected(false);
        }
    }

    @Override
    public void showError(int errorCode, String msg, int requestCode) {
        // Hides the loading indicator shown by the publish tap and shows the presenter's message.
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "发布成功!");
        // The launching activity receives RESULT_OK under REQUEST_PICK_VIDEO.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through the same check as tv_back and is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These fields are bound and cleared by the generated binder just like the fields declared
     * above.
     */
    @Bind(R.id.flow_layout_goods)
    FlowLayout flow_layout_goods;
    @Bind(R.id.tv_choice_goods_type)
    TextView tv_choice_goods_type;
    @Bind(R.id.tv_choice_goods_sign)
    TextView tv_choice_goods_sign;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.lly_goods_view)
    LinearLayout lly_goods_view;
    @Bind(R.id.tv_goods_ok)
    TextView tv_goods_ok;
    @Bind(R.id.tv_goods_msg)
    TextView tv_goods_msg;
    @Bind(R.id.lly_add_goods)
    LinearLayout lly_add_goods;


    @Override
    protected void onDestroy() {
        // Nulls the bound view fields before the base class runs its own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
