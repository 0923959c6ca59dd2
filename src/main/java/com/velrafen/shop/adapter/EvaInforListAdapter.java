/*
 * A recycler adapter for evaluation rows, each showing a user name, time, goods name, star rating,
 * text and avatar. Rows without evaluation images use view type 0 and a plain layout. Rows with
 * images use type 1, whose layout adds a non-scrolling grid filled by an ImageAdapter.
 * getAdapterItemViewType picks the type, onCreateViewHolder inflates the matching layout, the
 * holder's init looks up only that layout's views, and onBindViewHolder fills them by the same
 * type, so these three must agree. Tapping a grid image opens ShowBigPicActivity with the row's
 * image URLs and the tapped index.
 */
package com.velrafen.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.ShowBigPicActivity;
import com.velrafen.shop.entity.Rows;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.Picasso.ImagePicasso;
import com.velrafen.shop.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class EvaInforListAdapter extends BaseRecyclerAdapter<EvaInforListAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    /**
     * The backing rows. The constructor and setData replace this with the caller's list; a null
     * list gives a count of zero.
     */
    private List<Rows> mInfor = new ArrayList<>();
    private final ImagePicasso imagePicasso;
    private LayoutInflater inflater;

    /*
     *   对继承的数据者进行初始化
     * */
    public EvaInforListAdapter(Context mContext, List<Rows> mInfor) {
        this.mContext = mContext;
        this.mInfor = mInfor;
        imagePicasso = ImagePicasso.getInstance();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in a new list and redraws every row. A null list shows nothing.
     */
    public void setData(List<Rows> mInfor) {
        this.mInfor = mInfor;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mInfor == null ? 0 : mInfor.size();
    }

    /*
    * 判断有图片没图片
    * */
    @Override
    public int getAdapterItemViewType(int position) {

        // Example: a row whose image list is null or [] yields 0, and one with two URLs yields 1.
        // The same number picks the layout in onCreateViewHolder and the views in init.
        return mInfor.get(position).getEvaluteImgs() == null || mInfor.get(position).getEvaluteImgs().size() == 0 ? 0 : 1;
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built here pass isItem false, so init looks up no views and every field stays
        // null.
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evainfor_nopic_listview, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evainfor_withpic_listview, parent, false);
                break;
            default:
        }
        // The viewType is passed on so that init looks up the views of the layout just inflated.
        return new SimpleAdapterViewHolder(v, viewType, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // The type is recomputed from the row. It must match the type the holder was created with,
        // or the fields used below are the null ones from the other layout.
        int type = getAdapterItemViewType(position);
        switch (type) {
            case 0:
                holder.tv_ueserName0.setText(mInfor.get(position).getUeserName());
                holder.tv_createTime0.setText(mInfor.get(position).getCreateTime());
                holder.tv_tuanGoodsName0.setText(mInfor.get(position).getTuanGoodsName());

                // A null or empty score clears the rating. Non-numeric text makes parseFloat throw
                // NumberFormatException.
                if (mInfor.get(position).getScore() != null && !mInfor.get(position).getScore().equals("")) {
                    holder.score0.setRating(Float.parseFloat(mInfor.get(position).getScore()));
                } else {
                    holder.score0.setRating(0);
                }

                // A new AlignTextView is built on every bind and swapped into the container.
                // Calling removeAllViews first keeps a recycled holder from stacking the previous
                // row's text under this one.
                AlignTextView alignTextView0 = new AlignTextView(mContext);
                alignTextView0.setTextSize(16);
                alignTextView0.setTextColor(mContext.getResources().getColor(R.color.three));
                alignTextView0.setText(mInfor.get(position).getContext());

                holder.atv_context0.removeAllViews();
                holder.atv_context0.addView(alignTextView0);

                imagePicasso.loadWithErrorAndHolder(holder.ci_headImgs0, mContext, mInfor.get(position).getHeadImgs());

                break;
            case 1:
                /**
                 * 用户名
                 */
                holder.tv_ueserName.setText(mInfor.get(position).getUeserName());
                /**
                 * 创建时间
                 */
                holder.tv_createTime.setText(mInfor.get(position).getCreateTime());
                /**
                 * 团购品名
                 */
                holder.tv_tuanGoodsName.setText(mInfor.get(position).getTuanGoodsName());

                /**
                 * 评分
                 */
                if (mInfor.get(position).getScore() != null && !mInfor.get(position).getScore().equals("")) {
                    holder.score.setRating(Float.parseFloat(mInfor.get(position).getScore()));
                } else {
                    holder.score.setRating(0);
                }
                /**
                 * context评论
                 */
                AlignTextView alignTextView = new AlignTextView(mContext);
                alignTextView.setTextSize(16);
                alignTextView.setTextColor(mContext.getResources().getColor(R.color.three));
                alignTextView.setText(mInfor.get(position).getContext());

                holder.atv_context.removeAllViews();
                holder.atv_context.addView(alignTextView);

                imagePicasso.loadWithErrorAndHolder(holder.ci_headImgs, mContext, mInfor.get(position).getHeadImgs());

                // A new ImageAdapter is set on every bind, so a recycled grid shows this row's
                // images and not those of an earlier row.
                holder.gv_evaluteImgs.setAdapter(new ImageAdapter(mContext, mInfor.get(position).getEvaluteImgs()));

                holder.gv_evaluteImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // position is captured from onBindViewHolder, so the click reads the row
                        // bound here; pos is the tapped cell within that row's grid.
                        LogUtils.i(mInfor.get(position).getEvaluteImgs().get(pos));
                        // The cast requires the row's image list to be an ArrayList; any other
                        // List type throws ClassCastException.
                        imageBrower(pos, (ArrayList<String>) mInfor.get(position).getEvaluteImgs());
                    }
                });

                break;
            default:
                break;
        }


    }

    /**
     * Example: tapping the second of three images sends all three URLs and index 1.
     */
    private void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(mContext, ShowBigPicActivity.class);
        // 图片的路径数组
        intent.putExtra("PIC_URL", urls2);
        // 点击imageivew的图片项
        intent.putExtra("PIC_URL_INDEX", position);
        mContext.startActivity(intent);
    }


    /**
     * Holds the views of either layout. Fields ending in 0 belong to the no-picture layout and the
     * rest to the picture layout; only the set that matches the holder's type is non-null.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * 0
         */
        TextView tv_ueserName0, tv_createTime0, tv_tuanGoodsName0;
        RatingBar score0;
        LinearLayout atv_context0;
        CircleImageView ci_headImgs0;

        /**
         * 1
         */
        TextView tv_ueserName, tv_createTime, tv_tuanGoodsName;
        RatingBar score;
        LinearLayout atv_context;
        CircleImageView ci_headImgs;
        NoScrollGridView gv_evaluteImgs;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            init(itemView, -1, isItem);
        }

        public SimpleAdapterViewHolder(View itemView, int viewType, boolean isItem) {
            super(itemView);
            init(itemView, viewType, isItem);
        }


        private void init(View itemView, int viewType, boolean isItem) {
            // Only item holders look up views, and viewType decides which of the two field sets is
            // filled.
            if (isItem)
                switch (viewType) {
                    case 0:
                        tv_ueserName0 = (TextView) itemView.findViewById(R.id.tv_ueserName0);
                        tv_createTime0 = (TextView) itemView.findViewById(R.id.tv_createTime0);
                        tv_tuanGoodsName0 = (TextView) itemView.findViewById(R.id.tv_tuanGoodsName0);
                        score0 = (RatingBar) itemView.findViewById(R.id.score0);
                        atv_context0 = (LinearLayout) itemView.findViewById(R.id.atv_context0);
                        ci_headImgs0 = (CircleImageView) itemView.findViewById(R.id.ci_headImgs0);
                        break;
                    case 1:
                        tv_ueserName = (TextView) itemView.findViewById(R.id.tv_ueserName);
                        tv_createTime = (TextView) itemView.findViewById(R.id.tv_createTime);
                        tv_tuanGoodsName = (TextView) itemView.findViewById(R.id.tv_tuanGoodsName);
                        score = (RatingBar) itemView.findViewById(R.id.score);
                        atv_context = (LinearLayout) itemView.findViewById(R.id.atv_context);
                        ci_headImgs = (CircleImageView) itemView.findViewById(R.id.ci_headImgs);
                        gv_evaluteImgs = (NoScrollGridView) itemView.findViewById(R.id.gv_evaluteImgs);
                        break;
                    default:
                        break;
                }

        }
    }
}
