/*
 * Shows the replies to one community article as a paged list, fetched by cursor, and lets the user
 * like, delete, expand and answer them. onCreateView reads the article id, reply type, sort order
 * and optional starting reply id from the arguments and builds one ContentReplyListApiRequest that
 * every later fetch reuses. fetchData moves that request's cursor to the last reply received, so
 * each following call asks for the page after it. Scrolling near the end, becoming visible again,
 * toggling the order and posting a reply all go back through fetchData, and the scroll trigger
 * checks isLoading and isAllShow first. The host is cast to CommunityArticleFullActivity for
 * posting, delete cleanup and the reply-disabled flag, and finishBack takes the result Intent of
 * the full-thread screen opened with request code 1.
 */
package com.pribetor.ouhe.fragments;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.CommunityReplyFullActivity;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.activities.ContentImageActivity;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CancelLikeApiRequest;
import com.pribetor.ouhe.api.request.ContentReplyDetailApiRequest;
import com.pribetor.ouhe.api.request.ContentReplyListApiRequest;
import com.pribetor.ouhe.api.request.HandleContentApiRequest;
import com.pribetor.ouhe.listener.CommunityReplyHandlerListenter;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.ContextUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.apache.commons.lang3.StringUtils;

/**
 * Must be created with arguments holding community_reply_type_key, community_article_id and
 * community_reply_order_by_key; onCreateView reads them from getArguments() without a null check.
 */
public class CommunityArticleReply extends BaseFragment {


    /**
     * Reassigned in onCreateView before the list uses it, so the instance built in the constructor
     * is never attached to the RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;

    private long articleId;
    private int replyType;
    /**
     * Optional reply id from the arguments, handed to the request as its starting cursor; stays
     * null when the argument is absent.
     */
    private Long initContentReply = null;
    /**
     * Sort order sent to the server, "asc" or "desc"; fetchRefreshByOrder flips it and
     * postRelyHandle reads it to decide how to reload.
     */
    private String replyOrderByAsc = "asc";

    /**
     * Holds reply models plus two kinds of synthetic rows: a model with id -1 is the no-data or
     * error placeholder, and a model with a null id is the end-of-list footer.
     */
    private BaseBindingRecyclerAdapter<CommunityArticleReplyModel> mAdapter;
    private RecyclerView recyclerView;

    //记录当前点击事件发生的IYTEM
    ViewDataBinding currentBinding = null;
    /**
     * Kept so setUserVisibleHint can tell whether onCreateView has already run.
     */
    private View view;

    /**
     * Shared by all fetches: its contentReplyId is the paging cursor, where null means the first
     * page, and its size is the page length, which is 1 only after an order toggle.
     */
    private ContentReplyListApiRequest contentReplyListApiRequest;
    //分页参数
    private int pageSize = 10;

    //是否全部数据
    boolean isAllShow = false;
    /**
     * Set at the start of fetchData and cleared when its callback finishes, including the chained
     * refill; the scroll trigger skips loading while it is set.
     */
    boolean isLoading = false;


    /**
     * Exposes the loading guard so other classes can read it or clear it.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Stays true until the first onResume, so setUserVisibleHint does not send a second fetch
     * while the load started by onCreateView is still the initial one.
     */
    private boolean initLoad = true;

