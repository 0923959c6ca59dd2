/*
 * Shows a shop's evaluations in a paged list, five per page, with pull-to-refresh and load-more,
 * and lets the shop reply to one or revise a reply through an inline input bar. A refresh replaces
 * the list and posts the average score, total and unreplied count on EventBus, and an incoming
 * event carrying UPDATE_ALLEVA triggers the same reload. The bar opens through
 * updateEditTextBodyVisible with a CommentConfig naming the row; send hands the text to the
 * presenter, and update2AddComment then saves it through saveReply, which patches that row on
 * success. A global-layout listener measures the keyboard and scrolls the chosen row above the
 * bar.
 */
package com.velrafen.shop.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.HttpServices.EvaInforServices;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.EvasAdapter;
import com.velrafen.shop.entity.CommentConfig;
import com.velrafen.shop.entity.EvaInfor;
import com.velrafen.shop.entity.EvaRows;
import com.velrafen.shop.entity.Reply;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.event.EvaInforUpdateEvent;
import com.velrafen.shop.mvp.contract.EvaReplyContract;
import com.velrafen.shop.mvp.presenter.EvaReplyPresenter;
import com.velrafen.shop.utils.CommonUtils;
import com.velrafen.shop.utils.DateUtils;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：全部评论的Fragment
 */

public class AllEvaFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,EvaReplyContract.View {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private Context context;
    private EvaInfor evaInfor;
    private EvasAdapter evasAdapter;

