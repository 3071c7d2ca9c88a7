/*
 * Shows a read-history list inside a pull-to-refresh container, with one sectioned RecyclerView
 * section that always lays out fifteen item rows. In onCreateView the layout is inflated, the
 * SwipeToLoadLayout gets refresh and load-more listeners, and the RecyclerView gets dividers, a
 * vertical linear layout manager and the sectioned adapter. A pull-down gesture goes through its
 * listener to refreshData, and a pull-up goes to loadMoreData. Each of these handlers only clears
 * its own loading state on the container.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class CommunityUserReadHistoryPage extends BaseFragment {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_user_read_history_page, container, false);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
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


        // SwipeToLoadLayout treats the child with id swipe_target as the scrollable content it
        // drags, so the RecyclerView must keep this id in the layout.
        recyclerView = view.findViewById(R.id.swipe_target);
        adapter = new SectionedRecyclerViewAdapter();

        // Only an item layout is given and no header or footer, so the section renders item rows
        // alone.
        SectionParameters formSectionParameters = SectionParameters.builder()
                .itemResourceId(R.layout.community_user_read_history_page_item)
                .build();

        adapter.addSection(new ArticleShortSection(formSectionParameters));


        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void fetchData() {

    }

    private void refreshData() {
        // Turning refreshing off lets the header retract. If this call were skipped, the container
        // would stay in its refreshing state after the pull.
        swipeToLoadLayout.setRefreshing(false);
    }

    private void loadMoreData() {
        // Turning loading-more off returns the footer. If this call were skipped, further pull-ups
        // would not fire onLoadMore again.
        swipeToLoadLayout.setLoadingMore(false);
    }


    private class ArticleShortSection extends StatelessSection {

        public ArticleShortSection(SectionParameters sectionParameters) {
            super(sectionParameters);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ArticleShortViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast cannot fail for this section, because getItemViewHolder is the only place
            // that creates its item holders.
            final ArticleShortViewHolder itemHolder = (ArticleShortViewHolder) holder;
            itemHolder.bindData();
        }


        @Override
        public int getContentItemsTotal() {
            // The row count is fixed rather than taken from data, so the list shows 15 identical
            // rows whatever is loaded.
            return 15;
        }

        private class ArticleShortViewHolder extends RecyclerView.ViewHolder {

            public ArticleShortViewHolder(View itemView) {
                super(itemView);
            }

            public void bindData() {

            }
        }
    }
}
