/*
 * Shows a non-cancelable update prompt and, once confirmed, downloads an APK on a background
 * thread into external storage while showing progress. If the downloaded file's signatures match
 * the running app's, it hands the file to the system installer. The download thread writes
 * downloadedBytes, totalBytes and downloading, then sends message 3 for progress and 1 for
 * completion to the handler, which updates the views on the thread that built the dialog. An I/O
 * failure is instead posted back as a Runnable that restores the confirm button. Every dismissal
 * runs the OnDismissListener set in initViews, which unregisters the connectivity receiver, drops
 * queued messages and sets dismissed. The constructor must run on a thread with a Looper, because
 * the handler field binds to it.
 */
package com.dorsaren.zhier.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.utils.FileUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 升级App 对话框
 */
public class AppUpdateDialog implements View.OnClickListener {

    public static final String TAG = "UpdateAppView";
    private final static String APK_URL = "http://gdown.baidu.com/data/wisegame/b7d7e4efd8199dea/tianyiyuedu_310.apk";

    private Context context;
    private Dialog dialog;

    private TextView cancelView; // 取消
    private TextView okView; // 确定


    private View fatherView; // 父级View
    private TextView descView;
    private ProgressBar progressBar; // 进度条

    /**
     * Set true by the download thread once the first chunk is written, and set false on completion
     * or I/O failure; while it is true, the cancel button asks for confirmation instead of
     * closing.
     */
    private boolean downloading = false;
    /**
     * Both byte counters are written by the download thread and read in the handler's progress
     * case; totalBytes comes from getContentLength, which is -1 when the server sends no length.
     */
    private long downloadedBytes; // 当前已下载的字节数
    private long totalBytes; // 当前文件总字节数
    private String downloadUrl;
    private String description;
    private TextView percentView; // 进度百分比
    /**
     * With the value 1, initViews hides the cancel button; back presses and outside taps are also
     * disabled unless setCanceledOnTouchOutside(true) is called.
     */
    private int forceFlag = 1; // 1 强制更新
    private DismissListener listener; // 关闭事件回调
    /**
     * Set in the dismiss listener; the download thread and its failure Runnable read it so that a
     * finished or failed download does not start the installer or restore the button after
     * dismissal.
     */
    private boolean dismissed = false; // 是否关闭

    /**
     * Created on the first cancel during a download and reused afterwards; the completion case
     * dismisses and clears it.
     */
    private Dialog exitConfirmDialog;
    /**
     * Non-null while registered; the failure path nulls it so a later dismissal does not
     * unregister it a second time.
     */
    private NetworkReceiver receiver;

