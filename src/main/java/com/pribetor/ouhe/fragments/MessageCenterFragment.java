/*
 * Shows the user's message list as a paged RecyclerView and lets the hosting MessageCenterActivity
 * switch it into a delete mode with per-item and select-all checkboxes. onCreate builds the view
 * model over the userNoteList endpoint and builds the adapter. onCreateView wires both into a
 * cached layout, and onViewCreated feeds the paged list and network state into the adapter. Row
 * clicks either toggle an item's delete mark or open the screen named in the item's activity
 * field. handleDelete and updateSelect are called by the activity, and deleteFold and allSelect
 * are the shared state the adapter reads on every bind.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.AiRecommendActivity;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.DaReBaoJing;
import com.pribetor.ouhe.activities.MessageCenterActivity;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MessageCenterDeleteApiRequest;
import com.pribetor.ouhe.api.request.MessageCenterListApiRequest;
import com.pribetor.ouhe.api.response.UserNoteResponse;
import com.pribetor.ouhe.bean.UserNoteItem;
import com.pribetor.ouhe.databinding.MessageCenterItemNewBinding;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionObjectRepository;
import com.pribetor.ouhe.viewmodel.PagedPositionObjectViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MessageCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Inflated once and reused, so coming back to this fragment keeps the same views and listeners
     * instead of building new ones.
     */
    private View view;
    private NetworkStateLayout mNetworkStateLayout;
    private RecyclerView mRecyclerView;
    private AbstractBindingPagedAdapter<UserNoteItem, MessageCenterItemNewBinding> mAdapter;
    private PagedPositionObjectViewModel<UserNoteItem, UserNoteResponse.Model> mThisViewModel;

    /**
     * True while delete mode is open. It is copied into each item's fold mark on bind, and it
     * makes row clicks toggle marks instead of navigating.
     */
    private boolean deleteFold = false;
    /**
     * True when every loaded item is marked. While it is true, bindOtherVariable also marks items
     * as they are bound, so rows paged in later join the selection.
     */
    private boolean allSelect = false;

    /**
     * Both checks return false, so DiffUtil treats every item of a submitted list as a new item
     * and rebinds all rows.
     */
    private static final DiffUtil.ItemCallback<UserNoteItem> DIFF_UTIL = new DiffUtil.ItemCallback<UserNoteItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserNoteItem oldItem, @NonNull UserNoteItem newItem) {

            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserNoteItem oldItem, @NonNull UserNoteItem newItem) {

            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_center, container, false);

            mNetworkStateLayout = view.findViewById(R.id.networkStateLayout);
            // mThisViewModel is already set here because onCreate runs before onCreateView.
            mNetworkStateLayout.setOnRetryListener(v -> mThisViewModel.refresh());

            mRecyclerView = view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A zero change duration makes a row redraw at once when notifyItemChanged flips its
            // checkbox.
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            mRecyclerView.setAdapter(mAdapter);

            // The refresh state drives the whole-page loading, error and retry layout, while the
            // per-page state goes to the adapter in onViewCreated.
            mThisViewModel.getRefreshState().observe(this, state -> {
                mNetworkStateLayout.setState(state);
            });

        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionObjectViewModel.class);

        PagedPositionObjectRepository<UserNoteItem, UserNoteResponse.Model> repository = new PagedPositionObjectRepository<>(
                Backend.Api.userNoteList,
                new MessageCenterListApiRequest());
        mThisViewModel.setRepository(repository);

        // The fragment itself is passed as the item click listener, so row taps reach onItemClick.
        mAdapter = new AbstractBindingPagedAdapter<UserNoteItem, MessageCenterItemNewBinding>(
                R.layout.message_center_item_new,
                mThisViewModel.getRetryCallback(),
                MessageCenterFragment.this,
                DIFF_UTIL
        ) {

            @Override
            public void bindOtherVariable(MessageCenterItemNewBinding databinding, UserNoteItem value, int position) {
                // Marks are only ever added here, never cleared, so turning select-all off must
                // clear them elsewhere, as updateSelect does.
                value.setFoldMark(deleteFold);
                //全选操作在Fold下

                if(!value.getDeleteMark() && allSelect) {
                    value.setDeleteMark(true);
                }

            }

        };

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is cached and the observers are bound to the fragment rather than to its view,
        // so removing them first keeps a second onViewCreated from submitting each list twice.
        mThisViewModel.getPagedList().removeObservers(this);
        mThisViewModel.getNetworkState().removeObservers(this);
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
        mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // In delete mode a tap flips the item's mark and then tells the activity whether the
        // select-all box should now be checked.
        if(deleteFold){
            //处于删除的展开状态，不处理跳转
            UserNoteItem userNoteItem = mAdapter.get(i);
            boolean checkBoxStatus = mAdapter.get(i).getDeleteMark();
            userNoteItem.setDeleteMark(!checkBoxStatus);
            mAdapter.notifyItemChanged(i);
            // Unmarking any item while select-all is on turns select-all off without scanning the
            // list.
            if(!mAdapter.get(i).getDeleteMark() && allSelect){
                allSelect = false;
                ((MessageCenterActivity)getActivity()).handlerAllSelect(allSelect);
            }else{
                List<UserNoteItem> currentList = mAdapter.getCurrentList();
                if(null == currentList)return;
               // Otherwise the whole loaded list is rescanned. With three items of which two are
               // marked, marking the third gives isAllSelect true and checks the activity's
               // select-all box.
               boolean isAllSelect = true;
                for(UserNoteItem item: currentList){
                    if(!item.getDeleteMark()){
                        isAllSelect =false;
                    }
                }
                allSelect = isAllSelect;
                ((MessageCenterActivity)getActivity()).handlerAllSelect(allSelect);
            }
        }else{
            // Outside delete mode the item's activity string picks the screen, and an item with a
            // null or unmatched value does nothing.
            if(mAdapter.get(i).getActivity() != null){
                String activity = mAdapter.get(i).getActivity();
                if ("com.pribetor.ouhe.activities.CommunityArticleFullActivity".equals(activity)){

                    Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
                    // extra holds a JSON object whose id field is copied into the intent under the
                    // same key.
                    JSONObject jSONObject = JSONObject.parseObject(mAdapter.get(i).getExtra());
                    int CommunityArticleId = jSONObject.getIntValue("community_article_id");
                    intent.putExtra("community_article_id", CommunityArticleId);
                    startActivity(intent);
                }else if("com.pribetor.ouhe.activities.DaReBaoJing".equals(activity)){
                    // DaReBaoJing gets an empty pageType.
                    goToActivity(DaReBaoJing.class, "");
                }else if("com.pribetor.ouhe.activities.NoteDetailActivity".equals(activity)){

                    Intent intent = new Intent(getContext(), NoteDetailActivity.class);
                    JSONObject jSONObject = JSONObject.parseObject(mAdapter.get(i).getExtra());
                    long noteIdParaKey = jSONObject.getLongValue("note_id_para_key");
                    intent.putExtra("note_id_para_key", noteIdParaKey);
                    startActivity(intent);
                }else if("com.pribetor.ouhe.activities.AiRecommendActivity".equals(activity)){
                    JSONObject jSONObject = JSONObject.parseObject(mAdapter.get(i).getExtra());
                    String pageType = jSONObject.getString("pageType");
                    // Any pageType other than asiaRecommend, including a missing one, opens the
                    // aituijian page.
                    if("asiaRecommend".equals(pageType)){
                        goToActivity(AiRecommendActivity.class, "asiaRecommend");
                    }else{
                        goToActivity(AiRecommendActivity.class, "aituijian");
                    }
                }
            }
        }

    }

    /**
     * Passes type to the target activity as the pageType string extra.
     */
    private void goToActivity(Class<?> toClass, String type){
        Intent intent = new Intent(getContext(), toClass);
        Bundle bundle = new Bundle();
        bundle.putString("pageType", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }



    public void handleDelete(boolean deleteFoldActivity){

        List<UserNoteItem> currentList = mAdapter.getCurrentList();
        // Stored before the empty check, so the mode still changes for an empty list and later
        // binds pick it up.
        deleteFold = deleteFoldActivity;
        if(currentList == null || currentList.isEmpty())return;
        if(deleteFold){
            // Opening delete mode only needs a rebind, so that every row reads the new fold mark
            // and shows its checkbox.
            mAdapter.notifyDataSetChanged();
        }else{
            // Closing delete mode sends the ids of all marked items to the deleteUserNoteList
            // endpoint.
            allSelect = false;
            //执行删除请求
            JSONArray deleteIds = new JSONArray();
            for(UserNoteItem item: currentList){
                if(item.getDeleteMark()){
                    deleteIds.add(item.getUserNoteId());
                }
            }

            if(!deleteIds.isEmpty()){
                MessageCenterDeleteApiRequest messageCenterDeleteApiRequest = new MessageCenterDeleteApiRequest(deleteIds);
                ApiCallback<Object> documentCallback = new ApiCallback<Object>(){

                    @Override
                    public void successCallback(Object obj) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        // Reloading from the server drops the deleted items. A failure shows the
                        // server's message and rebinds the list so the checkboxes hide.
                        mThisViewModel.refresh();
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        mAdapter.notifyDataSetChanged();
                    }
                };
                HttpClient.request(Backend.Api.deleteUserNoteList, messageCenterDeleteApiRequest, new LifefulApiCallBack<Object>(documentCallback, this));

            }else{
                // With nothing marked no request is sent, and the rebind alone hides the
                // checkboxes.
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    // true marks every item for deletion, false clears all marks
    public void updateSelect(boolean check){
        // Items not yet loaded are not in currentList. While check is true, bindOtherVariable
        // marks them as they are bound.
        allSelect = check;
        List<UserNoteItem> currentList = mAdapter.getCurrentList();
        if(null != currentList){
            for(UserNoteItem item: currentList){
                item.setDeleteMark(allSelect);
            }
        }
        mAdapter.notifyDataSetChanged();
    }



}
