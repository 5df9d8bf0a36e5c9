/*
 * Shows a choose-photo sheet with camera, gallery and cancel options, then crops, compresses and
 * uploads the chosen image. A camera or gallery result is sent to UCrop, and the cropped file is
 * compressed and uploaded through OssUploadManager under article/po/. When returnImage is set, the
 * URL and object key go back to the caller as the activity result. Otherwise SendPoPhotoActivity
 * opens for topicId. Launch the screen through startForTopic or startForResult so the extras that
 * initParams reads are present.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoActivity;
import com.dorsaren.zhier.utils.ImageUtils2;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;

import java.util.List;

public class ChoicePhotoTypeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tv_take_photos)
    TextView tv_take_photos;
    @Bind(R.id.tv_choice_photos)
    TextView tv_choice_photos;
    @Bind(R.id.v_father)
    RelativeLayout v_father;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.lly_dialog)
    LinearLayout lly_dialog;

    /**
     * Request code used by startForResult, which callers match in their own onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO = 4;
    /**
     * Topic id read from the topic_id extra, or 0 when the screen was not started by
     * startForTopic.
     */
    private int topicId = 0;


    /**
     * context is cast to Activity to start the screen, so any other Context throws
     * ClassCastException.
     */
    public static void startForTopic(Context context, int topicID) {
        Intent intent = new Intent(context, ChoicePhotoTypeActivity.class);
        intent.putExtra("topic_id", topicID);
        ((Activity) context).startActivity(intent);
    }

    /**
     * When true, the uploaded image goes back to the caller instead of opening
     * SendPoPhotoActivity.
     */
    private boolean returnImage;

    /**
     * 返回图片
     *
     * @param context
     */
    public static void startForResult(Context context, boolean returnImage) {
        Intent intent = new Intent(context, ChoicePhotoTypeActivity.class);
        // initParams reads this same isRetrunImage key, so the two must change together.
        intent.putExtra("isRetrunImage", returnImage);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choice_photo_type);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // The defaults cover whichever launcher was not used: startForResult leaves topicId at 0,
        // and startForTopic leaves returnImage false.
        topicId = getIntent().getIntExtra("topic_id", 0);
        returnImage = getIntent().getBooleanExtra("isRetrunImage", false);
    }

    @Override
    protected void initData() {
        this.setClickListeners(this, new View[]{tv_choice_photos, tv_take_photos, v_father, tv_cancel});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the backdrop v_father closes the sheet just as cancel does.
            case R.id.v_father:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_take_photos:
                ImageUtils2.startCamera(this);
                break;
            case R.id.tv_choice_photos://从相册中选取
                ImageUtils2.startPick(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result, including cancelled ones, before the cropping flow
        // checks it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled result of any kind is ignored, and the sheet stays open.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // For 5001 the image to crop is the one at ImageUtils2.cameraUri, and the returned
                // intent is not read.
                case 5001:
                    if (ImageUtils2.cameraUri != null) {
                        ImageUtils2.startUCrop(ImageUtils2.cameraUri, this);
                    }
                    break;
                // For 5002 the image URI comes from the returned intent's data, and a missing
                // intent or URI is ignored.
                case 5002:
                    if (data != null && data.getData() != null) {
                        ImageUtils2.startUCrop(data.getData(), this);
                    }
                    break;
                // A failed crop comes back under REQUEST_CROP with the result code RESULT_ERROR.
                case UCrop.REQUEST_CROP:
                    if (resultCode == UCrop.RESULT_ERROR) {
                        showCropError(data);
                        break;
                    }
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    showCropError(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪完成之后返回的数据处理
     *
     * @param result
     */
    private void handleCropResult(@NonNull Intent result) {
        // The sheet is hidden while the loading dialog covers the upload.
        lly_dialog.setVisibility(View.INVISIBLE);
        // The cropped output is compressed first, and only the path compressImage returns is
        // uploaded.
        String path = ImageUtils2.compressImage(UCrop.getOutput(result), 30);
        LogUtils.log("path::" + path);
        showLoadingDefault("上传图片中....");
        OssUploadManager.getInstance().uploadFile(this, path, "article/po/", new UploadResultCallback() {
            @Override
            public void onUploadSuccess(String url, String objectKey) {
                LogUtils.log("--photourl---" + url);
                hideLoading();
                // With returnImage set, the caller gets photourl and object extras with RESULT_OK.
                // Otherwise the post screen opens with the topic, object key and URL, and the
                // publish_po event is logged.
                if (returnImage) {
                    Intent intent = new Intent();
                    intent.putExtra("photourl", url);
                    intent.putExtra("object", objectKey);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    SendPoPhotoActivity.start(ChoicePhotoTypeActivity.this, topicId, objectKey, url);
                    MobclickAgent.onEvent(ChoicePhotoTypeActivity.this, "publish_po");
                    finish();
                }

            }

            @Override
            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                hideLoading();
                // Reported on the uploader's thread; the toast needs the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(ChoicePhotoTypeActivity.this, "上传图片失败,请重新上传");
                    }
                });
                // The screen closes after a failed upload too, so retrying means opening it again.
                finish();
            }

            @Override
            public void onListLoaded(List<AliyunBean> imageList) {

            }
        });
    }

    /**
     * 剪切失败提示
     *
     * @param result
     */
    private void showCropError(@NonNull Intent result) {
        // When the intent carries no crop Throwable, a generic short toast is shown instead of the
        // error message.
        Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "出现异常", Toast.LENGTH_SHORT).show();
        }
    }
}