    /**
     * Handler() without a Looper binds to the constructing thread, so these cases run on the UI
     * thread while the download thread only sends the what codes.
     */
    private Handler handler = new Handler() { // 在主线程处理下载进度和下载完成

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // The label set here also serves as the marker that onClick compares
                        // against, so a later confirm tap reinstalls instead of downloading again.
                        case 1: // 更新完成
                            downloading = false;
                            okView.setText("下载完成");
                            cancelView.setClickable(true);
                            okView.setClickable(true);
                            if (exitConfirmDialog != null) {
                                exitConfirmDialog.dismiss();
                            }
                            exitConfirmDialog = null;
                            // installApk may end the process after launching the installer, so it
                            // comes last.
                            installApk();
                            break;
                        case 3: // 正在更新
                            cancelView.setClickable(true);
                            okView.setClickable(true);
                            // Example: 512 of 2048 bytes gives 25. When totalBytes is -1 the
                            // result is negative and the clamp turns it into 0; more bytes than
                            // promised is capped at 100.
                            long tmp = downloadedBytes * 100 / totalBytes;
                            long percent = tmp > 100 ? 100 : (tmp < 0 ? 0 : tmp);
                            percentView.setText(percent + "%");
                            progressBar.setProgress(new Long(percent).intValue());
                            break;
                    }
                }

            };
    private View contentView;


    public interface DismissListener {
        void onDismissed();
    }


    /**
     * Inflates the layout and builds the Dialog immediately, so every view field is set once
     * construction returns; description and forceFlag take effect only here.
     */
    public AppUpdateDialog(Context context, String downloadUrl, int forceFlag, String description) {
        super();
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.forceFlag = forceFlag;
        this.description = description;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_update_app_view, null);
        initViews();
    }


    private void initViews() {
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        fatherView = contentView.findViewById(R.id.v_father);
        descView = (TextView) contentView.findViewById(R.id.tv_des);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
        percentView = (TextView) contentView.findViewById(R.id.tv_percent);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.sharedialogWindowAnim);


        // Four fifths of the width from PrefUtils, e.g. 1080 gives 864; it is written into the
        // window attributes before show reads them.
        window.getAttributes().width = (PrefUtils.getWidth2() * 4) / 5;

        // With both flags off, back presses and outside taps are ignored;
        // setCanceledOnTouchOutside can turn the outside tap back on later.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        descView.setText(description);

        //设置监听事件
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal path, whether dismiss(), the cancel button or the exit
                // confirmation, and drops queued progress updates with the receiver.
                unregisterNetworkReceiver();
                handler.removeCallbacksAndMessages(null);
                dismissed = true;
                if (listener != null)
                    listener.onDismissed();
            }

        });

        if (forceFlag == 1) {
            cancelView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 设置关闭回调事件
     *
     * @param listener
     */
    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Only true is forwarded; false leaves the current setting, which initViews starts at false.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (canceledOnTouchOutside)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    /**
     * Skips showing for a finishing Activity, where adding a window would fail, and avoids showing
     * twice.
     */
    public void showUpdate() {
        if (dialog == null)
            return;
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * dialog is set by the constructor, so no null check is needed here.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Goes through the dialog's dismiss listener, which performs the cleanup.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // While downloading, cancel asks for confirmation; otherwise it closes directly.
        if (v == cancelView) { // 取消
            if (downloading) { // 当前正在下载中
                if (exitConfirmDialog == null) {
                    // Confirming dismisses the main dialog, which sets dismissed so the download
                    // thread will not post completion; the 返回 button only closes this alert.
                    exitConfirmDialog = new AlertDialog.Builder(context).setTitle("正在下载中,确认退出吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dismiss();
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).show();
                } else {
                    exitConfirmDialog.show();
                }
            } else {
                dialog.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
        } else if (v == okView) { // 确定
            // Comparing against the completion label decides between installing the finished file
            // and starting the download.
            if (okView.getText().equals("下载完成")) {
                installApk();
            } else {
                if (downloadUrl != null) {
                    // The confirm button is hidden and made unclickable so a second tap cannot
                    // start a second download thread; the failure path makes it visible again.
                    okView.setClickable(false);
                    okView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    percentView.setVisibility(View.VISIBLE);
                    downloadApk(downloadUrl);
                } else {
                    ToastUtils.showToast(context, "没有下载文件");
                }
            }
        }
    }

    /**
     * The body runs on a new thread. The network receiver stays registered until dismiss or a failed
     * download, and the
     * returned file is only where the download will end up.
     */
    private File downloadApk(final String apkUrl) { // 从网络上下载APK
        registerNetworkReceiver();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                        is = conn.getInputStream();
                        // -1 when the response has no Content-Length; the handler clamps the
                        // resulting percentage.
                        totalBytes = conn.getContentLength();
                        LogUtils.log("AAA", "fileSize::" + totalBytes);
                        // The output file is opened before the status check, so an error response
                        // still creates or truncates the target file.
                        fos = new FileOutputStream(getApkFile(apkUrl));
                        LogUtils.log("AAA", "--------AAA--------::");
                        byte[] buf = new byte[256];
                        // getInputStream has already opened the connection, so this call has no
                        // further effect.
                        conn.connect();
                        double countPercent = 0;
                        downloadedBytes = 0;
                        LogUtils.log("AAA", "responseCode::" + conn.getResponseCode());
                        if (conn.getResponseCode() >= 400) {
                            ToastUtils.showToast(context, "连接超时");
                        } else {
                            // countPercent is not changed inside the loop, so it ends only when
                            // read returns 0 or less (end of stream) or the stream is null.
                            while (countPercent <= 100) {
                                if (is != null) {
                                    int numRead = is.read(buf);
                                    LogUtils.log("AAA", "--------numRead--------::" + numRead);
                                    if (numRead <= 0) {
                                        break;
                                    } else {
                                        LogUtils.log("AAA", "--------BBB--------::");
                                        fos.write(buf, 0, numRead);
                                        // Read by the handler on the UI thread with each progress
                                        // message, one message per chunk of up to 256 bytes.
                                        downloadedBytes = downloadedBytes + numRead;
                                        downloading = true;
                                        handler.sendEmptyMessage(3); // 正在下载
                                    }
                                } else {
                                    break;
                                }

                            }
                        }
                        // Reached both after the stream ends and after an error status, unless the
                        // dialog was dismissed in the meantime.
                        if (!dismissed) {
                            handler.sendEmptyMessage(1); // 更新完成
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // View changes must run on the handler's thread, so the failure recovery
                        // is posted rather than done here.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dismissed) {
                                    return;
                                }
                                downloading = false;
                                unregisterNetworkReceiver();
                                // Nulling it lets the later dismiss listener skip unregistering a
                                // receiver that is already gone.
                                receiver = null;
                                okView.setVisibility(View.VISIBLE);
                                okView.setClickable(true);
                            }
                        });
                    } finally {
                        // Runs after success, error status and I/O failure alike.
                        if (conn != null) {
                            conn.disconnect();
                        }
                        FileUtil.closeQuietly(fos);
                        FileUtil.closeQuietly(is);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return getApkFile(apkUrl);
    }

    /**
     * The same url always maps to the same file under the external storage root, which is how
     * installApk finds what the thread wrote.
     */
    private File getApkFile(String url) { // 获取APK存放地点
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), getFileName(url));
    }

    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    private void installApk() { // 安装该APK
        // Recomputes the path from downloadUrl, matching the file the download thread wrote.
        File apkFile = getApkFile(downloadUrl);
        if (!hasSameSignatures(apkFile)) {
            ToastUtils.showToast(context, "安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);//安装新的应用程序
        // Kills the current process right after handing the package to the installer, so code
        // after an installApk call does not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private boolean hasSameSignatures(File apkFile) { // 安装包签名须与当前应用一致
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // archive is null when the file is absent or not a parseable package; missing
            // signature data on either side counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Sets ignore order and duplicates: archive [A, B] matches installed [B, A], but any
            // extra or missing signature fails.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Only possible if the app's own package cannot be found; treated as a mismatch.
            return false;
        }
    }

    /**
     * Called at each download start; the receiver only warns about lost connectivity and does not
     * stop or restart the download.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkReceiver();
        context.registerReceiver(receiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }


    /**
     * An inner class so the toast uses the dialog's own context rather than the one passed to
     * onReceive.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 设备可能没有移动网络或WiFi模块,此时对应的NetworkInfo为null
            if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())) {
                ToastUtils.showToast(AppUpdateDialog.this.context, "网络异常，请重试");
            }
        }

    }

}
