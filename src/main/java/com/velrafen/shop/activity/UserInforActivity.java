/*
 * Shows the stored user's name, masked phone number and avatar, and lets the user replace the
 * avatar. initView reads those values from SharedPreferenceUtil and initEvent writes them into the
 * views; both run on create and again on every resume. Tapping the head row checks the camera
 * permission, then opens a picker route for a result. onActivityResult takes the chosen path, and
 * uploadAvatar posts the file. updateAvatar sends the returned URL back to the server, then shows
 * it and stores it under headUri. A loading view over flPersonSetView stays up from the start of
 * the upload until a request path ends.
 */
package com.velrafen.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LoadingProgressUtil;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInforActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.ll_userHead)
    RelativeLayout llUserHead;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @Bind(R.id.ima_head)
    CircleImageView imaHead;
    @Bind(R.id.btn_choose_finish)
    Button btnChooseFinish;
    @Bind(R.id.flPersonSetView)
    FrameLayout flPersonSetView;
    @Bind(R.id.rl_userNameMore)
    RelativeLayout rlUserNameMore;


    /**
     * Shared store read for userName, mobile and headUri; updateAvatar writes the new avatar URL
     * back under headUri.
     */
    private SharedPreferenceUtil sharedPreference;

    /**
     * Request code used when opening the picker route; onActivityResult handles only results that
     * carry it.
     */
    private static final int CHANGE_AVATAR = 200;
    private HttpMethod httpMethod;
    private ImageGlide imageGlide;
    /**
     * Loading overlay tied to flPersonSetView; it is shown when an upload starts and dismissed in
     * each final branch of the two requests.
     */
    private LoadingProgressUtil loadingProgressUtil;
    private String headUri;
    private String userName;
    /**
     * These three values come from preferences; initEvent replaces phoneNum with its masked form
     * before showing it.
     */
    private String phoneNum;


    // =============================生命周期 开始 ======================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Runs from both onCreate and onResume, so the preferences and helpers are fetched again each
     * time the screen returns to the front; on first launch this happens twice in a row.
     */
    private void initView() {
        tvWaitAssessTitleName.setText("个人信息");
        sharedPreference = SharedPreferenceUtil.getInstance(this);
        userName = sharedPreference.getString("userName");
        phoneNum = sharedPreference.getString("mobile");
        headUri = sharedPreference.getString("headUri");
        imageGlide = ImageGlide.getInstance();
        httpMethod = HttpMethod.getInstance(this);
        loadingProgressUtil = LoadingProgressUtil.getIntance(this, flPersonSetView);



    }


    private void initEvent() {

        if (userName != null) {//sp中有用户名，则显示sp中的用户名
            tvUserName.setText(userName);
        }
        if (phoneNum != null) {
            // Masks the middle four of the first eleven digits, e.g. 12345678901 becomes
            // 123****8901. A value with fewer than eleven digits in a row matches nothing and is
            // shown unchanged.
            phoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhoneNum.setText(phoneNum);
        }
        // An empty stored address is skipped like a null one, leaving imaHead untouched.
        if (headUri != null&&!"".equals(headUri)) {
            imageGlide.loadWithErrorAndHolder(imaHead, this, headUri);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here makes a name or avatar saved to preferences while this screen was hidden
        // appear on return.
        initView();
        initEvent();
    }

    // =============================生命周期 结束 ======================================



    /**
     * 权限申请
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code must match the one used in onClick. Any other outcome shows the camera
        // toast, including a denial or the empty result of an interrupted request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == Constants.PERMISSION_CAMERA_REQUEST_CODE) {
            // Uses the same route and request code as the already-granted branch in onClick, so
            // the picker's result reaches onActivityResult either way.
            ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://pickOrTaskImage/1");
            activityRoute.withOpenMethodStartForResult(this, CHANGE_AVATAR).open();
        } else {
            ToastUtils.showToast(this, "相机权限未开启!");
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_userHead,R.id.rl_userNameMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_userHead:
                // Without camera permission the route isn't opened here; the answer to the request
                // arrives in onRequestPermissionsResult, which opens the route if the permission
                // was granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA_REQUEST_CODE);
                } else {
                    ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://pickOrTaskImage/1");
                    activityRoute.withOpenMethodStartForResult(this, CHANGE_AVATAR).open();
                }
                break;
            case R.id.rl_userNameMore:
                // Opened without expecting a result; this screen refreshes the name from
                // preferences only in onResume.
                Router.open(this, "activity://usernamebook");
                break;
        }
    }

    /**
     * 处理选择图片的结果并上传头像
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选图页面返回的图片列表
        if (requestCode == CHANGE_AVATAR && resultCode == RESULT_OK) {
            // RESULT_OK carries a string list under "data", and only its first entry is uploaded.
            String url = data.getStringArrayListExtra("data").get(0);
            uploadAvatar(url);
        } else if (requestCode == CHANGE_AVATAR && resultCode == 1000) {
            //返回单张图片路径
            String imgUrl = data.getStringExtra("img");
            // Result code 1000 carries a single path under "img"; both kinds of reply end in the
            // same upload.
            uploadAvatar(imgUrl);
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String url) {
        // The overlay stays visible across both requests. It is dismissed here on an upload error
        // or a non-200 status; otherwise it is dismissed only once updateAvatar finishes.
        loadingProgressUtil.showView();
        // The path is read as a local file and sent as a single multipart/form-data part in a
        // one-element list.
        File file = new File(url);
        List<RequestBody> requestBodyList = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        requestBodyList.add(requestBody);

        // The call runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and view updates inside them happen on the UI thread.
        httpMethod.getServices(LoginServices.class)
                .uploadImages(requestBodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserInforActivity.this, getString(R.string.internet_error));
                        loadingProgressUtil.dismiss();
                    }

                    @Override
                    public void onNext(ResultData<List<String>> stringResultData) {
                        // Status 200 passes the returned URL list on to updateAvatar without
                        // dismissing the overlay.
                        if (stringResultData.getStatusCode() == 200) {
                            updateAvatar(stringResultData.getData());
                        } else {
                            ToastUtils.showToast(UserInforActivity.this, stringResultData.getMessage());
                            loadingProgressUtil.dismiss();
                        }
                    }
                });
    }

    /**
     * 更新头像
     */
    private void updateAvatar(List<String> data) {
        // Sends only the first URL from the upload reply to the profile update call.
        httpMethod.getServices(LoginServices.class)
                .updateAvatar(data.get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserInforActivity.this, getString(R.string.internet_error));
                        loadingProgressUtil.dismiss();
                    }

                    @Override
                    public void onNext(ResultData<String> listResultData) {
                        if (listResultData.getStatusCode() == 200) {
                            // On success the returned address is loaded into imaHead and saved as
                            // headUri, so initEvent shows it on later resumes.
                            LogUtils.i(listResultData.getData());
                            imageGlide.loadWithErrorAndHolder(imaHead,
                                    UserInforActivity.this,
                                    listResultData.getData());
                            sharedPreference.saveString("headUri", listResultData.getData());
                            ToastUtils.showToast(UserInforActivity.this, "头像设置成功");
                        } else {
                            ToastUtils.showToast(UserInforActivity.this, listResultData.getMessage());
                        }
                        // Dismissed after both the success branch and the status-error branch;
                        // onError dismisses it separately.
                        loadingProgressUtil.dismiss();
                    }
                });
    }
}
