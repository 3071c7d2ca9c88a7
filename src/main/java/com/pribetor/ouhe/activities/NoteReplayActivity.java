/*
 * Shows one note's match details, viewpoint picks and hit result from the "noteDetail" intent
 * extra, and lets the user write a reply with up to three uploaded images and submit it. onCreate
 * binds every view and resets it to a placeholder, reads the note, requests the OSS model and
 * hooks keyboard scrolling. onResume renders the note once. onActivityResult uploads a picked or
 * captured image and adds a thumbnail. The submit button posts the note id, reply text and image
 * URLs. imageInfos is shared by upload, thumbnail removal, submit and onDestroy, which deletes the
 * keys of images that were never submitted as well as those removed from the reply.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.NoteReplayRequest;
import com.pribetor.ouhe.listener.AddImageListener;
import com.pribetor.ouhe.models.NoteDetailModel;
import com.pribetor.ouhe.models.NoteMatch;
import com.pribetor.ouhe.models.NoteMatchTheory;
import com.pribetor.ouhe.models.NoteMatchViewpoint;
import com.pribetor.ouhe.models.NoteMatchViewpoints;
import com.pribetor.ouhe.models.NoteOptionModel;
import com.pribetor.ouhe.models.NoteTeam;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.AddImageUtil;
import com.pribetor.ouhe.utils.DeleteOssImage;
import com.pribetor.ouhe.utils.ImageInfo;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.utils.StringUtil;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.pribetor.ouhe.utils.UploadImage;
import com.pribetor.ouhe.utils.UploadSuccessCallback;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoteReplayActivity extends BaseActivity {
    TextView titleView;
    TextView matchScore;
    ImageView bjView;
    ImageView jcView;
    TextView leagueView;
    TextView dateView;

    ImageView homeLogoView;
    TextView homeNameView;

    ImageView awayLogoView;
    TextView awayNameView;

    TextView theorySecView;
    TextView theoryHandicapView;
    TextView theoryLevelView;

    ViewGroup winViewGroup;
    ViewGroup drawViewGroup;
    ViewGroup loseViewGroup;
    LinearLayout viewPointLayout;
    TextView winView;
    TextView drawView;
    TextView loseView;

    ViewGroup rqWinViewGroup;
    ViewGroup rqDrawViewGroup;
    ViewGroup rqLoseViewGroup;
    TextView rqHolderView;
    LinearLayout viewPointRqLayout;
    TextView rqWinView;
    TextView rqDrawView;
    TextView rqLoseView;
    TextView rqView;

    LinearLayout viewPointsAisaLayout;
    ImageView asiaHomeView;
    ImageView asiaAwayView;
    TextView asiaHome;
    TextView asiaAway;
    TextView asiaBet;
    ConstraintLayout asiaHomeLayout;
    ConstraintLayout asiaAwayLayout;
    View asiaHomeLine;
    View asiaAwayLine;

    TextView contentView;
    TextView contentTeamView;
    ImageView hitLayout;
    ImageView winHitView;
    ImageView drawHitView;
    ImageView loseHitView;
    ImageView rqWinHitView;
    ImageView rqDrawHitView;
    ImageView rqLoseHitView;

    LinearLayout matchInfoLayout;
    /**
     * Set once in onCreate from the intent extra. Every show* method reads it, and submit sends
     * its note id.
     */
    private NoteDetailModel note;

    EditText reviewView;
    ImageView addImageVIew;
    /**
     * Filled asynchronously by fetchOssModal. Uploads and deletions are given whatever value it
     * holds when they start, which is null until that request succeeds.
     */
    private OssModel ossModel;
    AddImageListener addImageListener;
    /**
     * Key and URL of each uploaded image still attached to the reply, in the order its thumbnail
     * was added. The delete dialog relies on this order matching the order of the thumbnail
     * container's children. Submit sends the URLs, and onDestroy deletes any keys left here.
     */
    private List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Images the user removed from the reply. They are kept only so onDestroy can delete their
     * stored objects too.
     */
    private List<ImageInfo> removeImageInfos = new ArrayList<>();
    /**
     * Guards onResume so showNoteDetail runs a single time per activity instance.
     */
    private boolean noteShown;
    /**
     * Rounded-corner (16dp, not oval) transformation shared by both team logo loads.
     */
    Transformation transformation =  new RoundedTransformationBuilder()
            .borderColor(Color.BLACK)
            .cornerRadiusDp(16)
            .oval(false)
            .build();

    TextView submitView;


    @Override
    public void onDestroy() {
        // Builds one key list from removed images and from images still attached, then deletes
        // them in a single DeleteOssImage task. After a successful submit imageInfos has been
        // cleared, so only removed images are deleted. If the user leaves without submitting,
        // every uploaded image is deleted. For example, 2 removed plus 1 unsubmitted gives 3 keys
        // in one task.
        super.onDestroy();
        List<String> keys = new ArrayList();
        for (int i = 0; i < removeImageInfos.size(); i++){
            keys.add(removeImageInfos.get(i).getKey());
        }
        for (int i = 0; i < imageInfos.size(); i++){
            keys.add(imageInfos.get(i).getKey());
        }
        // No task is started when nothing was uploaded.
        if (keys.size() > 0) {
            new DeleteOssImage(this, ossModel, keys).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWithPage(NoteReplayActivity.this);
        // Panning keeps the window size fixed when the keyboard opens. controlKeyboardLayout then
        // scrolls the root so the reply box stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_note_replay);
        baseTitleImmersive();

        // Must run before anything touches the view fields. It also blanks labels so nothing stale
        // shows before onResume fills them.
        initUIItems();

        // Only the note is read here. Drawing it is left to onResume.
        note = (NoteDetailModel) getIntent().getExtras().getSerializable("noteDetail");
        addImageListener = new AddImageListener(this);
        addImageVIew.setOnClickListener(addImageListener);

        // Started early because both upload paths and onDestroy pass ossModel along.
        fetchOssModal();

        // Watches the root layout and scrolls it to keep reviewView above the keyboard.
        controlKeyboardLayout(findViewById(R.id.root), reviewView);

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Rendering waits for onResume, by which point onCreate has already read note from the
        // intent. The labels are filled once, since odds are appended to their text.
        if (!noteShown) {
            showNoteDetail();
            noteShown = true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two AddImageListener request codes are handled. Any other code is ignored.
        switch (requestCode){
            case AddImageListener.OPEN_PHOTO_REQUEST_CODE:
                // camera
                if (resultCode == RESULT_OK) {
                    try {
                        File imageFile = new File(addImageListener.getCameraImagePath());
                        if (! imageFile.exists()) {
                            Toast.makeText(this, "未能获取到文件", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only files under 5 * 1024 * 1024 = 5,242,880 bytes are uploaded.
                            // length() gives the file size in bytes.
                            if (imageFile.length() < 5 * 1024 * 1024){
                                Bitmap bitmap;
                                // The bitmap is decoded from the listener's URI before the upload
                                // starts, so the callback can show it without reading the file
                                // again. Try-with-resources closes the stream even if decoding
                                // fails.
                                try (InputStream imageStream = getContentResolver().openInputStream(addImageListener.imgUrl)) {
                                    bitmap = BitmapFactory.decodeStream(imageStream);
                                }
                                // The entry is added to imageInfos before addImage runs, so the
                                // list index matches the thumbnail's child index.
                                new UploadImage(this, ossModel, addImageListener.getCameraImagePath(), new UploadSuccessCallback() {
                                    @Override
                                    public void callBack(String localPath, String key, String url) {
                                        imageInfos.add(new ImageInfo(key, url));
                                        addImage(bitmap);
                                    }
                                }).execute();
                            } else {
                                Toast.makeText(this, "文件过大，不能上传", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case AddImageListener.CHOOSE_PHOTO_REQUEST_CODE:
                // local image
                if (resultCode == RESULT_OK && data != null) {
                    // AddImageUtil uploads the chosen URI. Its callback provides a local file
                    // path, which is decoded for the thumbnail.
                    AddImageUtil.handleImageAddResult(this, ossModel,data.getData(), new UploadSuccessCallback() {
                        @Override
                        public void callBack(String localPath, String key, String url) {
                            try {
                                imageInfos.add(new ImageInfo(key, url));
                                addImage(BitmapFactory.decodeFile(localPath));
                            } catch (Exception e) {
                                // The record is added before decoding, so a decode failure leaves
                                // the uploaded image in imageInfos without a thumbnail.
                                Log.e("error", e.getLocalizedMessage());
                            }
                        }
                    });
                }
                break;
        }
    }
    /**
     * Appends a 64dp thumbnail, gives it a tap-to-delete dialog, then sets the add button from the
     * child count. For example, the third thumbnail makes the count 3 and hides the button, and
     * deleting one brings the count back to 2 and shows it again.
     */
    private void addImage(Bitmap bitmap){
        LinearLayout imagesContainerView = findViewById(R.id.note_replay_image_added_container);
        final ImageView imageView = new ImageView(NoteReplayActivity.this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenSizeUtil.dp2px(this,64), ScreenSizeUtil.dp2px(this,64)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(bitmap);

        imagesContainerView.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's child views exist only after show(), so they are looked up after
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(NoteReplayActivity.this);
                builder.setView(R.layout.community_delete_image);
                AlertDialog dialog = builder.create();
                dialog.show();
                TextView confirmView = dialog.findViewById(R.id.community_delete_image_confirm);
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // current position, since earlier images may have been removed
                        int childIndex = imagesContainerView.indexOfChild(imageView);
                        try {
                            // Moves the record to removeImageInfos instead of dropping it, so
                            // onDestroy still deletes the stored object. A bad index only logs,
                            // and the thumbnail is removed anyway.
                            removeImageInfos.add(imageInfos.get(childIndex));
                            imageInfos.remove(childIndex);
                        } catch (Exception e) {
                            Log.e("CommunityAddArticle", "no image at " + childIndex +  " in images paths");
                            e.printStackTrace();
                        }
                        imagesContainerView.removeView(imageView);
                        if (imagesContainerView.getChildCount() < 3) {
                            addImageVIew.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    }
                });
                TextView cancelView = dialog.findViewById(R.id.community_delete_image_cancel);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Three is the most images a reply can hold. At three the add button is removed from
        // layout.
        if (imagesContainerView.getChildCount() < 3) {
            addImageVIew.setVisibility(View.VISIBLE);
        } else {
            addImageVIew.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one request for the OSS model. Success stores it for uploads and deletes, and failure
     * only shows the server message, leaving ossModel unchanged.
     */
    private void fetchOssModal() {
        HttpClient.request(Community.Api.oss, ApiRequestService.getApiRequest(), new LifefulApiCallBack(new ApiCallback<OssModel>() {
            @Override
            public void successCallback(OssModel obj) {
                ossModel = obj;
            }
            @Override
            public void failedCallback(String code, String errorMessage) {
                Toast.makeText(NoteReplayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        },NoteReplayActivity.this));
    }



    /**
     * Runs on every global layout pass. The part of the root view below the visible frame is taken
     * as keyboard height. When it exceeds the target view's height, the root scrolls so the
     * target's bottom lines up with the visible bottom, and otherwise the scroll resets to 0.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // For example, a root view 1920 high with rect.bottom at 1100 leaves 820 hidden.
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;

                // With a 200-high reply box, 820 > 200 counts as keyboard open. Any smaller gap,
                // such as a status or navigation bar, resets the scroll.
                if (rootInvisibleHeight > scrollToView.getHeight()) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // For example, a box whose top is at y=1000 has its bottom at 1200, so the
                    // root scrolls by 1200 - 1100 = 100.
                    int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, scrollHeight);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Binds every view field and puts it in its empty state. Match info is INVISIBLE, so it keeps
     * its space until showNoteMatch fills it. The hit badge, both option grids and the jc/bj marks
     * are GONE until the note says otherwise.
     */
    private void initUIItems(){
        titleView = findViewById(R.id.note_title);
        matchScore = findViewById(R.id.note_vs);
        matchInfoLayout = findViewById(R.id.note_match_info_layout);
        matchInfoLayout.setVisibility(View.INVISIBLE);
        titleView.setText("");
        hitLayout = findViewById(R.id.note_hit_container);
        hitLayout.setVisibility(View.GONE);

        leagueView = findViewById(R.id.note_match_league);
        leagueView.setVisibility(View.INVISIBLE);
        dateView = findViewById(R.id.note_match_date);
        dateView.setText("");
        jcView = findViewById(R.id.note_match_jc);
        bjView = findViewById(R.id.note_match_bj);
        jcView.setVisibility(View.GONE);
        bjView.setVisibility(View.GONE);

        homeLogoView = findViewById(R.id.note_home_team_logo);
        homeLogoView.setImageDrawable(getResources().getDrawable(R.mipmap.home_logo));
        homeNameView = findViewById(R.id.note_home_team_name);
        homeNameView.setText("");
        awayLogoView = findViewById(R.id.note_away_team_logo);
        awayLogoView.setImageDrawable(getResources().getDrawable(R.mipmap.away_logo));
        awayNameView = findViewById(R.id.note_away_team_name);
        awayNameView.setText("");

        theorySecView = findViewById(R.id.note_match_theory_section);
        theorySecView.setText("");
        theoryHandicapView = findViewById(R.id.note_match_theory_handicap);
        theoryHandicapView.setText("");
        theoryLevelView = findViewById(R.id.note_match_theory_level);
        theoryLevelView.setText("");

        winViewGroup = findViewById(R.id.note_viewpoint_win_container);
        drawViewGroup = findViewById(R.id.note_viewpoint_draw_container);
        loseViewGroup = findViewById(R.id.note_viewpoint_lose_container);
        rqWinViewGroup = findViewById(R.id.note_viewpoint_rq_win_container);
        rqDrawViewGroup = findViewById(R.id.note_viewpoint_rq_draw_container);
        rqLoseViewGroup = findViewById(R.id.note_viewpoint_rq_lose_container);


        viewPointLayout = findViewById(R.id.note_viewpoint_layout);
        viewPointLayout.setVisibility(View.GONE);
        winView = findViewById(R.id.note_viewpoint_win);
        drawView = findViewById(R.id.note_viewpoint_draw);
        loseView = findViewById(R.id.note_viewpoint_lose);

        viewPointRqLayout = findViewById(R.id.note_viewpoint_rq_layout);
        viewPointRqLayout.setVisibility(View.GONE);
        rqWinView = findViewById(R.id.note_viewpoint_rq_win);
        rqDrawView = findViewById(R.id.note_viewpoint_rq_draw);
        rqLoseView = findViewById(R.id.note_viewpoint_rq_lose);
        rqView = findViewById(R.id.note_viewpoint_rq);
        rqHolderView = findViewById(R.id.note_viewpoint_rq_holder);

        viewPointsAisaLayout = findViewById(R.id.note_viewpoint_asia_layout);
        asiaHomeLayout = findViewById(R.id.note_viewpoint_asia_home_layout);
        asiaAwayLayout = findViewById(R.id.note_viewpoint_asia_away_layout);
        asiaHomeLine = findViewById(R.id.note_asia_home_line);
        asiaAwayLine = findViewById(R.id.note_asia_away_line);
        asiaHome = findViewById(R.id.note_asia_home);
        asiaAway = findViewById(R.id.note_asia_away);
        asiaBet = findViewById(R.id.note_asia_bet);



        winHitView = findViewById(R.id.note_viewpoint_win_hit);
        drawHitView = findViewById(R.id.note_viewpoint_draw_hit);
        loseHitView = findViewById(R.id.note_viewpoint_lose_hit);
        rqWinHitView = findViewById(R.id.note_viewpoint_rq_win_hit);
        rqDrawHitView = findViewById(R.id.note_viewpoint_rq_draw_hit);
        rqLoseHitView = findViewById(R.id.note_viewpoint_rq_lose_hit);
        // INVISIBLE rather than GONE keeps each option cell's size fixed. showViewPoints only
        // makes the markers of hit options visible.
        winHitView.setVisibility(View.INVISIBLE);
        drawHitView.setVisibility(View.INVISIBLE);
        loseHitView.setVisibility(View.INVISIBLE);
        rqWinHitView.setVisibility(View.INVISIBLE);
        rqDrawHitView.setVisibility(View.INVISIBLE);
        rqLoseHitView.setVisibility(View.INVISIBLE);

        asiaHomeView = findViewById(R.id.note_asia_home_img);
        asiaAwayView = findViewById(R.id.note_asia_away_img);

        contentView = findViewById(R.id.note_content);
        contentView.setText("");
        contentTeamView = findViewById(R.id.note_content_team);



        reviewView = findViewById(R.id.note_review_content);
        addImageVIew = findViewById(R.id.note_replay_add_image);

        submitView = findViewById(R.id.note_replay_submit);

    }

    /**
     * Fills the match header, then the viewpoints, content and hit badge, then wires the submit
     * button.
     */
    private void showNoteDetail() {
        showNoteMatch();
        showNoteContent();
        showNotePayOption();
    }

    /**
     * Match, league and both teams are read without null checks, so the note must carry them.
     * Score, rank, theory and logos are optional and fall back to placeholders.
     */
    private void showNoteMatch() {
        titleView.setText(note.getTitle());
        NoteMatch match = note.getMatch();

        TextViewUtil.setText(leagueView, match.getLeague().getName());
        contentTeamView.setText("【" + match.getHomeTeam().getName() + "VS" + match.getAwayTeam().getName() + "】");
        contentTeamView.setVisibility(View.VISIBLE);

        leagueView.setVisibility(View.VISIBLE);
        if (note.getMatch() != null && note.getMatch().getScore() != null) {
            matchScore.setText(note.getMatch().getScore().getHome() + "  :  " + note.getMatch().getScore().getAway());
        }
        // match.getTime() is used as epoch milliseconds and shown in the device's default time
        // zone, for example "03-15 20:30".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String date = simpleDateFormat.format(new Date(match.getTime()));
        TextViewUtil.setText(dateView, date);

        if (note.getMatch().getIsJc()){
            jcView.setVisibility(View.VISIBLE);
        }
        if (note.getMatch().getIsBj()){
            bjView.setVisibility(View.VISIBLE);
        }
        NoteTeam homeTeam = match.getHomeTeam();
        // Loads a logo only when its URL is non-blank. Otherwise the default set in initUIItems
        // stays, and the same default is shown on a load error.
        if (!StringUtil.isBlank(homeTeam.getLogo())){
            Picasso.get()
                    .load(homeTeam.getLogo())
                    .error(R.mipmap.home_logo)
                    .fit()
                    .transform(transformation)
                    .into(homeLogoView);
        }
        // The home rank goes before the name, as "[3]Name". The away rank goes after it, as
        // "Name[5]".
        if (homeTeam.getRank() != null && homeTeam.getRank().getTotal() != null){
            TextViewUtil.setText(homeNameView, "[" + homeTeam.getRank().getTotal() + "]" + homeTeam.getName());
        } else {
            TextViewUtil.setText(homeNameView, homeTeam.getName());
        }
        NoteTeam awayTeam = match.getAwayTeam();
        if (!StringUtil.isBlank(awayTeam.getLogo())){
            Picasso.get()
                    .load(awayTeam.getLogo())
                    .error(R.mipmap.away_logo)
                    .fit()
                    .transform(transformation)
                    .into(awayLogoView);
        }
        TextViewUtil.setText(awayNameView, awayTeam.getName());
        if (awayTeam.getRank() != null && awayTeam.getRank().getTotal() != null){
            TextViewUtil.setText(awayNameView, awayTeam.getName() + "[" + awayTeam.getRank().getTotal() + "]");
        } else {
            TextViewUtil.setText(awayNameView, awayTeam.getName());
        }
        // Each of the three theory values falls back to "-" on its own, so a partial theory still
        // shows what it has.
        NoteMatchTheory theory = match.getTheory();
        if (theory == null){
            TextViewUtil.setText(theorySecView, "理论区间: -");
            TextViewUtil.setText(theoryHandicapView, "理论盘口: -");
            TextViewUtil.setText(theoryLevelView, "理论水位: -");
        } else {
            if (theory.getSection() == null){
                TextViewUtil.setText(theorySecView, "理论区间: -");
            } else {
                // A section starting with '-' loses the sign and gets the 客 prefix. For example,
                // "-2" becomes "理论区间: 客2区", while "2" becomes "理论区间: 2区".
                if ('-' == theory.getSection().charAt(0)){
                    TextViewUtil.setText(theorySecView, "理论区间: 客" + theory.getSection().substring(1) + "区");
                } else {
                    TextViewUtil.setText(theorySecView, "理论区间: " + theory.getSection() + "区");
                }
            }
            if (theory.getHandicap() == null) {
                TextViewUtil.setText(theoryHandicapView, "理论盘口: -");
            } else {
                TextViewUtil.setText(theoryHandicapView, "理论盘口: " + theory.getHandicap());
            }
            if (theory.getWaterLevel() == null){
                TextViewUtil.setText(theoryLevelView, "理论水位: -");
            } else {
                TextViewUtil.setText(theoryLevelView, "理论水位: " + theory.getWaterLevel());
            }
        }

        // Opens MatchAnalysisActivity for this match. The id is narrowed with intValue() because
        // the extra is an int.
        matchInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(v.getContext(), MatchAnalysisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("alpha_ball_match_no_para_type", note.getMatch().getId().intValue());
                bundle.putString("alpha_ball_match_no_para_second_type", "对阵");
                detail.putExtras(bundle);
                v.getContext().startActivity(detail);
            }
        });
        // Revealed only after every field above is filled.
        matchInfoLayout.setVisibility(View.VISIBLE);

    }

    private void showNoteContent() {
        showViewPoints();
        showTotalContent();
        showHit();
    }

    /**
     * Does nothing when the note has no viewpoints. Type 1 fills the Asian-odds row, type 0 fills
     * the spf and rqspf grids, and any other type draws nothing here.
     */
    private void showViewPoints() {
        NoteMatchViewpoints viewpoints = note.getViewpoints();
        if (viewpoints == null){
            return;
        }
        NoteMatch match = note.getMatch();
        int asianResult;
        // A missing Asian result becomes -1, which matches neither 0 nor 3 below, so no Asian
        // marker is shown.
        if (match.getAsianResult() == null){
            asianResult = -1;
        } else {
            asianResult = match.getAsianResult();
        }
        JSONObject asianOdds = match.getAsianOdds();

        List<NoteMatchViewpoint> spf = viewpoints.getSpf();
        List<NoteMatchViewpoint> rqspf = viewpoints.getRqspf();
        int type = note.getType();
        if (type == 1){
            // For type 1, asianOdds is read without a null check, so the note must carry it.
            asiaBet.setText(asianOdds.getString("nowBet"));
            if (spf != null) {
                for (int i = 0; i < spf.size(); i++) {
                    // In this layout only spf picks count. "3" highlights the home side and "0"
                    // the away side; other values and any rqspf picks are ignored.
                    switch (spf.get(i).getViewpoint()) {
                        case "3":
                            asiaHomeLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_note_win_option));
                            asiaHome.setTextColor(getResources().getColor(R.color.colorWhite));
                            asiaHomeLine.setVisibility(View.GONE);
                            asiaHomeView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                        case "0":
                            asiaAwayLayout.setBackground(getResources().getDrawable(R.drawable.rectangle_note_draw_option));
                            asiaAway.setTextColor(getResources().getColor(R.color.colorWhite));
                            asiaAwayLine.setVisibility(View.GONE);
                            asiaAwayView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                    }
                }
            }
            // The marker icon is shown on the side that won: 0 for away, 3 for home. It shows the
            // selected icon only if that side was also picked above.
            if (asianResult == 0){
                asiaAwayView.setVisibility(View.VISIBLE);
            } else if (asianResult == 3){
                asiaHomeView.setVisibility(View.VISIBLE);
            }

            asiaHome.setText("主队" + "\n" + asianOdds.getString("nowOddsUp"));
            asiaAway.setText("客队" + "\n" + asianOdds.getString("nowOddsDown"));
            viewPointsAisaLayout.setVisibility(View.VISIBLE);

        } else if (type == 0){

            // Each pick restyles its cell and swaps in the selected icon. Whether that icon is
            // visible is decided later by the option's hit flag.
            if (spf != null) {
                for (int i = 0; i < spf.size(); i++) {
                    switch (spf.get(i).getViewpoint()) {
                        case "3":
                            winView.setTextColor(getResources().getColor(R.color.colorWhite));
                            winViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_win_option));
                            winHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                        case "1":
                            drawView.setTextColor(getResources().getColor(R.color.colorWhite));
                            drawViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_draw_option));
                            drawHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                        case "0":
                            loseView.setTextColor(getResources().getColor(R.color.colorWhite));
                            loseViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_lose_option));
                            loseHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                    }
                }
            }
            if (rqspf != null) {
                for (int i = 0; i < rqspf.size(); i++) {
                    switch (rqspf.get(i).getViewpoint()) {
                        case "3":
                            rqWinView.setTextColor(getResources().getColor(R.color.colorWhite));
                            rqWinViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_win_option));
                            rqWinHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                        case "1":
                            rqDrawView.setTextColor(getResources().getColor(R.color.colorWhite));
                            rqDrawViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_draw_option));
                            rqDrawHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                        case "0":
                            rqLoseView.setTextColor(getResources().getColor(R.color.colorWhite));
                            rqLoseViewGroup.setBackground(getResources().getDrawable(R.drawable.rectangle_note_lose_option));
                            rqLoseHitView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_xuanzhong));
                            break;
                    }
                }
            }


            // The rq label is shown only when rq is present and not "0". A leading '+' uses the
            // away colour, while '-' or no sign uses the home colour. For example, "-1" and "1"
            // get the home colour and "+1" gets the away colour; when rq is "0" or missing, its
            // holder is hidden.
            if (note.getMatch().getRq() != null && !note.getMatch().getRq().equalsIgnoreCase("0")) {
                rqWinView.setText("让胜");
                rqDrawView.setText("让平");
                rqLoseView.setText("让负");
                rqView.setText(note.getMatch().getRq());
                if ('-' == note.getMatch().getRq().charAt(0)) {
                    rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapHome));
                } else if ('+' == note.getMatch().getRq().charAt(0)) {
                    rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapAway));
                } else {
                    rqView.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicapHome));
                }
            } else {
                rqHolderView.setVisibility(View.GONE);
            }

            // Odds are appended to the label text on a new line, for example "让胜" becomes
            // "让胜\n1.85". This is why rendering must run only once. Any exception in this block
            // skips the rest of it, so a failure on the spf list also leaves the rqspf grid
            // hidden.
            try {
                List<NoteOptionModel> options1 = note.getMatch().getOptions().getSpf();
                for (int i = 0; i < options1.size(); i++) {
                    NoteOptionModel optionModel = options1.get(i);
                    switch (optionModel.getOption()) {
                        case "3":
                            TextViewUtil.setText(winView, winView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                winHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "1":
                            TextViewUtil.setText(drawView, drawView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                drawHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "0":
                            TextViewUtil.setText(loseView, loseView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                loseHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
                // The grid is shown only when there is at least one odds option to put in it.
                if (options1 != null && ! options1.isEmpty()) {
                    viewPointLayout.setVisibility(View.VISIBLE);
                }
                List<NoteOptionModel> options2 = note.getMatch().getOptions().getRqspf();
                for (int i = 0; i < options2.size(); i++) {
                    NoteOptionModel optionModel = options2.get(i);
                    switch (optionModel.getOption()) {
                        case "3":
                            TextViewUtil.setText(rqWinView, rqWinView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                rqWinHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "1":
                            TextViewUtil.setText(rqDrawView, rqDrawView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                rqDrawHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "0":
                            TextViewUtil.setText(rqLoseView, rqLoseView.getText() + "\n" + optionModel.getOdds());
                            if (optionModel.getHit() != null && optionModel.getHit()){
                                rqLoseHitView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
                if (options2 != null && !options2.isEmpty()) {
                    viewPointRqLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("NoteDetail", e.getLocalizedMessage());
            }
        }

    }

    /**
     * Picks the result badge. For type 0, hitState 4 wins; otherwise the viewpoints' hit flag
     * chooses ic_note_jianzhong or ic_note_weizhong, and a null flag leaves the badge hidden. For
     * type 1, hitState values 1 to 4 map to four icons and any other value leaves it hidden.
     */
    private void showHit() {
        int type = note.getType();
        if (type == 0){
            int hitState = note.getMatch().getHitState();
            NoteMatchViewpoints viewpoints = note.getViewpoints();
            if (hitState == 4){
                hitLayout.setVisibility(View.VISIBLE);
                hitLayout.setImageResource(R.drawable.ic_note_liupan);
            } else {
                if (viewpoints != null && viewpoints.getHit() != null){
                    hitLayout.setVisibility(View.VISIBLE);
                    if (viewpoints.getHit()){
                        hitLayout.setImageResource(R.drawable.ic_note_jianzhong);
                    } else {
                        hitLayout.setImageResource(R.drawable.ic_note_weizhong);
                    }
                }
            }
        } else if (type == 1){
            int hitState = note.getMatch().getHitState();
            if (hitState == 1){
                hitLayout.setVisibility(View.VISIBLE);
                hitLayout.setImageResource(R.drawable.ic_note_jianzhong);
            } else if (hitState == 2){
                hitLayout.setVisibility(View.VISIBLE);
                hitLayout.setImageResource(R.drawable.ic_note_weizhong);
            } else if (hitState == 3){
                hitLayout.setVisibility(View.VISIBLE);
                hitLayout.setImageResource(R.drawable.ic_note_zoushui);
            } else if (hitState == 4){
                hitLayout.setVisibility(View.VISIBLE);
                hitLayout.setImageResource(R.drawable.ic_note_liupan);
            }
        }
    }

    private void showTotalContent() {
        // Blank content shows "-" so the text area never looks empty.
        if (StringUtil.isBlank(note.getContent())){
            TextViewUtil.setText(contentView, "-");
        } else {
            TextViewUtil.setText(contentView, note.getContent());
        }
    }


    /**
     * Wires only the submit button, through three steps: a blank-text check, a confirmation
     * dialog, then the reply request.
     */
    private void showNotePayOption() {

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured on the first tap, so edits made while the dialog is open
                // are not sent.
                final String summary = reviewView.getText().toString();
                if (StringUtils.isBlank(summary)) {
                    Toast.makeText(NoteReplayActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(NoteReplayActivity.this);
                builder.setView(R.layout.confirm_dialog);
                final AlertDialog dialog = builder.create();
                dialog.show();
                TextView dialogText = dialog.findViewById(R.id.confirm_dialog_text);
                dialogText.setText("确认发布内容");
                TextView cancel = dialog.findViewById(R.id.cancel);
                TextView confirm = dialog.findViewById(R.id.confirm);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // URLs go out in imageInfos order, which is the order the thumbnails
                        // appear.
                        List<String> images = new ArrayList<>();
                        for(ImageInfo imageInfo: imageInfos) {
                            images.add(imageInfo.getUrlString());
                        }
                        HttpClient.request(Backend.Api.noteReplay, new NoteReplayRequest(note.getNoteId(), summary, images),
                                new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                            @Override
                            public void successCallback(JSONObject obj) {
                                // Clearing before finish() keeps onDestroy from deleting the
                                // images this reply now uses. Only removed images' keys are
                                // deleted then.
                                imageInfos.clear();
                                Toast.makeText(NoteReplayActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                NoteReplayActivity.this.finish();
                            }

                            @Override
                            public void failedCallback(String code, String errorMessage) {
                                // On failure only the dialog closes, so the text and images stay
                                // for another try.
                                dialog.dismiss();
                                Toast.makeText(NoteReplayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }, NoteReplayActivity.this));
                    }
                });
            }
        });
    }

}
