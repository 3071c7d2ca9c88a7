/*
 * Shows a pull-to-refresh list with one section of rows built from the read-history item layout.
 * The refresh and load-more gestures both call handlers that immediately clear their indicators,
 * so no data is fetched and the list content never changes. The section reports a fixed count of
 * 15 rows. Each row's holder binds no data, so rows appear as inflated from the layout.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetor.ouhe.R;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class CommunityUserFavoriteActivity extends BaseActivity {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_user_favorites);
        baseTitleImmersive();

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        // Each gesture only stops its own spinner through refreshData or loadMoreData, so the
        // indicator closes right after it appears.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        recyclerView = findViewById(R.id.swipe_target);
        adapter = new SectionedRecyclerViewAdapter();

        SectionParameters articleInfoSection = SectionParameters.builder()
                .itemResourceId(R.layout.community_user_read_history_page_item)
                .build();

        // The single section supplies every row; the adapter gives it no header or footer layout.
        adapter.addSection(new ArticleShortSection(articleInfoSection));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void refreshData() {
        swipeToLoadLayout.setRefreshing(false);
    }

    private void loadMoreData() {
        swipeToLoadLayout.setLoadingMore(false);
    }


    private class ArticleShortSection extends StatelessSection {

        public ArticleShortSection(SectionParameters section) {
            super(section);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ArticleShortViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArticleShortViewHolder hd = (ArticleShortViewHolder)holder;
            hd.bindData();
        }

        /**
         * A fixed 15, so the list always shows 15 rows, whatever the refresh or load-more gestures
         * do.
         */
        @Override
        public int getContentItemsTotal() {
            return 15;
        }

        private class ArticleShortViewHolder extends RecyclerView.ViewHolder{

            public ArticleShortViewHolder(View itemView) {
                super(itemView);
            }
            /**
             * Sets nothing, so each row keeps the default content of
             * community_user_read_history_page_item.
             */
            public void bindData() {
            }
        }
    }

}
