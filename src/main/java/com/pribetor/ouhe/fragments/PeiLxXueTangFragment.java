/*
 * Shows a paged list of content items for one category, with pull-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. The category comes from the fragment arguments and
 * is sent with every contentList request, along with page and size taken from a Pageble. A refresh
 * resets the paging and replaces the adapter's data; load-more appends to it. The result of
 * Pageble.add decides whether the refresh layout reports that there is no more data. The view is
 * inflated once and returned again on later onCreateView calls, and onResume calls the base
 * class's init(), which has initData as its hook for the first refresh.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.PeiLvXueTangItemDetail;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ContentListApiRequest;
import com.pribetor.ouhe.models.ContentModel;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.Pageble;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PeiLxXueTangFragment extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {

    /**
     * The adapter binds each ContentModel to the item layout and receives this fragment as its
     * listener, so taps arrive in onItemClick.
     */
    private BaseRecyclerAdapter<ContentModel> mAdapter;

    private RefreshLayout mRefreshLayout;

    /**
     * Paging state: reset before each refresh, read for page and size in each request, and updated
     * with each page that comes back.
     */
    private Pageble pageble;

    /**
     * Category id sent to the server; the default of 1 holds only until onCreateView copies the
     * value from the arguments.
     */
    private int type = 1;

    /**
     * Keeps the category in the arguments bundle, which the framework restores if it recreates the
     * fragment.
     */
    public static PeiLxXueTangFragment newInstance(int type) {
        PeiLxXueTangFragment fragment = new PeiLxXueTangFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on the fragment having arguments, as newInstance provides; Bundle.getInt returns 0 if
     * the key is missing.
     */
    public int getType() {
        return getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists is reused, so the adapter, the paging and the listeners are
        // set up only once.
        if (view != null) {
            return view;
        }
        this.type = getType();
        pageble = new Pageble();
        view = inflater.inflate(R.layout.fragment_peilvxuetang_view_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<ContentModel>(R.layout.peilvxuetang_item, this) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, ContentModel model, int position) {
                TextView title = holder.findViewById(R.id.peilvxuetang_item_title);
                TextView date = holder.findViewById(R.id.peilvxuetang_item_date);
                ImageView imageView = holder.findViewById(R.id.peilvxuetang_item_img);
                title.setText(model.getTitle());
                // A non-blank URL loads through Glide with 3dp rounded corners converted to pixels
                // and falls back to the default image on error; a blank URL shows the default at
                // once.
                if (StringUtils.isNotBlank(model.getImageUrl())) {
                    Glide.with(imageView.getContext()).load(model.getImageUrl()).apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), 3)))).error(Glide.with(imageView.getContext()).load(R.drawable.image_default)).into(imageView);
                } else {
                    imageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.image_default));
                }
                // The Date constructor takes getTime() as epoch milliseconds, formatted
                // year-month-day with a 24-hour time.
                date.setText(DateTimeUtil.parseDateToString(new Date(model.getTime()), "yyyy-MM-dd HH:mm:ss"));
            }
        };
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // Pull-down starts again from the first page; pulling up asks for the next page from the
        // current paging state.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            fetchData(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            fetchData(false);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the first refresh itself comes from initData, which the base class
        // calls.
        init();
    }

    @Override
    protected void initData() {
        fetchData(true);
    }

    private void fetchData(boolean refresh) {
        // The reset must come before the request is built, since page and size are read from
        // pageble in the next statement.
        if (refresh) {
            pageble.reset();
        }
        HttpClient.request(Backend.Api.contentList, new ContentListApiRequest(type, pageble.getPage(), pageble.getSize()), new LifefulApiCallBack(new ApiCallback<List<ContentModel>>() {
            @Override
            public void successCallback(List<ContentModel> data) {
                if (refresh) {
                    // When add returns false the adapter is left unchanged and the layout only
                    // shows the no-more-data state; otherwise a refresh replaces the list.
                    if (pageble.add(data)) {
                        mAdapter.refresh(data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    // For load-more, accepted data is appended and the footer finishes normally.
                    if (pageble.add(data)) {
                        mAdapter.loadMore(data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void failedCallback(String errorCode, String errorMsg) {
                if (refresh) {
                    // A failure reported with API_SUCCESS_CODE counts as end of data, not as an
                    // error; any other code ends the gesture with a failed state.
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(errorCode)) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                } else {
                    if (AlphaBallConstants.API_SUCCESS_CODE.equals(errorCode)) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(false);
                    }
                }
                // Only refresh failures show a toast; a failed load-more only stops the footer.
                if (refresh) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, PeiLxXueTangFragment.this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), PeiLvXueTangItemDetail.class);
        Bundle bundle = new Bundle();
        // The position is looked up in the adapter's list, and the item's id is passed under
        // "peilvxuetang_index".
        ContentModel contentModel = mAdapter.get(position);
        bundle.putLong("peilvxuetang_index", contentModel.getId());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

}
