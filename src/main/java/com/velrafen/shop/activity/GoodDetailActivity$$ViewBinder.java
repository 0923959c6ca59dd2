/*
 * Connects GoodDetailActivity's view fields to the views of its inflated layout and routes two
 * click targets to the activity. bind looks up each id in source through the finder, casts the
 * view to the field's type and assigns it. For ll_lookContentMore and ll_back it also installs a
 * click listener that calls target.onClick, where the activity switches on the view id. unbind
 * sets the same nineteen fields back to null, so it belongs after bind, and the activity's fields
 * read null from then on.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

/**
 * Sits in the activity's package because the bound fields have no access modifier, so only
 * same-package code can assign them; T is bounded to the activity so those field writes
 * type-check.
 */
public class GoodDetailActivity$$ViewBinder<T extends com.velrafen.shop.activity.GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception quoting the description string when an id is absent
   * from source, and castView does the same when the view is not of the field's type. A layout
   * change that drops or retypes one of these ids therefore surfaces here at bind time rather than
   * as a later null or cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each click-bound lookup it is the raw View that receives the
    // listener.
    View view;
    // Each pair of lines resolves one id and writes it straight into the matching activity field.
    view = finder.findRequiredView(source, R.id.vp_gooddetail_image, "field 'vpGooddetailImage'");
    target.vpGooddetailImage = finder.castView(view, R.id.vp_gooddetail_image, "field 'vpGooddetailImage'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_goodname, "field 'tvGooddetailGoodname'");
    target.tvGooddetailGoodname = finder.castView(view, R.id.tv_gooddetail_goodname, "field 'tvGooddetailGoodname'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_goodinfo, "field 'tvGooddetailGoodinfo'");
    target.tvGooddetailGoodinfo = finder.castView(view, R.id.tv_gooddetail_goodinfo, "field 'tvGooddetailGoodinfo'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_pricename, "field 'tvGooddetailPricename'");
    target.tvGooddetailPricename = finder.castView(view, R.id.tv_gooddetail_pricename, "field 'tvGooddetailPricename'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_goodprice, "field 'tvGooddetailGoodprice'");
    target.tvGooddetailGoodprice = finder.castView(view, R.id.tv_gooddetail_goodprice, "field 'tvGooddetailGoodprice'");
    view = finder.findRequiredView(source, R.id.rl_gooddetail, "field 'rlGooddetail'");
    target.rlGooddetail = finder.castView(view, R.id.rl_gooddetail, "field 'rlGooddetail'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_goodmoney, "field 'tvGooddetailGoodmoney'");
    target.tvGooddetailGoodmoney = finder.castView(view, R.id.tv_gooddetail_goodmoney, "field 'tvGooddetailGoodmoney'");
    view = finder.findRequiredView(source, R.id.tv_my_collect_moneysign, "field 'tvMyCollectMoneysign'");
    target.tvMyCollectMoneysign = finder.castView(view, R.id.tv_my_collect_moneysign, "field 'tvMyCollectMoneysign'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_sale_num, "field 'tvGooddetailSaleNum'");
    target.tvGooddetailSaleNum = finder.castView(view, R.id.tv_gooddetail_sale_num, "field 'tvGooddetailSaleNum'");
    view = finder.findRequiredView(source, R.id.rl_gooddetail_name, "field 'rlGooddetailName'");
    target.rlGooddetailName = finder.castView(view, R.id.rl_gooddetail_name, "field 'rlGooddetailName'");
    view = finder.findRequiredView(source, R.id.ll_gooddetail_tags, "field 'llGooddetailTags'");
    target.llGooddetailTags = finder.castView(view, R.id.ll_gooddetail_tags, "field 'llGooddetailTags'");
    view = finder.findRequiredView(source, R.id.tv_gooddetail_address, "field 'tvGooddetailAddress'");
    target.tvGooddetailAddress = finder.castView(view, R.id.tv_gooddetail_address, "field 'tvGooddetailAddress'");
    view = finder.findRequiredView(source, R.id.ll_gooddetail_meal_parent, "field 'llGooddetailMealParent'");
    target.llGooddetailMealParent = finder.castView(view, R.id.ll_gooddetail_meal_parent, "field 'llGooddetailMealParent'");
    view = finder.findRequiredView(source, R.id.ll_gooddetail_buy_info_parent, "field 'llGooddetailBuyInfoParent'");
    target.llGooddetailBuyInfoParent = finder.castView(view, R.id.ll_gooddetail_buy_info_parent, "field 'llGooddetailBuyInfoParent'");
    view = finder.findRequiredView(source, R.id.ll_lookContentMore, "field 'llLookContentMore' and method 'onClick'");
    target.llLookContentMore = finder.castView(view, R.id.ll_lookContentMore, "field 'llLookContentMore'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once; the View passed on is this view, whose
    // id onClick switches on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same forwarding as above; both listeners share target.onClick, so its switch must cover each
    // id given a listener here.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    target.btnChooseFinish = finder.castView(view, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    view = finder.findRequiredView(source, R.id.xRefresh_gooddetail, "field 'xRefreshGooddetail'");
    target.xRefreshGooddetail = finder.castView(view, R.id.xRefresh_gooddetail, "field 'xRefreshGooddetail'");
  }

  /**
   * Only clears the fields; the listeners set in bind stay on their views and still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.vpGooddetailImage = null;
    target.tvGooddetailGoodname = null;
    target.tvGooddetailGoodinfo = null;
    target.tvGooddetailPricename = null;
    target.tvGooddetailGoodprice = null;
    target.rlGooddetail = null;
    target.tvGooddetailGoodmoney = null;
    target.tvMyCollectMoneysign = null;
    target.tvGooddetailSaleNum = null;
    target.rlGooddetailName = null;
    target.llGooddetailTags = null;
    target.tvGooddetailAddress = null;
    target.llGooddetailMealParent = null;
    target.llGooddetailBuyInfoParent = null;
    target.llLookContentMore = null;
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
    target.btnChooseFinish = null;
    target.xRefreshGooddetail = null;
  }
}