    /**
     * Rows per request; onLoadMoreRequested also compares each page's size against it to detect
     * the last page.
     */
    private int pageSize = 5;
    /**
     * Starts at 1. onRefresh resets it to 1, and it is advanced before each load-more request and
     * stepped back when that request fails, so a retry asks for the same page.
     */
    private int pageCurrent;
    /**
     * Shop id from preferences; parsed with Long.parseLong for every list request, so it must hold
     * a numeric string.
     */
    private String id;
    private String shopName;
    /**
     * Parsed as a long when a reply is saved.
     */
    private String uid;
    private LinearLayoutManager linearLayoutManager;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil instance;
    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_editTextBody)
    LinearLayout llEditTextBody;
    @Bind(R.id.bodyLayout)
    RelativeLayout bodyLayout;
    @Bind(R.id.reply_iv_delete)
    ImageView replyIvDelete;

    /**
     * Last keyboard height in pixels seen by the layout listener; also subtracted in
     * getListviewOffset.
     */
    private int currentKeyboardH;
    /**
     * screenHeight and editTextBodyHeight are refreshed by the layout listener and
     * selectCircleItemH when the bar opens; all three feed getListviewOffset.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int selectCircleItemH;

    private EvaReplyPresenter presenter;
    /**
     * Existing reply text when revising, null otherwise; sendReplyContent rejects a send that
     * matches it.
     */
    private String replyContent;
    private ProgressDialog progressDialog;
    /**
     * Row and mode of the open reply bar; every updateEditTextBodyVisible call replaces it, so
     * closing with null clears it.
     */
    private CommentConfig commentConfig;
    private View abl_topView;
    private View line_topView;
    /**
     * Kept so onDestroyView can remove the exact listener instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Collects every in-flight request so onDestroyView can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    public static AllEvaFragment newInstance() {
        return new AllEvaFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evatab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up what initEvent later uses (HTTP helper, dialog, EventBus registration, preference
     * values, adapter and listeners) but loads no data itself.
     */
    @Override
    protected void initData() {
        httpMethod = HttpMethod.getInstance(context);
        initProgressDialog();
        EventBus.getDefault().register(this);

        /**获取上个页面的view,来布局*/
        abl_topView = mActivity.findViewById(R.id.abl_topView);
        // Both views come from the host activity's layout and getListviewOffset reads their
        // heights, so the host must contain these ids.
        line_topView = mActivity.findViewById(R.id.line_topView);

        instance = SharedPreferenceUtil.getInstance(mActivity);
        id = instance.getString("id");
        shopName=instance.getString("shopName");
        uid=instance.getString("uid");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        presenter = new EvaReplyPresenter(this);
        evasAdapter = new EvasAdapter(null);
        evasAdapter.isFirstOnly(false);
        evasAdapter.setEvaPresenter(presenter);
        recyclerView.setAdapter(evasAdapter);

        refreshLayout.setColorSchemeColors(Color.RED,Color.BLUE,Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        evasAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent() {

        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!"".equals(charSequence.toString())){
                    replyIvDelete.setVisibility(View.VISIBLE);
                }else{
                    replyIvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setViewTreeObserver();

        /**屏幕点击,解决键盘顶起bug问题*/
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes only the touch that closed the reply bar; other touches
                // reach the list as usual.
                boolean touched = false;
                if (llEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null ,null);
                    touched = true;
                }
                return touched;
            }
        });

        setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Load-more is off while page 1 is fetched so the two requests do not overlap; only a 200
        // response turns it back on, so after a failed refresh it stays off.
        evasAdapter.setEnableLoadMore(false);
        pageCurrent = 1;
        // Long.parseLong runs while the request is built, so a non-numeric id throws from
        // onRefresh itself rather than reaching onError.
        subscriptions.add(httpMethod.getServices(EvaInforServices.class).
                getEvaInfor(Long.parseLong(id), pageCurrent, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResultData<EvaInfor>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        evasAdapter.removeAllFooterView();
                        setRefreshing(false);
                        ToastUtils.showToast(mActivity,getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<EvaInfor> evaInforResultData) {
                        // Only a 200 response updates the list and re-enables load-more. Any
                        // other stops the spinner and shows the server's message.
                        if (evaInforResultData.getStatusCode()==200){
                            String totalEva = evaInforResultData.getData().getTotal();
                            String avgScore = evaInforResultData.getData().getAvgScore();
                            int noReadNum = evaInforResultData.getData().getNoReplyNum();
                            // Other subscribers get the summary; this fragment receives it too but
                            // reloads only for UPDATE_ALLEVA.
                            EventBus.getDefault().post(new EvaInforUpdateEvent(Constants.UPDATE_EVA_ACTIVITY,avgScore,totalEva,noReadNum));
                            evaInfor = evaInforResultData.getData();
                            // setNewData replaces rows rather than appending, and removing footers
                            // clears any end-of-list marker from earlier load-more calls.
                            evasAdapter.setNewData(evaInfor.getRows());
                            evasAdapter.removeAllFooterView();
                            setRefreshing(false);
                            evasAdapter.setEnableLoadMore(true);
                        } else {
                            setRefreshing(false);
                            ToastUtils.showToast(mActivity, evaInforResultData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled for the duration of a load-more so it cannot reset
        // pageCurrent mid-request; both onError and onNext re-enable it.
        refreshLayout.setEnabled(false);
        pageCurrent += 1;
        subscriptions.add(httpMethod.getServices(EvaInforServices.class)
                .getEvaInfor(Long.parseLong(id), pageCurrent, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResultData<EvaInfor>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        pageCurrent -= 1;
                        evasAdapter.loadMoreFail();
                        refreshLayout.setEnabled(true);
                        ToastUtils.showToast(mActivity,getString(R.string.internet_error));
                    }
                    @Override
                    public void onNext(ResultData<EvaInfor> evaInforResultData) {
                        LogUtils.i(evaInforResultData.getMessage());
                        if (evaInforResultData.getStatusCode()==200){
                            // A short page marks the end: with pageSize 5, a page of 3 rows is
                            // appended, load-more is ended and the no-data footer added; a full
                            // page of 5 leaves load-more open, so the next call may return 0 rows
                            // and end it then.
                            int contentListNow = evaInforResultData.getData().getRows().size();
                            if (contentListNow < pageSize) {
                                evasAdapter.addData(evaInforResultData.getData().getRows());
                                evasAdapter.loadMoreEnd(true);
                                View noDataView = inflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                                evasAdapter.addFooterView(noDataView);
                            } else {
                                EvaInfor evaInfor = evaInforResultData.getData();
                                evasAdapter.addData(evaInfor.getRows());
                                evasAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 status counts as a failure as well, with the same
                            // step-back and loadMoreFail as onError.
                            pageCurrent -= 1;
                            evasAdapter.loadMoreFail();
                            ToastUtils.showToast(mActivity, evaInforResultData.getMessage());
                        }
                        refreshLayout.setEnabled(true);
                    }
                }));
    }



    @Subscribe
    public void onEventMainThread(EvaInforUpdateEvent messageEvent){
        if (messageEvent.getMsg()==Constants.UPDATE_ALLEVA){
            setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Defers the change through the view's message queue, so a call made right after setup applies
     * once the view is attached.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener sits on the window's observer, which outlives this view.
        bodyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        ButterKnife.unbind(this);
        // clear() unsubscribes all pending requests, so no callback touches views after unbind,
        // and leaves the composite usable for a rebuilt view.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        if(presenter != null){
            presenter.recycle();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.et_reply, R.id.reply_iv_delete, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply_iv_delete:
                etReply.setText("");
                replyIvDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                sendReplyContent();
                break;
        }
    }

    private void sendReplyContent() {
        if (presenter != null) {
            // The trimmed text is rejected when empty, or when revising and equal to the existing
            // reply; either case returns before the bar is hidden.
            String content = etReply.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                ToastUtils.showToast(getActivity(),"评论内容不能为空!");
                return;
            }else if(!TextUtils.isEmpty(replyContent)&&content.equals(replyContent)){
                ToastUtils.showToast(getActivity(),"评论回复未修改!");
                return;
            }else {
                // The bar closes right after this call, which also clears commentConfig and
                // replyContent.
                presenter.addComment(content, commentConfig, DateUtils.getCurrentTime(),shopName);
            }
        }
        updateEditTextBodyVisible(View.GONE, null,null);
    }


    /**
     * Contract callback with the config and new Reply; a null item skips the network save, and the
     * field is emptied either way.
     */
    @Override
    public void update2AddComment(CommentConfig config, Reply addItem) {
        if (null != addItem) {
            //网络请求更改数据
            saveReply(config, addItem);
        }
        etReply.setText("");
    }

    /**
     * Every call replaces commentConfig and replyContent, so closing with nulls forgets the
     * previous target. REVISE needs a non-null replyContent, since its length places the caret at
     * the end.
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig,String replyContent) {
        this.commentConfig = commentConfig;
        this.replyContent = replyContent;
        llEditTextBody.setVisibility(visibility);

        if (null != commentConfig&&commentConfig.commentType == CommentConfig.Type.REVISE) {
            etReply.setText(replyContent);
            etReply.setSelection(replyContent.length());
        }
        if (null != commentConfig&&commentConfig.commentType == CommentConfig.Type.REPLY) {
            etReply.setText("");
        }

        // Measured before the keyboard opens, so the layout listener's offset uses this row's
        // height.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            etReply.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(etReply.getContext(), etReply);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(etReply.getContext(), etReply);

        }
    }

    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        // getChildAt counts attached children from the first visible row, so the index is
        // evaPosition minus firstPosition: row 7 with row 5 first visible is child 2. An
        // off-screen row gives null and the previous height is kept.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.evaPosition - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

    }

    /**
     * Detects the soft keyboard on each global layout pass by taking the window height not covered
     * by the visible frame; a small value closes the bar, otherwise the selected row is scrolled
     * into place.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Forcing r.top to the status bar height gives the same result whether or not the
                // status bar overlays the window.
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: screenH 1920, statusBarH 60 and r.bottom 1100 give 1920 - (1100 - 60) =
                // 880. With no keyboard and r.bottom 1920 the result is 60, only the status bar,
                // which is below the 150 threshold.
                int keyboardH = screenH - (r.bottom - r.top);

                LogUtils.i("screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Saved before either branch so getListviewOffset sees the current keyboard,
                // screen and input-bar heights.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = llEditTextBody.getHeight();

                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null, null);
                    return;
                }
                //偏移listview
                if (linearLayoutManager != null&&commentConfig!=null) {
                    // Runs only while a row is selected, that is after updateEditTextBodyVisible
                    // received a non-null config.
                    linearLayoutManager.scrollToPositionWithOffset(commentConfig.evaPosition, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
     * resource id is found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getListviewOffset(CommentConfig commentConfig) {

        if (commentConfig == null)
            return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headerview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - abl_topView.getHeight()+line_topView.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REVISE) {
        }
        LogUtils.i("listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**评论时的对话框*/
    private void initProgressDialog() {
        // Created once; saveReply only changes its message before showing it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a progress dialog whose message depends on the mode, sends the reply for the row at
     * config.evaPosition, and on a 200 status makes addItem that row's only local reply.
     */
    private void saveReply(final CommentConfig config, final Reply addItem) {

        /**根据类型配置message*/
        switch (config.commentType) {
            case REPLY:
                progressDialog.setMessage("回复评论..");
                progressDialog.show();
                break;
            case REVISE:
                progressDialog.setMessage("修改回复..");
                progressDialog.show();
                break;
        }

        // config.evaPosition must index the adapter's current data; that row's evaluation id, the
        // reply text, shopName and the parsed uid go to the server.
        subscriptions.add(httpMethod.getServices(EvaInforServices.class).replyUserEvaluate(evasAdapter.getData().get(config.evaPosition).
                getUserEvaluateId(),addItem.getComment(),shopName,Long.parseLong(uid))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(mActivity,"回复失败,请稍后再试~");
                    }

                    @Override
                    public void onNext(ResultData<String> replyUserEvaluate) {
                        LogUtils.i(replyUserEvaluate.getMessage());
                        if (replyUserEvaluate.getStatusCode()==200){
                            /**回复成功*/
                            EvaRows evaRows = evasAdapter.getData().get(config.evaPosition);
                            if (evaRows.getReplyList()!=null){
                                // Clearing first leaves the new reply as the row's only entry,
                                // whether replying or revising.
                                evaRows.getReplyList().clear();
                                evaRows.getReplyList().add(addItem);
                            }else{
                                List<Reply> replyList=new ArrayList<>();
                                replyList.add(addItem);
                                evaRows.setReplyList(replyList);
                            }
                            evasAdapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                            /**评论成功的发送广播,更新条目和评论条数*/
                            switch (config.commentType) {
                                case REPLY:
                                    // Only a new reply posts UPDATE_NOREPLYEVA; a revision posts
                                    // no event.
                                    EventBus.getDefault().post(new EvaInforUpdateEvent(Constants.UPDATE_NOREPLYEVA));
                                    ToastUtils.showToast(mActivity,"回复成功");
                                    break;
                                case REVISE:
                                    ToastUtils.showToast(mActivity,"修改成功");
                                    break;
                            }
                        }else {
                            progressDialog.dismiss();
                            ToastUtils.showToast(mActivity,replyUserEvaluate.getMessage());
                        }
                    }
                }));
    }
}
