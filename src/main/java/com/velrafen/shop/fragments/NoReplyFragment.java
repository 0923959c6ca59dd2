/*
 * Shows the shop's reviews that have no reply yet as a paged list, with pull-to-refresh, load-more
 * and an inline reply box. onRefresh loads page 1 and replaces the rows, and onLoadMoreRequested
 * appends later pages; both share pageCurrent and pageSize. Row actions go through EvasAdapter to
 * EvaReplyPresenter, which calls back updateEditTextBodyVisible to open the box and
 * update2AddComment after a send. saveReply then posts the reply and removes the answered row. A
 * global layout listener measures the soft keyboard and scrolls the chosen review above the box.
 * initEvent relies on the adapter, HTTP client and layout manager that initData sets up.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *  未回复评价
 */
public class NoReplyFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener ,
                                                 EvaReplyContract.View {
    /**
     * Rows asked for per request; a load-more page with fewer rows than this is treated as the
     * last one.
     */
    private int pageSize = 5;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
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


    private HttpMethod httpMethod;
    private EvaReplyPresenter presenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Preference store that supplies the shop id, shop name and user id read in initData.
     */
    private SharedPreferenceUtil instance;

    //自己的评价表头 回复操作视图适配集
    private EvasAdapter evasAdapter;

    /**
     * Set in onAttach; used for the HTTP client and the layout manager.
     */
    private Context context;
    /**
     * Taken from the hosting activity rather than this fragment's view; its height is subtracted
     * in getListviewOffset.
     */
    private View abl_topView;
    private View line_topView;
    /**
     * Together with the next three fields, keyboard-related geometry cached by the layout listener
     * and read by getListviewOffset.
     */
    private int screenHeight;
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int editTextBodyHeight;
    /**
     * Set on every updateEditTextBodyVisible call; its evaPosition is the adapter position of the
     * review being answered and is read by saveReply and the scroll logic.
     */
    private CommentConfig commentConfig;
    /**
     * Page index that starts at 1. Refresh resets it to 1, and each load-more request increments
     * it before sending. A failed one steps it back, so a retry asks for the same page.
     */
    private int pageCurrent;
    /**
     * Text prefilled when revising; sendReplyContent refuses a send whose trimmed text equals it.
     */
    private String replyContent;
    /**
     * Assigned only by a successful refresh; saveReply looks up the review id in its rows.
     */
    private EvaInfor evaInfor;
    private ProgressDialog progressDialog;

    private String shopName;
    /**
     * Parsed with Long.parseLong for every list request, so a non-numeric stored value throws
     * NumberFormatException there; uid is parsed the same way in saveReply.
     */
    private String id;
    private String uid;
    /**
     * Kept so onDestroyView can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Every request is added here so pending ones can be unsubscribed together; clear() leaves the
     * composite usable for the next view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static NoReplyFragment   newInstance() {
        return new NoReplyFragment ();
    }


    @Override
    public void onAttach(Context context) {
        this.context = context;
        // The context is stored before super runs, so it is available by the time initData reads
        // it.
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_evatab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initData() {
        httpMethod = HttpMethod.getInstance(context);
        initProgressDialog();
        EventBus.getDefault().register(this);
        // Both bars are looked up in the hosting activity, so that activity's layout must contain
        // these ids.
        abl_topView = mActivity.findViewById(R.id.abl_topView);
        line_topView = mActivity.findViewById(R.id.line_topView);
        instance = SharedPreferenceUtil.getInstance(mActivity);
        id = instance.getString("id");
        shopName = instance.getString("shopName");
        uid = instance.getString("uid");
        //配置适配器
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        presenter = new EvaReplyPresenter(this);

        //配置适配器
        evasAdapter = new EvasAdapter(null);
        // Item animations play each time a row appears, not only on its first display.
        evasAdapter.isFirstOnly(false);
        //设置回复操作 控制器
        evasAdapter.setEvaPresenter(presenter);
        recyclerView.setAdapter(evasAdapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //刷新
        refreshLayout.setOnRefreshListener(this);
        //    设置加载数据监听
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
                // The clear icon shows only while the box holds text.
                if (!"".equals(charSequence.toString())) {
                    replyIvDelete.setVisibility(View.VISIBLE);
                } else {
                    replyIvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The keyboard listener is installed before the first load so the first reply box opening
        // is already tracked.
        setViewTreeObserver();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list while the box is open only closes the box; returning true
                // consumes it, so that touch neither scrolls nor taps a row.
                if (llEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null,null);
                    return true;
                }
                return false;
            }
        });
        //置顶 刷新
        setRefreshing(true);
        onRefresh();
    }


    /**
     * Load-more is switched off during a refresh so no later page is requested while page 1
     * replaces the list. It is switched on again only after a 200 response. Any other response
     * stops the spinner and shows the server's message.
     */
    @Override
    public void onRefresh() {
        evasAdapter.setEnableLoadMore(false);
        //重置默认页数
        pageCurrent = 1;
        // Page 1 request run on the IO scheduler; results arrive on the main thread, where the
        // views are touched.
        subscriptions.add(httpMethod.getServices(EvaInforServices.class).getNoCommentsed(Long.parseLong(id), pageCurrent, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<EvaInfor>>() {
                    @Override
                    public void onCompleted() {
                      
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        // After a network error load-more stays disabled until a later refresh
                        // succeeds.
                        evasAdapter.removeAllFooterView();
                        setRefreshing(false);
                        ToastUtils.showToast(mActivity, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<EvaInfor> evaInforResultData) {
                        if (evaInforResultData.getStatusCode() == 200 ){
                            // Tells the other review lists to reload; onEventMainThread here
                            // reacts only to UPDATE_NOREPLYEVA, so this post does not trigger
                            // another refresh of this list.
                            EventBus.getDefault().post(new EvaInforUpdateEvent(Constants.UPDATE_ALLEVA));
                            evaInfor = evaInforResultData.getData();
                            // setNewData replaces all rows, discarding any pages appended earlier.
                            evasAdapter.setNewData(evaInfor.getRows());
                            //移除FootView视图，防止出现多个数据底部
                            evasAdapter.removeAllFooterView();
                            setRefreshing(false);
                            evasAdapter.setEnableLoadMore(true);
                        } else {
                            // On a non-200 code load-more also stays off and the old rows remain.
                            setRefreshing(false);
                            ToastUtils.showToast(mActivity, evaInforResultData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is off while a page loads so the counter cannot be reset mid-load. It is
        // turned back on when the response or the error arrives.
        refreshLayout.setEnabled(false);
        // Right after a refresh pageCurrent is 1, so the first load-more asks for page 2.
        pageCurrent++;
        subscriptions.add(httpMethod.getServices(EvaInforServices.class).getNoCommentsed(Long.parseLong(id), pageCurrent, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<EvaInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        pageCurrent--;
                        evasAdapter.loadMoreFail();
                        refreshLayout.setEnabled(true);
                        ToastUtils.showToast(mActivity, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<EvaInfor> evaInforResultData) {
                        LogUtils.i(evaInforResultData.getMessage());
                        if (evaInforResultData.getStatusCode() == 200){
                            //通过当前页面数据，判断是否已经加载完毕
                            int contentListNow = evaInforResultData.getData().getRows().size();
                            if (contentListNow < pageSize) {
                                //最后一页的数据也要显示
                                evasAdapter.addData(evaInforResultData.getData().getRows());
                                evasAdapter.loadMoreEnd(true);
                                // The parent is passed only to size the footer's layout params;
                                // attachToRoot is false because the adapter holds the footer.
                                View noDataView = inflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                                evasAdapter.addFooterView(noDataView);
                            } else {
                                EvaInfor evaInfor = evaInforResultData.getData();
                                evasAdapter.addData(evaInfor.getRows());
                                evasAdapter.loadMoreComplete();
                            }
                        } else {
                            // Both a non-200 code and a network error step the page back and mark
                            // load-more failed, which lets the user retry the same page.
                            pageCurrent--;
                            evasAdapter.loadMoreFail();
                            ToastUtils.showToast(mActivity, evaInforResultData.getMessage());
                        }
                        // Swipe refresh is re-enabled after both the success and the failure
                        // branch.
                        refreshLayout.setEnabled(true);
                    }
                }));
    }
    @Subscribe
    public void onEventMainThread(EvaInforUpdateEvent messageEvent) {
        // Only the UPDATE_NOREPLYEVA message reloads this list from page 1.
        if (messageEvent.getMsg() == Constants.UPDATE_NOREPLYEVA) {
            setRefreshing(true);
            onRefresh();
        }
    }
    public void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue lets the spinner change apply even when this is called
        // before the layout has been laid out.
        refreshLayout.post(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定Fragment
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener sits on the window's observer, which outlives this view.
        bodyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        ButterKnife.unbind(this);
        // Unsubscribing pending requests here stops their callbacks from touching views that were
        // just unbound.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        // The presenter is released while the fragment is being destroyed; the EventBus
        // registration from initData is removed after super.onDestroy.
        if (presenter != null) {
            presenter.recycle();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.reply_iv_delete, R.id.tv_send, R.id.et_reply})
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
    /**
     * A trimmed empty text is refused. When revising, text equal to the prefilled reply is
     * refused, so " ok " against "ok" is refused. In both cases the method returns early and the
     * box stays open. Otherwise the presenter adds the comment with the current time and shop name
     * and the box closes. With no presenter the box simply closes.
     */
    private void sendReplyContent() {
        if (presenter != null) {
            String content = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(getActivity(), "评论内容不能为空!");
                return;
            }
            if (!TextUtils.isEmpty(replyContent)) {
                if (content.equals(replyContent)) {
                    ToastUtils.showToast(getActivity(), "评论回复未修改!");
                    return;
                }
            }
            presenter.addComment(content, commentConfig,DateUtils.getCurrentTime(),shopName);
        }
        updateEditTextBodyVisible(View.GONE, null,null);
    }

    @Override
    public void update2AddComment(CommentConfig config,Reply addItem) {
        if (addItem != null) {
                saveReply(config, addItem);
        }
        etReply.setText("");
    }

    private void saveReply(final CommentConfig config, Reply addItem) {
        progressDialog.setMessage("回复评论..");
        progressDialog.show();
        // config.evaPosition indexes evaInfor's rows from the last page-1 response to find the
        // review id; the reply text, shop name and user id go with it.
        subscriptions.add(httpMethod.getServices(EvaInforServices.class).replyUserEvaluate(evaInfor.getRows().get(config.evaPosition).getUserEvaluateId(),
                addItem.getComment(),shopName,Long.parseLong(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            //这里已经修改过 先删除对应 position
                            evasAdapter.remove(config.evaPosition);
                            evasAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new EvaInforUpdateEvent(Constants.UPDATE_ALLEVA));
                            progressDialog.dismiss();
                            ToastUtils.showToast(mActivity,"回复成功");
                        }else {
                            progressDialog.dismiss();
                            ToastUtils.showToast(mActivity,replyUserEvaluate.getMessage());

                        }

                    }
                }));
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig,String replyContent) {
        // Both values are overwritten even when hiding, so closing the box with nulls clears the
        // pending target and the prefilled text.
        this.commentConfig = commentConfig;
        this.replyContent = replyContent;
        llEditTextBody.setVisibility(visibility);
        if (commentConfig!=null&&commentConfig.commentType == CommentConfig.Type.REVISE) {
            // A revise prefills the old reply and puts the cursor after its last character; a
            // plain reply starts empty.
            etReply.setText(replyContent);
            // 将焦点定位到最后
            etReply.setSelection(replyContent.length());
        }
        if (commentConfig!=null&&commentConfig.commentType == CommentConfig.Type.REPLY) {
            etReply.setText("");
        }

        // The item height is measured now, before the keyboard opens, so the layout listener can
        // use it when positioning the list.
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


    /**
     * 测量偏移量
     *
     * @param commentConfig 评论配置类
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }

        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Layout manager children hold only the visible rows, so the index is relative to the
        // first visible one; with evaPosition 7 and first visible 5, child 2 is the item. An
        // off-screen item gives null and keeps the old height.
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.evaPosition - firstPosition);
        if (selectCircleItem == null) {
            return;
        }
        selectCircleItemH = selectCircleItem.getHeight();
    }

    /**
     * 监听键盘弹出 键盘隐藏
     */
    private void setViewTreeObserver() {
        // The listener fires on every layout pass of the window, including the ones caused by the
        // keyboard opening or closing.
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                bodyLayout.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();

                if (r.top != statusBarH) {
                    //在这个demo中r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // 键盘的高度
                int keyboardH = screenH - (r.bottom - r.top);
                LogUtils.i("screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Cached values feed getListviewOffset and are updated only when the keyboard
                // height changes.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = llEditTextBody.getHeight();

                // A difference under 150 px is taken as no keyboard, so the box closes and its
                // config is cleared.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null,null);
                    return;
                }
                //偏移listview
                if (linearLayoutManager != null && commentConfig != null) {
                    // The chosen review is scrolled so that it sits above the reply box and the
                    // keyboard.
                    linearLayoutManager.scrollToPositionWithOffset(commentConfig.evaPosition, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Reads the system status_bar_height dimension; the height is 0 if that resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 获取 listview 需要偏移的高度
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - abl_topView.getHeight() + line_topView.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REVISE) {
        }
        LogUtils.i("listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Outside touches do not dismiss the dialog; it stays until the reply request's callback
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
