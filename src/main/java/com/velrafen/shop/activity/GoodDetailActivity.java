/*
 * Drives the detail screen from cache first and network second. onCreate inflates the layout,
 * binds the views, keeps the launching intent and then builds helpers in initView, whose SnappyDB
 * handle is opened per stored user name. Every later step reads the intent's id extra, defaulting
 * to 0. Each onResume calls refreshDetailInfor, which renders the cached Gooddetail when present
 * and otherwise falls through to getGooddetail, while a pull on the refresh view always goes to
 * the network. A successful response is written back to the cache, kept as goodDetialUrl for the
 * image-text button and rendered through showInView.
 */
package com.velrafen.shop.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.HttpServices.GooddetailServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.Gooddetail;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.Tags;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.PickImage.CommonUtil;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ShowMealUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows one good's details: first image, names, prices, tags, address, purchase notes and meal
 * list. Data comes from the SnappyDB entry "goodDetils" plus the intent's "id" extra when one
 * exists. Otherwise it is requested from the server using that id.
 */
@SuppressWarnings("ALL")
public class GoodDetailActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.btn_choose_finish)
    Button btnChooseFinish;
    @Bind(R.id.tv_gooddetail_address)
    TextView tvGooddetailAddress;
    @Bind(R.id.vp_gooddetail_image)
    ImageView vpGooddetailImage;
    @Bind(R.id.tv_gooddetail_goodname)
    TextView tvGooddetailGoodname;
    @Bind(R.id.tv_gooddetail_goodinfo)
    TextView tvGooddetailGoodinfo;
    @Bind(R.id.tv_gooddetail_pricename)
    TextView tvGooddetailPricename;
    @Bind(R.id.tv_gooddetail_goodprice)
    TextView tvGooddetailGoodprice;
    @Bind(R.id.rl_gooddetail)
    RelativeLayout rlGooddetail;
    @Bind(R.id.tv_gooddetail_goodmoney)
    TextView tvGooddetailGoodmoney;
    @Bind(R.id.tv_my_collect_moneysign)
    TextView tvMyCollectMoneysign;
    @Bind(R.id.tv_gooddetail_sale_num)
    TextView tvGooddetailSaleNum;
    @Bind(R.id.rl_gooddetail_name)
    RelativeLayout rlGooddetailName;
    @Bind(R.id.ll_gooddetail_tags)
    LinearLayout llGooddetailTags;
    @Bind(R.id.ll_gooddetail_meal_parent)
    LinearLayout llGooddetailMealParent;
    @Bind(R.id.ll_gooddetail_buy_info_parent)
    LinearLayout llGooddetailBuyInfoParent;
    @Bind(R.id.ll_lookContentMore)
    RelativeLayout llLookContentMore;
    @Bind(R.id.xRefresh_gooddetail)
    XRefreshView xRefreshGooddetail;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil instance;
    private ImageGlide imageGlide;
    private String userName;
    /**
     * Cache scoped by userName; opened in initView, so it is null until onCreate has run.
     */
    private SnappyDBUtil snappy;
    /**
     * Tag background colors, picked cyclically by tag index: with four entries the sixth tag
     * (index 5) gets 5 % 4 = 1, the green resource.
     */
    private int[] colorGroup = {R.color.tv_tag_bule, R.color.tv_tag_green, R.color.tv_tag_orange, R.color.tv_tag_bu};
    private List<View> viewList = new ArrayList<View>();
    private List<ImageView> pointList = new ArrayList<ImageView>();
    private Intent intent;
    /**
     * Link for the image-text detail page, set from the cached or fetched detail; onClick treats
     * null or empty as none available.
     */
    private String goodDetialUrl;
    private String idStr;
    private Gooddetail mInfor;
    /**
     * Holds every in-flight detail request so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooddetail);
        // Binding must precede initView, which dereferences the bound views; without it every
        // field is still null.
        ButterKnife.bind(this);
        // Kept for its id extra, which is read again on each cache lookup and each request.
        intent = getIntent();
        initView();
        initEvent();
    }
    /**
     * goodName, price and goodId are overwritten by each showInView call with the values of the
     * detail being shown.
     */
    private String goodName;
    private float price;
    private int goodId;

    private void initView() {
        tvWaitAssessTitleName.setText("商品详情");
        // Strike-through marks the original-price label and amount as the crossed-out price.
        tvGooddetailPricename.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGooddetailGoodprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置xrefreshview
        xRefreshGooddetail.setPullRefreshEnable(true);
        xRefreshGooddetail.setPullLoadEnable(false);
        xRefreshGooddetail.setAutoRefresh(true);
        xRefreshGooddetail.setPinnedContent(false);

        httpMethod = new HttpMethod(this);
        instance = SharedPreferenceUtil.getInstance(this);
        userName = instance.getString("userName");
        imageGlide = ImageGlide.getInstance();
        // Uses the userName read just above, so the cache opened here is per user.
        snappy = SnappyDBUtil.getInstance(this, userName);


    }

    private void initEvent() {
        // Pulling down always refetches from the server, bypassing the cache that onResume
        // prefers.
        xRefreshGooddetail.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                getGooddetail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the views are re-rendered
        // from the cache each time.
        refreshDetailInfor();
    }

    private void refreshDetailInfor() {
        // The key joins the prefix and the id extra, e.g. id 57 gives "goodDetils57"; a missing
        // extra yields 0 and thus "goodDetils0".
        mInfor = (Gooddetail) snappy.getDbObject("goodDetils" + intent.getIntExtra("id", 0), Gooddetail.class);
        //从snappy中拿取
        if (mInfor!=null){
            goodDetialUrl = mInfor.getGoodDetialUrl();
            showInView(mInfor);
            // Also ends any refresh indicator already showing, since this path makes no request
            // that would stop it.
            xRefreshGooddetail.stopRefresh();
        }else {
            getGooddetail();
        }

    }

    private void getGooddetail() {
        // The request runs on the io scheduler and its callbacks on the main thread, which they
        // need because they update views; the subscription is kept so onDestroy can cancel it.
        subscriptions.add(httpMethod.getServices(GooddetailServices.class)
                .getGooddetail(intent.getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<Gooddetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the cache and the current views stay as
                        // they were; only the refresh indicator is stopped.
                        ToastUtils.showToast(GoodDetailActivity.this, getString(R.string.internet_error));
                        LogUtils.i(e.toString());
                        xRefreshGooddetail.stopRefresh();

                    }

                    @Override
                    public void onNext(ResultData<Gooddetail> gooddetailResultData) {
                        LogUtils.e(gooddetailResultData.getStatusCode().toString());
                        // Only status 200 counts as success; any other code shows the server's
                        // message and leaves the cache unchanged.
                        if (gooddetailResultData.getStatusCode() == 200) {
                            //存入snappy中
                            snappy.putObject("goodDetils" + intent.getIntExtra("id", 0),gooddetailResultData.getData());
                            goodDetialUrl = gooddetailResultData.getData().getGoodDetialUrl();
                            showInView(gooddetailResultData.getData());
                            xRefreshGooddetail.stopRefresh();
                        } else {
                            ToastUtils.showToast(GoodDetailActivity.this, gooddetailResultData.getMessage());
                            xRefreshGooddetail.stopRefresh();
                        }

                    }
                }));
    }

    private void showInView(Gooddetail data) {
        goodId = data.getId();
        goodName = data.getGoodName();
        price = data.getPrice();
        //加载首图
        imageGlide.loadWithErrorAndHolder(vpGooddetailImage, this, data.getFirstImgs());
        tvGooddetailGoodname.setText(data.getGoodName());
        tvGooddetailGoodinfo.setText(data.getSubName());
        // A float joined with an empty string, so 12.5f shows as "12.5" and a whole price of 12f
        // as "12.0".
        tvGooddetailGoodmoney.setText(data.getPrice() + "");
        tvGooddetailGoodprice.setText("￥" + data.getOriginalPrice());
        tvGooddetailSaleNum.setText("已售：" + data.getSalesNum());
        // showTags and showBuyInfo clear their containers first, so calling showInView again from
        // onResume or a refresh replaces the rows rather than appending to them.
        showTags(data.getTags());
        tvGooddetailAddress.setText(data.getAddress());
        showBuyInfo(data.getUseInfo());
        //显示套餐
        ShowMealUtil.showMeal(this, data.getMeal(), llGooddetailMealParent);


    }

    private void setViewPagerImage(List<String> imgs) {
        for (String image : imgs) {
            LinearLayout ll = new LinearLayout(this);
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageGlide.loadWithErrorAndHolder(iv, this, image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            ll.addView(iv);
            viewList.add(ll);
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pointParams.setMargins(CommonUtil.dip2px(this, 4), 0, 0, CommonUtil.dip2px(this, 4));
            point.setLayoutParams(pointParams);
            point.setImageResource(R.drawable.viewpager_point_unfouce);
            pointList.add(point);
        }

        pointList.get(0).setImageResource(R.drawable.viewpager_point_fouce);


        new PagerAdapter() {

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };

    }

    /**
     * Adds one horizontal row per entry with name and value side by side. Both children ask for
     * the full width, so the negative excess is shared by weight: on a width W the name gets W −
     * 3W/4 = W/4 and the value W − W/4 = 3W/4, before margins, which are raw pixels.
     */
    private void showBuyInfo(List<Tags> useInfo) {
        //防止重复添加
        llGooddetailBuyInfoParent.removeAllViews();
        for (int i = 0; i < useInfo.size(); i++) {
            LinearLayout ll = new LinearLayout(this);
            TextView tvName = new TextView(this);
            TextView tvVal = new TextView(this);
            LinearLayout.LayoutParams paramName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            paramName.setMargins(36, 12, 0, 12);
            tvName.setLayoutParams(paramName);

            LinearLayout.LayoutParams paramVal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            paramVal.setMargins(36, 12, 36, 12);
            tvVal.setLayoutParams(paramVal);

            // The name gets a leading bullet and a trailing colon, e.g. a name "Validity" shows as
            // "• Validity:".
            tvName.setText("• " + useInfo.get(i).getName() + ":");
            tvVal.setText(useInfo.get(i).getVal());

            tvName.setTextColor(getResources().getColor(R.color.three));
            tvVal.setTextColor(getResources().getColor(R.color.three));
            tvName.setGravity(Gravity.LEFT);
            tvVal.setGravity(Gravity.LEFT);
            ll.addView(tvName);
            ll.addView(tvVal);
            llGooddetailBuyInfoParent.addView(ll);
        }


    }

    /**
     * One colored label per tag, placed left to right in llGooddetailTags; an empty list leaves
     * the container empty.
     */
    private void showTags(List<String> tags) {

        //防止重复添加
        llGooddetailTags.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(this);
            // The first tag is inset 36 px from the container edge; each later tag sits 12 px
            // after the previous one.
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(36, 0, 0, 0);
                tv.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(12, 0, 0, 0);
                tv.setLayoutParams(params);
            }
            llGooddetailTags.setGravity(Gravity.CENTER_VERTICAL);

            tv.setBackgroundColor(getResources().getColor(colorGroup[i % colorGroup.length]));
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setText(tags.get(i) + "");
            llGooddetailTags.addView(tv);
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //设置viewpager选中时的切换效果
            for (int i = 0; i < pointList.size(); i++) {
                if (i == position) {
                    pointList.get(i).setImageResource(R.drawable.viewpager_point_fouce);
                } else {
                    pointList.get(i).setImageResource(R.drawable.viewpager_point_unfouce);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Dispatches both bound click targets by view id; any other id matches no case and does
     * nothing.
     */
    @OnClick({R.id.ll_back, R.id.ll_lookContentMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_lookContentMore:
                //查看图文详情
                if (goodDetialUrl!=null&&!"".equals(goodDetialUrl)){
                    LogUtils.e(goodDetialUrl);
                    ImageTextDetialActivity.runActivity(GoodDetailActivity.this,"本单详情",goodDetialUrl);
                }else {
                    ToastUtils.showToast(GoodDetailActivity.this,"暂无图文详情");
                }

                break;
            case R.id.ll_back:
                //返回上一界面
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes any pending request, so no callback touches views or the cache after
        // the activity is gone.
        subscriptions.clear();
    }
}
