/*
 * Shows a paged list of @-mention records from the backend, colours the mentioned ranges in each
 * record, and either opens the linked article or note or lets the user mark records for deletion.
 * onCreate builds the view model and adapter; onCreateView uses both and builds the view once;
 * onViewCreated feeds the paged list and network state into the adapter. The hosting
 * MessageCenterActivity drives delete mode through handleDelete and updateSelect. Item clicks
 * toggle delete marks and report the select-all state back through handlerAllSelect. Leaving
 * delete mode sends the marked ids to the delete endpoint.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.MessageCenterActivity;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MessageCenterAtDeleteApiRequest;
import com.pribetor.ouhe.api.request.MessageCenterListApiRequest;
import com.pribetor.ouhe.api.response.UserAtRecordResponse;
import com.pribetor.ouhe.bean.UserAtRecord;
import com.pribetor.ouhe.databinding.MessageCenterAtItemBinding;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionObjectRepository;
import com.pribetor.ouhe.viewmodel.PagedPositionObjectViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MessageAtFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PagedPositionObjectViewModel<UserAtRecord, UserAtRecordResponse.Model> mThisViewModel;

    private RecyclerView mRecyclerView;

    private NetworkStateLayout mNetworkStateLayout;

    private View view;

    /**
     * True while in delete-selection mode. It is copied onto every item at bind time and makes
     * onItemClick toggle marks instead of navigating.
     */
    private boolean deleteFold = false;

    /**
     * Mirrors the host's select-all control. While it is true, binding marks each bound item for
     * deletion.
     */
    private boolean allSelect = false;

    private AbstractBindingPagedAdapter<UserAtRecord, MessageCenterAtItemBinding> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field, so a later call returns the same view without
        // inflating it again or adding another refresh-state observer.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_at, container, false);
            mNetworkStateLayout = view.findViewById(R.id.networkStateLayout);
            mNetworkStateLayout.setOnRetryListener(view1 -> mThisViewModel.refresh());
            mRecyclerView = view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With a zero change duration, notifyItemChanged after toggling a delete mark redraws
            // the row without a cross-fade.
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            mRecyclerView.setAdapter(mAdapter);
            mThisViewModel.getRefreshState().observe(this, networkState -> mNetworkStateLayout.setState(networkState));
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionObjectViewModel.class);
        // The repository is given the user-@ list endpoint and request, so refresh and retry load
        // these records.
        mThisViewModel.setRepository(new PagedPositionObjectRepository(Backend.Api.userAtRecordList, new MessageCenterListApiRequest()));
        mAdapter = new AbstractBindingPagedAdapter<UserAtRecord, MessageCenterAtItemBinding>(R.layout.message_center_at_item, mThisViewModel.getRetryCallback(), this, DIFF_UTIL) {
            @Override
            public void bindOtherVariable(MessageCenterAtItemBinding binding, UserAtRecord data, int position) {
                // The fold mark is reset on every bind, so notifyDataSetChanged is enough to
                // switch all rows into or out of delete mode.
                data.setFoldMark(deleteFold);
                // Binding only ever sets the mark here and never clears it; clearing is done by
                // updateSelect or by a click.
                if (!data.isDeleteMark() && allSelect) {
                    data.setDeleteMark(true);
                }
                View view = binding.getRoot();
                if (data.getContent() != null) {
                    TextView textView = view.findViewById(R.id.user_at_content);
                    SpannableString spannableString = new SpannableString(data.getContent());
                    if (data.getAtConfig() != null && !data.getAtConfig().isEmpty()) {
                        // highlight each @-mention range
                        for (int i=0; i<data.getAtConfig().size(); i++) {
                            JSONObject json = data.getAtConfig().getJSONObject(i);
                            int start = 0;
                            // A negative index is read as its absolute value. For example, index
                            // -3 with length 4 colours characters 3 up to but not including 7.
                            if (json.getIntValue("index") < 0) {
                                start = -json.getIntValue("index");
                            } else {
                                start = json.getIntValue("index");
                            }
                            int end = json.getIntValue("length") + start;
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGuanzhu)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    textView.setText(spannableString);
                }
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Existing observers are removed before observing again, so a repeated onViewCreated does
        // not stack a second pair of submitList and setNetworkState observers.
        mThisViewModel.getPagedList().removeObservers(this);
        mThisViewModel.getNetworkState().removeObservers(this);
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
        mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
    }

    /**
     * Both checks return false, so on each submitted list every item is treated as different from
     * the previous one.
     */
    private static final DiffUtil.ItemCallback<UserAtRecord> DIFF_UTIL = new DiffUtil.ItemCallback<UserAtRecord>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserAtRecord UserAtRecord, @NonNull UserAtRecord t1) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserAtRecord UserAtRecord, @NonNull UserAtRecord t1) {
            return false;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In delete mode a click flips that row's mark and rebinds only that row.
        if (deleteFold) {
            mAdapter.get(position).setDeleteMark(!mAdapter.get(position).isDeleteMark());
            mAdapter.notifyItemChanged(position);
            // Unmarking a row while everything is selected simply drops the select-all flag. In
            // every other case the whole current list is rescanned: with three rows, marking the
            // last unmarked one makes all three marked, which sets allSelect to true.
            if (!mAdapter.get(position).isDeleteMark() && allSelect) {
                allSelect = false;
                ((MessageCenterActivity)getActivity()).handlerAllSelect(allSelect);
            } else {
                List<UserAtRecord> list = (List<UserAtRecord>) mAdapter.getCurrentList();
                if (list != null) {
                    boolean all = true;
                    for (UserAtRecord item : list) {
                        if (!item.isDeleteMark()) {
                            all = false;
                        }
                    }

                    allSelect = all;
                    ((MessageCenterActivity)getActivity()).handlerAllSelect(allSelect);
                }
            }
        } else {
            // The target screen is chosen by comparing the record's activity string with two fully
            // qualified class names; any other value does nothing. The record's extra field is
            // parsed as JSON to read the id passed to that screen.
            if (mAdapter.get(position).getActivity() != null) {
                String comp = mAdapter.get(position).getActivity();
                if ("com.pribetor.ouhe.activities.CommunityArticleFullActivity".equals(comp)) {
                    Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
                    intent.putExtra("community_article_id", JSONObject.parseObject(mAdapter.get(position).getExtra()).getIntValue("community_article_id"));
                    startActivity(intent);
                } else if ("com.pribetor.ouhe.activities.NoteDetailActivity".equals(comp)) {
                    Intent intent = new Intent(getContext(), NoteDetailActivity.class);
                    intent.putExtra("note_id_para_key", JSONObject.parseObject(mAdapter.get(position).getExtra()).getLongValue("note_id_para_key"));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Passing true enters delete mode and rebinds the rows. Passing false leaves delete mode and
     * deletes the marked records. deleteFold is updated before the empty-list return, so the mode
     * is tracked even when nothing is loaded.
     */
    public void handleDelete(boolean have) {
        List<UserAtRecord> list = (List<UserAtRecord>) mAdapter.getCurrentList();
        this.deleteFold = have;
        if (list == null || list.isEmpty()) {
            return;
        }

        if (deleteFold) {
            mAdapter.notifyDataSetChanged();
        } else {
            // Leaving delete mode always clears the select-all flag, whether or not anything is
            // deleted.
            allSelect = false;
            JSONArray ids = new JSONArray();
            for (UserAtRecord item: list) {
                if (item.isDeleteMark()) {
                    ids.add(item.getId());
                }
            }
            // With no marked ids no request is sent; the rows are only rebound so they drop the
            // delete-mode layout.
            if (!ids.isEmpty()) {
                HttpClient.request(
                        Backend.Api.deleteUserAtRecord,
                        new MessageCenterAtDeleteApiRequest(ids),
                        new LifefulApiCallBack<>(new ApiCallback<Object>() {
                            @Override
                            public void successCallback(Object o) {
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                // On success the list is reloaded from the backend, so the deleted
                                // records disappear.
                                mThisViewModel.refresh();
                            }

                            @Override
                            public void failedCallback(String eCode, String eMessage) {
                                Toast.makeText(getContext(), eMessage, Toast.LENGTH_SHORT).show();
                                // On failure the marks stay set; rebinding only switches the rows
                                // out of delete mode.
                                mAdapter.notifyDataSetChanged();
                            }
                        }, this));
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called for the host's select-all control. It sets or clears the mark on every loaded item,
     * then rebinds all rows.
     */
    public void updateSelect(boolean allSelect) {
        this.allSelect = allSelect;
        List<UserAtRecord> list = (List<UserAtRecord>) mAdapter.getCurrentList();
        if (list != null) {
            for (UserAtRecord item: list) {
                item.setDeleteMark(this.allSelect);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
