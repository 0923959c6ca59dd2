package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.GenericRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.NineGridView;
import com.velrafen.shop.activity.EvamanageActivity;
import com.velrafen.shop.adapter.EvasAdapter;
import com.velrafen.shop.entity.EvaRows;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The review screen against the seeded reviews: 12, newest 5001 first, 4 replied, average 4.1. */
public class EvaTest extends AppTest {
    private static final int ALL = 0, NO_REPLY = 1;
    private EvamanageActivity a;

    /** Opens the screen and waits until both tabs have loaded and the counts have come back. */
    private void open() {
        logIn();
        a = launch(EvamanageActivity.class, new Intent());
        waitFor(() -> tab(NO_REPLY).equals("未回复(8)") && settled());
    }

    private boolean settled() {
        for (int i = 0; i < 2; i++) {
            if (((SwipeRefreshLayout) page(i).findViewById(R.id.refreshLayout)).isRefreshing()) {
                return false;
            }
        }
        return true;
    }

    private String tab(int i) {
        return ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(i).getText().toString();
    }

    private View page(int i) {
        return ((ViewPager) a.findViewById(R.id.vp_evainfor)).getChildAt(i);
    }

    private RecyclerView list(int i) {
        return (RecyclerView) page(i).findViewById(R.id.recyclerView);
    }

    private List<String> ids(int i) {
        List<String> ids = new ArrayList<>();
        for (EvaRows row : ((EvasAdapter) list(i).getAdapter()).getData()) {
            ids.add(row.getUserEvaluateId());
        }
        return ids;
    }

    /** The row view at an adapter position, scrolled into view. */
    private View row(int i, int position) {
        RecyclerView rv = list(i);
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end until the list shows its no-data footer. */
    private void loadToEnd(int i) {
        RecyclerView rv = list(i);
        waitFor(() -> {
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            return rv.getAdapter().getItemViewType(last) == BaseQuickAdapter.FOOTER_VIEW;
        });
    }

    private SwipeRefreshLayout swipe(int i) {
        return (SwipeRefreshLayout) page(i).findViewById(R.id.refreshLayout);
    }

    /** Scrolls to the end until the load-more row there reads this text. */
    private TextView loadMoreRow(int i, String text) {
        RecyclerView rv = list(i);
        TextView[] row = new TextView[1];
        waitFor(() -> {
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(last);
            return holder != null && rv.getAdapter().getItemViewType(last) == BaseQuickAdapter.LOADING_VIEW
                    && text.equals((row[0] = (TextView) holder.itemView).getText().toString());
        });
        return row[0];
    }

    /** ButterKnife lets a view take its next click once the main looper has run. */
    private void send(int i, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page(i).findViewById(R.id.et_reply)).setText(text);
        page(i).findViewById(R.id.tv_send).performClick();
    }

