/*
 * Shows one community article with its replies and handles every action on it: replying with text,
 * an image or @-mentions, liking, collecting, following the author, sharing, rewarding and voting.
 * The observer registered in onCreate renders each loaded CommunityArticleFullModel and
 * re-attaches the action listeners. Network callbacks change that same model object and post it
 * back into contentDetailLiveData so the screen redraws. onResume requests the article detail by
 * articleId on every resume. Replies are listed by two CommunityArticleReply fragments in a
 * ViewPager. Those fragments call handlerPost and deleteInitEdit, which switch the shared composer
 * between replying to the article (replyId null) and replying to one reply. Mentions are kept in
 * atConfig as JSON objects with offsets into the EditText, and a TextWatcher keeps those offsets
 * in line with the edits.
 */
package com.pribetor.ouhe.activities;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CancelLikeApiRequest;
import com.pribetor.ouhe.api.request.CommunityFollowApiRequest;
import com.pribetor.ouhe.api.request.ContentDetailApiRequest;
import com.pribetor.ouhe.api.request.ContentVoteReplyApiRequest;
import com.pribetor.ouhe.api.request.HandleContentApiRequest;
import com.pribetor.ouhe.api.request.PostContentReplyApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.bean.UserReward;
import com.pribetor.ouhe.components.ImageCenterSpan;
import com.pribetor.ouhe.components.LabelDrawable;
import com.pribetor.ouhe.databinding.CommunityArticleFullNewBinding;
import com.pribetor.ouhe.fragments.CommunityArticleReply;
import com.pribetor.ouhe.listener.CommunityHandlerListenter;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.models.CommunityArticleFullModel;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.models.CommunityMatchModel;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.ImageViewUtil;
import com.pribetor.ouhe.utils.UploadImage;
import com.pribetor.ouhe.utils.UserUtil;
import com.pribetor.ouhe.viewmodel.DataViewModel;
import com.pribetor.ouhe.views.GifSizeFilter;
import com.pribetor.ouhe.views.GlideLoadEngine;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnLayoutChangeListener so that changes in the root layout's height can show whether
 * the soft keyboard is open, and the composer's extra panel can be shown or hidden to match.
 */
