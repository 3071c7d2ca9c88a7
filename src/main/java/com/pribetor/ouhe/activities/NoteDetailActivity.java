/*
 * Shows one note, loaded by the id in the launching intent, together with its match, author stats,
 * picks, content, review, purchase state and more notes by the same author. fetchData runs on
 * every resume and asks DataViewModel for the note. The LiveData observer then calls updateUIView,
 * which redraws the whole screen only when the viewpoints, content, review or state changed, and
 * always rebinds the model and refreshes the collect and reward controls. The owner, or any note
 * state from 0 to 3, gets full content and picks. Other viewers get a blurred 20-character
 * excerpt, a countdown and a pay bar, driven by states 4 and 5. Paying and rewarding both go
 * through UserUtil.updateUserInfo. The overridden updateUserInfoCallBack then applies the same
 * state rule to either show the pay dialog or open the reward page.
 */
package com.pribetor.ouhe.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CommunityFollowApiRequest;
import com.pribetor.ouhe.api.request.DiamondPayApiRequest;
import com.pribetor.ouhe.api.request.NoteDetailApiRequest;
import com.pribetor.ouhe.api.request.NoteHandleRequest;
import com.pribetor.ouhe.api.request.NoteUserListApiRequest;
import com.pribetor.ouhe.bean.UserReward;
import com.pribetor.ouhe.databinding.ActivityNoteDetailBinding;
import com.pribetor.ouhe.models.NoteDetailImageModel;
import com.pribetor.ouhe.models.NoteDetailModel;
import com.pribetor.ouhe.models.NoteMatch;
import com.pribetor.ouhe.models.NoteMatchTheory;
import com.pribetor.ouhe.models.NoteMatchViewpoint;
import com.pribetor.ouhe.models.NoteMatchViewpoints;
import com.pribetor.ouhe.models.NoteOptionModel;
import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.models.NoteTeam;
import com.pribetor.ouhe.models.NoteUserAchievement;
import com.pribetor.ouhe.models.NoteUserHits;
import com.pribetor.ouhe.models.Status;
import com.pribetor.ouhe.models.User;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.StringUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.utils.TimeUtil;
import com.pribetor.ouhe.utils.UserUtil;
import com.pribetor.ouhe.viewmodel.DataViewModel;
import com.pribetor.ouhe.views.CounterDownTimer;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class NoteDetailActivity extends BaseActivity {

    /**
     * Data-binding handle for activity_note_detail. updateUIView hands it every new model, so
     * bound fields refresh even when the full redraw is skipped.
     */
    ActivityNoteDetailBinding bind;

    /**
     * Note id read from the intent extras in onCreate. It is null when the extras lack
     * "note_id_para_key", and it is sent as-is in the detail, diamond-pay and pay-channel
     * requests.
     */
    private Long noteId;

    /**
     * Activity-scoped view model that runs the backend request for the note detail.
     */
    private DataViewModel<NoteDetailModel> noteDetail;

    /**
     * LiveData taken from the view model. The observer in onCreate renders each value. The collect
     * handlers also post mutated models back into it to refresh the screen.
     */
    private MutableLiveData<NoteDetailModel> noteDetailModelLiveData;

    /**
     * Countdown shared by onCreate, which builds it, showCountDown, which sets its expiry and
     * starts it, and onDestroy, which tears it down.
     */
    CounterDownTimer CDTimer;

    TextView contentTeamView;
    TextView contentView;
    LinearLayout countDownLayout;
    // count down
    TextView noteCountCownHour;
    TextView noteCountCownMinute;
    TextView noteCountCownSecond;

    TextView boughtList;
    LinearLayout boughtListLayout;
    TextView hisHitView;
    TextView contView;

    TextView matchScore;
    TextView homeNameView;
    TextView awayNameView;
    TextView theorySecView;
    TextView theoryHandicapView;
    TextView theoryLevelView;
    TextView followView;

    TextView reviewView;

    LinearLayout viewPointLayout;
    LinearLayout viewPointRqLayout;
    LinearLayout viewPointsAisaLayout;

    TextView winView;
    TextView drawView;
    TextView loseView;
    TextView rqWinView;
    TextView rqDrawView;
    TextView rqLoseView;
    TextView rqView;
    TextView rqHolderView;
    TextView payView;
    // asia
    TextView asiaBet;
    TextView asiaHome;
    TextView asiaAway;

    LinearLayout payLayout;
    TextView moneyView;
    TextView reviewTitleLayout;
    CardView notice1View;
    LinearLayout notice2Layout;
    LinearLayout matchInfoLayout;
    LinearLayout moreNotesLayout;
    LinearLayout moreNotesTitleLayout;
    TextView moreNotesTitleView;
    ImageView winHitView;
    ImageView drawHitView;
    ImageView loseHitView;
    ImageView rqWinHitView;
    ImageView rqDrawHitView;
    ImageView rqLoseHitView;
    ImageView asiaHomeView;
    ImageView asiaAwayView;
    ImageView hitLayout;

    ConstraintLayout asiaHomeLayout;
    ConstraintLayout asiaAwayLayout;
    View asiaHomeLine;
    View asiaAwayLine;

    ViewGroup winViewGroup;
    ViewGroup drawViewGroup;
    ViewGroup loseViewGroup;
    ViewGroup rqWinViewGroup;
    ViewGroup rqDrawViewGroup;
    ViewGroup rqLoseViewGroup;
    MenuItem rightName;


    /**
     * Last model that was rendered. Every show method reads it, so it must be set before
     * showNoteDetail runs. updateUIView assigns it ahead of that call.
     */
    private NoteDetailModel note;

    /**
     * Pay dialog built by updateUserInfoCallBack. It is kept so showTotalContent can dismiss it
     * once a refetch reports the note as readable.
     */
    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout through data binding, so the later findViewById calls resolve
        // against this content view.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_note_detail);
        baseTitleImmersive();
        // Must run before any show method, because those methods use the view fields without null
        // checks.
        initUIItems();

        // Read here, ahead of onResume, so that the first fetchData already has the id.
        this.noteId = this.getNoteId();

        noteDetail = ViewModelProviders.of(this).get(DataViewModel.class);

        noteDetailModelLiveData = noteDetail.getInitRepoResult();

        // The lambda is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        noteDetailModelLiveData.observe(this, uiModelRefreshResult -> this.updateUIView(uiModelRefreshResult));

        // A no-argument Handler binds to the looper of the thread that creates it. Built in
        // onCreate, that is the main thread, which is why handleMessage may touch views directly.
        CDTimer = new CounterDownTimer(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 20190001 carries the remaining time as a Long in msg.obj.
                // TimeUtil.dateSting turns it into a list whose entries 0, 1 and 2 fill the hour,
                // minute and second fields.
                if (20190001 == msg.what) {
                    List<String> list = TimeUtil.dateSting((Long) msg.obj);
                    noteCountCownHour.setText(list.get(0));
                    noteCountCownMinute.setText(list.get(1));
                    noteCountCownSecond.setText(list.get(2));
                } else if (20190002 == msg.what) {
                    // Message 20190002 triggers a fresh fetch, so the screen picks up whatever
                    // state the server now reports.
                    fetchData();
                }
            }
        });
    }

    public void updateUIView(NoteDetailModel noteDetailModel) {
        // A null value from the LiveData is ignored and leaves the current screen untouched.
        if (noteDetailModel == null) return;
        // A full redraw happens on the first model, or when one of viewpoints, content, review or
        // state differs under Objects.equals, which also treats two nulls as equal. The collect
        // handlers post the same object that note already holds. In that case every comparison is
        // equal, and only the binding, collect and reward steps below run.
        if (note == null || !Objects.equals(noteDetailModel.getViewpoints(), note.getViewpoints()) ||
                !Objects.equals(noteDetailModel.getContent(), note.getContent()) ||
                !Objects.equals(noteDetailModel.getReview(), note.getReview()) ||
                !Objects.equals(noteDetailModel.getState(), note.getState())) {
            // Assigned before showNoteDetail, because every show method reads this.note rather
            // than a parameter.
            note = noteDetailModel;
            showNoteDetail();
        }

        // Stored even when nothing was redrawn, so later clicks and callbacks work on the latest
        // model.
        this.note = noteDetailModel;
        this.bind.setNoteDetail(this.note);
        // Re-registers the collect listener on every update, so the click captures the newest
        // model instance.
        handleCollect(note);
        handleReward(note);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume. Returning from login, edit, review or payment screens
        // therefore shows the server's current view of the note.
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CDTimer != null) {
            // Stops the timer so its handler no longer receives tick or refetch messages for a
            // destroyed activity.
            CDTimer.destroy();
        }
    }

    private void initUIItems() {
        this.matchInfoLayout = findViewById(R.id.note_match_info_layout);

        this.boughtListLayout = findViewById(R.id.note_detail_bought_list);
        // Sections that depend on the data start hidden. The show methods turn each one on only
        // when it has something to display.
        this.boughtListLayout.setVisibility(View.GONE);

        this.viewPointLayout = findViewById(R.id.note_viewpoint_layout);
        this.viewPointLayout.setVisibility(View.GONE);

        this.viewPointRqLayout = findViewById(R.id.note_viewpoint_rq_layout);
        this.viewPointRqLayout.setVisibility(View.GONE);

        this.viewPointsAisaLayout = findViewById(R.id.note_viewpoint_asia_layout);
        this.viewPointsAisaLayout.setVisibility(View.GONE);

        TitleBar titleBar = findViewById(R.id.title_bar);

        // The title-bar menu holds one right-hand item. It starts hidden, and showNoteHeader
        // decides whether it becomes a review or an edit entry for the owner.
        titleBar.inflateMenu(R.menu.note_detail_items);
        this.rightName = titleBar.getMenu().findItem(R.id.right_name);
        this.rightName.setVisible(false);
        this.contView = findViewById(R.id.note_continuances);
        this.hisHitView = findViewById(R.id.note_hit_number);
        this.boughtList = findViewById(R.id.note_detail_bought_text);
        this.contentTeamView = findViewById(R.id.note_content_team);
        this.matchScore = findViewById(R.id.note_vs);

        this.homeNameView = findViewById(R.id.note_home_team_name);
        this.awayNameView = findViewById(R.id.note_away_team_name);
        this.theorySecView = findViewById(R.id.note_match_theory_section);
        this.theoryHandicapView = findViewById(R.id.note_match_theory_handicap);
        this.theoryLevelView = findViewById(R.id.note_match_theory_level);


        this.winViewGroup = findViewById(R.id.note_viewpoint_win_container);
        this.drawViewGroup = findViewById(R.id.note_viewpoint_draw_container);
        this.loseViewGroup = findViewById(R.id.note_viewpoint_lose_container);

        this.rqWinViewGroup = findViewById(R.id.note_viewpoint_rq_win_container);
        this.rqDrawViewGroup = findViewById(R.id.note_viewpoint_rq_draw_container);
        this.rqLoseViewGroup = findViewById(R.id.note_viewpoint_rq_lose_container);

        this.asiaHomeLayout = findViewById(R.id.note_viewpoint_asia_home_layout);
        this.asiaAwayLayout = findViewById(R.id.note_viewpoint_asia_away_layout);
        this.asiaHomeLine = findViewById(R.id.note_asia_home_line);
        this.asiaAwayLine = findViewById(R.id.note_asia_away_line);

        this.asiaHome = findViewById(R.id.note_asia_home);
        this.asiaAway = findViewById(R.id.note_asia_away);
        this.asiaBet = findViewById(R.id.note_asia_bet);
        this.winView = findViewById(R.id.note_viewpoint_win);
        this.drawView = findViewById(R.id.note_viewpoint_draw);
        this.loseView = findViewById(R.id.note_viewpoint_lose);

        this.rqWinView = findViewById(R.id.note_viewpoint_rq_win);
        this.rqDrawView = findViewById(R.id.note_viewpoint_rq_draw);
        this.rqLoseView = findViewById(R.id.note_viewpoint_rq_lose);
        this.rqView = findViewById(R.id.note_viewpoint_rq);
        this.rqHolderView = findViewById(R.id.note_viewpoint_rq_holder);

        this.winHitView = findViewById(R.id.note_viewpoint_win_hit);
        this.drawHitView = findViewById(R.id.note_viewpoint_draw_hit);
        this.loseHitView = findViewById(R.id.note_viewpoint_lose_hit);

        this.rqWinHitView = findViewById(R.id.note_viewpoint_rq_win_hit);
        this.rqDrawHitView = findViewById(R.id.note_viewpoint_rq_draw_hit);
        this.rqLoseHitView = findViewById(R.id.note_viewpoint_rq_lose_hit);

        this.asiaHomeView = findViewById(R.id.note_asia_home_img);
        this.asiaAwayView = findViewById(R.id.note_asia_away_img);

        this.hitLayout = findViewById(R.id.note_hit_container);
        // The result badge stays hidden until showHit finds a state that has an image.
        this.hitLayout.setVisibility(View.GONE);

        this.contentView = findViewById(R.id.note_content);
        // Empty until showTotalContent or showAbstractContent fills it.
        this.contentView.setText("");

        this.reviewTitleLayout = findViewById(R.id.note_review_title);
        this.reviewTitleLayout.setVisibility(View.GONE);
        this.reviewView = findViewById(R.id.note_review_content);
        this.reviewView.setVisibility(View.GONE);


        this.countDownLayout = findViewById(R.id.note_count_down_layout);
        this.noteCountCownHour = findViewById(R.id.note_count_down_hour);
        this.noteCountCownMinute = findViewById(R.id.note_count_down_minute);
        this.noteCountCownSecond = findViewById(R.id.note_count_down_second);

        this.moreNotesLayout = findViewById(R.id.note_more_notes_layout);
        this.moreNotesLayout.setVisibility(View.GONE);
        this.moreNotesTitleLayout = findViewById(R.id.note_more_notes_title_layout);
        this.moreNotesTitleView = findViewById(R.id.note_more_notes_title);
        this.moreNotesTitleLayout.setVisibility(View.GONE);

        this.notice1View = findViewById(R.id.note_notice1);
        this.notice2Layout = findViewById(R.id.note_notice2_layout);
        // Both notice blocks are shown from the start, and nothing else in this activity changes
        // their visibility.
        this.notice1View.setVisibility(View.VISIBLE);
        this.notice2Layout.setVisibility(View.VISIBLE);

        this.payLayout = findViewById(R.id.note_pay_layout);
        this.moneyView = findViewById(R.id.note_pay_money);
        this.payView = findViewById(R.id.note_pay_button);


    }

    private void fetchData() {
        // Requests the note by noteId. No result is read here, so the screen changes only through
        // the LiveData observer registered in onCreate.
        this.noteDetail.getBackendRepoResult(Backend.Api.noteDetail, new NoteDetailApiRequest(this.noteId), this);
    }


    private void handleCollect(NoteDetailModel noteDetailModel) {
        // Looked up on each call. The listener set below replaces any previous one on the same
        // view.
        LinearLayout collectLayout = findViewById(R.id.collect_layout);

        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until a callback re-enables it, which blocks a second
                // request while one is in flight. Both the success and the failure branches
                // re-enable it.
                collectLayout.setEnabled(false);
                // A null or zero isCollect counts as not collected and takes the noteHandle
                // branch. Any other value sends noteHandleCancel. Both requests pass the note id
                // with a second argument of 1.
                if (noteDetailModel.getIsCollect() != null && noteDetailModel.getIsCollect() != 0) {
                    HttpClient.request(Backend.Api.noteHandleCancel, new NoteHandleRequest(noteDetailModel.getNoteId(), 1), new LifefulApiCallBack<>(new ApiCallback() {
                        @Override
                        public void successCallback(Object o) {
                            collectLayout.setEnabled(true);
                            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(NoteDetailActivity.this, R.animator.like_animator);
                            set.setTarget(findViewById(R.id.collect_img));
                            set.start();
                            // Updates the model locally instead of refetching. For example,
                            // collectNumber 5 becomes 4 here, and the add branch turns 5 into 6.
                            noteDetailModel.setIsCollect(0);
                            noteDetailModel.setCollectNumber(noteDetailModel.getCollectNumber() - 1);
                            // postValue delivers on the main thread later. The observer then
                            // reaches updateUIView, which rebinds the count without a full redraw,
                            // because this is the same object that note holds.
                            noteDetailModelLiveData.postValue(noteDetailModel);
                        }

                        @Override
                        public void failedCallback(String errorCode, String errorMsg) {
                            collectLayout.setEnabled(true);
                            // The not-logged-in error code opens LoginActivity. On return,
                            // onResume refetches. Every other failure only shows the server's
                            // message.
                            if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                Intent intent = new Intent(NoteDetailActivity.this, LoginActivity.class);
                                NoteDetailActivity.this.startActivity(intent);
                            } else {
                                Toast.makeText(NoteDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, NoteDetailActivity.this));
                } else {
                    HttpClient.request(Backend.Api.noteHandle, new NoteHandleRequest(noteDetailModel.getNoteId(), 1), new LifefulApiCallBack<>(new ApiCallback() {
                        @Override
                        public void successCallback(Object o) {
                            collectLayout.setEnabled(true);
                            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(NoteDetailActivity.this, R.animator.like_animator);
                            set.setTarget(findViewById(R.id.collect_img));
                            set.start();
                            noteDetailModel.setIsCollect(1);
                            noteDetailModel.setCollectNumber(noteDetailModel.getCollectNumber() + 1);
                            noteDetailModelLiveData.postValue(noteDetailModel);
                        }

                        @Override
                        public void failedCallback(String errorCode, String errorMsg) {
                            collectLayout.setEnabled(true);
                            if (errorCode != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                                Intent intent = new Intent(NoteDetailActivity.this, LoginActivity.class);
                                NoteDetailActivity.this.startActivity(intent);
                            } else {
                                Toast.makeText(NoteDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, NoteDetailActivity.this));
                }
            }
        });
    }

    private void handleReward(NoteDetailModel noteDetailModel) {
        LinearLayout rewardLayout = findViewById(R.id.note_reward_layout);

        // Reads the state from this.note. updateUIView assigns that field before calling here, so
        // it is the same model as the argument.
        int state = this.note.getState().getValue();
        // reward is offered only when the note is visible and rewards are enabled
        if ((this.note.getIsOwner() || state == 0 || state == 1 || state == 2 || state == 3) &&
                noteDetailModel.getIsReward() != null && noteDetailModel.getIsReward() == 1) {
            rewardLayout.setVisibility(View.VISIBLE);

            rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes the user info. In these states updateUserInfoCallBack falls
                    // through to reward(), so this tap leads to the reward page rather than the
                    // pay dialog.
                    UserUtil.updateUserInfo(UserService.getUserInstance(), NoteDetailActivity.this);
                }
            });

        } else {
            rewardLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Runs only from updateUIView when the note actually changed. The order matters little, since
     * each step reads this.note independently. showMoreNotes, however, issues a new network
     * request on every redraw.
     */
    private void showNoteDetail() {

        showNoteHeader();

        showNoteMatch();

        showNoteContent();

        showNotePurchasedList();

        showMoreNotes();

        showNotePayOption();
    }


    /**
     * show note header
     */
    private void showNoteHeader() {
        // Found and given a listener on each redraw. The click sends the follow request for the
        // note's author.
        this.followView = findViewById(R.id.note_follow_view);
        this.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request flag comes from the current label. It is 1 when the label equals the
                // fixed text that the success branch writes after an unfollow (isFocus 0), and 0
                // otherwise. On success the label flips to the other fixed text.
                int isFocus = followView.getText().toString().equals("+\u5173\u6ce8") ? 1 : 0;
                HttpClient.request(Community.Api.follow, new CommunityFollowApiRequest(NoteDetailActivity.this.note.getUser().getId(), isFocus), new LifefulApiCallBack<>(new ApiCallback() {
                    @Override
                    public void successCallback(Object o) {
                        if (isFocus == 0) {
                            TextViewUtil.setText(followView, "+\u5173\u6ce8");
                        } else {
                            TextViewUtil.setText(followView, "\u5df2\u5173\u6ce8");
                        }
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMsg) {
                        // On failure only the message is shown, and the label stays as it was.
                        Toast.makeText(v.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, NoteDetailActivity.this));
            }
        });
        final NoteDetailActivity context = this;

        findViewById(R.id.note_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the author's article list. It reads this.note at click
                // time, so it follows the latest model.
                CommunityUserArticlesActivity.actionStart(context, NoteDetailActivity.this.note.getUser().getId());
            }
        });

        // With no achievement object, both stat labels are hidden.
        NoteUserAchievement achievement = this.note.getUser().getAchievement();
        if (achievement != null) {
            List<NoteUserHits> hits = achievement.getContinuances();
            if (hits != null && hits.size() != 0) {
                // Only the first continuance entry is shown, built from its near count and its hit
                // count.
                NoteUserHits userHits = hits.get(0);
                TextViewUtil.setText(this.contView, "\u8fd1" + userHits.getNear() + "\u4e2d" + userHits.getHitCount());
                contView.setVisibility(View.VISIBLE);
            } else {
                contView.setVisibility(View.GONE);
            }
            Integer maxC = achievement.getMaxContinuance();
            // A null or zero maximum hides the label. A value such as 5 is shown with a fixed
            // suffix.
            if (maxC != null && maxC != 0) {
                TextViewUtil.setText(this.hisHitView, maxC + "\u8fde\u7ea2");
                hisHitView.setVisibility(View.VISIBLE);
            } else {
                hisHitView.setVisibility(View.GONE);
            }
        } else {
            contView.setVisibility(View.GONE);
            hisHitView.setVisibility(View.GONE);
        }

        if (this.note.getIsOwner()) {
            // Uses the match state here, not the note state used everywhere else in this class.
            int state = this.note.getMatch().getState().getValue();
            if (state == 2) {
                // match finished: owner may write a review
                if (StringUtils.isBlank(this.note.getReview())) {
                    // The review entry is offered only while the review is still blank. Once a
                    // review exists, the item is hidden.
                    this.rightName.setVisible(true);
                    this.rightName.setTitle(Html.fromHtml("<font color='#FF1B58C5'>\u590d\u76d8</font>"));
                    this.rightName.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Intent jump = new Intent(getBaseContext(), NoteReplayActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole note model is passed as a Serializable extra under
                            // "noteDetail".
                            bundle.putSerializable("noteDetail", note);
                            jump.putExtras(bundle);
                            startActivity(jump);
                            // Returning false leaves the click unconsumed for the menu's normal
                            // handling.
                            return false;
                        }
                    });
                } else {
                    this.rightName.setVisible(false);
                }
            } else {
                // For a note that is not open, the edit entry appears only while the match state
                // is 0 or 3. For open notes, this branch leaves the item's visibility as it was.
                if (!this.note.getIsOpen()) {
                    if (state != 0 && 3 != state) {
                        this.rightName.setVisible(false);
                    } else {
                        this.rightName.setVisible(true);
                        this.rightName.setTitle(Html.fromHtml("<font color='#FF1B58C5'>\u7f16\u8f91</font>"));
                        this.rightName.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Intent jump = new Intent(getBaseContext(), NoteEditActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("noteDetail", note);
                                jump.putExtras(bundle);
                                startActivity(jump);
                                return false;
                            }
                        });
                    }

                }

            }
        }
    }

    /**
     * show note purchased list
     */
    private void showNotePurchasedList() {
        // Runs only for paid notes. Free notes leave the bought-list layout in its initial hidden
        // state.
        if (!this.note.getIsFree()) {
            Integer buyers = this.note.getPurchasedNumber();

            if (this.note.getIsOwner()) {
                this.boughtListLayout.setVisibility(View.VISIBLE);
                // No buyers, whether null or 0, shows a count of 0 and hides the button, and no
                // click listener is set.
                if (buyers == null || buyers == 0) {
                    this.boughtList.setText(Html.fromHtml("\u7b14\u8bb0\u8d2d\u4e70\u4eba\u6570\uff1a<font color='#fe3535'>0\u4eba</font>"));
                    findViewById(R.id.note_detail_bought_btn).setVisibility(View.GONE);
                } else {
                    this.boughtList.setText(Html.fromHtml("\u7b14\u8bb0\u8d2d\u4e70\u4eba\u6570\uff1a<font color='#fe3535'>" + buyers + "\u4eba" + "</font>"));
                    findViewById(R.id.note_detail_bought_btn).setVisibility(View.VISIBLE);
                    // With buyers, tapping the row opens the pay record for this noteId.
                    boughtListLayout.setOnClickListener(
                            v -> MatchNotePayRecordActivity.actionStart(this, this.noteId));
                }

            } else {
                // For non-owners only the text is hidden. The surrounding layout was already
                // hidden in initUIItems.
                boughtList.setVisibility(View.GONE);
            }
        }
    }

    private void showNoteMatch() {
        NoteMatch match = this.note.getMatch();

        // The score is written only when the match and its score exist. The lines below, however,
        // read the match and both teams without checks.
        if (this.note.getMatch() != null && this.note.getMatch().getScore() != null) {
            matchScore.setText(this.note.getMatch().getScore().getHome() + "  :  " + this.note.getMatch().getScore().getAway());
        }

        NoteTeam homeTeam = match.getHomeTeam();

        // A known total rank is wrapped in brackets before the home name, for example "[3]" +
        // name. For the away team it goes after the name.
        if (homeTeam.getRank() != null && homeTeam.getRank().getTotal() != null) {
            TextViewUtil.setText(this.homeNameView, "[" + homeTeam.getRank().getTotal() + "]" + homeTeam.getName());
        } else {
            TextViewUtil.setText(this.homeNameView, homeTeam.getName());
        }
        NoteTeam awayTeam = match.getAwayTeam();
        if (awayTeam.getRank() != null && awayTeam.getRank().getTotal() != null) {
            TextViewUtil.setText(this.awayNameView, awayTeam.getName() + "[" + awayTeam.getRank().getTotal() + "]");
        } else {
            TextViewUtil.setText(this.awayNameView, awayTeam.getName());
        }
        NoteMatchTheory theory = match.getTheory();
        if (theory != null) {
            if (StringUtils.isNotBlank(theory.getSection())) {
                // A section value starting with "-" is shown without its sign, after a different
                // fixed prefix. For example, "-0.5" is displayed using "0.5". Other values are
                // shown as given.
                if (theory.getSection().startsWith("-")) {
                    TextViewUtil.setText(this.theorySecView, "\u7406\u8bba\u533a\u95f4: \u5ba2" + theory.getSection().substring(1) + "\u533a");
                } else {
                    TextViewUtil.setText(this.theorySecView, "\u7406\u8bba\u533a\u95f4: " + theory.getSection() + "\u533a");
                }
            }
            if (StringUtils.isNotBlank(theory.getHandicap())) {
                TextViewUtil.setText(this.theoryHandicapView, "\u7406\u8bba\u76d8\u53e3: " + theory.getHandicap());
            }
            if (StringUtils.isNotBlank(theory.getWaterLevel())) {
                TextViewUtil.setText(this.theoryLevelView, "\u7406\u8bba\u6c34\u4f4d: " + theory.getWaterLevel());
            }
        }
        // Tapping the match block opens MatchAnalysisActivity with the match id and a fixed tab
        // label as extras.
        this.matchInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MatchAnalysisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("alpha_ball_match_no_para_type", note.getMatch().getId());
                bundle.putString("alpha_ball_match_no_para_second_type", "\u5bf9\u9635");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }



    /**
     * show note content
     */
    private void showNoteContent() {
        // Picks go first, then content. showCountDown and showHit follow, and showReview comes
        // last. All of them read the current this.note.
        this.showViewPoint();

        this.showContent();

        this.showCountDown();

        this.showHit();

        this.showReview();
    }

    private void showViewPoint() {
        // Same visibility rule as showContent, handleReward and updateUserInfoCallBack: the owner,
        // or any note state from 0 to 3, may see the picks.
        int state = this.note.getState().getValue();


        if (this.note.getIsOwner() || state == 0 || state == 1 ||
                state == 2 || state == 3) {
            this.showViewPoints();
        } else {
            this.hideViewPoints();
        }

    }

    private void hideViewPoints() {
        this.viewPointLayout.setVisibility(View.GONE);

        this.viewPointRqLayout.setVisibility(View.GONE);

        this.viewPointsAisaLayout.setVisibility(View.GONE);
    }

    private void showViewPoints() {
        NoteMatchViewpoints viewpoints = this.note.getViewpoints();
        // With no viewpoints the method returns early, and the layouts keep whatever visibility
        // they already had.
        if (viewpoints == null) {
            return;
        }
        NoteMatch match = this.note.getMatch();
        // A null Asian result becomes -1, which matches neither hit branch below, so no hit icon
        // is shown.
        int hit = match.getAsianResult() == null ? -1 : match.getAsianResult();
        JSONObject asianOdds = match.getAsianOdds();

        List<NoteMatchViewpoint> spf = viewpoints.getSpf();
        List<NoteMatchViewpoint> rqspf = viewpoints.getRqspf();
        // Type 1 fills the two-way Asian layout, and type 0 fills the three-way and handicap
        // layouts. Any other type shows no picks.
        int type = this.note.getType();
        if (type == 1) {
            this.asiaBet.setText(asianOdds.getString("nowBet"));
            // Both sides are reset before highlighting, so a redraw cannot keep a stale selection
            // from an earlier model.
            this.initAsiaOption(this.asiaHomeLayout, this.asiaHome, this.asiaHomeLine, this.asiaHomeView);
            this.initAsiaOption(this.asiaAwayLayout, this.asiaAway, this.asiaAwayLine, this.asiaAwayView);
            if (spf != null) {
                for (int j = 0; j < spf.size(); j++) {
                    // Viewpoint "3" selects the home side and "0" the away side. Any other code is
                    // ignored. If both appear, both are highlighted.
                    switch (spf.get(j).getViewpoint()) {
                        case "3":
                            this.selectAsiaOption(this.asiaHomeLayout, R.drawable.rectangle_note_win_option, this.asiaHome, this.asiaHomeLine, this.asiaHomeView);
                            break;
                        case "0":
                            this.selectAsiaOption(this.asiaAwayLayout, R.drawable.rectangle_note_draw_option, this.asiaAway, this.asiaAwayLine, this.asiaAwayView);
                            break;

                    }
                }
            }

            // Result 0 shows the away hit icon and 3 the home icon.
            if (hit == 0) {
                this.asiaAwayView.setVisibility(View.VISIBLE);
            } else if (hit == 3) {
                this.asiaHomeView.setVisibility(View.VISIBLE);
            }

            // The odds come from the nowOddsUp and nowOddsDown keys of the match's asianOdds JSON,
            // each placed on a second line under a fixed label.
            this.asiaHome.setText("\u4e3b\u961f\n" + asianOdds.getString("nowOddsUp"));
            this.asiaAway.setText("\u5ba2\u961f\n" + asianOdds.getString("nowOddsDown"));

            this.viewPointsAisaLayout.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            // Resets all six option tiles before the picks are applied, for the same reason as the
            // Asian reset.
            this.initOption(this.winView, this.winViewGroup, this.winHitView);
            this.initOption(this.drawView, this.drawViewGroup, this.drawHitView);
            this.initOption(this.loseView, this.loseViewGroup, this.loseHitView);
            this.initOption(this.rqWinView, this.rqWinViewGroup, this.rqWinHitView);
            this.initOption(this.rqDrawView, this.rqDrawViewGroup, this.rqDrawHitView);
            this.initOption(this.rqLoseView, this.rqLoseViewGroup, this.rqLoseHitView);

            // Codes "3", "1" and "0" map to the win, draw and lose tiles. Several picks in the
            // list highlight several tiles.
            if (spf != null && !spf.isEmpty()) {
                for (int j = 0; j < spf.size(); j++) {
                    switch (spf.get(j).getViewpoint()) {
                        case "3":
                            this.selectOption(this.winView, this.winViewGroup, R.drawable.rectangle_note_win_option, this.winHitView);
                            break;
                        case "1":
                            this.selectOption(this.drawView, this.drawViewGroup, R.drawable.rectangle_note_draw_option, this.drawHitView);
                            break;
                        case "0":
                            this.selectOption(this.loseView, this.loseViewGroup, R.drawable.rectangle_note_lose_option, this.loseHitView);
                            break;
                    }
                }
            }
            if (rqspf != null && !rqspf.isEmpty()) {
                for (int j = 0; j < rqspf.size(); j++) {
                    switch (rqspf.get(j).getViewpoint()) {
                        case "3":
                            this.selectOption(this.rqWinView, this.rqWinViewGroup, R.drawable.rectangle_note_win_option, this.rqWinHitView);
                            break;
                        case "1":
                            this.selectOption(this.rqDrawView, this.rqDrawViewGroup, R.drawable.rectangle_note_draw_option, this.rqDrawHitView);
                            break;
                        case "0":
                            this.selectOption(this.rqLoseView, this.rqLoseViewGroup, R.drawable.rectangle_note_lose_option, this.rqLoseHitView);
                            break;
                    }
                }
            }
            // A null or "0" handicap hides the handicap holder. Otherwise the three handicap tiles
            // get fixed labels, and the value itself is displayed.
            if (this.note.getMatch().getRq() == null || this.note.getMatch().getRq().equalsIgnoreCase("0")) {
                this.rqHolderView.setVisibility(View.GONE);
            } else {
                this.rqWinView.setText("\u8ba9\u80dc");
                this.rqDrawView.setText("\u8ba9\u5e73");
                this.rqLoseView.setText("\u8ba9\u8d1f");
                this.rqView.setText(this.note.getMatch().getRq());

                // The colour follows the first character. "-1" gets the home colour and "+1" the
                // away colour, and a value with no sign also gets the home colour.
                if ('-' == this.note.getMatch().getRq().charAt(0)) {
                    this.rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapHome));
                }else if('+' == this.note.getMatch().getRq().charAt(0)){
                    this.rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapAway));
                }else{
                    this.rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapHome));
                }
            }
            List<NoteOptionModel> option;
            // The try covers the whole options chain. Any exception, such as a missing options
            // object, is logged, and the remaining odds and section visibility are skipped.
            try {
                option = this.note.getMatch().getOptions().getSpf();

                if (option != null && !option.isEmpty()) {
                    for (int i = 0; i < option.size(); i++) {
                        NoteOptionModel e = option.get(i);
                        // The option code uses the same "3", "1" and "0" mapping as the picks. The
                        // text becomes a fixed label, a line break and the odds.
                        switch (e.getOption()) {
                            case "3":
                                TextViewUtil.setText(this.winView, "\u80dc\n" + e.getOdds());

                                // A null hit flag counts as not hit, so the icon stays as it was.
                                if (e.getHit() != null && e.getHit() == true) {
                                    this.winHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "1":
                                TextViewUtil.setText(this.drawView, "\u5e73\n" + e.getOdds());

                                if (e.getHit() != null && e.getHit() == true) {
                                    this.drawHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "0":
                                TextViewUtil.setText(this.loseView, "\u8d1f\n" + e.getOdds());
                                if (e.getHit() != null && e.getHit() == true) {
                                    this.loseHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                    // The three-way section becomes visible only when the match has at least one
                    // spf option, not merely when the author picked one.
                    this.viewPointLayout.setVisibility(View.VISIBLE);
                }

                option = this.note.getMatch().getOptions().getRqspf();
                if (option != null && !option.isEmpty()) {
                    for (int i = 0; i < option.size(); i++) {
                        NoteOptionModel e = option.get(i);
                        switch (e.getOption()) {
                            case "3":
                                TextViewUtil.setText(this.rqWinView, "\u8ba9\u80dc\n" + e.getOdds());
                                if (e.getHit() != null && e.getHit() == true) {
                                    this.rqWinHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "1":
                                TextViewUtil.setText(this.rqDrawView, "\u8ba9\u5e73\n" + e.getOdds());
                                if (e.getHit() != null && e.getHit() == true) {
                                    this.rqDrawHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "0":
                                TextViewUtil.setText(this.rqLoseView, "\u8ba9\u8d1f\n" + e.getOdds());
                                if (e.getHit() != null && e.getHit() == true) {
                                    this.rqLoseHitView.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                    // The handicap section is likewise shown only when rqspf options exist.
                    this.viewPointRqLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception ex) {
                Log.e("NoteDetail", ex.getLocalizedMessage());
            }

        }
    }

    private void selectAsiaOption(ConstraintLayout viewLayout, int drawRes, TextView c, View v, ImageView i) {
        // Marks a side as picked with a coloured background, white text, a hidden divider and the
        // selected icon.
        viewLayout.setBackground(getResources().getDrawable(drawRes));
        c.setTextColor(this.getResources().getColor(R.color.colorWhite));
        v.setVisibility(View.GONE);
        i.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
    }

    private void initAsiaOption(ConstraintLayout viewLayout, TextView c, View v, ImageView i) {
        // Undoes the background, text-colour and divider changes that selectAsiaOption makes.
        viewLayout.setBackground(null);
        c.setTextColor(this.getResources().getColor(R.color.colorTextLight));
        v.setVisibility(View.VISIBLE);
    }

    private void selectOption(TextView textView, ViewGroup viewGroup, int drawResource, ImageView hitImageView) {
        // Marks a tile as picked with white text, a coloured background and the selected icon.
        textView.setTextColor(this.getResources().getColor(R.color.colorWhite));
        viewGroup.setBackground(getResources().getDrawable(drawResource));
        hitImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
    }

    private void initOption(TextView textView, ViewGroup viewGroup, ImageView hitImageView) {
        // Restores the light text colour and removes the background from a tile.
        textView.setTextColor(this.getResources().getColor(R.color.colorTextLight));
        viewGroup.setBackground(null);
    }

    private void showContent() {
        // Readable notes get the full text and images. Every other viewer gets the blurred
        // excerpt.
        int state = this.note.getState().getValue();

        if (this.note.getIsOwner() || state == 0 || state == 1 ||
                state == 2 || state == 3) {
            this.showTotalContent();
        } else {
            this.showAbstractContent();
        }
    }

    private void showHit() {
        NoteMatch match = this.note.getMatch();
        Status status = match.getState();
        int hitState = match.getHitState();
        // Hit state 4 shows its own badge whatever the match state is, and it takes priority over
        // all other results.
        if (hitState == 4) {
            this.hitLayout.setVisibility(View.VISIBLE);
            this.hitLayout.setImageResource(R.drawable.ic_note_liupan);
        } else if (status.getValue() == 2) {
            int type = this.note.getType();
            if (type == 0) {
                // Type 0 takes its result from the viewpoints' Boolean hit flag. A null flag
                // leaves the badge hidden.
                NoteMatchViewpoints ml = this.note.getViewpoints();
                if (ml != null && ml.getHit() != null) {
                    this.hitLayout.setVisibility(View.VISIBLE);
                    if (ml.getHit()) {
                        this.hitLayout.setImageResource(R.drawable.ic_note_jianzhong);
                    } else {
                        this.hitLayout.setImageResource(R.drawable.ic_note_weizhong);
                    }
                }
            } else if (type == 1) {
                // Type 1 maps hit states 1, 2 and 3 to three different badges. Any other value
                // leaves the badge hidden.
                if (hitState == 1) {
                    this.hitLayout.setVisibility(View.VISIBLE);
                    this.hitLayout.setImageResource(R.drawable.ic_note_jianzhong);
                } else if (hitState == 2) {
                    this.hitLayout.setVisibility(View.VISIBLE);
                    this.hitLayout.setImageResource(R.drawable.ic_note_weizhong);
                } else if (hitState == 3) {
                    this.hitLayout.setVisibility(View.VISIBLE);
                    this.hitLayout.setImageResource(R.drawable.ic_note_zoushui);
                }
            }
        }
    }

    private void showReview() {
        // A blank review hides both the title and the body.
        if (StringUtils.isNotBlank(this.note.getReview())) {
            this.reviewTitleLayout.setVisibility(View.VISIBLE);
            this.reviewView.setText(this.note.getReview());
            this.reviewView.setVisibility(View.VISIBLE);
        } else {
            this.reviewTitleLayout.setVisibility(View.GONE);
            this.reviewView.setVisibility(View.GONE);
        }

        // Review images are drawn only when the images object and its review list exist.
        // showImages skips the container if it already has children.
        if (this.note.getImages() != null && this.note.getImages().getReview() != null) {
            List<NoteDetailImageModel> reviewImages = this.note.getImages().getReview();
            LinearLayout reviewContainer = findViewById(R.id.note_detail_review_image_container);
            List<String> urls = new ArrayList<>();
            for (NoteDetailImageModel model : reviewImages) {
                urls.add(model.getUrl());
            }

            this.showImages(reviewContainer, urls);

        }
    }

    private void showTotalContent() {
        // Dismisses a pay dialog that is still open, for example after a purchase whose refetch
        // now reports the note as readable.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Blank content shows "-" instead of an empty area.
        if (StringUtil.isBlank(this.note.getContent())) {
            TextViewUtil.setText(this.contentView, "-");
        } else {
            TextViewUtil.setText(this.contentView, this.note.getContent());
            this.contentView.setText(this.note.getContent());
        }
        NoteMatch match = this.note.getMatch();
        // The team header is a fixed bracket pair around home name, "VS" and away name.
        this.contentTeamView.setText("\u3010" + match.getHomeTeam().getName() + "VS" + match.getAwayTeam().getName() + "\u3011");
        this.contentTeamView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Undoes the software layer and blur set by showAbstractContent. This matters because
            // the same TextView is reused when a locked note becomes readable after a refetch.
            contentView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        contentView.getPaint().setMaskFilter(null);

        if (this.note.getImages() != null && this.note.getImages().getContent() != null) {
            List<NoteDetailImageModel> contentImages = this.note.getImages().getContent();
            LinearLayout contentContainer = findViewById(R.id.note_detail_image_container);
            List<String> urls = new ArrayList<>();
            for (NoteDetailImageModel model : contentImages) {
                urls.add(model.getUrl());
            }

            this.showImages(contentContainer, urls);
        }
    }

    private void showImages(ViewGroup viewGroup, List<String> urls) {
        // Reads the screen width in pixels. It sizes the image request below.
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Fills the container only while it is empty, so repeated redraws do not add duplicate
        // images. As a result, changed URLs are not reloaded either.
        if (viewGroup.getChildCount() == 0) {
            for (String url : urls) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Appends a resize query parameter carrying the screen width. For example, a
                // 1080-pixel screen requests "...w_1080". FIT_CENTER with adjusted bounds keeps
                // the aspect ratio.
                Glide.with((Context) this).load(url + "?x-oss-process=image/resize,w_" + metrics.widthPixels).into(imageView);
                // Adds 6dp of padding on the sides and 2dp on top and bottom, converted to pixels
                // for this display.
                imageView.setPadding(DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 2));
                viewGroup.addView(imageView);
            }
            // The container is made visible only after its first fill.
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showAbstractContent() {
        if (StringUtil.isBlank(this.note.getContent())) {
            TextViewUtil.setText(this.contentView, "-");
        } else {
            // Keeps at most the first 20 characters. For example, 50-character content shows
            // characters 0 to 19, and 12-character content is shown whole.
            int length = this.note.getContent().length() <= 20 ? this.note.getContent().length() : 20;
            TextViewUtil.setText(this.contentView, this.note.getContent().substring(0, length));
        }

        // software layer is needed for the blur mask filter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // blur radius relative to the text size
        float textSize = contentView.getTextSize() / 3;

        // NORMAL blurs both inside and outside the glyph edges. With a 42-pixel text size, the
        // radius is 14.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(textSize, BlurMaskFilter.Blur.NORMAL);

        // blur the preview text of a note that is not yet bought
        contentView.getPaint().setMaskFilter(blurMaskFilter);
    }

    private void showCountDown() {
        // The label image depends on the type. Type 0 gets one drawable, and any other type gets
        // the other.
        ImageView eaImage = findViewById(R.id.euro_asia_label);
        if (this.note.getType() == 0) {
            eaImage.setImageDrawable(getResources().getDrawable(R.drawable.note_ou_label));
        } else {
            eaImage.setImageDrawable(getResources().getDrawable(R.drawable.note_ya_label));
        }

        int state = this.note.getState().getValue();
        // The countdown block appears only for non-owners when the note state is 4 or 5, and it is
        // hidden in every other case.
        if ((state == 4 || state == 5) && !this.note.getIsOwner()) {
            this.countDownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only state 5 turns a tap into a payment attempt. In state 4 the tap does
                    // nothing.
                    if (state == 5) {
                        payNote();
                    }
                }
            });

            if (state == 4) {
                // State 4 hides the time digits and shows a fixed text instead.
                findViewById(R.id.note_count_down_time).setVisibility(View.GONE);
                TextView textView = findViewById(R.id.note_count_down_text);
                textView.setText("- \u8d2d\u4e70\u5df2\u622a\u6b62 -");
            } else {
                // The timer starts only when a closing time exists. Its handler in onCreate then
                // fills the digits and later triggers a refetch.
                if (this.note.getClosingExpire() != null) {
                    CDTimer.setExpire(this.note.getClosingExpire());
                    CDTimer.start();
                }
            }
            this.countDownLayout.setVisibility(View.VISIBLE);
        } else {
            this.countDownLayout.setVisibility(View.GONE);
        }
    }

    private void showMoreNotes() {
        // Clears earlier entries first, because every redraw calls this method again.
        this.moreNotesLayout.removeAllViews();

        // Requests the author's notes with 0 and 3 as the first two arguments. The loop keeps at
        // most two entries that differ from the current note, so an extra result leaves room for
        // the current note to be skipped.
        NoteUserListApiRequest apiRequest = new NoteUserListApiRequest(0l, 3, this.note.getUser().getId());

        HttpClient.request(Backend.Api.noteUserList, apiRequest, new LifefulApiCallBack<>(new ApiCallback<List<NoteShortModel>>() {
            @Override
            public void successCallback(List<NoteShortModel> data) {
                int num = 0;

                for (int i = 0; i < data.size(); i++) {
                    // Stops after two entries have been added.
                    if (num >= 2) {
                        break;
                    }

                    NoteShortModel ns = data.get(i);
                    // Compares primitive longs, because == on two Long objects would compare
                    // references rather than values.
                    if (ns.getNoteId().longValue() != note.getNoteId().longValue()) {
                        num++;
                        View view = LayoutInflater.from(moreNotesLayout.getContext()).inflate(R.layout.note_short_user, moreNotesLayout, false);
                        showNoteShortUser(view, ns);
                        view.findViewById(R.id.more_note_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(v.getContext(), NoteDetailActivity.class);
                                Bundle bundle = new Bundle();
                                // Opens another instance of this activity under the same extra key
                                // that getNoteId reads.
                                bundle.putLong("note_id_para_key", ns.getNoteId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        moreNotesLayout.addView(view);
                        moreNotesLayout.setVisibility(View.VISIBLE);
                    }
                }

                // The title, built from the author's nickname and a fixed suffix, appears only
                // when at least one other note was added.
                if (num > 0) {
                    moreNotesTitleView.setText(note.getUser().getNickname() + "\u5176\u4ed6\u7b14\u8bb0");
                    moreNotesTitleLayout.setVisibility(View.VISIBLE);
                }

            }

            // A failure is ignored, and the section and its title stay hidden.
            @Override
            public void failedCallback(String errorCode, String errorMsg) {

            }
        }, this));
    }

    private void showNotePayOption() {
        int state = this.note.getState().getValue();

        // The pay bar is hidden for the owner and for every state except 4 and 5.
        if (this.note.getIsOwner() || !(state == 5 || state == 4)) {
            this.payLayout.setVisibility(View.GONE);
            return;
        }
        if (state == 5) {
            // The price is stored in hundredths and shown without decimals. %.0f rounds half up,
            // so 1500 shows "15" and 1550 shows "16".
            this.moneyView.setText("\u9700\u8981\u652f\u4ed8: " + String.format("%.0f", note.getPrice()  / 100.0d) + "\u7ea2\u94bb");
            this.payView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payNote();
                }
            });
        } else if (state == 4) {
            // State 4 replaces the price with a fixed text, hides the pay button and greys the
            // bar.
            this.moneyView.setText("\u6bd4\u8d5b\u8fdb\u884c\u4e2d, \u8d2d\u4e70\u5df2\u622a\u6b62");
            payView.setVisibility(View.GONE);
            this.moneyView.setTextColor(Color.parseColor("#6c6c6c"));
            this.moneyView.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        this.payLayout.setVisibility(View.VISIBLE);
    }


    private void showNoteShortUser(View view, NoteShortModel note) {
        TextView timeView = view.findViewById(R.id.note_user_publish_time);
        // The publish time is passed as both time arguments of TimeUtil.getShowTime.
        timeView.setText(TimeUtil.getShowTime(note.getPublishTime(), note.getPublishTime(), false));

        TextView priceView = view.findViewById(R.id.note_user_price);

        // A note that is not open shows a fixed private label whatever its price. Otherwise a
        // price of 0 or less shows a free label, and a positive price is divided by 100 and
        // rounded, as in the pay bar.
        if (!note.getIsOpen()) {
            priceView.setText("\u4ec5\u5bf9\u81ea\u5df1\u53ef\u89c1");
        } else {
            if (note.getPrice() <= 0) {
                priceView.setText("\u514d\u8d39");
            } else {
                priceView.setText(String.format("%.0f", note.getPrice() / 100.0d) + "\u7ea2\u94bb");
            }
        }
        TextView titleView = view.findViewById(R.id.note_user_short_title);
        titleView.setText(note.getTitle());

        TextView matchView = view.findViewById(R.id.note_user_match);
        NoteMatch match = note.getMatch();
        if (match != null) {
            // The match line combines the date formatted with "#MM-dd", the league name and "home"
            // + "vs" + "away". Without a match, the line is hidden.
            matchView.setText(DateTimeUtil.parseDateToString(new Date(match.getTime()), "#MM-dd") + "  " +
                    match.getLeague().getName() + "  " +
                    match.getHomeTeam().getName() + "vs" +
                    match.getAwayTeam().getName());
        } else {
            matchView.setVisibility(View.GONE);
        }
    }


    private Long getNoteId() {
        Bundle bundle = this.getIntent().getExtras();
        // Expects the intent to carry an extras bundle. The value is turned into a string and
        // parsed, so a Long or a numeric String both work: Long 42 becomes "42" and then 42. A
        // missing key returns null.
        if (!bundle.isEmpty() && bundle.containsKey("note_id_para_key")) {
            return Long.parseLong(bundle.get("note_id_para_key") + "");
        } else {
            return null;
        }
    }


    private void payNote() {
        // Only refreshes the user info. The pay dialog itself is built in updateUserInfoCallBack.
        UserUtil.updateUserInfo(UserService.getUserInstance(), this);
    }

    /**
     * open the reward page for this note
     */
    public void reward() {
        // Does nothing until a note has been loaded.
        if (this.note != null) {
            User user = UserService.getUserInstance();
            Intent intent = new Intent(this, RewardActivity.class);
            Bundle bundle = new Bundle();
            UserReward userReward = new UserReward();
            userReward.setSourceId(note.getNoteId());
            // The reward is tagged with type 2, together with this note's id and reward count, the
            // author's portrait fields and nickname, and the current user's diamond balance.
            userReward.setType(2);
            userReward.setNewPortrait(note.getUser().getNewPortrait());
            userReward.setRewardNumber(note.getRewardNumber());
            userReward.setNewPortraitType(note.getUser().getNewPortraitType());
            userReward.setNickName(note.getUser().getNickname());
            userReward.setDiamond(user.getDiamond());
            bundle.putSerializable("userReward", userReward);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void updateUserInfoCallBack() {
        User user = UserService.getUserInstance();
        // This is the inverse of the visibility rule used elsewhere. Only a non-owner in a state
        // outside 0 to 3 gets the pay dialog, and everyone else is sent to reward().
        int state = this.note.getState().getValue();
        if (!(this.note.getIsOwner() || state == 0 || state == 1 ||
                state == 2 || state == 3)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_note_pay);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            // The dialog's views are looked up after show(), because the content set with setView
            // is only inflated once the dialog is shown.
            dialog.show();

            TextView noteTip = dialog.findViewById(R.id.note_price);
            // Integer division truncates. A price of 1550 shows 15 here, while the pay bar's %.0f
            // shows 16.
            int priceTip = this.note.getPrice() / 100;
            noteTip.setText(priceTip + "");

            View closeDiamondImageView = dialog.findViewById(R.id.ic_dialog_close);
            closeDiamondImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Two buttons: the first pays with diamonds and the second opens the other pay
            // channels.
            Button diamondButton = dialog.findViewById(R.id.handicap_reminder_buying_cancel);
            Button momentButton = dialog.findViewById(R.id.handicap_reminder_buying_confirm);
            // not enough diamonds: the diamond payment is disabled
            if (user.getDiamond() * 100L < this.note.getPrice()) {
                String charSequence = "\u7ea2\u94bb\u652f\u4ed8\n\u4f59\u989d" + user.getDiamond() + "\u4e2a \u4f59\u989d\u4e0d\u8db3";
                SpannableString spanStr = new SpannableString(charSequence);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(this, 9));
                // The span shrinks everything from the balance text to the end to 9dp, leaving the
                // first line at the button's normal size.
                spanStr.setSpan(absoluteSizeSpan, charSequence.indexOf("\u4f59\u989d"), charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                diamondButton.setText(spanStr);
                diamondButton.setEnabled(false);
            } else {
                String charSequence = "\u7ea2\u94bb\u652f\u4ed8\n\u4f59\u989d" + user.getDiamond() + "\u4e2a";
                diamondButton.setTextColor(this.getResources().getColor(R.color.colorNoteDrawOption));
                SpannableString spanStr = new SpannableString(charSequence);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(this, 9));
                spanStr.setSpan(absoluteSizeSpan, charSequence.indexOf("\u4f59\u989d"), charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                diamondButton.setText(spanStr);

                diamondButton.setBackground(this.getResources().getDrawable(R.drawable.rectangle_white));
                // Adds a 1-pixel downward text shadow in a translucent blue.
                diamondButton.setShadowLayer(0.0F, 0.0F,
                        1.0F, Color.parseColor("#7535b0fe"));

                diamondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diamondPay(dialog);
                    }
                });
            }


            momentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the pay-channel screen with the note id and its price in hundredths.
                    // The dialog stays open behind it.
                    SelectPayChannelActivity.actionStart(NoteDetailActivity.this, noteId, note.getPrice());
                }
            });

        } else {
            reward();
        }
    }

    public void diamondPay(Dialog dialog) {
        HttpClient.request(Backend.Api.diamondPay, new DiamondPayApiRequest(noteId), new LifefulApiCallBack<>(new ApiCallback<Object>() {
            @Override
            public void successCallback(Object data) {
                // On success the note is refetched. The resulting redraw can also dismiss the
                // saved dialog in showTotalContent, and this call closes the one passed in.
                Toast.makeText(NoteDetailActivity.this, "\u8d2d\u4e70\u6210\u529f", Toast.LENGTH_SHORT).show();
                fetchData();
                dialog.dismiss();
            }

            @Override
            public void failedCallback(String errorCode, String errorMsg) {
                // Not logged in opens LoginActivity. A missing-diamond error falls back to the
                // pay-channel screen. Any other error shows the server message.
                if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(errorCode)) {
                    Intent intent = new Intent(NoteDetailActivity.this, LoginActivity.class);
                    NoteDetailActivity.this.startActivity(intent);
                } else if (AlphaBallConstants.API_ERROR_CODE_DIAMOND_MISS.equals(errorCode)) {
                    SelectPayChannelActivity.actionStart(NoteDetailActivity.this, noteId, note.getPrice());
                } else {
                    Toast.makeText(NoteDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, NoteDetailActivity.this));
    }
}