    public CommunityArticleReply() {
        this.linearLayoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.community_article_reply, container, false);
        // getString gives null for a missing order key, so the request would be sent with a null
        // sort in that case.
        replyType = getArguments().getInt("community_reply_type_key");
        articleId = getArguments().getLong("community_article_id");
        replyOrderByAsc = getArguments().getString("community_reply_order_by_key");
        // The containsKey check is needed because getLong returns 0 for a missing key, and 0 would
        // be sent as a real cursor.
        if (getArguments().containsKey("community_reply_id")) {
            initContentReply = getArguments().getLong("community_reply_id");
        }
        recyclerView = view.findViewById(R.id.swipe_target);
        // Built once here; later calls change this same object through its setters instead of
        // creating a new request.
        contentReplyListApiRequest = new ContentReplyListApiRequest(articleId, replyType, replyOrderByAsc, initContentReply, pageSize);
        // Binds each row. The checks run in a fixed order so that placeholder and footer rows
        // return before any view that only a real reply uses is touched.
        mAdapter = new BaseBindingRecyclerAdapter<CommunityArticleReplyModel>(R.layout.community_article_reply_item) {
            @Override
            public void bindOtherVariable(final ViewDataBinding binding, final CommunityArticleReplyModel model, int position) {


                final View root = binding.getRoot();
                if (model.getContent() != null) {
                    SpannableString ss = null;
                    TextView communityArticleReplyContentTv = root.findViewById(R.id.community_article_reply_content);
                    ss = new SpannableString(model.getContent());
                    // atConfig is a JSON array of mention ranges, and each entry colours length
                    // characters starting at the absolute value of index; for example, index -3
                    // with length 4 colours characters 3 to 6.
                    if (model.getAtConfig() != null && !model.getAtConfig().isEmpty()) {
                        for (int i = 0; i < model.getAtConfig().size(); i++) {
                            JSONObject o = model.getAtConfig().getJSONObject(i);
                            int index = 0;
                            if (o.getIntValue("index") < 0) {
                                index = -o.getIntValue("index");
                            } else {
                                index = o.getIntValue("index");
                            }
                            int length = o.getIntValue("length");
                            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGuanzhu)), index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    communityArticleReplyContentTv.setText(ss);
                }
                // The footer row is a model with a null id, appended once isAllShow is set, and it
                // shows only the no-more-data text.
                if (isAllShow && model.getContentReplyId() == null) {
                    root.findViewById(R.id.no_more_data).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                    return;
                } else {
                    root.findViewById(R.id.no_more_data).setVisibility(View.GONE);
                }
                //判断是不是无数据或错误占位
                if (model.getContentReplyId() != -1l) {
                    root.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                } else {
                    // The placeholder row; when its content is not blank it is the server error
                    // message, shown instead of the layout's default text.
                    root.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(model.getContent())) {
                        TextView textView = root.findViewById(R.id.error_message);
                        textView.setText(model.getContent());
                    }
                    return;
                }
                // replyModelFinishBack holds fresh detail fetched by updateItem. When the rebound
                // row has the same id, its counts, like state and nested replies are copied in and
                // the field is cleared, so the merge happens once.
                if (replyModelFinishBack != null && replyModelFinishBack.getContentReplyId().longValue() == model.getContentReplyId().longValue()) {
                    model.setCommentNumber(replyModelFinishBack.getCommentNumber());
                    model.setLikeNumber(replyModelFinishBack.getLikeNumber());
                    model.setIsLike(replyModelFinishBack.getIsLike());
                    model.setLayerList(replyModelFinishBack.getLayerList());
                    replyModelFinishBack = null;
                }
                // A reply with blank content stays in the list but is shrunk to zero size; the
                // next line restores full size for other rows, which is needed because a recycled
                // view may still carry the zero size.
                if (StringUtils.isBlank(model.getContent())) {
                    root.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    return;
                }
                root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));


                // Tapping the portrait opens the article list of that reply's author.
                root.findViewById(R.id.community_article_user_portrait).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CommunityUserArticlesActivity.actionStart(CommunityArticleReply.this.getContext(), model.getUserId());
                    }
                });

                //处理点赞操作..
                handleLike(binding, model);
                //处理删除操作..
                handleDelete(binding, model);
                //加载更多回复内容
                handleMoreContent(binding, model);


                // Tapping a reply remembers its binding, hands the reply to the host for answering
                // and sets clickBtnScorllFlag, so the layout listener can scroll this row into
                // view when the keyboard opens.
                root.setOnClickListener((v) -> {

                    currentBinding = binding;
                    //点击显示回复
                    CommunityArticleFullActivity activity = (CommunityArticleFullActivity) getActivity();
                    activity.handlerPost(model, binding);
                    clickBtnScorllFlag = true;
                });
                // An author flag of 1 shows the original-poster label; it is set in both
                // directions because row views are recycled.
                if (model.getAuthor() != null && model.getAuthor() == 1) {
                    root.findViewById(R.id.louzhu_lable).setVisibility(View.VISIBLE);
                } else {
                    root.findViewById(R.id.louzhu_lable).setVisibility(View.GONE);
                }
                //填充提问时候图片
                LinearLayout imgLinearLayout = root.findViewById(R.id.reply_img_linear_layout);
                List<String> list = model.getContentImgUrl();
                // The image block comes last, so this early return skips nothing else; any new
                // per-row binding must go above it.
                if (list == null || list.isEmpty()) {
                    imgLinearLayout.setVisibility(View.GONE);
                    return;
                }
                imgLinearLayout.removeAllViews();

                // The screen width in pixels is appended to each image URL as a resize parameter,
                // so the image service scales the picture to the display width.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);

                for (String s : list) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    imageView.setLayoutParams(layoutParams);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // SIZE_ORIGINAL stops Glide from sizing to the view, which wraps its content;
                    // the rounded-corner transform uses a radius of 5dp.
                    RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    //圆角
                    RequestOptions centerCrop = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), 5)));
                    Glide.with(imageView.getContext())
                            .load(s + "?x-oss-process=image/resize,w_" + metrics.widthPixels)
                            .apply(options)
                            .apply(centerCrop)
                            .into(imageView);
                    imageView.setPadding(0, DensityUtil.dip2px(getContext(), 2f), 0, DensityUtil.dip2px(getContext(), 2f));
                    imgLinearLayout.addView(imageView);
                    // Each image opens the viewer with a list holding only that one URL, starting
                    // at position 0.
                    imageView.setOnClickListener((v) -> {
                        ArrayList<String> listForSkip = new ArrayList<>();
                        listForSkip.add(s);
                        Intent mainIntent = new Intent(getContext(), ContentImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("imgUrls", listForSkip);
                        mainIntent.putExtras(bundle);
                        mainIntent.putExtra("currentPosition", 0);
                        mainIntent.putExtra("hideCount", 1);
                        CommunityArticleReply.this.startActivity(mainIntent);
                    });
                }
                imgLinearLayout.setVisibility(View.VISIBLE);
            }

        };

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(mAdapter);

        //键盘探出时候滚动条处理
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A shrinking bottom edge is taken as the soft keyboard opening. The position is
                // read now and the scroll runs 100 ms later only if a row tap set the flag, which
                // is then cleared so later layout changes do not scroll again.
                if (bottom < oldBottom) {
                    if (currentBinding != null) {
                        final int position = recyclerView.getChildAdapterPosition(currentBinding.getRoot());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickBtnScorllFlag) {
                                    if (recyclerView != null) {
                                        recyclerView.smoothScrollToPosition(position);
                                        clickBtnScorllFlag = false;
                                    }
                                }
                            }
                        }, 100);

                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // These values are captured when the scroll state changes, and the check 100 ms
                // later uses these snapshots rather than fresh values.
                final int itemCount = recyclerView.getAdapter().getItemCount();
                final int lastPosition = layoutManager.findLastVisibleItemPosition();
                final int childCount = recyclerView.getChildCount();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the next page once the last visible row is within five of the end;
                        // with 20 items, for example, a last visible position of 15 or more
                        // triggers it, unless everything is shown or a load is running.
                        if (lastPosition >= itemCount - 5 && childCount > 0) {
                            //加载更多
                            if (isAllShow) {
                                return;
                            } else {
                                if (isLoading) {
                                    return;
                                }
                                isLoading = true;
                                fetchData();
                            }

                        }
                    }
                }, 100l);
            }
        });
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        // Initial load, starting from the reply id in the arguments if one was given, otherwise
        // from the top.
        fetchData();
        return view;
    }

    //点击条目后键盘弹出时需要滚动到该条目
    boolean clickBtnScorllFlag = false;

    /**
     * Flips the sort and restarts from the top with size 1: fetchData shows that one reply, moves
     * the cursor to it, sees the size below pageSize, restores 10 and fetches again, so the next
     * ten replies are appended.
     */
    public void fetchRefreshByOrder() {

        if ("desc".equals(replyOrderByAsc)) {
            replyOrderByAsc = "asc";
        } else {
            replyOrderByAsc = "desc";
        }
        contentReplyListApiRequest.setSort(replyOrderByAsc);
        contentReplyListApiRequest.setContentReplyId(null);
        contentReplyListApiRequest.setSize(1);
        fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // From now on setUserVisibleHint may reload the list.
        this.initLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //onCreateView 不一定比 setUserVisibleHint 早 或者 晚
        if (isVisibleToUser && view != null && mAdapter != null && !this.initLoad) {
            // Becoming visible again reloads from the first page; the initLoad check keeps this
            // from repeating the load made by onCreateView.
            contentReplyListApiRequest.setContentReplyId(null);
            fetchData();
        }
    }


    /**
     * Called after a reply is posted. In descending order the new reply belongs at the top, so the
     * list is reloaded from the start; in ascending order the cursor is kept and the next page is
     * appended after what is shown.
     */
    public void postRelyHandle() {
        //是否降序 如果是降序 ，直接加载当前页面
        if ("desc".equals(replyOrderByAsc)) {
            contentReplyListApiRequest.setContentReplyId(null);
        }
        fetchData();
    }

    /**
     * Sends the shared request. The callback goes through LifefulApiCallBack with the host
     * activity, which must implement Lifeful for the cast below.
     */
    public void fetchData() {
        this.isLoading = true;
        HttpClient.request(Community.Api.contentReplyList, contentReplyListApiRequest, new LifefulApiCallBack(
                new ApiCallback<List<CommunityArticleReplyModel>>() {
                    @Override
                    public void successCallback(List<CommunityArticleReplyModel> data) {

                        // A null cursor means a first-page request, so the list is replaced;
                        // otherwise the page is appended, after dropping the footer row if one was
                        // shown.
                        if (contentReplyListApiRequest.getContentReplyId() == null) {
                            isAllShow = false;
                            mAdapter.refresh(data);
                        } else {
                            //如果之前是全部加载.. 删除最后的展示列
                            if (isAllShow) {
                                mAdapter.removeSize(mAdapter.getItemCount() - 1);
                            }
                            mAdapter.loadMore(data);
                        }


                        //分页 ,当前页面条数根本无法填满一页 就代表没有下一页数据
                        if (data == null || data.isEmpty()) {
                            // Empty page: on the first page the no-data placeholder with id -1 is
                            // shown, and on a later page the footer is appended. The cursor stays
                            // unchanged.
                            isAllShow = true;
                            //加载最后一条数据.
                            if (contentReplyListApiRequest.getContentReplyId() == null) {
                                CommunityArticleReplyModel noData = new CommunityArticleReplyModel();
                                noData.setContentReplyId(-1l);
                                mAdapter.refresh(noData);
                            } else {
                                //加载最后一条数据.
                                mAdapter.loadData(new CommunityArticleReplyModel());
                            }

                        } else {
                            // A short page means nothing follows; for example, with size 10 and 7
                            // replies returned, the footer is appended and isAllShow is set.
                            if (data.size() < contentReplyListApiRequest.getSize()) {
                                isAllShow = true;
                                //加载最后一条数据.
                                mAdapter.loadData(new CommunityArticleReplyModel());
                            }
                            // Moves the cursor to the last reply's id, so the next request
                            // continues after it.
                            contentReplyListApiRequest.setContentReplyId(data.get(data.size() - 1).getContentReplyId());
                        }
                        //恢复size
                        if (contentReplyListApiRequest.getSize() < pageSize) {
                            // Reached only after the size-1 request from fetchRefreshByOrder:
                            // restores pageSize and chains the next page, and isLoading stays true
                            // through that chained call.
                            contentReplyListApiRequest.setSize(pageSize);
                            fetchData();
                        } else {
                            isLoading = false;
                        }

                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // The size is restored here too, so a failed size-1 request does not leave
                        // later pages at one item.
                        contentReplyListApiRequest.setSize(pageSize);
                        // The success code arriving here is treated as an empty result. Only a
                        // first-page load gets the no-data row; a later page gets the end-of-list
                        // row unless one is already shown.
                        if(AlphaBallConstants.API_SUCCESS_CODE.equals(code)){
                            if (contentReplyListApiRequest.getContentReplyId() == null) {
                                CommunityArticleReplyModel noData = new CommunityArticleReplyModel();
                                noData.setContentReplyId(-1l);
                                mAdapter.refresh(noData);
                            } else if (!isAllShow) {
                                mAdapter.loadData(new CommunityArticleReplyModel());
                            }
                        }else{
                            // Any other code replaces the list with a placeholder carrying the
                            // server message, which bindOtherVariable shows in the error text.
                            CommunityArticleReplyModel noData = new CommunityArticleReplyModel();
                            noData.setContentReplyId(-1l);
                            noData.setContent(message);
                            mAdapter.refresh(noData);
                        }
                        // In every failure case paging stops until a fetch with a null cursor
                        // clears isAllShow.
                        isAllShow = true;
                        isLoading = false;
                    }
                }, (Lifeful) ContextUtil.getActivity(this.getContext())
        ));


    }

    //回复点赞事件...
    final void handleLike(final ViewDataBinding binding, final CommunityArticleReplyModel model) {
        // The like area is disabled until the request returns, so repeated taps cannot send
        // overlapping calls; a non-zero isLike sends a cancel, otherwise a like.
        final LinearLayout linearLayout = (LinearLayout) binding.getRoot().findViewById(R.id.like_layout);
        linearLayout.setOnClickListener((v) -> {
            linearLayout.setEnabled(false);
            if (model.getIsLike() != null && model.getIsLike() != 0) {
                HttpClient.request(Community.Api.cancelLike, new CancelLikeApiRequest(model.getContentReplyId(), 2), new LifefulApiCallBack(new ApiCallback() {
                    @Override
                    public void successCallback(Object data) {
                        linearLayout.setEnabled(true);
                        AnimatorSet mSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.like_animator);
                        mSet.setTarget(binding.getRoot().findViewById(R.id.like_img));
                        mSet.start();
                        model.setIsLike(0);
                        model.setLikeNumber(model.getLikeNumber() - 1);
                        // The model is updated locally instead of fetched again, and the row
                        // position is looked up from the bound view when the callback runs; the
                        // model goes along as the change payload.
                        mAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(binding.getRoot()), model);
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        linearLayout.setEnabled(true);
                        // A not-logged-in code opens the login screen; any other failure is shown
                        // as a toast with the server message.
                        if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {

                            Toast.makeText(CommunityArticleReply.this.getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CommunityArticleReply.this));

            } else {
                HttpClient.request(Community.Api.handleContent, new HandleContentApiRequest(model.getContentReplyId(), 2, null), new LifefulApiCallBack(new ApiCallback() {
                    @Override
                    public void successCallback(Object data) {
                        linearLayout.setEnabled(true);
                        AnimatorSet mSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.like_animator);
                        mSet.setTarget(binding.getRoot().findViewById(R.id.like_img));
                        mSet.start();
                        model.setIsLike(1);
                        model.setLikeNumber(model.getLikeNumber() + 1);
                        mAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(binding.getRoot()), model);
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        linearLayout.setEnabled(true);
                        if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CommunityArticleReply.this.getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CommunityArticleReply.this));

            }

        });
    }

    //处理删除操作..
    final void handleDelete(final ViewDataBinding binding, final CommunityArticleReplyModel item) {
        // Only the viewer's own replies (isMyself 1) get the action menu; visibility is set in
        // both directions because rows are recycled.
        final LinearLayout linearLayout = (LinearLayout) binding.getRoot().findViewById(R.id.community_article_reply_action_more);
        if (item.getIsMyself() != null && item.getIsMyself() == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new CommunityReplyHandlerListenter(getContext(), item) {
                @Override
                public void successHandler() {
                    super.successHandler();
                    ((CommunityArticleFullActivity) getActivity()).deleteInitEdit();
                    // After a confirmed delete, the host's deleteInitEdit runs first, then the
                    // model is removed from the backing list and the removal is animated.
                    mAdapter.getmList().remove(item);
                    mAdapter.notifyItemRemoved(recyclerView.getChildAdapterPosition(binding.getRoot()));
                    // If only the footer row with a null id remains, the list is replaced with the
                    // no-data placeholder, so a thread with no replies left shows the empty state.
                    if(mAdapter.getItemCount() == 1 && mAdapter.get(0).getContentReplyId() == null){
                        CommunityArticleReplyModel noData = new CommunityArticleReplyModel();
                        noData.setContentReplyId(-1l);
                        mAdapter.refresh(noData);
                    }
                }
            });


        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the nested replies under a reply: each entry in layerList becomes a coloured
     * "nickname：content" line, and when commentNumber is more than 2 a view-all link opens the
     * full thread.
     */
    final void handleMoreContent(final ViewDataBinding binding, final CommunityArticleReplyModel model) {
        final View root = binding.getRoot();

        final List<CommunityArticleReplyModel> layerList = model.getLayerList();
        LinearLayout hasNoMoreLayout = (LinearLayout) root.findViewById(R.id.community_article_reply_reply_layout);
        if (layerList == null || layerList.isEmpty()) {

            hasNoMoreLayout.setVisibility(View.GONE);

        } else {
            hasNoMoreLayout.setVisibility(View.VISIBLE);
            LinearLayout hasMoreLayout = (LinearLayout) root.findViewById(R.id.community_article_reply_reply_container);
            LinearLayout moreOperUi = (LinearLayout) root.findViewById(R.id.community_article_reply_reply_has_more_layout);
            TextView moreTv = (TextView) root.findViewById(R.id.community_article_reply_reply_has_more);
            if (model.getCommentNumber() > 2) {
                moreOperUi.setVisibility(View.VISIBLE);
                moreTv.setText("查看全部" + model.getCommentNumber() + "条评论");
                moreOperUi.setOnClickListener((v) -> {
                    // Viewing the full thread requires login. Otherwise the reply and the host's
                    // reply-disabled flag are passed, the binding is kept in currentMoreBinding
                    // for finishBack, and the screen opens with request code 1.
                    if (!UserService.isLoggedIn()) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), CommunityReplyFullActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("community_reply_model_key", model);
                        bundle.putBoolean("community_disableReply", ((CommunityArticleFullActivity) getActivity()).isDisableReply());
                        intent.putExtras(bundle);
                        currentMoreBinding = binding;
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                moreOperUi.setVisibility(View.GONE);
            }
            // Cleared first because a recycled row still holds the lines of an earlier reply.
            hasMoreLayout.removeAllViews();

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (CommunityArticleReplyModel replyModel : layerList) {
                TextView textView = new TextView(root.getContext());
                textView.setLayoutParams(layoutParams);
                // 用户内容先转义，避免被当作 HTML 解析
                String temp = TextUtils.htmlEncode(replyModel.getContent()).replaceAll("\n", "<br>");
                // The nickname is escaped the same way as the content before it is wrapped in
                // colour tags.
                String nickName = TextUtils.htmlEncode(String.valueOf(replyModel.getNickName()));
                textView.setText(Html.fromHtml("<font color='#054394'>" + nickName + "：</font>" + "<font color='#6C6C6C'>" + temp + "</font>"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                hasMoreLayout.addView(textView);
            }

        }
    }

    /**
     * Row whose full-thread screen was opened last; finishBack refreshes this row.
     */
    private ViewDataBinding currentMoreBinding = null;

    /**
     * A community_handler of 1 calls fetchData with the request's current cursor; any other value
     * takes the returned reply and refreshes the remembered row through updateItem.
     */
    public void finishBack(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle.getInt("community_handler") == 1) {
            fetchData();
        } else {
            CommunityArticleReplyModel model = (CommunityArticleReplyModel) bundle.getSerializable("community_reply_model_key");
            updateItem(currentMoreBinding, model);
        }

    }

    /**
     * Fresh reply detail waiting to be merged into the matching row the next time it is bound;
     * cleared once used.
     */
    CommunityArticleReplyModel replyModelFinishBack;

    public void updateItem(final ViewDataBinding binding, final CommunityArticleReplyModel model) {
        // Fetches the reply's detail by id, stores it for bindOtherVariable to merge and rebinds
        // the row. With a null binding the data waits until that reply is next bound, and a
        // failure leaves the row unchanged.
        HttpClient.request(Community.Api.contentReplyDetail, new ContentReplyDetailApiRequest(model.getContentReplyId()), new LifefulApiCallBack(new ApiCallback<CommunityArticleReplyModel>() {
            @Override
            public void successCallback(CommunityArticleReplyModel data) {

                replyModelFinishBack = data;

                if (binding != null)
                    mAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(binding.getRoot()), replyModelFinishBack);
            }

            @Override
            public void failedCallback(String code, String message) {

            }
        }, (Lifeful) ContextUtil.getActivity(this.getContext())));

    }


}
