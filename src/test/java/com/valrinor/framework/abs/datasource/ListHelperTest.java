/*
 * Drives MVCSwipeRefreshHelper with a paging RxDataSource and a RecyclerView adapter in a
 * Robolectric activity. It then checks how RxResultSubscriber turns transport exceptions into
 * messages. PagedSource answers from fixed page sizes and records every page it is asked for. Rows
 * replaces its data on a refresh and appends on a load-more. After each helper call, settle
 * alternates short sleeps with draining the main looper, because the source's answer arrives from
 * another thread and is posted back to the main thread.
 */
package com.valrinor.framework.abs.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.MVCSwipeRefreshHelper;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber;

import io.reactivex.Flowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Subscription;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The list helper's refresh and load-more over a paged data source, and the Rx error messages. */
@RunWith(RobolectricTestRunner.class)
public class ListHelperTest {

    /** Two pages of ten and three rows; asking past them gives an empty page, or the set error. */
    public static class PagedSource extends RxDataSource<String, List<String>> {
        /**
         * Page numbers in request order, checked at the end against the sequence 1, 2, 3, 1.
         */
        final List<Integer> pagesAsked = new ArrayList<>();
        /**
         * Copied into each page's entity; any nonzero value also sets the message that the error
         * view must show.
         */
        int error;

        @Override
        protected Flowable<ResultEntity<List<String>>> loadListFromNetWork(HashMap<String, Object> map) {
            // The helper passes the page as an Integer under "page"; a missing key would fail when
            // it is unboxed here.
            int page = (Integer) map.get("page");
            pagesAsked.add(page);
            ResultEntity<List<String>> entity = new ResultEntity<>();
            entity.setError(error);
            entity.setMessage(error == 0 ? "" : "服务器繁忙");
            List<String> rows = new ArrayList<>();
            // Page 1 gives 10 rows, page 2 gives 3, any other page gives none; page 2 yields
            // "2-0", "2-1", "2-2".
            for (int i = 0; i < (page == 1 ? 10 : page == 2 ? 3 : 0); i++) {
                rows.add(page + "-" + i);
            }
            entity.setData(rows);
            return Flowable.just(entity);
        }
    }

    /**
     * One object serves as both the helper's IDataAdapter and the RecyclerView's adapter, so the
     * rows it is handed are the rows it shows.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<String>> {
        final List<String> data = new ArrayList<>();

        @Override
        public void notifyDataChanged(List<String> rows, boolean isRefresh) {
            // A refresh replaces the data and a load-more appends to it; the page counts asserted
            // below rely on this.
            if (isRefresh) {
                data.clear();
            }
            data.addAll(rows);
            notifyDataSetChanged();
        }

        @Override
        public List<String> getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps a plain TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /** Lets the io thread answer, then runs what it posted to the main thread. */
    static void settle() throws InterruptedException {
        // 25 rounds of 20 ms give the io thread about half a second; each round runs whatever it
        // has posted to the main looper so far.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void refreshThenLoadMorePagesUntilAnEmptyPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        SwipeRefreshLayout refreshView = new SwipeRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        refreshView.addView(list);
        root.addView(refreshView);
        activity.setContentView(root);

        MVCSwipeRefreshHelper<List<String>> helper = new MVCSwipeRefreshHelper<>(refreshView);
        PagedSource source = new PagedSource();
        Rows rows = new Rows();
        helper.setDataSource(source);
        // The same Rows instance is passed for both adapter roles.
        helper.setAdapter2(rows, rows);

        helper.refresh();
        settle();
        assertEquals(10, rows.data.size());
        // After a successful refresh, the refresh view is still the root's first child, so no
        // other view has been swapped in.
        assertSame(refreshView, root.getChildAt(0));
        // A full page of 10 leaves hasMore true.
        assertTrue(source.hasMore());

        helper.loadMore();
        settle();
        // Page 2 appends 3 rows: 10 + 3 = 13, and the last one is "2-2".
        assertEquals(13, rows.data.size());
        assertEquals("2-2", rows.data.get(12));

        helper.loadMore();
        settle();
        // Page 3 is empty, so the size stays 13 and hasMore turns false.
        assertEquals(13, rows.data.size());
        assertFalse(source.hasMore());

        helper.refresh();
        settle();
        // The refresh goes back to page 1 and replaces the 13 rows with 10.
        assertEquals(10, rows.data.size());
        assertEquals("[1, 2, 3, 1]", source.pagesAsked.toString());

        source.error = 500;
        // Empties the adapter directly, so isEmpty() is true when the failing refresh comes back.
        rows.data.clear();
        helper.refresh();
        settle();
        // The failed refresh puts another view in the refresh view's place, and its error_tips
        // shows the entity's message.
        assertNotSame(refreshView, root.getChildAt(0));
        TextView tips = root.getChildAt(0).findViewById(R.id.error_tips);
        assertEquals("服务器繁忙", tips.getText().toString());
    }

    @Test
    public void subscriberTurnsTransportErrorsIntoMessages() {
        List<String> outcomes = new ArrayList<>();
        RxResultSubscriber<String, ResultEntity<String>> subscriber = new RxResultSubscriber<String, ResultEntity<String>>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(ResultEntity<String> entity) {
                outcomes.add("ok:" + entity.getData());
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                outcomes.add(errorCode + ":" + msg);
            }
        };
        ResultEntity<String> ok = new ResultEntity<>();
        ok.setData("done");
        // onNext with a plain entity reaches onSuccess; each onError below is mapped independently
        // to code -1 and a string resource.
        subscriber.onNext(ok);
        subscriber.onError(new SocketTimeoutException("timeout"));
        subscriber.onError(new java.net.ConnectException("failed to connect to /127.0.0.1"));

        assertEquals("[ok:done, -1:" + activityString(R.string.socket_timeout_exception)
                + ", -1:" + activityString(R.string.failed_connect) + "]", outcomes.toString());
    }

    /**
     * Reads the expected text from the app's resources, so the assertion follows whatever the
     * string resources hold.
     */
    private static String activityString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
