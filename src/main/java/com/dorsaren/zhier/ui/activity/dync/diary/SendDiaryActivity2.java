/*
 * Lets the user write a diary in a rich text editor, add cropped photos and pick tags. Tapping add
 * photo starts a picker, and the picked image comes back in onActivityResult and goes to UCrop.
 * The cropped result is compressed and uploaded; on success the local file is inserted into the
 * editor and the uploaded URL is appended to imageUrls. Submitting the tag dialog opens
 * RecommendLableActivity with request code 1, and the chosen name is added back to the dialog.
 * Next passes the editor's items to commitContent, and back asks for confirmation.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.EditBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.utils.ImageUtils2;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.RichTextEditor;
import com.dorsaren.zhier.view.dialog.LableDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SendDiaryActivity2 extends BaseMvpActivity<SendDiaryContract.SendDiaryPresenter> implements View.OnClickListener, SendDiaryContract.SendDiaryView {


    @Inject
    SendDiaryContract.SendDiaryPresenter presenter;
    @Bind(R.id.et_article_content)
    RichTextEditor et_article_content;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_add_photo)
    TextView tv_add_photo;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * URLs of the images uploaded so far, in upload order. One is appended for each successful
     * upload.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Topic of the diary, read from the launching intent. A value of 0 means no topic, and the
     * presenter then leaves topic_id out of the request.
     */
    public int topicId = 0;

    private LableDialog lableDialog;

    private final int initialType = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_diary2);
    }

    @Override
    protected void initListener() {
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    /**
     * Launches this screen for a topic. Passing 0 has the same effect as starting it without the
     * extra, because initParams defaults topic_id to 0.
     */
    public static void start(Context context, int topic_id) {
        Intent intent = new Intent(context, SendDiaryActivity2.class);
        intent.putExtra("topic_id", topic_id);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        tv_title.setText("发布日记");
        tv_back.setBackground(getResources().getDrawable(R.mipmap.icon_page_close));
        // The dialog is created here, so initData, which attaches its submit listener, has to run
        // after initParams.
        lableDialog = new LableDialog(this);
        topicId = getIntent().getIntExtra("topic_id", 0);
    }

    @Override
    protected void initData() {
        setClickListeners(this, new View[]{tv_next, tv_add_photo, tv_back});
        lableDialog.setSubmitListener(new LableDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                Intent intent = new Intent(SendDiaryActivity2.this, RecommendLableActivity.class);
                // Request code 1 is matched in onActivityResult to read the chosen tag name.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                showExitConfirm();
                break;
            case R.id.tv_next:
                List<EditBean> list = et_article_content.getEditData();
                commitContent(list);
                break;
            case R.id.tv_add_photo:
                ImageUtils2.startPick(this);
                break;
            default:
                break;
        }
    }

    /**
     * Walks the editor items in order and logs each one: its text when it has any, otherwise its
     * image path. Items with neither are skipped, and a null or empty list logs nothing.
     */
    protected void commitContent(List<EditBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getInputStr() != null) {
                    LogUtils.log("RichEditor", "commit inputStr=" + list.get(i).getInputStr());
                } else if (list.get(i).getImagePath() != null) {
                    LogUtils.log("RichEditor", "commit imgePath=" + list.get(i).getImagePath());
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, hides the keyboard and finishes the
     * activity.
     */
    public void showExitConfirm() {
        final TipsCenterDialog dialog = new TipsCenterDialog(this);
        dialog.getMessageView().setText("您确定要返回吗?");
        dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                hideKeyboard();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) { // 结果码为0(取消)时不处理
            return;
        }
        switch (requestCode) {
            case 1:
                // The tag name arrives under the 'name' extra; an empty name is ignored.
                Bundle bundle = data.getExtras();
                String name = bundle.getString("name");
                if (!isEmptyString(name)) {
                    LogUtils.log("----name---" + name);
                    lableDialog.addSelectedTag(name);
                }
                break;
            case 5002:
                // Request code 5002 is handled as a picked image. Its data Uri, when present, is
                // sent to UCrop for cropping.
                if (data != null && data.getData() != null) {
                    final Uri sourceUri = data.getData();
                    ImageUtils2.startUCrop(sourceUri, this);
                }
                break;
            case UCrop.RESULT_ERROR:
                showCropError(data);
                break;
            case UCrop.REQUEST_CROP:
                // A failed crop comes back here with the result code RESULT_ERROR.
                if (resultCode == UCrop.RESULT_ERROR) {
                    showCropError(data);
                    break;
                }
                // Any other result code for the crop request is treated as success and goes on to
                // upload.
                uploadCroppedImage(data);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the UCrop output into a compressed file and uploads it under the article/diary/
     * prefix. The loading indicator stays up until the uploader reports success or failure. Work
     * that touches views or shows a toast is moved onto the UI thread first.
     */
    private void uploadCroppedImage(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        // The compressed file's path is used twice: as the upload source and, after success, as
        // the image shown in the editor.
        final String imagePath = ImageUtils2.compressImage(resultUri, 30);
        LogUtils.log("--imagePath::" + imagePath);
        showLoadingDefault("上传图片中....");
        OssUploadManager.getInstance().uploadFile(this, imagePath, "article/diary/", new UploadResultCallback() {
            @Override
            public void onUploadProgress(final PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onUploadSuccess(final String photoUrl, final String url) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("--photourl---" + photoUrl);
                        // The URL from the callback's second argument is the one kept for the
                        // diary; photoUrl is only logged.
                        imageUrls.add(url);
                        // The activity may have been destroyed and unbound during the upload,
                        // which leaves the editor null. The URL is still recorded, but nothing is
                        // inserted.
                        if (et_article_content == null) {
                            return;
                        }
                        // The editor shows the local compressed file, not the uploaded URL.
                        et_article_content.insertImage(imagePath);
                    }
                });

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                hideLoading();
                // Reported on the uploader's thread; the toast needs the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(SendDiaryActivity2.this, "上传图片失败");
                    }
                });
            }

            @Override
            public void onListLoaded(java.util.List<AliyunBean> aliyunBean) {

            }
        });
    }

    /**
     * UCrop's error, when present, is shown in a long toast with its own message. Without one, a
     * generic short toast appears.
     */
    private void showCropError(@NonNull Intent data) {
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Toast.makeText(SendDiaryActivity2.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SendDiaryActivity2.this, "出现异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int errorType, String errorMessage, int errorCode) {
        hideLoading();
        switch (errorType) {
            default:
                ToastUtils.showToast(this, errorMessage);
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "发布成功!");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