public class CommunityArticleFullActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Content id taken from the launching intent; it is used in the detail request, reply posts,
     * fragment arguments, the share link and the reply-post screen.
     */
    private Long articleId;
    /**
     * Null means the composer replies to the article itself; handlerPost sets it to a reply's id.
     * Several paths check it: the image button, the extra panel, mention tracking and the
     * post-success handling.
     */
    private Long replyId = null;
    /**
     * Binding of the reply row passed in through handlerPost, handed back to the visible
     * fragment's updateItem after a nested reply is posted. onCreate declares a local binding with
     * the same name, and the lambdas there use that local one.
     */
    private ViewDataBinding viewDataBinding = null;
    /**
     * Reply chosen in handlerPost; after a nested reply succeeds it is passed to updateItem
     * together with the stored row binding.
     */
    private CommunityArticleReplyModel currentReply = null;
    /**
     * Fragment given reply type key 0, and the initial reply id when the intent has one; it is the
     * first tab.
     */
    private CommunityArticleReply fragment1 = new CommunityArticleReply();
    /**
     * Fragment given reply type key 1; it is the second tab.
     */
    private CommunityArticleReply fragment2 = new CommunityArticleReply();
    /**
     * Activity-scoped view model that supplies the LiveData for the article detail.
     */
    private DataViewModel<CommunityArticleFullModel> contentDetail;
    private InputMethodManager imm;
    private LinearLayout communityReplyAddOther,communityReplyAddImg,communityEditLayout,communityReplyGuanzhu;
    private CardView contentVicew;
    private EditText edit;
    private TextView editBtn;
    /**
     * Request codes must differ so onActivityResult can route results. REQUEST_CODE_CHOOSE is also
     * the request code for the storage permission.
     */
    private final static int REQUEST_CODE_REPLY_POST = 22;
    private final static int REQUEST_CODE_CHOOSE = 23;
    private final static int REQUEST_CODE_GUANZHU = 24;
    /**
     * Optional reply id from the intent, forwarded only to fragment1's arguments.
     */
    private Long contentReplyId = null;
    private View activityRootView;
    private AlertDialog replyDialog;
    /**
     * screenHeight is read once in onCreate; keyHeight, one third of it, is the least change in
     * layout height that onLayoutChange treats as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Current article model. isDisableReply, updateUserInfoCallBack and the post-reply code read
     * it, and the like, collect, follow and vote callbacks write to it. onResume replaces the
     * reference with the LiveData returned by getRepoResult.
     */
    private MutableLiveData<CommunityArticleFullModel> contentDetailLiveData;
    /**
     * Storage upload config from Community.Api.oss. It stays null until that request succeeds, and
     * while it is null the image paths send the user to the login screen instead of picking or
     * uploading.
     */
    private OssModel ossModel;
    /**
     * The vote option handler compares getDrawable() against these exact instances by reference,
     * so option icons must always be set from these fields and never reloaded from resources.
     */
    private Drawable radioBoxUnCheck,radioBoxCheck,checkBoxCheck,checkBoxUnCheck;
    /**
     * One JSON object per mention in the composer: name, userId, index (start offset in the text),
     * length (characters of the label) and action, which is set to "init" while the label is
     * freshly inserted.
     */
    private JSONArray atConfig = new JSONArray();
    /**
     * Set to 1 when a loaded model allows mentions; it is forwarded to the reply-post screen when
     * an image reply is started.
     */
    private int atPermission = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must hold community_article_id; because the value goes through toString
        // before Long.valueOf, a boxed number or a numeric string both work.
        Bundle bundle = this.getIntent().getExtras();

        this.articleId = Long.valueOf(bundle.get("community_article_id").toString());
        if(bundle.containsKey("community_reply_id")){
            this.contentReplyId = bundle.getLong("community_reply_id");
        }

        setStatusBar();
        // From here on this local binding, not the field of the same name, is what the observer
        // and the sort toggle use.
        CommunityArticleFullNewBinding viewDataBinding =  DataBindingUtil.setContentView(this, R.layout.community_article_full_new);

        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        contentDetail = ViewModelProviders.of(this).get(DataViewModel.class);

        radioBoxUnCheck = getResources().getDrawable(R.drawable.radiobutton_background_unchecked);
        radioBoxCheck = getResources().getDrawable(R.drawable.radio_item_checked);
        checkBoxCheck = getResources().getDrawable(R.drawable.checkbutton_background_checked);
        checkBoxUnCheck = getResources().getDrawable(R.drawable.checkbutton_background_unchecked);

        communityReplyGuanzhu = (LinearLayout)findViewById(R.id.community_reply_guanzhu);

        // Observes the initial LiveData from the view model; onResume later requests the data
        // through getRepoResult.
        contentDetailLiveData = this.contentDetail.getInitRepoResult();

        // Runs for every model posted, including the ones posted by the action callbacks. Null
        // models or models without a content id are skipped. Each run replaces the click
        // listeners, so they always capture the newest model object.
        contentDetailLiveData.observe(this,data->{
            if(data==null||data.getContentId()==null){
                return;
            }
            viewDataBinding.setContentDetail(data);
            updateUIView(data);
            share(data);
            handleLike(data);
            handleCollect(data);

            // The delete handler gets the LiveData itself rather than a snapshot of the model.
            findViewById(R.id.community_delete).setOnClickListener(new CommunityHandlerListenter(this,contentDetailLiveData));

            View imageView = findViewById(R.id.user_image);
            imageView.setOnClickListener(view->{
                CommunityUserArticlesActivity.actionStart(CommunityArticleFullActivity.this,data.getUserId());
            });

            handleReward(data);

            // Only an atPermission of exactly 1 shows the mention button; null or any other value
            // hides it, and the field is not reset to 0 here.
            if(data.getAtPermission()!=null&&data.getAtPermission()==1){
               communityReplyGuanzhu.setVisibility(View.VISIBLE);
               atPermission = 1;
            }else{
                communityReplyGuanzhu.setVisibility(View.GONE);
            }

        });

        SlidingTabLayout tabLayout = (SlidingTabLayout)this.findViewById(R.id.community_reply_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.community_reply_pager);

        Adapter adapter = new Adapter(getSupportFragmentManager());

        // Both fragments get the article id and a type key (0 for all replies, 1 for the author
        // only). Only fragment1 receives the reply id from the intent.
        Bundle fragmentExtra1 = new Bundle();
        fragmentExtra1.putInt("community_reply_type_key",0);
        fragmentExtra1.putLong("community_article_id",this.articleId);
        if(this.contentReplyId!=null){
            fragmentExtra1.putLong("community_reply_id",contentReplyId);
        }
        fragment1.setArguments(fragmentExtra1);
        Bundle fragmentExtra2 = new Bundle();
        fragmentExtra2.putInt("community_reply_type_key",1);
        fragmentExtra2.putLong("community_article_id",this.articleId);
        fragment2.setArguments(fragmentExtra2);

        // The order of addFragment sets the tab order.
        adapter.addFragment(fragment1, "查看全部");
        adapter.addFragment(fragment2, "只看楼主");

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // Reverses the reply order. Taps are ignored while either fragment is loading. Both are
        // marked loading before the refresh so that further taps are blocked. Any value other than
        // "desc", including null, becomes "desc"; for example the first tap on a fresh binding
        // goes from null to "desc", and the next goes to "asc".
        this.findViewById(R.id.reply_time_layout).setOnClickListener(view->{
            if(fragment1.isLoading()||fragment2.isLoading()){
                return;
            }
            fragment1.setLoading(true);
            fragment2.setLoading(true);
            if("desc".equals(viewDataBinding.getSortDesc())){
                viewDataBinding.setSortDesc("asc");
            }else{
                viewDataBinding.setSortDesc("desc");
            }

            fragment1.fetchRefreshByOrder();
            fragment2.fetchRefreshByOrder();
        });

        activityRootView = findViewById(R.id.root_layout);
        // For example, a 1920 px tall display gives keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕的高度
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
        communityReplyAddOther = (LinearLayout)findViewById(R.id.community_reply_add_other);
        communityReplyAddImg = (LinearLayout)findViewById(R.id.community_reply_add_img);
        communityEditLayout = (LinearLayout)findViewById(R.id.community_edit_layout);

        // Opens the mention picker. It requires login, and it passes the userIds of the mentions
        // already in the composer as a string array. The result comes back to onActivityResult
        // under REQUEST_CODE_GUANZHU.
        this.communityReplyGuanzhu.setOnClickListener(view->{
            if(!UserService.isLoggedIn()){
                Intent intent = new Intent(this, LoginActivity.class);
                this.startActivity(intent);
                return;
            }
            Intent intent =new Intent(this, CommunityGuanzhuActivity.class);
            Bundle bundle1 = new Bundle();

            // The array size follows atConfig, so with no mentions an empty array is sent.
            String[] strings = new String[atConfig.size()];
            for(int i = 0;i<atConfig.size();i++){
                JSONObject object = atConfig.getJSONObject(i);
                strings[i] = object.getString("userId");
            }

            bundle1.putStringArray("atConfig", strings);
            intent.putExtras(bundle1);
            startActivityForResult(intent,REQUEST_CODE_GUANZHU);
        });

        // Attaches an image to a top-level reply. It needs both a login and a loaded ossModel, and
        // is ignored when replying to a reply or when replies are closed. When storage permission
        // is missing, this tap only requests it and returns without opening the picker.
        this.communityReplyAddImg.setOnClickListener(view->{
            if(!UserService.isLoggedIn()||this.ossModel==null){
                Intent intent = new Intent(this, LoginActivity.class);
                this.startActivity(intent);
                return;
            }
            if(replyId!=null||this.isDisableReply()){
                return;
            }
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CHOOSE);
            }else{
                // imm and edit are assigned later in onCreate, but this listener only runs after
                // onCreate has finished, so both are set by then.
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘
                // Matisse allows one JPEG, PNG, BMP or GIF, with camera capture through the given
                // file provider authority. GifSizeFilter receives 5 * 1024 * 1024 = 5242880 bytes.
                // The chosen path arrives in onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.GIF))//选择 mime 的类型
                        .countable(true)//显示选中的数字
                        .maxSelectable(1)//选择照片的数量
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "aibozuqiu.apk.fileProvider"))
                        .theme(R.style.Matisse_Zhihu)//主题
                        .addFilter(new GifSizeFilter(5 * 1024 * 1024))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                        .thumbnailScale(0.87f)//缩放比例
                        .imageEngine(new GlideLoadEngine())//加载方式
                        .forResult(REQUEST_CODE_CHOOSE); //请求码
            }
        });

        imm =(InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        // Registered on the root layout so onLayoutChange can detect the keyboard; onDestroy
        // removes it.
        activityRootView.addOnLayoutChangeListener(this);

        this.edit = (EditText)this.findViewById(R.id.community_edit);
        this.editBtn = (TextView)this.findViewById(R.id.community_edit_btn);
        this.edit.clearFocus();

        this.contentVicew = this.findViewById(R.id.community_content_layout);
        // Tapping the article card puts the composer back into article-reply mode: it clears
        // replyId and the mentions, then opens the keyboard. Nothing happens when replies are
        // closed.
        this.contentVicew.setOnClickListener(view->{
            if(this.isDisableReply()){
                return;
            }
            this.edit.requestFocus();
            this.edit.setHint(" 说说你的看法（回复主贴）");
            replyId = null;
            this.atConfig=new JSONArray();
            imm.showSoftInput(this.edit, InputMethodManager.SHOW_FORCED);
        });

        // Keeps the offsets in atConfig in line with edits to the text, and removes a mention
        // label as a whole when its last character is deleted.
        this.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Mentions are tracked only while replying to the article; nested replies clear
                // atConfig in handlerPost.
                if(replyId!=null){
                    return;
                }
                if(atConfig.size()>0){
                    JSONArray refreshAtConfig = new JSONArray();
                    int deleteAtIndex = -1;
                    for(int x = 0;x<atConfig.size();x++){
                        JSONObject object = atConfig.getJSONObject(x);
                        int index = object.getIntValue("index");
                        int length = object.getIntValue("length");
                        String action = object.getString("action");
                        // count 0 means characters were only removed. For example, a mention at
                        // index 4 with length 6 covers offsets 4..9; deleting the character at 9
                        // gives start 9, which matches index+length-1, so that mention is marked
                        // for removal. Any mention that starts after start moves left by before.
                        if(count==0){
                            if(index+length-1==start){
                                deleteAtIndex = x;
                            }else{
                                if(index>start){
                                    object.put("index",index-before);
                                    refreshAtConfig.add(object);
                                }else{
                                    refreshAtConfig.add(object);
                                }

                            }
                        }else{
                            // The setText in onActivityResult reaches here with count > 0, and
                            // each mention flagged "init" there only has its flag cleared. Offsets
                            // that were worked out against the new text are therefore not shifted
                            // a second time.
                            if("init".equals(action)){
                                object.put("action","");
                            } else{
                                // Insertion or replacement at or before a mention moves it by the
                                // net change count - before.
                                if(index>=start){
                                    object.put("index",index+count-before);
                                }
                            }
                            refreshAtConfig.add(object);
                        }
                    }

                    // atConfig is replaced before the delete, because the delete fires this
                    // watcher again, and that nested call must already see the list without the
                    // removed mention. With one character already gone, the rest of the label is
                    // length-1 characters. In the example above, delete(4, 9) removes offsets
                    // 4..8, and the nested call shifts later mentions left by 5.
                    if(deleteAtIndex>-1){
                        JSONObject object = atConfig.getJSONObject(deleteAtIndex);
                        atConfig = refreshAtConfig;
                        int index = object.getIntValue("index");
                        int length = object.getIntValue("length");
                        edit.getText().delete(index,index+length-1);
                    }else{
                        atConfig = refreshAtConfig;
                    }

                }

                return;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                return;
            }
        });

        // Posts the composer text. The button is disabled until the request returns so it cannot
        // be submitted twice, and blank text after trimming only shows a toast. replyId is null
        // for an article reply and set for a nested one; atConfig carries the mentions.
        this.editBtn.setOnClickListener(view->{
            if(this.isDisableReply()){
                return;
            }
            this.editBtn.setEnabled(false);
            String replyContent = this.edit.getText().toString().trim();
            if(StringUtils.isBlank(replyContent)){
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                this.editBtn.setEnabled(true);
                return ;
            }
            PostContentReplyApiRequest apiRequest = new PostContentReplyApiRequest(replyContent,this.articleId,this.replyId,atConfig);
            HttpClient.request(Community.Api.postContentReply, apiRequest,new LifefulApiCallBack(new ApiCallback<Object>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void successCallback(Object data) {
                    editBtn.setEnabled(true);
                    // An article reply clears the mentions and asks the visible fragment to
                    // reload. A nested reply instead updates the row saved by handlerPost. The
                    // fragment whose menu is visible is treated as the page on screen.
                    if(replyId==null){
                        atConfig = new JSONArray();
                        if(fragment1.isMenuVisible()){
                            fragment1.postRelyHandle();
                        }else{
                            fragment2.postRelyHandle();
                        }
                    }else{
                        if(fragment1.isMenuVisible()){
                            fragment1.updateItem(CommunityArticleFullActivity.this.viewDataBinding,currentReply);
                        }else{
                            fragment2.updateItem(CommunityArticleFullActivity.this.viewDataBinding,currentReply);
                        }
                    }
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘
                    edit.setText("");

                    // The comment count is raised by one locally and posted back, so the observer
                    // redraws without a new detail request.
                    CommunityArticleFullModel model = contentDetailLiveData.getValue();
                    model.setCommentNumber(model.getCommentNumber()+1);
                    contentDetailLiveData.postValue(model);

                    Toast.makeText(CommunityArticleFullActivity.this, "发表回复成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void failedCallback(String errCode, String errMessage) {
                    editBtn.setEnabled(true);
                    // The not-logged-in error code goes to the login screen, and every other error
                    // is shown as a toast. In both cases the keyboard is hidden afterwards.
                    if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                        Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else{
                        Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                    }
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘
                }
            }, this));


        });

        // Loads the upload config early so the image button works without waiting for onResume.
        this.queryOssModel();
    }

    /**
     * Failures are ignored and leave ossModel null; onResume then tries again.
     */
    private void queryOssModel(){
        HttpClient.request(Community.Api.oss, ApiRequestService.getApiRequest(),new LifefulApiCallBack(new ApiCallback<OssModel>() {
            @Override
            public void successCallback(OssModel data) {
                ossModel = data;
            }
            @Override
            public void failedCallback(String errCode, String errMessage) {

            }
        }, this));
    }

    /**
     * Reloads the article detail on every resume, so counts or state changed in screens opened
     * from here are fetched again. The reference to the returned LiveData replaces
     * contentDetailLiveData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ContentDetailApiRequest apiRequest = new ContentDetailApiRequest(this.articleId);
        contentDetailLiveData = contentDetail.getRepoResult(Community.Api.contentDetail, apiRequest,this);

        if(this.ossModel==null){
            queryOssModel();
        }
    }

    /**
     * Called with a reply row to make it the target of the next post. The row binding is stored
     * before the closed-replies check. The hint shows the nickname and at most the first 15
     * characters of the reply, so a 20-character reply is cut to 15. Mentions are cleared and the
     * extra panel is hidden, because nested replies have neither mentions nor images.
     */
    public void handlerPost(CommunityArticleReplyModel item,ViewDataBinding viewDataBinding){
        this.viewDataBinding = viewDataBinding;
        if(this.isDisableReply()){
            return;
        }
        this.currentReply = item;
        replyId = item.getContentReplyId();
        this.edit.setHint(" 回复 "+item.getNickName()+"：" +(item.getContent().length()>15?item.getContent().substring(0,15):item.getContent()));
        this.atConfig = new JSONArray();

        this.edit.requestFocus();
        imm.showSoftInput(this.edit, InputMethodManager.SHOW_FORCED);
        communityReplyAddOther.setVisibility(View.GONE);
        LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)communityEditLayout.getLayoutParams();
        ll.height= ViewGroup.LayoutParams.WRAP_CONTENT;//设置布局高度
        communityEditLayout.setLayoutParams(ll);
    }

    /**
     * Returns true only when a model is loaded and its disableReply equals 1. Before the first
     * model arrives, or when the flag is null, replies are allowed.
     */
    public boolean isDisableReply(){
        CommunityArticleFullModel model = contentDetailLiveData.getValue();
        if(model!=null){
            if(model.getDisableReply()!=null&&model.getDisableReply()==1){
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the reward strip when isReward is 1, with the current reward count. A tap only
     * refreshes the user info; the reward screen itself is opened in updateUserInfoCallBack.
     */
    private void handleReward(CommunityArticleFullModel item){
        LinearLayout rewardLayout = (LinearLayout)this.findViewById(R.id.community_reward_layout);
        if(item.getIsReward()!=null&&item.getIsReward()==1){
            rewardLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView)this.findViewById(R.id.community_reward_text);
            textView.setText("— 已有"+item.getRewardNumber()+"次打赏 —");
            rewardLayout.setOnClickListener(view->{
                UserUtil.updateUserInfo(UserService.getUserInstance(),this);
            });
        }else{
            rewardLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds each picked user to the end of the current text as "@name,". index is the text
        // length before the append, and length is the name length plus 2 for the @ and the comma.
        // For example, text "hi" plus user "Tom" gives index 2, length 5 and the text "hi@Tom,".
        if(requestCode==REQUEST_CODE_GUANZHU&&resultCode==Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            List<MyFocusOrFansItem> list = (List<MyFocusOrFansItem>)bundle.getSerializable("atConfig");
            String edits = this.edit.getText().toString();
            for(MyFocusOrFansItem item:list){
                JSONObject object = new JSONObject();
                object.put("name",item.getNickName());
                object.put("userId",item.getUserId());
                object.put("index",edits.length());
                object.put("length",item.getNickName().length()+2);
                edits+="@"+item.getNickName()+",";
                atConfig.add(object);
            }
            // Every mention, old and new, is drawn again as an image span over its label and
            // flagged "init", so the TextWatcher leaves offsets alone on the setText that follows.
            SpannableString spanStr = new SpannableString(edits);

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(getResources().getColor(R.color.colorGuanzhu));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // TextPaint.setTextSize takes pixels, so the labels use 42 px whatever the display
            // density.
            textPaint.setTextSize(42);

            for(int i = 0;i<this.atConfig.size();i++){
                JSONObject object = this.atConfig.getJSONObject(i);
                object.put("action","init");
                // A negative stored index is used by its absolute value.
                int index = object.getIntValue("index")<0?-object.getIntValue("index"):object.getIntValue("index");
                int length = object.getIntValue("length");
                String string = edits.substring(index,index+length);
                Drawable labelDrawable = new LabelDrawable(string,textPaint);
                ImageCenterSpan span = new ImageCenterSpan(labelDrawable);
                spanStr.setSpan(span, index, index+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.edit.setText(spanStr);
            // Moves the cursor to the end, after the last inserted label.
            this.edit.setSelection(this.edit.getText().length());
        }
        else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if(this.ossModel!=null){
                List<String> list = Matisse.obtainPathResult(data);
                final String fileOrignPath = list.get(0);
                UploadImage uploadImage = new UploadImage(CommunityArticleFullActivity.this,this.ossModel, fileOrignPath, (fileUrl,zoomUrl,imagePath)->{
                    Intent postIntent =new Intent(this, CommunityReplyPostActivity.class);
                    Bundle postBundle = new Bundle();
                    postBundle.putString("content", this.edit.getText().toString());
                    postBundle.putLong("articleId",articleId);
                    postBundle.putInt("atPermission",atPermission);
                    postBundle.putString("imagePath",imagePath);
                    postBundle.putString("fileUrl",fileOrignPath);
                    postBundle.putSerializable("atConfig",this.atConfig);
                    postIntent.putExtras(postBundle);
                    this.startActivityForResult(postIntent,REQUEST_CODE_REPLY_POST);
                });
                uploadImage.execute();
                return;
            }
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);

        } else if (resultCode == Activity.RESULT_OK&&requestCode==REQUEST_CODE_REPLY_POST) {
            // A missing postSuccess counts as 0, so only an explicit 1 is treated as a post.
            int postSuccess =  data.getExtras().getInt("postSuccess",0);
            // Only for an article reply that the post screen reports as sent: the visible fragment
            // reloads, a confirmation dialog appears, and the composer and mentions are reset.
            if(this.replyId==null&&postSuccess==1){
                if(fragment1.isMenuVisible()){
                    fragment1.postRelyHandle();
                }else{
                    fragment2.postRelyHandle();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.dialog_warn);
                AlertDialog dialog = builder.create();
                // Kept in a field so onDestroy can dismiss the dialog if the activity closes while
                // it is showing.
                replyDialog = dialog;
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                atConfig = new JSONArray();
                this.edit.setText("");
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘

                // The comment count is raised on the model object in place; this branch does not
                // post it to the LiveData.
                CommunityArticleFullModel model = this.contentDetailLiveData.getValue();
                model.setCommentNumber(model.getCommentNumber()+1);
                TextView textView = dialog.findViewById(R.id.dialog_text);
                ImageView imageView = dialog.findViewById(R.id.dialog_img);
                imageView.setImageDrawable(this.getResources().getDrawable(R.mipmap.bule_success));
                textView.setText("回复发布成功");

                // Closes the confirmation after 2000 ms unless the user has already dismissed it
                // by tapping outside.
                new Handler().postDelayed(() -> {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }, 2000);

            }
        }else if (resultCode == Activity.RESULT_OK){
            if(fragment1.isMenuVisible()){
                fragment1.finishBack(data);
            }else{
                fragment2.finishBack(data);
            }
        }
    }

    /**
     * Like toggle. Type 1 is sent to handleContent to like and to cancelLike to unlike. The button
     * is disabled while the request is in flight. On success the like icon animates, isLike and
     * likeNumber change on the captured model, and the model is posted so the observer redraws. A
     * null isLike counts as not liked.
     */
    private void handleLike(CommunityArticleFullModel item){
        LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.like_layout);
        linearLayout.setOnClickListener(view->{
            linearLayout.setEnabled(false);
            if(item.getIsLike()==null||item.getIsLike()==0){
                HandleContentApiRequest handleContentApiRequest = new HandleContentApiRequest(item.getContentId(),1,null);
                HttpClient.request(Community.Api.handleContent, handleContentApiRequest,new LifefulApiCallBack(new ApiCallback<Object>() {
                    @Override
                    public void successCallback(Object data) {
                        linearLayout.setEnabled(true);
                        AnimatorSet animation = (AnimatorSet)AnimatorInflater.loadAnimator(CommunityArticleFullActivity.this, R.animator.like_animator); //加载动画布局

                        animation.setTarget(findViewById(R.id.like_img));
                        animation.start();
                        item.setIsLike(1);
                        item.setLikeNumber(item.getLikeNumber()+1);
                        contentDetailLiveData.postValue(item);
                    }

                    @Override
                    public void failedCallback(String errCode, String errMessage) {
                        linearLayout.setEnabled(true);
                        if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                            Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else{
                            Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
            }else{
                CancelLikeApiRequest cancelLikeApiRequest = new CancelLikeApiRequest(item.getContentId(),1);
                HttpClient.request(Community.Api.cancelLike, cancelLikeApiRequest,new LifefulApiCallBack(new ApiCallback<Object>() {
                    @Override
                    public void successCallback(Object data) {
                        linearLayout.setEnabled(true);
                        AnimatorSet animation = (AnimatorSet)AnimatorInflater.loadAnimator(CommunityArticleFullActivity.this, R.animator.like_animator); //加载动画布局

                        animation.setTarget(findViewById(R.id.like_img));
                        animation.start();
                        item.setIsLike(0);
                        item.setLikeNumber(item.getLikeNumber()-1);
                        contentDetailLiveData.postValue(item);
                    }

                    @Override
                    public void failedCallback(String errCode, String errMessage) {
                        linearLayout.setEnabled(true);
                        if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                            Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else{
                            Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
            }
        });
    }

    /**
     * Builds share data from the model. Only the link is read by the click handler, and the title
     * becomes the chooser title. The first content image, when there is one, is stored as the
     * thumbnail; otherwise a default logo URL is used.
     */
    private void share(CommunityArticleFullModel model){
        final JSONObject shareAndroid = new JSONObject();
        shareAndroid.put("type", 1);//分享类型
        shareAndroid.put("articleId",this.articleId);
        shareAndroid.put("title", model.getTitle()); //分享标题
        shareAndroid.put("desc", model.getContent());//分享的描述
        shareAndroid.put("link", "http://www.community.example/3g/html/tieba/content.html?source=client&contentId="+articleId);//点击后跳转的url
        if(model.getContentImgUrl()!=null&&!model.getContentImgUrl().isEmpty()){
            shareAndroid.put("imgUrl", model.getContentImgUrl().get(0));//分享的缩略图
        } else{
            shareAndroid.put("imgUrl", "http://www.community.example/assets/images/logo.png");//分享的缩略图
        }
        this.findViewById(R.id.community_share).setOnClickListener(view->{
            // On API 18 and above, a VmPolicy built from a new, unconfigured builder is installed
            // before the share intent starts.
            if (Build.VERSION.SDK_INT >= 18) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareAndroid.getString("link"));
            intent.setType("text/plain");//纯文本
            startActivity(Intent.createChooser(intent, model.getTitle()));
        });

    }

    /**
     * Draws the parts of the article that the data binding does not cover. It runs on every
     * observer call, so each section either guards against adding its views twice or clears them
     * first.
     */
    private void updateUIView(CommunityArticleFullModel articleFullModel){
        // When replies are closed, the send button and the text field are disabled and the hint
        // explains why.
        if(this.isDisableReply()){
            this.editBtn.setEnabled(false);
            this.editBtn.setBackground(getResources().getDrawable(R.drawable.label_community_btn_disable_bg));
            this.editBtn.setTextColor(getResources().getColor(R.color.colorTextLight));
            this.edit.setEnabled(false);
            this.edit.setHint("  该贴子已关闭评论功能");
        }
        TextView followView  = (TextView)this.findViewById(R.id.follow_view);
        // The follow button is hidden on the user's own article. Otherwise a tap sends 1 to follow
        // when isFollow is null or 0, and 0 to unfollow otherwise. Any nonzero status in the
        // response is stored as isFollow 1.
        if(articleFullModel.getIsMyself()!=null&&articleFullModel.getIsMyself()==1){
            followView.setVisibility(View.GONE);
        }else{
            followView.setVisibility(View.VISIBLE);
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followView.setEnabled(false);
                    HttpClient.request(Community.Api.follow, new CommunityFollowApiRequest(articleFullModel.getUserId(),
                            articleFullModel.getIsFollow()==null||articleFullModel.getIsFollow()==0?1:0),  new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                        @Override
                        public void successCallback(JSONObject data) {
                            followView.setEnabled(true);
                            int status = data.getIntValue("status");
                            int v = status==0?0:1;
                            articleFullModel.setIsFollow(v);
                            // setValue is used here, not postValue, and it runs in the success
                            // callback.
                            contentDetailLiveData.setValue(articleFullModel);
                        }
                        @Override
                        public void failedCallback(String errCode, String errMessage) {
                            followView.setEnabled(true);
                            if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                                Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else{
                                Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, CommunityArticleFullActivity.this));
                }
            });
        }

        List<CommunityMatchModel> matchModelList = articleFullModel.getMatchIds();
        LinearLayout matchLayout = (LinearLayout)this.findViewById(R.id.community_match_linear_layout);
        // Match rows are added only while the layout is empty, so later observer runs do not
        // duplicate them. All rows share one LayoutParams object, and the 24 dp height given to
        // its constructor is replaced by 50 dp.
        if(matchModelList!=null&&!matchModelList.isEmpty()&&matchLayout.getChildCount()==0){
            LayoutInflater inflater  = LayoutInflater.from(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,24));
            layoutParams.topMargin = DensityUtil.dip2px(this,7);
            layoutParams.height = DensityUtil.dip2px(this,50);
            for(CommunityMatchModel item:matchModelList){
                View view = inflater.inflate(R.layout.community_full_match_item, null,false);
                TextView homeTeamName = view.findViewById(R.id.home_team_name);
                homeTeamName.setText(item.getHomeTeam());
                TextView awayTeamName = view.findViewById(R.id.away_team_name);
                awayTeamName.setText(item.getAwayTeam());
                TextView leagueText = view.findViewById(R.id.league);
                // matchTime is passed to Date as milliseconds and printed as month-day hour:minute
                // under the league name.
                leagueText.setText(item.getLeague() +"\n"+ DateTimeUtil.parseDateToString(new Date(item.getMatchTime()), "MM-dd HH:mm"));
                JSONObject params = new JSONObject();
                params.put("matchNo",item.getMatchNo());
                params.put("matchId",item.getMatchId());
                params.put("homeTeam",item.getHomeTeam());
                params.put("awayTeam",item.getAwayTeam());
                params.put("leagueId",item.getLeagueId());
                // A tap opens match analysis with the match id.
                view.setOnClickListener(v->{
                    Intent intent = new Intent(v.getContext(), MatchAnalysisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("alpha_ball_match_no_para_type",item.getMatchId());
                    bundle.putString("alpha_ball_match_no_para_second_type","对阵");
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
                view.setLayoutParams(layoutParams);
                matchLayout.addView(view);
            }

            matchLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout imgLayout = (LinearLayout)this.findViewById(R.id.community_img_linear_layout);
        List<String> contentImgUrlList = articleFullModel.getContentImgUrl();
        // Images are added only while the layout is empty. Each URL gets an OSS resize parameter
        // for the screen width; on a 1080 px wide screen the suffix is
        // "?x-oss-process=image/resize,w_1080".
        if(contentImgUrlList!=null&&!contentImgUrlList.isEmpty()&&imgLayout.getChildCount()==0) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            for (int i = 0; i < contentImgUrlList.size(); i++) {
                String src = contentImgUrlList.get(i);
                ImageView imageView = new ImageView(this);
                final int currentPosition = i;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageViewUtil.loadImage(Glide.with(this),src+"?x-oss-process=image/resize,w_"+dm.widthPixels, imageView);
                imageView.setPadding(0,DensityUtil.dip2px(this, 2),0,DensityUtil.dip2px(this, 2));
                imgLayout.addView(imageView);

                // A tap opens the image viewer with the full URL list and this image's position,
                // captured in currentPosition at creation.
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(this, ContentImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgUrls",  new ArrayList<>(contentImgUrlList));
                    intent.putExtras(bundle);
                    intent.putExtra("currentPosition",currentPosition);
                    intent.putExtra("hideCount",0);
                    startActivity(intent);
                });

            }
            imgLayout.setVisibility(View.VISIBLE);
        }

        JSONArray contentVotes = articleFullModel.getContentVotes();
        // Unlike matches and images, the vote options are rebuilt on every render through
        // removeAllViews, so the counts and voted state shown after a vote come from the newly
        // posted model.
        if(contentVotes!=null&&!contentVotes.isEmpty()){
            LinearLayout voteLayout = (LinearLayout)this.findViewById(R.id.community_vote_linear_layout);
            voteLayout.removeAllViews();
            Button communityVoteBtn = (Button)this.findViewById(R.id.community_vote_btn);
            // A non-empty myVote means the user has voted. The ids of the chosen options are
            // collected, the voter count is shown, and the vote button is turned into a disabled
            // voted label.
            boolean isVote = articleFullModel.getMyVote()!=null&&!articleFullModel.getMyVote().isEmpty();
            Set<Integer> myVoteReply = new HashSet<>();
            if(isVote){
                for(int i = 0;i<articleFullModel.getMyVote().size();i++){
                    JSONObject object = articleFullModel.getMyVote().getJSONObject(i);
                    myVoteReply.add(object.getIntValue("contentVoteId"));
                }
                TextView voteTextNumber = this.findViewById(R.id.community_vote_total_number);
                voteTextNumber.setText("已有投票人数："+articleFullModel.getVoteNumber());
                voteTextNumber.setVisibility(View.VISIBLE);
                communityVoteBtn.setBackground(this.getResources().getDrawable(R.drawable.label_community_vote));
                communityVoteBtn.setText("已投票");
                communityVoteBtn.setEnabled(false);
            }
            communityVoteBtn.setVisibility(View.VISIBLE);

            List<Integer> voteReply = new ArrayList<>();
            List<ImageView> voteImageList = new ArrayList<>();

            // Sum of voteNumber over all options, used as the denominator for percentages and bar
            // widths; options with 3 and 1 votes give 4.
            int totalNumber = 0;

            for(int i = 0;i<contentVotes.size();i++){
                JSONObject object = contentVotes.getJSONObject(i);
                float voteNumber = object.getFloatValue("voteNumber");
                totalNumber += voteNumber;
            }
            int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(voteLayout.getContext(),44));
            layoutParams.bottomMargin = DensityUtil.dip2px(voteLayout.getContext(),1);
            for(int i = 0;i<contentVotes.size();i++) {
                JSONObject item = contentVotes.getJSONObject(i);
                View view = LayoutInflater.from(voteLayout.getContext()).inflate(R.layout.community_vote_item, null);
                view.setLayoutParams(layoutParams);
                ImageView voteSelectButton = (ImageView) view.findViewById(R.id.vote_select_btn);
                TextView voteItemText = (TextView) view.findViewById(R.id.vote_item_text);
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vote_frame_layout);
                TextView rateLine = (TextView) view.findViewById(R.id.vote_rate_line);
                TextView rateText = (TextView) view.findViewById(R.id.vote_rate_text);

                // Not voted yet: multipleChoice 0 shows radio icons, and any other value shows
                // check boxes. voteImageList holds every option icon, so single choice can clear
                // the others.
                if (!isVote) {
                    if (articleFullModel.getMultipleChoice()==0) {
                        voteSelectButton.setImageDrawable(radioBoxUnCheck);
                    }else{
                        voteSelectButton.setImageDrawable(checkBoxUnCheck);
                    }
                    voteImageList.add(voteSelectButton);
                    voteItemText.setText(item.getString("optionName"));
                    voteSelectButton.setVisibility(View.VISIBLE);
                    view.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isVote) {
                                return;
                            }
                            Integer contentVoteId = item.getIntValue("contentVoteId");
                            // Multiple choice toggles this option in and out of voteReply. Single
                            // choice first clears voteReply. Tapping the option that is already
                            // checked unchecks it and leaves no selection; otherwise every icon is
                            // cleared and only this option is checked and selected.
                            if(articleFullModel.getMultipleChoice()==1){
                                if(voteSelectButton.getDrawable()==checkBoxCheck){
                                    voteSelectButton.setImageDrawable(checkBoxUnCheck);
                                    if(voteReply.contains(contentVoteId)){
                                        voteReply.remove(contentVoteId);
                                    }

                                }else{
                                    voteSelectButton.setImageDrawable(checkBoxCheck);
                                    voteReply.add(contentVoteId);
                                }
                            }else{
                                voteReply.clear();

                                if(voteSelectButton.getDrawable()==radioBoxCheck){
                                    voteSelectButton.setImageDrawable(radioBoxUnCheck);
                                }else{
                                    for(ImageView imageView : voteImageList){
                                        imageView.setImageDrawable(radioBoxUnCheck);
                                    }
                                    voteSelectButton.setImageDrawable(radioBoxCheck);
                                    voteReply.add(contentVoteId);
                                }
                            }

                        }
                    });
                } else {
                    // Voted: the user's own choices get a check-mark prefix, and every option
                    // shows its count and percentage to two decimals; for example 3 of 4 votes
                    // shows "3(75.00%)".
                    if (myVoteReply.contains(item.getIntValue("contentVoteId"))) {
                        voteItemText.setText("\u2714 \ufe0f" + item.getString("optionName"));
                    } else {
                        voteItemText.setText(item.getString("optionName"));
                    }
                    int voteNumberCurrent = item.getIntValue("voteNumber");
                    rateText.setText(voteNumberCurrent + "(" + String.format("%.2f", item.getIntValue("voteNumber") / 1.0 / totalNumber * 100.00) + "%)");
                    rateText.setVisibility(View.VISIBLE);
                    voteSelectButton.setVisibility(View.GONE);

                    ViewGroup.LayoutParams voteLp = frameLayout.getLayoutParams();
                    // The track is 70% of the screen width, and the bar is that width times this
                    // option's share. For example, on a 1080 px screen 3 of 4 votes gives
                    // (int)(1080 * 0.7 * 0.75) = 567 px, and an option with no votes has no bar.
                    voteLp.width = (int) (screenWidth * 0.7 * 1.0);
                    float voteRate = item.getFloatValue("voteNumber") / totalNumber;
                    if (voteRate > 0) {
                        ViewGroup.LayoutParams lp = rateLine.getLayoutParams();
                        lp.width = (int) (screenWidth * 0.7 * voteRate);
                        rateLine.setVisibility(View.VISIBLE);
                    } else {
                        rateLine.setVisibility(View.GONE);
                    }
                }
                voteLayout.addView(view);
            }

            voteLayout.setVisibility(View.VISIBLE);

            // Submit handler, only attached before voting. The button is disabled at once. An
            // empty selection shows a toast and enables it again; a failure also enables it again.
            if(!isVote){
               communityVoteBtn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       communityVoteBtn.setEnabled(false);
                       if(isVote){
                           return;
                       }
                       if(voteReply.isEmpty()){
                           Toast.makeText(CommunityArticleFullActivity.this.getBaseContext(),"投票项不能为空",Toast.LENGTH_SHORT).show();
                           communityVoteBtn.setEnabled(true);
                           return ;
                       }
                       HttpClient.request(Community.Api.contentVoteReply, new ContentVoteReplyApiRequest(articleFullModel.getContentId(),voteReply),
                               new LifefulApiCallBack(new ApiCallback<JSONObject>(){
                                   @Override
                                   public void successCallback(JSONObject data) {
                                       // On success each chosen option's voteNumber goes up by one
                                       // in contentVotes, those options become myVote, and
                                       // voteNumber goes up by one for this voter. Posting the
                                       // model redraws the section in its voted state.
                                       JSONArray jsonArray = new JSONArray();
                                       for(int i = 0;i<contentVotes.size();i++){
                                           JSONObject object = contentVotes.getJSONObject(i);
                                           if(voteReply.contains(object.getIntValue("contentVoteId"))){
                                               object.put("voteNumber",object.getIntValue("voteNumber")+1);
                                               contentVotes.set(i,object);
                                               jsonArray.add(object);
                                           }
                                       }
                                       articleFullModel.setMyVote(jsonArray);
                                       articleFullModel.setVoteNumber(articleFullModel.getVoteNumber()+1);
                                       contentDetailLiveData.postValue(articleFullModel);
                                   }

                                   @Override
                                   public void failedCallback(String errCode, String errMessage) {
                                       communityVoteBtn.setEnabled(true);
                                       if(AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                                           Intent intent = new Intent(CommunityArticleFullActivity.this.getBaseContext(), LoginActivity.class);
                                           startActivity(intent);
                                       }else{
                                           Toast.makeText(CommunityArticleFullActivity.this.getBaseContext(),errMessage,Toast.LENGTH_SHORT).show();
                                       }
                                   }

                               },CommunityArticleFullActivity.this)
                       );
                   }
               });
            }


        }
    }

    /**
     * Puts the composer back into article-reply mode with the default hint; unlike the
     * article-card tap, it leaves atConfig unchanged.
     */
    public void deleteInitEdit(){
        this.edit.setHint(" 说说你的看法（回复主贴）");
        this.replyId = null;
    }

    /**
     * Collect toggle, built like handleLike but with type 6, the collect fields and the collect
     * icon, which uses the same animator as likes.
     */
    private void handleCollect(CommunityArticleFullModel item){

        LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.collect_layout);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayout.setEnabled(false);
                if(item.getIsCollect()==null||item.getIsCollect()==0){
                    HandleContentApiRequest handleContentApiRequest = new HandleContentApiRequest(item.getContentId(),6,null);
                    HttpClient.request(Community.Api.handleContent, handleContentApiRequest,new LifefulApiCallBack(new ApiCallback<Object>() {
                        @Override
                        public void successCallback(Object data) {
                            linearLayout.setEnabled(true);
                            AnimatorSet animation = (AnimatorSet) AnimatorInflater.loadAnimator(CommunityArticleFullActivity.this, R.animator.like_animator); //加载动画布局
                            animation.setTarget(findViewById(R.id.collect_img));
                            animation.start();
                            item.setIsCollect(1);
                            item.setCollectNumber(item.getCollectNumber()+1);
                            contentDetailLiveData.postValue(item);
                        }

                        @Override
                        public void failedCallback(String errCode, String errMessage) {
                            linearLayout.setEnabled(true);
                            if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                                Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else{
                                Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, CommunityArticleFullActivity.this));
                }else{
                    CancelLikeApiRequest cancelLikeApiRequest = new CancelLikeApiRequest(item.getContentId(),6);
                    HttpClient.request(Community.Api.cancelLike, cancelLikeApiRequest,new LifefulApiCallBack(new ApiCallback<Object>() {
                        @Override
                        public void successCallback(Object data) {
                            linearLayout.setEnabled(true);
                            AnimatorSet animation = (AnimatorSet)AnimatorInflater.loadAnimator(CommunityArticleFullActivity.this, R.animator.like_animator); //加载动画布局

                            animation.setTarget(findViewById(R.id.collect_img));
                            animation.start();
                            item.setIsCollect(0);
                            item.setCollectNumber(item.getCollectNumber()-1);
                            contentDetailLiveData.postValue(item);
                        }

                        @Override
                        public void failedCallback(String errCode, String errMessage) {
                            linearLayout.setEnabled(true);
                            if(errCode!=null&&AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errCode)){
                                Intent intent = new Intent(CommunityArticleFullActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else{
                                Toast.makeText(CommunityArticleFullActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, CommunityArticleFullActivity.this));
                }
            }
        });
    }

    /**
     * Opens the reward screen for the loaded article. It does nothing before a model is loaded.
     * UserReward is built with type 1, the content id, the author's portrait, nickname and reward
     * count, and the current user's diamond balance.
     */
    @Override
    public void updateUserInfoCallBack() {
        CommunityArticleFullModel item = contentDetailLiveData.getValue();
        if(item==null){
            return;
        }

        User user = UserService.getUserInstance();
        Intent intent = new Intent(CommunityArticleFullActivity.this, RewardActivity.class);
        Bundle bundle  = new Bundle();
        UserReward userReward = new UserReward();
        userReward.setSourceId(item.getContentId());
        userReward.setType(1);
        userReward.setNewPortrait(item.getNewPortrait());
        userReward.setRewardNumber(item.getRewardNumber());
        userReward.setNewPortraitType(item.getNewPortraitType());
        userReward.setNickName(item.getNickName());
        userReward.setDiamond(user.getDiamond());

        bundle.putSerializable("userReward",userReward);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as in the first layout pass, are ignored. A fall in bottom of more than
        // keyHeight means the keyboard opened. For example, with keyHeight 640 a bottom going from
        // 1800 to 1000 is a drop of 800. The extra panel then shows only for article replies while
        // replies are open.
        if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom ) > keyHeight){
            if(replyId!=null||this.isDisableReply()){
                communityReplyAddOther.setVisibility(View.GONE);
                LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)communityEditLayout.getLayoutParams();
                ll.height= ViewGroup.LayoutParams.WRAP_CONTENT;//设置布局高度
                communityEditLayout.setLayoutParams(ll);
            }
            else {
                communityReplyAddOther.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)communityEditLayout.getLayoutParams();
                ll.height= ViewGroup.LayoutParams.WRAP_CONTENT;//设置布局高度
                communityEditLayout.setLayoutParams(ll);
            }

        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom ) > keyHeight){
            communityReplyAddOther.setVisibility(View.GONE);
            LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)communityEditLayout.getLayoutParams();
            ll.height= ViewGroup.LayoutParams.WRAP_CONTENT;//设置布局高度
            communityEditLayout.setLayoutParams(ll);
        }

    }

    /**
     * Removes the layout listener registered in onCreate, and dismisses the confirmation dialog if
     * one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityRootView.removeOnLayoutChangeListener(this);
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
    }


}
