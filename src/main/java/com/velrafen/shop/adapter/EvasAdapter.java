/*
 * Binds review rows to a card showing the reviewer, time, item name, review text, avatar, star
 * score, photos and the shop's reply. Rows with at least one reply show the first reply with a
 * revise button; the others show a reply button. Both buttons hand the presenter a CommentConfig
 * holding the row position and the REPLY or REVISE type. setEvaPresenter must therefore be called
 * first, or taps on either button do nothing.
 */
package com.velrafen.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.CommentConfig;
import com.velrafen.shop.entity.EvaRows;
import com.velrafen.shop.mvp.presenter.EvaReplyPresenter;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EvasAdapter extends BaseQuickAdapter<EvaRows, BaseViewHolder> {
    private final ImageGlide imageGlide = ImageGlide.getInstance();
    /**
     * Read once when the adapter is created and used as the shop label on every shown reply.
     */
    private final String shopName = SharedPreferenceUtil.getInstance(mContext).getString("shopName");
    public EvasAdapter(List<EvaRows> data) {
        super(R.layout.item_evainfor_withpic, data);
    }

    private EvaReplyPresenter presenter;

    public void setEvaPresenter(EvaReplyPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final EvaRows evaRows) {
        baseViewHolder.setText(R.id.tv_evaUeserName, evaRows.getUeserName())
                .setText(R.id.tv_evaCreateTime, evaRows.getCreateTime())
                .setText(R.id.tv_tuanGoodsName, evaRows.getTuanGoodsName());

        // The review text goes into a TextView created on each bind. The container is emptied
        // first, so a recycled row holds only the current text.
        TextView alignTextView=new TextView(mContext);
        alignTextView.setTextSize(16);
        alignTextView.setTextColor(mContext.getResources().getColor(R.color.three));
        alignTextView.setText(evaRows.getContext());
        LinearLayout atv_evaContext= baseViewHolder.getView(R.id.atv_evaContext);
        atv_evaContext.removeAllViews();
        atv_evaContext.addView(alignTextView);
        // A null or empty avatar falls back to the bundled head portrait; otherwise ImageGlide
        // loads the URL.
        if (evaRows.getHeadImgs()==null|| evaRows.getHeadImgs().equals("")){
            ((CircleImageView) baseViewHolder.getView(R.id.ci_evaHeadImgs)).setImageResource(R.drawable.headportrait);
        }else {
            imageGlide.loadWithErrorAndHolder(baseViewHolder.getView(R.id.ci_evaHeadImgs),mContext,evaRows.getHeadImgs());
        }
        // The score must be a numeric string; for example "4.5" sets 4.5 stars. A null or empty
        // score leaves the bar unchanged.
        if (evaRows.getScore()!=null&&!evaRows.getScore().equals("")){
            ((RatingBar)baseViewHolder.getView(R.id.evaScore)).setRating(Float.parseFloat(evaRows.getScore()));
        }
        View view=baseViewHolder.getConvertView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView reply=baseViewHolder.getView(R.id.tv_reply);
        //回复按钮
        if (reply!=null) {
            // The position is read when the button is tapped rather than at bind time, so it
            // matches the row's current place. REPLY carries no prefilled text.
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        CommentConfig config = new CommentConfig();
                        config.evaPosition = baseViewHolder.getPosition();
                        config.commentType = CommentConfig.Type.REPLY;
                        presenter.showEditTextBody(config,null);
                    }
                }
            });
        }
        //如果有回复则显示回复内容，没有则显示回复按钮
        if (evaRows.getReplyList()!=null&&evaRows.getReplyList().size()>0){
            // Only the first reply is shown, labelled with the shop name read at construction.
            baseViewHolder.getView(R.id.rl_reply).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.ll_revise).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_shopName,"商家:"+shopName)
                    .setText(R.id.tv_reply_time,evaRows.getReplyList().get(0).getCreateTimeStr())
                    .setText(R.id.at_reviseContent,evaRows.getReplyList().get(0).getComment())
            ;
            TextView revise=baseViewHolder.getView(R.id.tv_revise);
            //修改回复按钮
            if (revise!=null){
                // REVISE prefills the editor with the first reply's current text.
                revise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            CommentConfig config = new CommentConfig();
                            config.evaPosition = baseViewHolder.getPosition();
                            config.commentType = CommentConfig.Type.REVISE;
                            presenter.showEditTextBody(config,evaRows.getReplyList().get(0).getComment());
                        }
                    }
                });
            }
        }else {
            baseViewHolder.getView(R.id.rl_reply).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.ll_revise).setVisibility(View.GONE);
        }
        // Each photo URL serves as both thumbnail and full-size image. A new grid adapter is set
        // on every bind, so a row without photos gets an empty grid instead of the previous row's
        // images.
        NineGridView nineGrid = baseViewHolder.getView(R.id.nineGrid);
        // 图片的集合
        List<ImageInfo> imageInfo =new ArrayList<>();
        List<String> images=evaRows.getEvaluteImgs();
        if (images!=null&&images.size()!=0){
            for (String url : images) {
                ImageInfo info = new ImageInfo();
                // 小的照片的Url
                info.setThumbnailUrl(url);
                // 大的照片的Url
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
        }
        // 每一张图片的点击事件
        nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // A single photo is shown with a 1:1 ratio.
        if (images!=null&&images.size()==1) {
            nineGrid.setSingleImageRatio(1);
        }
    }
}
