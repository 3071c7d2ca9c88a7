/*
 * Shows one reply layer with its nested replies in a paged list, and lets the user reply, like or
 * delete. The layer model arrives as a serializable extra and is held in a MutableLiveData bound
 * to the header layout. After each successful post, like or delete, that model is changed and
 * posted again so the header counts refresh. Nested replies are paged through a repository keyed
 * by reply id with a page size of 10, and each bound row gets its own like, delete and
 * reply-target handlers. One input box posts to whichever reply id was chosen last, and the result
 * intent carries the updated model and a handler flag back to the caller.
 */
package com.pribetor.ouhe.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingPagedAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CancelLikeApiRequest;
import com.pribetor.ouhe.api.request.ContentReplyDetailListApiRequest;
import com.pribetor.ouhe.api.request.HandleContentApiRequest;
import com.pribetor.ouhe.api.request.PostContentReplyApiRequest;
import com.pribetor.ouhe.databinding.CommunityReplyFullBinding;
import com.pribetor.ouhe.listener.CommunityReplyHandlerListenter;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.repository.BaseItemPageRepository;
import com.pribetor.ouhe.repository.BasePageConfig;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.viewmodel.DataViewModel;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class CommunityReplyFullActivity extends BaseActivity {

    private InputMethodManager imm;
    private EditText edit;
    private TextView editBtn;
    /**
     * Holds the header layer model; every header change goes through postValue here so the
     * data-bound header layout redraws.
     */
    private MutableLiveData<CommunityArticleReplyModel> replyModelMutableLiveData;
    /**
     * The launch extras are reused as the result bundle, so extras the caller sent are returned
     * along with the keys added here.
     */
    private Bundle bundle;
    private Intent intent = new Intent();
    /**
     * When true, the input box and send button are disabled, and the click handlers for posting
     * and choosing a reply target return early.
     */
    private boolean disableReply;
    /**
     * Sort order for forward page loads; loads before a key ask for the opposite order.
     */
    private String replyOrderByAsc = "asc";
    /**
     * Adapter position of the row last tapped for reply; 0 is treated as "nothing chosen", so the
     * keyboard scroll never targets the first row.
     */
    private int cellPositionSelected = 0;
    /**
     * Reply id that the next post answers; it starts as the layer's own id and is switched by
     * tapping a row or the header content.
     */
    private Long replyId = null;
    private PagedPositionViewModel<CommunityArticleReplyModel> mThisViewModel;
    private BindingPagedAdapter<CommunityArticleReplyModel> mAdapter;
    private RecyclerView recyclerView;
    private BaseItemPageRepository<Long, CommunityArticleReplyModel> repository;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Id of the layer being shown; every page request filters on it.
     */
    private long layerId;

    private NetworkStateLayout mNetworkStateLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();

        CommunityReplyFullBinding binding = DataBindingUtil.setContentView(this, R.layout.community_reply_full);

        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        DataViewModel dataViewModel = viewModelProvider.get(DataViewModel.class);
        replyModelMutableLiveData = dataViewModel.getInitRepoResult();
        replyModelMutableLiveData.observe(this, replyModel -> {
            binding.setReplyModel(replyModel);
        });

        bundle = this.getIntent().getExtras();
        // The extra is cast without a null check, so the launching screen must always supply
        // "community_reply_model_key".
        CommunityArticleReplyModel replyModel = (CommunityArticleReplyModel) bundle.getSerializable("community_reply_model_key");
        disableReply = bundle.getBoolean("community_disableReply");
        // A result of RESULT_OK with community_handler 0 is set up front, so the caller gets a
        // result even when the user just backs out; deletion later overwrites it with 1.
        bundle.putInt("community_handler", 0);
        intent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, intent);
        // postValue delivers asynchronously, but the fields below read replyModel directly, so
        // they do not wait for the LiveData.
        replyModelMutableLiveData.postValue(replyModel);
        replyId = replyModel.getContentReplyId();
        // getAuthor is a boxed value, so it is null-checked before the comparison with 1 decides
        // whether the label is shown.
        if (replyModel.getAuthor() != null && replyModel.getAuthor() == 1) {
            findViewById(R.id.louzhu_lable).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.louzhu_lable).setVisibility(View.GONE);
        }
        TitleBar titleBar = findViewById(R.id.title_bar);
        // The title is the layer number followed by "楼的回复", for example layer 3 gives "3楼的回复".
        titleBar.setTitle(replyModel.getLayer() + "楼的回复");


        layerId = replyModel.getContentReplyId(); // 层id


        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionViewModel.class);
        repository = new BaseItemPageRepository<>(
                Community.Api.contentReplyDetailList,
                new BasePageConfig<Long, CommunityArticleReplyModel>() {

                    // Page keys are reply ids, so the repository can ask for the page after or
                    // before a given reply.
                    @Override
                    public Long getKey(CommunityArticleReplyModel model) {
                        return model.getContentReplyId();
                    }

                    @Override
                    public ApiRequest getApiRequest(Long key, int requestNum) {
                        return new ContentReplyDetailListApiRequest(layerId, replyOrderByAsc, key, requestNum);
                    }

                    // Backward loads flip the forward order: with replyOrderByAsc at "asc" this
                    // sends "desc" and the same key.
                    @Override
                    public ApiRequest getLoadBeforeApiRequest(Long key, int requestNum) {
                        return new ContentReplyDetailListApiRequest(layerId, "desc".equals(replyOrderByAsc) ? "asc" : "desc", key, requestNum);
                    }

                    // A keyed refresh is honoured only once at least 10 rows are loaded. For
                    // example, with 7 rows loaded a refresh at some id sends a null key and
                    // reloads from the start; with 25 rows it resumes from that id.
                    @Override
                    public ApiRequest getInitApiRequest(Long key, int requestNum) {
                        key = mThisViewModel.getPagedList() == null
                                || mThisViewModel.getPagedList().getValue() == null
                                || mThisViewModel.getPagedList().getValue().size() < 10 ? null : key;
                        return new ContentReplyDetailListApiRequest(layerId, replyOrderByAsc, key, requestNum);
                    }

                    // The incoming size is ignored and 10 is always passed to the base class,
                    // which matches the 10-row threshold used above.
                    @Override
                    public void setPageSize(int size) {
                        super.setPageSize(10);
                    }
                });
        recyclerView = findViewById(R.id.swipe_target);
        // The repository is attached before the LiveData below is observed, because the paged list
        // and state streams come from it.
        mThisViewModel.setItemRepository(repository);
        // 分页异常状态层
        mNetworkStateLayout = findViewById(R.id.networkStateLayout);
        // A retry tap on the error overlay reloads the whole list from the first page.
        mNetworkStateLayout.setOnRetryListener(v -> mThisViewModel.refresh());

        // mAdapter is assigned further down in onCreate, and LiveData only dispatches once the
        // activity is started, so the adapter exists by the time this runs.
        mThisViewModel.getRefreshState().observe(this, networkState -> {
            // The overlay is skipped for a reload spinner while rows are already shown and for
            // NO_MORE_DATA, so existing content is not covered.
            if ((NetworkState.LOADING.equals(networkState) && mAdapter.getItemCount() != 0)
                    || NetworkState.NO_MORE_DATA.equals(networkState)
                    ) {
                return;
            }
            mNetworkStateLayout.setState(networkState);
        });

        // 图片
        LinearLayout linearLayout = findViewById(R.id.reply_img_linear_layout);
        List<String> contentImgUrl = replyModel.getContentImgUrl();

        if (null == contentImgUrl || contentImgUrl.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
        } else {
            // Any placeholder children from the layout are dropped before one ImageView per URL is
            // added.
            linearLayout.removeAllViews();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Screen width in pixels sets the resize width asked of the image server; a 1080 px
            // wide screen appends "?x-oss-process=image/resize,w_1080" to each URL.
            wm.getDefaultDisplay().getMetrics(dm);
            for (String contentImgUrlItem : contentImgUrl) {
                ImageView img = new ImageView(this);
                // -2 is WRAP_CONTENT for both sides; with adjustViewBounds the view takes the
                // aspect ratio of the loaded bitmap.
                img.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                img.setAdjustViewBounds(true);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);

                Glide.with(img.getContext())
                        .load(contentImgUrlItem + "?x-oss-process=image/resize,w_" + dm.widthPixels)
                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                        .apply(bitmapTransform(new RoundedCorners(DensityUtil.dip2px(img.getContext(), 5))))
                        .into(img);
                img.setPadding(0, DensityUtil.dip2px(this, 2), 0, DensityUtil.dip2px(this, 2));
                linearLayout.addView(img);

                // Tapping an image opens the viewer with a one-item list made of just that URL, at
                // position 0, and passes hideCount 1.
                img.setOnClickListener(v -> {
                    ArrayList<String> imagList = new ArrayList<>();
                    imagList.add(contentImgUrlItem);
                    Intent intent = new Intent(this, ContentImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgUrls", imagList);
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("hideCount", 1);
                    startActivity(intent);
                });
            }
            linearLayout.setVisibility(View.VISIBLE);
        }


        // Rows are bound with community_reply_item; the shared diffCallBack lets submitList change
        // only the rows that moved or changed.
        mAdapter = new BindingPagedAdapter<CommunityArticleReplyModel>(R.layout.community_reply_item, mThisViewModel.getRetryCallback(), diffCallBack) {
            @Override
            public void bindOtherVariable(final ViewDataBinding binding, final CommunityArticleReplyModel model, int position) {

                View root = binding.getRoot();

                // A pending edit in replyModelFinishBack is copied onto the matching row once and
                // then cleared, so later binds use the row's own content.
                if (replyModelFinishBack != null
                        && replyModelFinishBack.getContentReplyId().longValue() == model.getContentReplyId().longValue()) {
                    model.setContent(replyModelFinishBack.getContent());
                    replyModelFinishBack = null;
                }
                //隐藏内容为空的listItem
                if (StringUtils.isBlank(model.getContent())) {
                    root.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    return;
                }
                root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                root.findViewById(R.id.community_article_user_portrait).setOnClickListener(v -> {
                    // 用户主页
                    CommunityUserArticlesActivity.actionStart(CommunityReplyFullActivity.this, model.getUserId());
                });
                // 内容
                TextView textView = root.findViewById(R.id.community_article_reply_content);
                // Replies to the layer itself, or with no parent, are shown as plain text:
                // concatenating the empty Spanned with the content gives a String, so no HTML in
                // the content is read.
                if (model.getContentReplyIdParent() == null
                        || model.getContentReplyIdParent().longValue() == replyModel.getContentReplyId().longValue()
                        ) {
                    textView.setText(Html.fromHtml("") + model.getContent());
                } else {
                    // Replies to another reply get a coloured "回复 name：" prefix; the user text and
                    // nickname are HTML-escaped and newlines become <br/> so they survive
                    // Html.fromHtml as literal text.
                    String content = TextUtils.htmlEncode(model.getContent()).replaceAll("\n", "<br/>");
                    textView.setText(Html.fromHtml("<font color='#6C6C6C'>回复</font><font color='#054394'>" + TextUtils.htmlEncode(String.valueOf(model.getNickNameParent())) + "：</font><font color='#6C6C6C'>" + content + "</font>"));
                }



                // 喜欢
                handleLike(binding, model);
                //删除
                handleDelete(binding, model, position);
                //回复
                binding.getRoot().setOnClickListener(v -> handlerPost(model, position));

                // Each recycled row sets the label to VISIBLE or GONE explicitly, so no state
                // leaks from an earlier item.
                if (model.getAuthor() != null && model.getAuthor() == 1) {
                    root.findViewById(R.id.louzhu_lable).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.louzhu_lable).setVisibility(View.GONE);
                }
            }

        };

        // Each new PagedList replaces the adapter's list; DiffUtil works out the row changes.
        mThisViewModel.getPagedList().observe(this, pagedList -> mAdapter.submitList(pagedList));
        // Load-more state goes to the adapter, which can show it as a footer, apart from the
        // full-screen overlay above.
        mThisViewModel.getNetworkState().observe(this, networkState -> mAdapter.setNetworkState(networkState));

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The parameter order is new left, top, right, bottom, then the old four; a bottom smaller
        // than the old bottom means the list shrank, as it does when the soft keyboard opens.
        recyclerView.addOnLayoutChangeListener(
                (v, lef, top, right, bottom, lef2, top2, right2, bottom2) -> { // left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
                    if (bottom < bottom2) { // 软键盘弹出时
                        if (cellPositionSelected != 0) { // 默认为 0 不做处理
                            // The scroll is delayed 100 ms on the main thread so it runs after the
                            // resize has settled and the chosen row ends up above the keyboard.
                            new Handler().postDelayed(
                                    () -> recyclerView.smoothScrollToPosition(cellPositionSelected) // 必须在主线程更新UI
                                    , 100);
                        }
                    }
                });


        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        edit = findViewById(R.id.community_edit);
        editBtn = findViewById(R.id.community_edit_btn);


        // The input starts unfocused so the keyboard does not open when the screen appears.
        edit.clearFocus();
        if (disableReply) { //是否支持回复
            editBtn.setEnabled(false);
            editBtn.setBackground(getResources().getDrawable(R.drawable.label_community_btn_disable_bg));
            editBtn.setTextColor(getResources().getColor(R.color.colorTextLight));
            edit.setEnabled(false);
            edit.setHint("  该贴子已关闭评论功能");
        }


        //点击评论输入
        View contentLayout = findViewById(R.id.community_content_layout);
        // Tapping the header content sets the reply target back to the layer itself and opens the
        // keyboard.
        contentLayout.setOnClickListener(v -> {
            if (disableReply) {
                return;
            }

            edit.requestFocus();
            edit.setHint(" 说说你的看法（回复层主）");

            replyId = replyModel.getContentReplyId();
            imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
        });

        //点击回复
        editBtn.setOnClickListener(v -> {

            if (disableReply) {
                return;
            }

            // The button stays disabled until a blank-text rejection, a success or a failure turns
            // it back on, so a second tap cannot send a duplicate post.
            editBtn.setEnabled(false); //防止重复提交
            String postText = edit.getText().toString().trim();
            if (StringUtils.isBlank(postText)) {
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                editBtn.setEnabled(true); //防止重复提交
                return;
            }
            // The post goes to the header's content id with replyId as the reply it answers,
            // either the layer or a tapped row, and an empty JSON array.
            HttpClient.request(Community.Api.postContentReply,
                    new PostContentReplyApiRequest(postText, replyModel.getContentId(), replyId, new JSONArray()),
                    new LifefulApiCallBack(new ApiCallback() {

                        @SuppressLint("RestrictedApi")
                        @Override
                        public void successCallback(Object response) {
                            editBtn.setEnabled(true); //防止重复提交
                            // The header's comment count goes up by one locally and the list
                            // reloads from the first page, so the new reply shows without
                            // refetching the header.
                            CommunityArticleReplyModel reply = replyModelMutableLiveData.getValue();
                            reply.setCommentNumber(reply.getCommentNumber() + 1);
                            replyModelMutableLiveData.postValue(reply);
                            fetchRefresh();
                            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                            edit.setText("");
                            Toast.makeText(CommunityReplyFullActivity.this, "发表回复成功", Toast.LENGTH_SHORT).show();

                            // The updated model is put back under the launch key and the result is
                            // set again, so the caller sees the new count after this screen
                            // closes.
                            bundle.putSerializable("community_reply_model_key", reply);
                            intent.putExtras(bundle);
                            CommunityReplyFullActivity.this.setResult(Activity.RESULT_OK, intent);
                        }

                        @Override
                        public void failedCallback(String errorCode, String errorMessage) {
                            editBtn.setEnabled(true); //防止重复提交
                            // The not-logged-in error code opens the login screen; any other
                            // failure shows the server message as a toast.
                            if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                Intent intent = new Intent(CommunityReplyFullActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(CommunityReplyFullActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                        }
                    }, this)
            );

        });

        // 喜欢
        LinearLayout likeLayout = findViewById(R.id.like_layout);
        // The header like button is disabled during the request; the current like state picks a
        // like or a cancel request, and both pass 2 as their second argument.
        likeLayout.setOnClickListener(v -> {
            likeLayout.setEnabled(false); //设置不可点击
            CommunityArticleReplyModel item = replyModelMutableLiveData.getValue();
            if (item.getIsLike() == null || item.getIsLike() == 0) {
                HttpClient.request(Community.Api.handleContent,
                        new HandleContentApiRequest(item.getContentReplyId(), 2, null),
                        new LifefulApiCallBack(new ApiCallback() {
                            @Override
                            public void successCallback(Object response) {
                                likeLayout.setEnabled(true); //设置可点击
                                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CommunityReplyFullActivity.this, R.animator.like_animator);
                                animatorSet.setTarget(findViewById(R.id.like_img));
                                animatorSet.start();
                                // On success the flag flips to 1 and the count goes up by one
                                // locally, then the model is posted again so the header redraws;
                                // for example 4 likes becomes 5.
                                item.setIsLike(1);
                                item.setLikeNumber(item.getLikeNumber() + 1);
                                replyModelMutableLiveData.postValue(item);
                            }

                            @Override
                            public void failedCallback(String errorCode, String errorMessage) {
                                likeLayout.setEnabled(true); //设置可点击
                                if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                    Intent intent = new Intent(CommunityReplyFullActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(CommunityReplyFullActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, this)
                );
            } else {
                HttpClient.request(Community.Api.cancelLike,
                        new CancelLikeApiRequest(item.getContentReplyId(), 2),
                        new LifefulApiCallBack(new ApiCallback() {
                            @Override
                            public void successCallback(Object response) {
                                likeLayout.setEnabled(true); //设置可点击
                                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CommunityReplyFullActivity.this, R.animator.like_animator);
                                animatorSet.setTarget(findViewById(R.id.like_img));
                                animatorSet.start();
                                // A cancel flips the flag back to 0 and takes one off the count
                                // locally, for example 5 becomes 4.
                                item.setIsLike(0);
                                item.setLikeNumber(item.getLikeNumber() - 1);
                                replyModelMutableLiveData.postValue(item);
                            }

                            @Override
                            public void failedCallback(String errorCode, String errorMessage) {
                                likeLayout.setEnabled(true); //设置可点击
                                if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                    Intent intent = new Intent(CommunityReplyFullActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(CommunityReplyFullActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, this));
            }
        });


        // Only the user's own layer gets the action menu. A successful action there sets
        // community_handler to 1 in the result and closes the screen, because the layer being
        // shown is the one that was handled.
        if (replyModel.getIsMyself() != null && replyModel.getIsMyself() == 1) {
            LinearLayout reply = findViewById(R.id.community_article_reply_action_more);
            reply.setVisibility(View.VISIBLE);
            reply.setOnClickListener(new CommunityReplyHandlerListenter(this, replyModel) {

                @Override
                public void successHandler() {
                    super.successHandler();
                    bundle.putInt("community_handler", 1);
                    intent.putExtras(bundle);
                    CommunityReplyFullActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * When set, the next bind of the row with the same reply id takes this object's content, and
     * the field is then cleared.
     */
    CommunityArticleReplyModel replyModelFinishBack;


    /**
     * Same like/cancel flow as the header, but for one row. The row's adapter position is looked
     * up from its view when the response comes in rather than captured at bind time, because
     * paging or diffing can move the row in between.
     */
    final void handleLike(final ViewDataBinding binding, final CommunityArticleReplyModel model) {
        final LinearLayout likeLayout = binding.getRoot().findViewById(R.id.like_layout);
        likeLayout.setOnClickListener(v -> {

            likeLayout.setEnabled(false); //设置不可点击
            if (model.getIsLike() == null || model.getIsLike() == 0) {
                HttpClient.request(Community.Api.handleContent,
                        new HandleContentApiRequest(model.getContentReplyId(), 2, null),
                        new LifefulApiCallBack(new ApiCallback() {
                            @Override
                            public void successCallback(Object response) {
                                likeLayout.setEnabled(true); //设置可点击
                                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CommunityReplyFullActivity.this, R.animator.like_animator);
                                animatorSet.setTarget(binding.getRoot().findViewById(R.id.like_img));
                                animatorSet.start();
                                model.setIsLike(1);
                                model.setLikeNumber(model.getLikeNumber() + 1);
                                // The model is passed as the change payload along with the item
                                // refresh, so the adapter can redraw just that row with the new
                                // like state.
                                mAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(binding.getRoot()), model);
                            }

                            @Override
                            public void failedCallback(String errorCode, String errorMessage) {

                                likeLayout.setEnabled(true); //设置可点击
                                if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                    Intent intent = new Intent(CommunityReplyFullActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(CommunityReplyFullActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, this)
                );
            } else {
                HttpClient.request(Community.Api.cancelLike,
                        new CancelLikeApiRequest(model.getContentReplyId(), 2),
                        new LifefulApiCallBack(new ApiCallback() {
                            @Override
                            public void successCallback(Object response) {
                                likeLayout.setEnabled(true); //设置可点击
                                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(CommunityReplyFullActivity.this, R.animator.like_animator);
                                animatorSet.setTarget(binding.getRoot().findViewById(R.id.like_img));
                                animatorSet.start();
                                model.setIsLike(0);
                                model.setLikeNumber(model.getLikeNumber() - 1);
                                mAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(binding.getRoot()), model);
                            }

                            @Override
                            public void failedCallback(String errorCode, String errorMessage) {

                                likeLayout.setEnabled(true); //设置可点击
                                if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                    Intent intent = new Intent(CommunityReplyFullActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(CommunityReplyFullActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, this)
                );
            }
        });
    }

    /**
     * The action menu is shown only on the user's own replies; the else branch hides it again
     * because row views are recycled.
     */
    final void handleDelete(final ViewDataBinding binding, final CommunityArticleReplyModel model, int position) {
        final LinearLayout reply = binding.getRoot().findViewById(R.id.community_article_reply_action_more);
        if (model.getIsMyself() != null && model.getIsMyself() == 1) {
            reply.setVisibility(View.VISIBLE);
            reply.setOnClickListener(new CommunityReplyHandlerListenter(this, model) {

                @Override
                public void successHandler() {
                    // After a successful action on a row, the header count drops by one, the hint
                    // goes back to replying to the layer, and the list reloads near the current
                    // scroll position.
                    super.successHandler();
                    edit.setHint(" 说说你的看法（回复层主）");
                    CommunityArticleReplyModel reply = replyModelMutableLiveData.getValue();
                    reply.setCommentNumber(reply.getCommentNumber() - 1);
                    replyModelMutableLiveData.postValue(reply);
                    refreshByModify();
                }
            });
        } else {
            reply.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the paged list from its first page.
     */
    public void fetchRefresh() {
        mThisViewModel.refresh();
    }

    /**
     * 静态对象去比较新旧数据
     */
    public static DiffUtil.ItemCallback<CommunityArticleReplyModel> diffCallBack =
            new DiffUtil.ItemCallback<CommunityArticleReplyModel>() {
                @Override
                public boolean areItemsTheSame(@NonNull CommunityArticleReplyModel oldItem, @NonNull CommunityArticleReplyModel newItem) {
                    return oldItem.getContentReplyId().equals(newItem.getContentReplyId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull CommunityArticleReplyModel oldItem, @NonNull CommunityArticleReplyModel newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * The position is stored before the disableReply check, so the keyboard-scroll listener always
     * gets the latest tap even when replying is off.
     */
    public void handlerPost(CommunityArticleReplyModel cellData, int position) {
        this.cellPositionSelected = position; // 记录最后一次选中位置
        if (disableReply) {
            return;
        }

        replyId = cellData.getContentReplyId();
        // The hint shows the nickname and at most the first 15 characters of the content; for
        // example, a 40-character reply shows only its first 15 characters.
        edit.setHint(" 回复 " + cellData.getNickName() + "：" + (cellData.getContent().length() > 15 ? cellData.getContent().substring(0, 15) : cellData.getContent()));
        edit.requestFocus();

        imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Reloads from the reply just before the first visible row, so the view stays near where the
     * user was. For example, with row 5 first visible the key is row 4's id; at row 0, or -1 when
     * nothing is visible, the list reloads from the start. The key is honoured only once at least
     * 10 rows are loaded.
     */
    public void refreshByModify() {
        // 从第一个可见项的前一项开始刷新
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        if (position > 0) {
            mThisViewModel.refresh(mAdapter.get(position - 1).getContentReplyId());
        } else {
            mThisViewModel.refresh();
        }
    }
}
