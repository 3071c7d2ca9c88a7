/*
 * Shows a paged list of the replies written by the user named in the "userId" argument. It
 * highlights @-mentions inside each reply and offers deletion only on the signed-in user's own
 * replies. onCreate wires the repository and a fragment-scoped view model to an adapter whose
 * bindOtherVariable styles each row. onCreateView inflates the layout once and sends refresh
 * states to the status layout, and initData attaches the adapter. Tapping a row opens the article
 * the reply belongs to. Deleting runs through Presenter: a confirmation dialog, then a delete
 * request, then a reload of the list and of the activity-wide CommunityUserViewModel.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.DeleteContentReplyApiRequest;
import com.pribetor.ouhe.api.request.MyContentReplyListApiRequest;
import com.pribetor.ouhe.bean.OtherContentReplyItem;
import com.pribetor.ouhe.databinding.CommunityUserCenterReplyItemBinding;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedKeyRepository;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.pribetor.ouhe.viewmodel.PagedKeyViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * Given to its adapter as the item click listener, so row taps arrive in onItemClick.
 */
public class CommunityUserArticlesReply extends LazyAndOnceFragment implements AdapterView.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private AbstractBindingPagedAdapter<OtherContentReplyItem, CommunityUserCenterReplyItemBinding> mAdapter;
    private PagedKeyViewModel<Long, OtherContentReplyItem> mModel;
    private NetworkStateLayout mNetworkStateLayout;
    /**
     * Kept as a field because refreshByModify receives it after a successful delete.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Scoped to the activity, so it is the same instance that the activity and its other fragments
     * obtain. It is told to refresh after a delete.
     */
    private CommunityUserViewModel mParentViewModel;

    private static final DiffUtil.ItemCallback<OtherContentReplyItem> DIFF = new DiffUtil.ItemCallback<OtherContentReplyItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull OtherContentReplyItem oldItem, @NonNull OtherContentReplyItem newItem) {
            // Rows are matched by reply id, and contents by equals, so a reply whose data changed
            // under the same id is rebound instead of being treated as a new row.
            return oldItem.getContentReplyId() == newItem.getContentReplyId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull OtherContentReplyItem oldItem, @NonNull OtherContentReplyItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or blank id fails during creation, because the request has no user to list.
        String userId = getArguments().getString("userId");

        if(StringUtils.isBlank(userId)){
            throw new IllegalArgumentException();
        }

        MyContentReplyListApiRequest myContentReplyListApiRequest = new MyContentReplyListApiRequest(userId);

        PagedKeyRepository<Long, OtherContentReplyItem> pagedKeyRepository = new PagedKeyRepository<>(Community.Api.otherContentReplyList, myContentReplyListApiRequest);

        mModel = ViewModelProviders.of(this).get(PagedKeyViewModel.class);
        mParentViewModel = ViewModelProviders.of(getActivity()).get(CommunityUserViewModel.class);

        mModel.setRepository(pagedKeyRepository);

        // The anonymous subclass adds per-row work in bindOtherVariable on top of what the generic
        // binding sets.
        mAdapter = new AbstractBindingPagedAdapter<OtherContentReplyItem, CommunityUserCenterReplyItemBinding>(R.layout.community_user_center_reply_item, mModel.getRetryCallback(), this, DIFF) {
            @Override
            public void bindOtherVariable(CommunityUserCenterReplyItemBinding binding, OtherContentReplyItem obj, int position) {
                View view = binding.getRoot();
                // The content text is only rewritten, with highlights, when the reply has content.
                if(obj.getContent() != null){
                    TextView viewById = (TextView) view.findViewById(R.id.content);
                    SpannableString spannableString = new SpannableString(obj.getContent());
                    //解决@符号高亮
                    if(obj.getAtConfig() != null && !obj.getAtConfig().isEmpty()){
                        // Each entry of the mention config marks one span of the content by its
                        // start index and length.
                        for(int i = 0; i < obj.getAtConfig().size(); i++){
                            JSONObject jsonObject = obj.getAtConfig().getJSONObject(i);

                            // A negative index is taken as its absolute value. For example, index
                            // -3 with length 5 gives start 3 and end 8, so characters 3 to 7 are
                            // colored.
                            int index = jsonObject.getIntValue("index") < 0 ? -jsonObject.getIntValue("index") : jsonObject.getIntValue("index");
                            int length = jsonObject.getIntValue("length");
                            // The offsets must lie within the content, or setSpan throws. Under
                            // INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the
                            // highlight and text at its end does not.
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGuanzhu)), index, length + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    viewById.setText(spannableString);
                }

                // The delete button shows only when a user is signed in and that user's id equals
                // the reply's author id. Only then does the binding get a Presenter holding this
                // reply's id.
                if(UserService.isLoggedIn()){
                    String userId = UserService.getUserInstance().getUserId();
                    if(userId.equals(obj.getUserId())){
                        binding.deleteButton.setVisibility(View.VISIBLE);
                        binding.setPresenter(new Presenter(obj.getContentReplyId()));
                    }else{
                        binding.deleteButton.setVisibility(View.GONE);
                    }
                }else{
                    binding.deleteButton.setVisibility(View.GONE);
                }
            }
        };

        // Both observers follow the fragment's lifecycle. Each new paged list is diffed with DIFF.
        mModel.getNetworkState().observe(this, mAdapter :: setNetworkState);
        mModel.getPagedList().observe(this, mAdapter :: submitList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class keeps view between calls, so inflation, view lookups and the observer
        // below run once per fragment instance.
        if(view == null){
            view = inflater.inflate(R.layout.common_refresh_recycler_view_layout, container, false);

            mNetworkStateLayout = view.findViewById(R.id.networkStateLayout);

            mNetworkStateLayout.setOnRetryListener(view1 -> mModel.refresh());
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            // Swipe refresh is off. Reloads come from the retry control or after a delete.
            refreshLayout.setEnableRefresh(false);
            mRecyclerView = view.findViewById(R.id.recyclerView);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // While rows are already shown, LOADING is not forwarded, so a reload such as the one
            // after a delete keeps the list visible. With 0 items, LOADING reaches the status
            // layout, and every other state always passes through.
            mModel.getRefreshState().observe(this, networkState -> {
                if(NetworkState.LOADING.equals(networkState) && mAdapter.getItemCount() != 0){
                    return;
                }
                mNetworkStateLayout.setState(networkState);
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void initData() {
        // Must not run before onCreateView, because mRecyclerView is assigned there.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), CommunityArticleFullActivity.class);
        // Uses the reply's content id, not its reply id, so the tap opens the whole article.
        intent.putExtra("community_article_id", mAdapter.get(position).getContentId());
        getContext().startActivity(intent);
    }

    /**
     * One instance is bound into each row the signed-in user owns. It holds the id of the reply
     * that onItemDelete removes.
     */
    public class Presenter{
        long replayId;

        Presenter(long replayId){
            this.replayId = replayId;
        }

        public void onItemDelete(){
            // Nothing is sent until the user confirms in the dialog. Cancelling only closes it.
            CommunityDeleteDialogFragment.DialogListener listener = new CommunityDeleteDialogFragment.DialogListener() {
                @Override
                public void onDialogPositiveClick(DialogFragment dialog) {
                    // The delete request carries this presenter's reply id. The callback is
                    // wrapped in LifefulApiCallBack, with null as the second argument.
                    HttpClient.request(Community.Api.deleteContentReply, new DeleteContentReplyApiRequest(replayId), new LifefulApiCallBack(new ApiCallback<Object>() {
                        @Override
                        public void successCallback(Object obj) {
                            Toast.makeText(CommunityUserArticlesReply.this.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // On success the list reloads through refreshByModify, which receives
                            // the adapter and layout manager. The shared parent view model then
                            // refreshes the activity-level user info.
                            mModel.refreshByModify(mAdapter, mLayoutManager);
                            mParentViewModel.refreshInfo();
                        }

                        @Override
                        public void failedCallback(String code, String msg) {
                            // On failure the server's message is shown and the dialog stays open,
                            // so the user can confirm again or cancel.
                            Toast.makeText(CommunityUserArticlesReply.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }, null));
                }

                @Override
                public void onDialogNegativeClick(DialogFragment dialog) {
                    dialog.dismiss();
                }
            };
            CommunityDeleteDialogFragment dialogFragment = new CommunityDeleteDialogFragment();
            dialogFragment.setListener(listener);
            // The dialog is shown on the fragment manager this fragment is attached to.
            dialogFragment.show(getFragmentManager(), "1");
        }
    }
}