    private static List<String> idsOf(int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(String.valueOf(id));
        }
        return list;
    }

    @Test
    public void scoreCountsAndPictures() {
        open();
        assertEquals("评价管理", ((TextView) a.findViewById(R.id.tv_waitTitle)).getText().toString());
        assertEquals("全部(12)", tab(ALL));
        assertEquals("4.1分", ((TextView) a.findViewById(R.id.tv_ratingbar_num)).getText().toString());
        assertEquals(4.1f, ((RatingBar) a.findViewById(R.id.ratingbar)).getRating(), 0.05f);
        // 5001 has 3 pictures, shown through GlideImageLoader; 5002 has none.
        NineGridView grid = (NineGridView) row(ALL, 0).findViewById(R.id.nineGrid);
        assertEquals(3, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        assertEquals(0, ((NineGridView) row(ALL, 1).findViewById(R.id.nineGrid)).getChildCount());
        a.findViewById(R.id.me_account_manager_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappedPictureShowsFullSizeAndCloses() throws Exception {
        open();
        String url = ((EvasAdapter) list(ALL).getAdapter()).getData().get(0).getEvaluteImgs().get(1);
        ((NineGridView) row(ALL, 0).findViewById(R.id.nineGrid)).getChildAt(1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The app's GlideImageLoader has loaded the tapped picture's URL into the preview.
        ImageView big = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        GenericRequest<?, ?, ?, ?> request = (GenericRequest<?, ?, ?, ?>) big.getTag();
        waitFor(request::isComplete);
        assertTrue(big.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals(url, field(GenericRequest.class, "model").get(request));
        big.performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void bothListsLoadToTheLastShortPageAndRefresh() {
        open();
        assertEquals(idsOf(5001, 5002, 5003, 5004, 5005), ids(ALL));
        loadToEnd(ALL);
        assertEquals(idsOf(5001, 5002, 5003, 5004, 5005, 5006, 5007, 5008, 5009, 5010, 5011, 5012), ids(ALL));
        loadToEnd(NO_REPLY);
        assertEquals(idsOf(5001, 5002, 5003, 5004, 5005, 5006, 5008, 5011), ids(NO_REPLY));
        // A replied row shows the server's reply in place of the reply button.
        View replied = row(ALL, 6);
        assertEquals(View.GONE, replied.findViewById(R.id.rl_reply).getVisibility());
        assertEquals("感谢您的反馈，我们会加快上菜速度！", ((TextView) replied.findViewById(R.id.at_reviseContent)).getText().toString());

        // A refresh goes back to the first page, and loading more works again.
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().getFragments().get(ALL)).onRefresh();
        waitFor(() -> ids(ALL).size() == 5 && list(ALL).getAdapter().getItemCount() == 6);
        loadToEnd(ALL);
        assertEquals(12, ids(ALL).size());
    }

    @Test
    public void replyMovesTheReviewOutOfNotReplied() {
        open();
        row(ALL, 0).findViewById(R.id.tv_reply).performClick();
        assertEquals(View.VISIBLE, page(ALL).findViewById(R.id.ll_editTextBody).getVisibility());
        send(ALL, " 谢谢惠顾，欢迎再来 ");
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page(ALL).findViewById(R.id.ll_editTextBody).getVisibility());
        waitFor(() -> tab(NO_REPLY).equals("未回复(7)") && settled());
        assertEquals("5002", ids(NO_REPLY).get(0));
        // The all tab has reloaded from the server and shows the reply.
        View row = row(ALL, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_revise).getVisibility());
        assertEquals("谢谢惠顾，欢迎再来", ((TextView) row.findViewById(R.id.at_reviseContent)).getText().toString());
        String shopName = SharedPreferenceUtil.getInstance(null).getString("shopName");
        assertEquals("商家:" + shopName, ((TextView) row.findViewById(R.id.tv_shopName)).getText().toString());

        // From the not-replied tab the row goes at once, and the counts follow.
        row(NO_REPLY, 0).findViewById(R.id.tv_reply).performClick();
        send(NO_REPLY, "感谢支持");
        waitFor(() -> tab(NO_REPLY).equals("未回复(6)") && settled());
        assertEquals("5003", ids(NO_REPLY).get(0));
        assertEquals(4, ids(NO_REPLY).size());
    }

    @Test
    public void refusedRepliesChangeNothing() {
        open();
        row(ALL, 0).findViewById(R.id.tv_reply).performClick();
        send(ALL, "   ");
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page(ALL).findViewById(R.id.ll_editTextBody).getVisibility());

        // Revising 5007 opens the box with its reply; sending it unchanged is refused too.
        loadToEnd(ALL);
        row(ALL, 6).findViewById(R.id.tv_revise).performClick();
        EditText box = (EditText) page(ALL).findViewById(R.id.et_reply);
        assertEquals("感谢您的反馈，我们会加快上菜速度！", box.getText().toString());
        send(ALL, box.getText().toString());
        assertEquals("评论回复未修改!", ShadowToast.getTextOfLatestToast());
        send(ALL, "已加派人手，谢谢反馈");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加派人手，谢谢反馈", ((TextView) row(ALL, 6).findViewById(R.id.at_reviseContent)).getText().toString());

        // The server refuses a reply once the session has ended: its message shows, the row stays unreplied.
        endSession();
        row(ALL, 0).findViewById(R.id.tv_reply).performClick();
        send(ALL, "谢谢");
        waitFor(() -> "未登录或登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, row(ALL, 0).findViewById(R.id.rl_reply).getVisibility());
        assertEquals("未回复(8)", tab(NO_REPLY));
    }

    /** The session has ended: a pull on either list is refused, the spinner stops and the list stays. */
    @Test
    public void refusedRefreshStopsTheSpinnerAndSaysWhy() {
        open();
        endSession();
        for (int i : new int[]{ALL, NO_REPLY}) {
            swipe(i).setRefreshing(true); // as a pull does
            ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().getFragments().get(i)).onRefresh();
        }
        waitFor(() -> settled() && "未登录或登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, ids(ALL).size());
    }

    @Test
    public void failedPageKeepsPullToRefreshAndIsRetried() throws Exception {
        open();
        // The session has ended: the next page is refused and its row offers a retry.
        endSession();
        for (int i : new int[]{ALL, NO_REPLY}) {
            loadMoreRow(i, "加载失败，点击重试");
            assertTrue(swipe(i).isEnabled());
        }
        assertEquals("未登录或登录已失效", ShadowToast.getTextOfLatestToast());
        // With the server gone the retry fails too.
        int port = server.port();
        server.stop();
        for (int i : new int[]{ALL, NO_REPLY}) {
            ShadowToast.reset();
            loadMoreRow(i, "加载失败，点击重试").performClick();
            waitFor(() -> a.getString(R.string.internet_error).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(swipe(i).isEnabled());
        }
        // Back again, the retry loads the page that failed and the rest follows.
        server = BackendServer.start(port);
        logIn();
        loadMoreRow(ALL, "加载失败，点击重试").performClick();
        loadToEnd(ALL);
        assertEquals(idsOf(5001, 5002, 5003, 5004, 5005, 5006, 5007, 5008, 5009, 5010, 5011, 5012), ids(ALL));
        loadMoreRow(NO_REPLY, "加载失败，点击重试").performClick();
        loadToEnd(NO_REPLY);
        assertEquals(idsOf(5001, 5002, 5003, 5004, 5005, 5006, 5008, 5011), ids(NO_REPLY));
    }

    /** Both pages lose their views while their lists reload; the screen stays up and lays out again. */
    @Test
    public void pagesGoneWhileLoadingLeaveTheScreenRunning() throws Exception {
        open();
        FragmentTransaction detach = a.getSupportFragmentManager().beginTransaction();
        for (Fragment page : a.getSupportFragmentManager().getFragments().subList(ALL, NO_REPLY + 1)) {
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            detach.detach(page);
        }
        detach.commitNow();
        // The replies come back meanwhile; the layout pass runs the window's layout listeners.
        Thread.sleep(1000);
        a.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The app's crash handler logs what a late reply throws on the gone views.
        assertFalse(new File(a.getCacheDir(), "crash.log").exists());
    }
}
