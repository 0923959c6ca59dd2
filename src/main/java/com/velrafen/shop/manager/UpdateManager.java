/*
 * Checks for and installs app updates in three steps. checkUpdate fetches an AppInfor on an io
 * thread and handles it on the main thread. A newer versionCode than the installed one opens a
 * confirm dialog, and confirming starts download, which streams the APK to a cache file in the
 * background and then opens the system installer on it. One instance is shared, and each
 * getInstance call sets its context to the caller's, so the dialog and toasts use whichever
 * context was passed last.
 */
package com.velrafen.shop.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.velrafen.shop.HttpServices.UpdateAppServices;
import com.velrafen.shop.entity.AppInfor;
import com.velrafen.shop.utils.FileUtil;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the server's update file; when it names a newer versionCode, asks the user, downloads the
 * APK and hands it to the installer.
 */
public class UpdateManager {
    private static UpdateManager intance = null;
    private Context context;

    public static UpdateManager getInstance(Context context) {
        if (intance == null) {
            intance = new UpdateManager();
        }
        // The context is replaced on every call, even when the instance already exists; the update
        // dialog needs a context able to show windows, such as an activity.
        intance.context = context;
        return intance;
    }

    public void checkUpdate() {
        HttpMethod.getInstance(context).getServices(UpdateAppServices.class).getUpdateInfor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppInfor>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("检查更新失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(AppInfor appInfor) {
                        // Strictly greater, so an equal code shows nothing. If the package lookup
                        // fails, getVersionCode returns -1, and any server code of 0 or more then
                        // offers the update.
                        if (appInfor.getVersionCode() > getVersionCode()) {
                            showUpdateDialog(appInfor);
                        }
                    }
                });
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is below any real versionCode, so a failed lookup always counts as older.
            return -1;
        }
    }

    private void showUpdateDialog(final AppInfor appInfor) {
        // The negative button only dismisses and nothing is stored, so the next checkUpdate asks
        // again.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + appInfor.getVersionName())
                .setMessage(appInfor.getUpdateContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(appInfor.getApkUrl());
                    }
                })
                .show();
    }

    private void download(final String apkUrl) {
        // A fixed name, so each download overwrites the previous update.apk.
        final File apk = new File(FileUtil.getCACHEDIR(context), "update.apk");
        ToastUtils.showToast(context, "正在下载更新");
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // Runs synchronously on the io thread chosen by subscribeOn; an exception from the
                // call or the copy reaches onError, which shows the failure toast.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute();
                // try-with-resources closes both streams, and the file is returned only after the
                // copy has finished.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return apk;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, "下载更新失败");
                    }

                    @Override
                    public void onNext(File file) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A file URI to the cached APK with the package-archive MIME type, so the
                        // installer handles it.
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // Needed because the stored context may not be an activity, and starting
                        // an activity from a non-activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
    }
}
