/*
 * Drives a form for publishing a note on one match. The user picks a match through
 * SelectMatchActivity and chooses an opinion on one of two pages. The mOupanView page has two
 * radio groups. The mYapanView page has a handicap chosen from a popup plus a home or away side.
 * The user also writes a title and content, attaches up to three uploaded images and, if a
 * certified expert, may set a price. initOuyaView must run before setMatchViews, because it
 * assigns the widgets setMatchViews resets, and setMatchViews runs again whenever onActivityResult
 * delivers a new match. The publish button runs publishCheck, then a confirm dialog, then
 * publishNote, which builds a NoteAddApiRequest from the shared fields and finishes the activity
 * on success.
 */
package com.pribetor.ouhe.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.SelectMatchActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.NoteAddApiRequest;
import com.pribetor.ouhe.listener.AddImageListener;
import com.pribetor.ouhe.models.CommunityArticleMatchRelated;
import com.pribetor.ouhe.models.MatchNotePayConfig;
import com.pribetor.ouhe.models.NodeMatchViewPoints;
import com.pribetor.ouhe.models.NoteExpertProtocolModel;
import com.pribetor.ouhe.models.NoteMatchViewPointsAsian;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.AddImageUtil;
import com.pribetor.ouhe.utils.DeleteOssImage;
import com.pribetor.ouhe.utils.PortraitUtil;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.utils.UploadImage;
import com.pribetor.ouhe.utils.UploadSuccessCallback;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NoteAddNewNoteFragment extends BaseFragment {

    /**
     * Tapped to add an image; addImage hides it once the thumbnail container holds three children,
     * and the delete dialog shows it again when the count drops below three.
     */
    private ImageView addImageView;

    /**
     * Created in onCreateView with this fragment; after a camera result onActivityResult reads its
     * camera image path and its imgUrl from it.
     */
    private AddImageListener addImageListener;

    /**
     * Uploaded images still attached, in the same order as the thumbnails in the image container;
     * the delete dialog relies on that order to map a thumbnail's index to its entry. Its URLs go
     * into the publish request, and it is cleared after a successful publish so onDestroy leaves
     * those images in storage.
     */
    private List<ImageInfo> imageInfos = new ArrayList<>();

    /**
     * Pairs the storage key of an uploaded image, which onDestroy uses to delete it, with the URL
     * that publishNote sends.
     */
    private class ImageInfo {
        private String key;

        private String urlString;

        public ImageInfo(String key, String urlString) {
            this.key = key;
            this.urlString = urlString;
        }

        public String getKey() {
            return key;
        }

        public String getUrlString() {
            return urlString;
        }
    }

    /**
     * Filled asynchronously by fetchOssModal and stays null until that request succeeds; it is
     * passed as is to UploadImage, AddImageUtil and DeleteOssImage.
     */
    private OssModel ossModel;

    /**
     * Root of the inflated layout; addImage, setMatchViews and the API callbacks look up their
     * views from it.
     */
    private View view;

    private EditText noteContentView, noteTitleView;

    private RecyclerView recyclerView;

    /**
     * Price options for paid notes, refreshed from the matchNotePayConfigs request and shown four
     * per row.
     */
    private BaseRecyclerAdapter<MatchNotePayConfig> matchNotePayConfigAdapter;

    /**
     * Visible only in paid mode, toggled by isFreeChange.
     */
    private View mPriceContainer;

    /**
     * Handicap picker for the mYapanView page. setMatchViews sets it to null on every reset and
     * rebuilds it only when the match has handicap entries; while it is null the select button
     * only shows a toast.
     */
    private PopupWindow mAsianPointPopupWindow;

    private View mAsianHomeTeam;

    private View mAsianAwayTeam;

    private TextView mAsianHandicap;

    private TextView mAsianHomeOdds;

    private TextView mAsianAwayOdds;

    /**
     * Handicap text chosen in the popup, or preselected when only one exists; null after each
     * reset. The side buttons refuse clicks while it is blank, and publishNote sends it as the
     * handicap when mType is 1.
     */
    private String mAsianHandicapStr;

    private TextView mAcceptText1, mAcceptText2;

    private CheckBox mCheckBox1, mCheckBox2;

    private View mCheckBoxContainer1, mCheckBoxContainer2;

    /**
     * Read once in onCreateView; decides whether the free/paid tab, price grid and level badge
     * appear.
     */
    private boolean mIsCertifiedExpert;

    /**
     * True while the free tab is selected; when the tab is hidden nothing changes it, so a
     * non-expert always publishes free notes.
     */
    private boolean mIsFree = true;

    /**
     * Free-mode options; the checkbox listeners in isFreeChange keep at most one of mSelfOnly and
     * mSyncCommunity true.
     */
    private boolean mSelfOnly = false;

    private boolean mSyncCommunity = false;

    /**
     * Paid-mode options, both starting true. They are kept apart from the free flags, so switching
     * tabs restores each mode's earlier choices. publishCheck refuses a paid note while
     * mExpertProtocal is false.
     */
    private boolean mNoHitReturn = true;

    private boolean mExpertProtocal = true;

    /**
     * mOupanGroup1 holds the plain outcome buttons and mOupanGroup2 the handicap ones; the opinion
     * listener in initOuyaView keeps at most one of the two groups checked.
     */
    private RadioGroup mOupanGroup1, mOupanGroup2;

    private static final String TAG = "NoteAddNewNoteFragment";

    private View mOupanView, mYapanView;

    /**
     * 0 for the mOupanView page, 1 for the mYapanView page; set only by changeOuyaView and sent as
     * the request type.
     */
    private int mType = 0;

    private SegmentTabLayout mOuyaTabLayout;

    /**
     * -1 while no side is chosen, 3 for the home side and 0 for the away side; sent as the single
     * spf value when mType is 1.
     */
    private int mAsianPoint = -1;

    private RadioButton mViewPointWinRadioButton, mViewPointDrawRadioButton, mViewPointLoseRadioButton,
            mViewPointWinHandicapRadioButton, mViewPointDrawHandicapRadioButton, mViewPointLoseHandicapRadioButton;

    private TextView handicapTextView, matchTextView, matchHelpTextView;

    private CommunityArticleMatchRelated mMatchRelated;

    /**
     * Currently checked price button; its tag holds the price as a Long in the unit transMoney
     * divides by 100. Only one stays checked because the click listener unchecks the previous
     * button before checking the new one.
     */
    RadioButton mSelectedPrice;

    /**
     * Uploaded images the user deleted from the form; their keys are still deleted from storage in
     * onDestroy.
     */
    private List<ImageInfo> removeImageInfos = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gathers keys of removed images and of images still attached. After a successful publish
        // imageInfos is empty, so only the removed ones are deleted.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < removeImageInfos.size(); i++) {
            keys.add(removeImageInfos.get(i).getKey());
        }
        for (int i = 0; i < imageInfos.size(); i++) {
            keys.add(imageInfos.get(i).getKey());
        }
        // Skips the delete task when nothing was uploaded.
        if (keys.size() > 0) {
            new DeleteOssImage(getContext(), ossModel, keys).execute();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.note_add_new, container, false);
        setStatusBar();
        matchTextView = view.findViewById(R.id.note_add_note_match);
        matchHelpTextView = view.findViewById(R.id.note_add_note_match_help);
        mAcceptText1 = view.findViewById(R.id.accept_text1);
        mAcceptText2 = view.findViewById(R.id.accept_text2);
        mCheckBox1 = view.findViewById(R.id.note_add_checkbox1);
        mCheckBox2 = view.findViewById(R.id.note_add_checkbox2);
        mCheckBoxContainer1 = view.findViewById(R.id.note_add_checkbox_container1);
        mCheckBoxContainer2 = view.findViewById(R.id.note_add_checkbox_container2);

        mOuyaTabLayout = view.findViewById(R.id.note_add_tab);
        mOuyaTabLayout.setTabData(new String[]{"欧盘", "亚盘"});
        // Must run before the tab listener, isFreeChange's neighbours and setMatchViews: it
        // inflates both opinion pages and assigns the radio buttons, groups and handicap views
        // those paths dereference.
        initOuyaView();
        mOuyaTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeOuyaView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mIsCertifiedExpert = UserService.getUserInstance().isCertifiedExpert();
        // Opens match selection with request code 1. It passes back the filter type and condition
        // from the last result, so the picker reopens with them, and passes the current match id
        // as a one-element array when a match is set.
        view.findViewById(R.id.select_match_layout).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SelectMatchActivity.class);
            intent.putExtra("FROM_TYPE_KEY", 1);
            intent.putExtra("PARAM_FILTER_TYPE", filterType);
            intent.putIntegerArrayListExtra("PARAM_FILTER_CONDITION", filterCondition);
            if (mMatchRelated != null) {
                intent.putExtra("PARAM_MATCH", new long[]{mMatchRelated.getMatchId()});
            }
            startActivityForResult(intent, 1);
        });
        SegmentTabLayout tabLayout = view.findViewById(R.id.note_add_free_tab);
        mPriceContainer = view.findViewById(R.id.note_add_price_container);

        // Only certified experts get the free/paid switch and the two extra requests; for others
        // the tab is hidden and mIsFree keeps its default of true.
        if (mIsCertifiedExpert){
            tabLayout.setTabData(new String[]{"免费", "收费"});
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (position == 0) {
                        mIsFree = true;
                        isFreeChange();
                    } else {
                        mIsFree = false;
                        isFreeChange();
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Fills the price grid. A null or empty list and any failure leave the grid empty, so
            // no price can be picked and publishCheck blocks a paid note.
            HttpClient.request(
                    Backend.Api.matchNotePayConfigs,
                    ApiRequestService.getApiRequest(),
                    new LifefulApiCallBack<>(new ApiCallback<List<MatchNotePayConfig>>() {
                        @Override
                        public void successCallback(List<MatchNotePayConfig> matchNotePayConfigs) {
                            if (matchNotePayConfigs != null && !matchNotePayConfigs.isEmpty()) {
                                matchNotePayConfigAdapter.refresh(matchNotePayConfigs);
                            }
                        }

                        @Override
                        public void failedCallback(String errorCode, String message) {

                        }
                    }, this)
            );
            // A non-empty response shows the level badge, with PortraitUtil mapping the integer
            // level to a drawable; failure leaves the badge hidden.
            HttpClient.request(
                    Backend.Api.expertLevel,
                    ApiRequestService.getApiRequest(),
                    new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                        @Override
                        public void successCallback(JSONObject response) {
                            if (response != null && !response.isEmpty()) {
                                int level = response.getIntValue("level");
                                ImageView imageView = NoteAddNewNoteFragment.this.view.findViewById(R.id.expert_level_img);
                                imageView.setImageDrawable(NoteAddNewNoteFragment.this.view.getResources().getDrawable(PortraitUtil.getExpertLevel(level)));
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void failedCallback(String errorCode, String message) {
                        }
                    }, this)
            );
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Applies the starting mode. It needs the checkboxes, labels and price container found
        // above, so it cannot move before those lookups.
        isFreeChange();
        recyclerView = view.findViewById(R.id.note_add_note_price_container);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        matchNotePayConfigAdapter = new BaseRecyclerAdapter<MatchNotePayConfig>(
                R.layout.note_add_price_button) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, MatchNotePayConfig matchNotePayConfig, int position) {
                RadioButton itemView = (RadioButton) holder.itemView;
                itemView.setText(transMoney(matchNotePayConfig.getMoney()));
                // The raw Long amount rides in the tag, so the confirm dialog and publishNote can
                // read it back from mSelectedPrice without the config list.
                itemView.setTag(matchNotePayConfig.getMoney());
                // A disable value of 1 greys the button and leaves it without a click listener, so
                // it can never become mSelectedPrice; null or any other value keeps it selectable.
                if (matchNotePayConfig.getDisable() != null && matchNotePayConfig.getDisable() == 1) {
                    itemView.setBackground(getResources().getDrawable(R.drawable.button_disable_radius3));
                    itemView.setTextColor(getResources().getColor(R.color.colorCommonRightText));
                } else {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single selection done by hand across grid items: uncheck the
                            // previous button, then check and remember this one.
                            if (mSelectedPrice != null) {
                                mSelectedPrice.setChecked(false);
                            }
                            mSelectedPrice = itemView;
                            mSelectedPrice.setChecked(true);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(matchNotePayConfigAdapter);

        noteTitleView = view.findViewById(R.id.note_add_note_title);
        noteContentView = view.findViewById(R.id.note_add_note_content);

        TextView noteTitleLength = view.findViewById(R.id.note_add_title_length);
        TextView noteContentLength = view.findViewById(R.id.note_add_content_length);

        // Hides the soft keyboard, using the root view's window token, whenever the title or
        // content field loses focus.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        };
        noteTitleView.setOnFocusChangeListener(onFocusChangeListener);
        noteContentView.setOnFocusChangeListener(onFocusChangeListener);

        noteTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against the 100 limit that publishCheck enforces. The field
                // grows one line past its content once it exceeds two lines, e.g. four lines of
                // text give five visible lines; at two or fewer it stays at three.
                noteTitleLength.setText(s.length() + "/100");
                if (noteTitleView.getLineCount() > 2) {
                    noteTitleView.setLines(noteTitleView.getLineCount() + 1);
                } else {
                    noteTitleView.setLines(3);
                }
            }
        });

        noteContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme for the content with the 2000 limit: e.g. eight lines of text give
                // nine visible lines, and six or fewer keep the minimum of seven.
                noteContentLength.setText(s.length() + "/2000");
                if (noteContentView.getLineCount() > 6) {
                    noteContentView.setLines(noteContentView.getLineCount() + 1);
                } else {
                    noteContentView.setLines(7);
                }
            }
        });

        view.findViewById(R.id.note_add_note_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publishCheck has already shown a toast naming the problem when it returns false.
                if (!publishCheck()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(R.layout.note_add_note_confirm);
                final AlertDialog dialog = builder.create();
                // Views of a dialog built from a layout id exist only after show(), so the lookups
                // follow it.
                dialog.show();
                TextView contentTextView = dialog.findViewById(R.id.note_add_note_confirm_content);
                // A free note with neither option checked keeps the layout's own text; a paid note
                // shows the selected price formatted by transMoney.
                if (mIsFree) {
                    if (mSelfOnly) {
                        contentTextView.setText("确认发布内容");
                    } else if (mSyncCommunity) {
                        contentTextView.setText("确认发布内容\n一经发布不可更改");
                    }
                } else {
                    contentTextView.setText(
                        "发布价格为" + transMoney((Long) mSelectedPrice.getTag()) + "的笔记\n一经发布不可更改"
                    );
                }
                dialog.findViewById(R.id.note_add_note_confirm_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.note_add_note_confirm_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // publishNote only starts the request, so the dialog is dismissed at once;
                        // the activity finishes later, in the success callback.
                        publishNote();
                        dialog.dismiss();
                    }
                });
            }
        });

        view.findViewById(R.id.note_need_to_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebActivity with the publishing-rules page address and its title in the
                // extras bundle.
                Intent intent = new Intent(getContext(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", "http://www.app.example:8090/docs/bijifabuxuzhi.html");
                bundle.putString("title", "发布须知");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        addImageView = view.findViewById(R.id.note_new_add_add_article_add_image);
        // The listener is given this fragment so the camera and gallery results come back to
        // onActivityResult here.
        addImageListener = new AddImageListener(this);
        addImageView.setOnClickListener(addImageListener);

        // Started during view creation so the storage configuration is usually present before the
        // first image upload.
        fetchOssModal();

        // A match passed in the host activity's extras pre-fills the form. setMatchViews then
        // resets the opinion widgets and shows that match, or the empty prompts when there is
        // none.
        final Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            mMatchRelated = (CommunityArticleMatchRelated) bundle.getSerializable("note_add_match_related_key");
        }
        setMatchViews();
        return view;
    }

    /**
     * Rebinds both checkboxes, their containers and the second label to the current mode's flags.
     * Each call replaces the previous listeners, so a click only changes the current mode's flags.
     * The price grid is shown only in paid mode.
     */
    private void isFreeChange() {
        if (mIsFree) {
            mCheckBox1.setChecked(mSelfOnly);
            mCheckBox2.setChecked(mSyncCommunity);

            mAcceptText1.setText("仅自己可见");
            mAcceptText2.setText("内容同步到社区");
            // setFlags replaces every paint flag, so this also drops the underline set in paid
            // mode.
            mAcceptText2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            View.OnClickListener checkBox1ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling self-only clears community sync, and the listener below does the
                    // reverse, so the two can never both be true.
                    mSelfOnly = !mSelfOnly;
                    mSyncCommunity = false;
                    mCheckBox1.setChecked(mSelfOnly);
                    mCheckBox2.setChecked(false);
                }
            };
            mCheckBox1.setOnClickListener(checkBox1ClickListener);
            mCheckBoxContainer1.setOnClickListener(checkBox1ClickListener);

            View.OnClickListener checkBox2ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSyncCommunity = !mSyncCommunity;
                    mSelfOnly = false;
                    mCheckBox2.setChecked(mSyncCommunity);
                    mCheckBox1.setChecked(false);
                }
            };
            mCheckBox2.setOnClickListener(checkBox2ClickListener);
            mCheckBoxContainer2.setOnClickListener(checkBox2ClickListener);
            mAcceptText2.setOnClickListener(checkBox2ClickListener);
            mPriceContainer.setVisibility(View.GONE);
        } else {
            // The checkboxes show the paid flags, which both start true, so a first switch to paid
            // mode shows both checked.
            mCheckBox1.setChecked(mNoHitReturn);
            mCheckBox2.setChecked(mExpertProtocal);
            mAcceptText1.setText("不中返还购买笔记费用");
            mAcceptText2.setText("《欧核足球专家服务协议》");
            mAcceptText2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            View.OnClickListener checkBox1ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoHitReturn = !mNoHitReturn;
                    mCheckBox1.setChecked(mNoHitReturn);
                }
            };
            mCheckBox1.setOnClickListener(checkBox1ClickListener);
            mCheckBoxContainer1.setOnClickListener(checkBox1ClickListener);

            View.OnClickListener checkBox2ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExpertProtocal = !mExpertProtocal;
                    mCheckBox2.setChecked(mExpertProtocal);
                }
            };
            mCheckBox2.setOnClickListener(checkBox2ClickListener);
            mCheckBoxContainer2.setOnClickListener(checkBox2ClickListener);
            // In paid mode the second label opens the protocol instead of toggling it. It fetches
            // the protocol on every tap and renders its HTML in a dialog; a failure shows the
            // message while the fragment still has a context.
            mAcceptText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpClient.request(
                            Backend.Api.noteExpertProtocol,
                            ApiRequestService.getApiRequest(),
                            new LifefulApiCallBack<>(new ApiCallback<NoteExpertProtocolModel>() {
                                @Override
                                public void successCallback(NoteExpertProtocolModel response) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setView(R.layout.note_add_note_expert_protocol);
                                    final AlertDialog  dialog = builder.create();
                                    dialog.show();
                                    TextView textView = dialog.findViewById(R.id.note_add_note_expert_protocol);
                                    textView.setText(Html.fromHtml(response.getProtocol()));
                                    Button close = dialog.findViewById(R.id.note_add_note_expert_protocol_close);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                @Override
                                public void failedCallback(String errorCode, String message) {
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, NoteAddNewNoteFragment.this)
                    );
                }
            });
            mPriceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters from the last match-selection result, sent back on the next open; the type starts at
     * 1, and the condition list stays null until a result arrives.
     */
    private int filterType = 1;

    private ArrayList<Integer> filterCondition;

    /**
     * Stores the storage configuration in ossModel on success; on failure it shows the message and
     * ossModel keeps its previous value.
     */
    private void fetchOssModal() {
        HttpClient.request(
                Community.Api.oss,
                ApiRequestService.getApiRequest(),
                new LifefulApiCallBack<>(new ApiCallback<OssModel>() {
                    @Override
                    public void successCallback(OssModel response) {
                        ossModel = response;
                    }

                    @Override
                    public void failedCallback(String errorCode, String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }, this)
        );
    }

    /**
     * Checks in order and stops at the first failure with a toast. It needs a chosen match, an
     * opinion for the current page, a title of 5-100 and content of 20-2000 characters. Paid notes
     * also need the accepted protocol and a chosen price. E.g. a 4-character title fails even when
     * everything after it is valid.
     */
    private Boolean publishCheck() {
        if (mMatchRelated == null) {
            Toast.makeText(getContext(), "请选择赛事", Toast.LENGTH_SHORT).show();
            return false;
        }

        // On page 0 either group may hold the opinion; on page 1 a side must be chosen, which the
        // side listener allows only after a handicap is set.
        if (mType == 0) {
            if (mOupanGroup1.getCheckedRadioButtonId() == -1 && mOupanGroup2.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getContext(), "请选择观点", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (mAsianPoint == -1) {
                Toast.makeText(getContext(), "请选择观点", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        String titleText = noteTitleView.getText().toString();
        if (titleText.length() < 5 || titleText.length() > 100) {
            Toast.makeText(getContext(), "笔记标题长度需在5-100", Toast.LENGTH_SHORT).show();
            return false;
        }

        String contentText = noteContentView.getText().toString();
        if (contentText.length() < 20 || contentText.length() > 2000) {
            Toast.makeText(getContext(), "笔记内容长度需在20-2000", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!mIsFree) {
            if (!mExpertProtocal) {
                Toast.makeText(getContext(), "您需同意专家服务协议才能发布收费笔记", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mSelectedPrice == null) {
                Toast.makeText(getContext(), "请选择收费笔记的价格", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Relies on publishCheck having passed: it reads mMatchRelated and, in paid mode,
     * mSelectedPrice's tag directly.
     */
    private void publishNote() {
        String explain = noteTitleView.getText().toString();
        String content = noteContentView.getText().toString();
        List<String> images = new ArrayList<>();
        // Image URLs in upload order, minus any the user deleted.
        for (int i = 0; i < imageInfos.size(); i++) {
            images.add(imageInfos.get(i).getUrlString());
        }
        NodeMatchViewPoints viewpoints = new NodeMatchViewPoints();
        NoteAddApiRequest request = new NoteAddApiRequest();
        request.setMatchId(mMatchRelated.getMatchId());
        request.setTitle(explain);
        request.setContent(content);
        request.setType(mType);
        request.setImages(images);
        // A free note has price 0, is open unless self-only and is synced if chosen. A paid note
        // is always open, has payback 1 or 0 from mNoHitReturn and takes its price from the
        // selected button's tag.
        if (mIsFree) {
            request.setPrice(0L);
            request.setOpen(!mSelfOnly);
            request.setNeedSyncBBS(mSyncCommunity);
        } else {
            request.setOpen(true);
            request.setPayback(mNoHitReturn ? 1 : 0);
            request.setPrice((Long) mSelectedPrice.getTag());
        }

        if (mType == 0) {
            // "3" = win, "1" = draw, "0" = lose
            String point = "";
            // Each group contributes a one-element list, the plain group to spf and the handicap
            // group to rqspf. E.g. checking the handicap draw button leaves spf unset and sets
            // rqspf to ["1"].
            if (mOupanGroup1.getCheckedRadioButtonId() != -1) {
                switch (mOupanGroup1.getCheckedRadioButtonId()) {
                    case R.id.note_add_note_opinion_draw:
                        point = "1";
                        break;
                    case R.id.note_add_note_opinion_win:
                        point = "3";
                        break;
                    case R.id.note_add_note_opinion_lose:
                        point = "0";
                }
                viewpoints.setSpf(Arrays.asList(point));
            }
            if (mOupanGroup2.getCheckedRadioButtonId() != -1) {
                switch (mOupanGroup2.getCheckedRadioButtonId()) {
                    case R.id.note_add_note_opinion_draw_handicap:
                        point = "1";
                        break;
                    case R.id.note_add_note_opinion_win_handicap:
                        point = "3";
                        break;
                    case R.id.note_add_note_opinion_lose_handicap:
                        point = "0";
                }
                viewpoints.setRqspf(Arrays.asList(point));
            }

        } else {
            // Page 1 sends the chosen handicap, and the side as spf: home gives ["3"], away gives
            // ["0"].
            request.setHandicap(mAsianHandicapStr);
            viewpoints.setSpf(Arrays.asList(String.valueOf(mAsianPoint)));
        }
        request.setViewpoints(viewpoints);
        Log.i(TAG, "publishNote: " + request);
        HttpClient.request(
                Backend.Api.noteAdd,
                request,
                new LifefulApiCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void successCallback(Object response) {
                        // Clearing imageInfos stops onDestroy from deleting images that now belong
                        // to the published note. The result carries the free flag back to the
                        // caller before the activity finishes.
                        imageInfos.clear();
                        Toast.makeText(getContext(), "笔记发送成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("note_list_is_free_para_key", mIsFree);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void failedCallback(String errorCode, String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }, this)
        );
    }

    /**
     * Resets every opinion widget to its empty state, then fills labels, odds and the handicap
     * picker from mMatchRelated when one is set. Resetting first keeps the checks, odds or
     * handicap of a previous match from surviving a new selection.
     */
    private void setMatchViews() {
        View handicap1Container = view.findViewById(R.id.note_add_note_match_handicap_container1);
        matchTextView.setText("请选择比赛");
        matchHelpTextView.setText("(只可选择一场比赛哦～)");
        handicapTextView.setText("");
        handicap1Container.setBackgroundColor(getResources().getColor(R.color.colorNoteUnhandicap));
        mAsianPointPopupWindow = null;
        mAsianHandicap.setText("请选择盘口");
        mAsianHomeOdds.setVisibility(View.GONE);
        mAsianAwayOdds.setVisibility(View.GONE);
        mViewPointWinRadioButton.setText("胜");
        mViewPointDrawRadioButton.setText("平");
        mViewPointLoseRadioButton.setText("负");
        mViewPointWinHandicapRadioButton.setText("让胜");
        mViewPointDrawHandicapRadioButton.setText("让平");
        mViewPointLoseHandicapRadioButton.setText("让负");
        mOupanGroup1.clearCheck();
        mOupanGroup2.clearCheck();
        mAsianPoint = -1;
        mAsianHandicapStr = null;
        asianHomeSelect(false);
        asianAwaySelect(false);
        // Reapplies page visibility for the current mType, so a new match keeps the page the user
        // was on.
        changeOuyaView(mType);
        if (mMatchRelated != null) {
            matchTextView.setText("#"+ mMatchRelated.getHomeTeam() + "vs" + mMatchRelated.getAwayTeam());
            matchHelpTextView.setText("");
            // A non-blank handicap is shown on the highlighted background; otherwise the row keeps
            // the plain colour.
            if (StringUtils.isNotBlank(mMatchRelated.getHandicap())) {
                handicapTextView.setText(mMatchRelated.getHandicap());
                handicap1Container.setBackgroundColor(getResources().getColor(R.color.colorNoteHandicap));
            } else {
                handicapTextView.setText("");
                handicap1Container.setBackgroundColor(getResources().getColor(R.color.colorNoteUnhandicap));
            }
            NodeMatchViewPoints viewPoints =  mMatchRelated.getViewpoints();
            if (viewPoints != null && viewPoints.getSpfOdds() != null) {
                // Each map is checked for "3", then "1", then "0", and only the first key found
                // updates a button. E.g. a map holding both "3" and "1" sets only the win label. A
                // key found in no map leaves that button's plain label from the reset.
                for (Map point : viewPoints.getSpfOdds()) {
                    if (point.containsKey("3")) {
                        mViewPointWinRadioButton.setText("胜\n" + (String) point.get("3"));
                    } else if (point.containsKey("1")) {
                        mViewPointDrawRadioButton.setText("平\n" + (String) point.get("1"));
                    } else if (point.containsKey("0")) {
                        mViewPointLoseRadioButton.setText("负\n" + (String) point.get("0"));
                    }
                }
            } else {
                // Without odds the buttons get null text, which the opinion listener treats as
                // blank and refuses to keep checked.
                mViewPointWinRadioButton.setText(null);
                mViewPointDrawRadioButton.setText(null);
                mViewPointLoseRadioButton.setText(null);
            }
            if (viewPoints != null && viewPoints.getRqspfOdds() != null) {
                for (Map point : viewPoints.getRqspfOdds()) {
                    if (point.containsKey("3")) {
                        mViewPointWinHandicapRadioButton.setText("让胜\n" + (String) point.get("3"));
                    } else if (point.containsKey("1")) {
                        mViewPointDrawHandicapRadioButton.setText("让平\n" + (String) point.get("1"));
                    } else if (point.containsKey("0")) {
                        mViewPointLoseHandicapRadioButton.setText("让负\n" + (String) point.get("0"));
                    }
                }
                // The handicap rows are shown only when handicap odds exist; otherwise they are
                // hidden and their texts are nulled the same way.
                handicap1Container.setVisibility(View.VISIBLE);
                view.findViewById(R.id.note_add_note_match_handicap_container2).setVisibility(View.VISIBLE);
            } else {
                handicap1Container.setVisibility(View.GONE);
                view.findViewById(R.id.note_add_note_match_handicap_container2).setVisibility(View.GONE);
                mViewPointWinHandicapRadioButton.setText(null);
                mViewPointDrawHandicapRadioButton.setText(null);
                mViewPointLoseHandicapRadioButton.setText(null);
            }
            if (mMatchRelated.getViewpointsAsian() != null && !mMatchRelated.getViewpointsAsian().isEmpty()) {
                // A single handicap is preselected, so a side can be chosen without opening the
                // popup. With several, mAsianHandicapStr stays null until one is picked.
                if (mMatchRelated.getViewpointsAsian().size() == 1) {
                    NoteMatchViewPointsAsian viewPointsAsian = mMatchRelated.getViewpointsAsian().get(0);
                    mAsianHandicap.setText(viewPointsAsian.getNowBet());
                    mAsianHomeOdds.setVisibility(View.VISIBLE);
                    mAsianHomeOdds.setText(viewPointsAsian.getNowOddsUp());
                    mAsianAwayOdds.setVisibility(View.VISIBLE);
                    mAsianAwayOdds.setText(viewPointsAsian.getNowOddsDown());
                    mAsianHandicapStr = viewPointsAsian.getNowBet();
                }
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same list the adapter shows, so the tapped
                        // row's handicap and both odds fill the page before the popup closes.
                        NoteMatchViewPointsAsian viewPointsAsian = mMatchRelated.getViewpointsAsian().get(position);
                        mAsianHandicap.setText(viewPointsAsian.getNowBet());
                        mAsianHomeOdds.setVisibility(View.VISIBLE);
                        mAsianHomeOdds.setText(viewPointsAsian.getNowOddsUp());
                        mAsianAwayOdds.setVisibility(View.VISIBLE);
                        mAsianAwayOdds.setText(viewPointsAsian.getNowOddsDown());
                        mAsianHandicapStr = viewPointsAsian.getNowBet();
                        mAsianPointPopupWindow.dismiss();
                    }
                };

                BaseRecyclerAdapter<NoteMatchViewPointsAsian> adapter =
                        new BaseRecyclerAdapter<NoteMatchViewPointsAsian> (
                                mMatchRelated.getViewpointsAsian(),
                        R.layout.note_add_yapan_popup_item,
                        itemClickListener
                ) {
                    @Override
                    protected void onBindViewHolder(
                            @NonNull BaseViewHolder holder, NoteMatchViewPointsAsian viewPointsAsian, int position) {
                        // Each row shows the handicap followed by the getAmount value in
                        // parentheses with the layout's suffix.
                        String stringBuilder = viewPointsAsian.getNowBet() + " " +
                                "(" + viewPointsAsian.getAmount() + "家)";
                        ((TextView) holder.itemView).setText(stringBuilder);
                    }
                };
                RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(
                        R.layout.note_add_yapan_popup, null, false);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                // The popup wraps the list's size and is focusable; the select button shows it
                // below itself.
                mAsianPointPopupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the match picker. It keeps the returned filters for the next open,
        // takes the first match in RESULT_DATA and rebuilds the opinion widgets. It returns for
        // any result code, so the image cases below only see other codes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                this.filterType = data.getIntExtra("RESULT_FILTER_TYPE", 1);
                this.filterCondition = data.getIntegerArrayListExtra("RESULT_FILTER_CONDITION");
                List<CommunityArticleMatchRelated> matches =
                        (List<CommunityArticleMatchRelated>) data.getSerializableExtra("RESULT_DATA");
                this.mMatchRelated = matches.get(0);
                setMatchViews();
            }
            return;
        }

        switch (requestCode) {
            case AddImageListener.OPEN_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera writes to the listener's file path. The file's size gates the
                        // upload, while the thumbnail bitmap is decoded from the listener's imgUrl
                        // through the content resolver.
                        File file = new File(addImageListener.getCameraImagePath());
                        if (file.exists()) {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            // available() on a freshly opened file stream serves as the file size;
                            // files of 5242880 bytes (5 MiB) or more are refused with a toast.
                            int available = fileInputStream.available();
                            fileInputStream.close();
                            if (available < 5242880) {
                                InputStream imageStream =
                                        getContext().getContentResolver().openInputStream(addImageListener.imgUrl);
                                final Bitmap bitmap;
                                // The finally closes the image stream even when decoding throws.
                                try {
                                    bitmap = BitmapFactory.decodeStream(imageStream);
                                } finally {
                                    if (imageStream != null) {
                                        imageStream.close();
                                    }
                                }
                                // Uploads the file. Only on success are the key and URL recorded
                                // and the thumbnail added, both in that one callback, which keeps
                                // imageInfos and the thumbnails aligned.
                                new UploadImage(
                                        getContext(),
                                        ossModel,
                                        addImageListener.getCameraImagePath(),
                                        new UploadSuccessCallback() {
                                            @Override
                                            public void callBack(String path, String key, String imageUrl) {
                                                imageInfos.add(new ImageInfo(key, imageUrl));
                                                addImage(bitmap);
                                            }
                                        }
                                ).execute();
                            } else {
                                Toast.makeText(getContext(), "文件过大，不能上传", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "未能获取到文件", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case AddImageListener.CHOOSE_PHOTO_REQUEST_CODE:
                // A null intent adds nothing. Otherwise AddImageUtil uploads the chosen URI and
                // calls back with a local path, which is decoded for the thumbnail.
                if (data != null) {
                    AddImageUtil.handleImageAddResult(
                            getContext(),
                            ossModel,
                            data.getData(),
                            new UploadSuccessCallback() {
                                @Override
                                public void callBack(String path, String key, String imageUrl) {
                                    try {
                                        imageInfos.add(new ImageInfo(key, imageUrl));
                                        addImage(BitmapFactory.decodeFile(path));
                                    } catch (Exception e) {
                                        Log.e("error", e.getLocalizedMessage());
                                    }
                                }
                            }
                    );
                }
                break;
        }
    }

    /**
     * Appends a 64dp square thumbnail with a tap-to-delete dialog. It hides the add button once
     * the container holds three or more children.
     */
    private void addImage(Bitmap bitmap) {
        final LinearLayout container = view.findViewById(R.id.note_add_new_image_container);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenSizeUtil.dp2px(getContext(), 64), ScreenSizeUtil.dp2px(getContext(), 64)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        imageView.setImageBitmap(bitmap);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(R.layout.community_delete_image);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.findViewById(R.id.community_delete_image_confirm).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // current position, since earlier deletions shift the images
                                int childIndex = container.indexOfChild(imageView);
                                try {
                                    // Moves the entry to removeImageInfos so onDestroy still
                                    // deletes it from storage. When no entry exists at that index
                                    // the catch logs it, and the thumbnail is removed anyway.
                                    removeImageInfos.add(imageInfos.get(childIndex));
                                    imageInfos.remove(childIndex);
                                } catch (Exception exception) {
                                    Log.e("CommunityAddArticle", "no image at " + childIndex + " in images paths");
                                    exception.printStackTrace();
                                }
                                container.removeView(view);
                                // Dropping below three thumbnails brings the add button back.
                                if (container.getChildCount() < 3) {
                                    addImageView.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        }
                );
                dialog.findViewById(R.id.community_delete_image_cancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        if (container.getChildCount() >= 3) {
            addImageView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a price held in hundredths with two decimals, rounded down, and drops a ".00" tail:
     * 1250 gives "12.50" plus the suffix, 1200 gives "12" plus it. The input is a whole number, so
     * division by 100 is exact at two places and the rounding mode never changes a digit.
     */
    final String transMoney(Long price) {
        String money = new BigDecimal(price).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString();
        if (money.endsWith(".00")) {
            return money.split("\\.")[0] + "红钻";
        }
        return money + "红钻";
    }

    /**
     * Inflates both opinion pages into the same FrameLayout and binds their buttons and listeners.
     * It assigns the fields that setMatchViews, publishCheck and publishNote read. changeOuyaView
     * later decides which page is visible.
     */
    private void initOuyaView() {
        FrameLayout framePager = view.findViewById(R.id.note_add_ouya_pager);

        mOupanView = LayoutInflater.from(getContext()).inflate(R.layout.note_add_tab_oupan, framePager, false);
        mOupanGroup1 = mOupanView.findViewById(R.id.note_add_oupan_group1);
        mOupanGroup2 = mOupanView.findViewById(R.id.note_add_oupan_group2);

        View.OnClickListener opinionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a match no opinion may stay checked, so both groups are cleared.
                if (mMatchRelated == null) {
                    mOupanGroup1.clearCheck();
                    mOupanGroup2.clearCheck();
                    Toast.makeText(getContext(), "请先选择比赛", Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView textView = (TextView) v;
                switch (v.getId()) {
                    case R.id.note_add_note_opinion_draw:
                    case R.id.note_add_note_opinion_lose:
                    case R.id.note_add_note_opinion_win:
                        // A button with blank text, meaning no odds for that outcome, clears its
                        // own group and undoes the click; otherwise the other group is cleared.
                        // E.g. picking handicap win after plain draw leaves only handicap win
                        // checked.
                        if (StringUtils.isBlank(textView.getText())) {
                            mOupanGroup1.clearCheck();
                        } else {
                            mOupanGroup2.clearCheck();
                        }
                        break;
                    case R.id.note_add_note_opinion_draw_handicap:
                    case R.id.note_add_note_opinion_win_handicap:
                    case R.id.note_add_note_opinion_lose_handicap:
                        if (StringUtils.isBlank(textView.getText())) {
                            mOupanGroup2.clearCheck();
                        } else {
                            mOupanGroup1.clearCheck();
                        }
                        break;
                }
            }
        };
        mViewPointWinRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_win);
        mViewPointDrawRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_draw);
        mViewPointLoseRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_lose);
        mViewPointWinHandicapRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_win_handicap);
        mViewPointDrawHandicapRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_draw_handicap);
        mViewPointLoseHandicapRadioButton = mOupanView.findViewById(R.id.note_add_note_opinion_lose_handicap);
        mViewPointWinRadioButton.setOnClickListener(opinionClickListener);
        mViewPointDrawRadioButton.setOnClickListener(opinionClickListener);
        mViewPointLoseRadioButton.setOnClickListener(opinionClickListener);
        mViewPointWinHandicapRadioButton.setOnClickListener(opinionClickListener);
        mViewPointDrawHandicapRadioButton.setOnClickListener(opinionClickListener);
        mViewPointLoseHandicapRadioButton.setOnClickListener(opinionClickListener);
        handicapTextView = mOupanView.findViewById(R.id.note_add_note_match_handicap);

        mYapanView = LayoutInflater.from(getContext()).inflate(R.layout.note_add_tab_yapan, framePager, false);
        final View mYapanSelect = mYapanView.findViewById(R.id.note_add_yapan_select_button);
        mAsianHandicap = mYapanView.findViewById(R.id.note_add_yapan_handicap);
        mAsianHomeOdds = mYapanView.findViewById(R.id.note_add_asian_home_odds);
        mAsianAwayOdds = mYapanView.findViewById(R.id.note_add_asian_away_odds);
        mAsianHomeTeam = mYapanView.findViewById(R.id.note_add_asian_home_team);
        mAsianAwayTeam = mYapanView.findViewById(R.id.note_add_asian_away_team);
        View.OnClickListener yapanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMatchRelated == null) {
                    Toast.makeText(getContext(), "请先选择比赛", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isBlank(mAsianHandicapStr)) {
                    Toast.makeText(getContext(), "请先选择盘口", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Tapping the side already chosen does nothing. Tapping the other sets mAsianPoint
                // to 3 or 0 and swaps the highlights; only a reset in setMatchViews returns it to
                // -1.
                if (v == mAsianHomeTeam && mAsianPoint != 3) {
                    mAsianPoint = 3;
                    asianHomeSelect(true);
                    asianAwaySelect(false);
                } else if (v == mAsianAwayTeam && mAsianPoint != 0) {
                    mAsianPoint = 0;
                    asianHomeSelect(false);
                    asianAwaySelect(true);
                }
            }
        };
        mAsianHomeTeam.setOnClickListener(yapanClickListener);
        mAsianAwayTeam.setOnClickListener(yapanClickListener);
        mYapanSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAsianPointPopupWindow != null) {
                    // Shown below the select button, offset by -100 and -60 pixels.
                    mAsianPointPopupWindow.showAsDropDown(mYapanSelect, -100, -60);
                } else {
                    Toast.makeText(getContext(), "暂无可选盘口", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both pages stay in the frame; changeOuyaView, which setMatchViews calls, hides whichever
        // is not current.
        framePager.addView(mOupanView);
        framePager.addView(mYapanView);
    }

    /**
     * Highlights the home side with the checked colour and white text, or restores a transparent
     * background and the normal text colour.
     */
    private void asianHomeSelect(boolean flag) {
        TextView homeTeam = mAsianHomeTeam.findViewById(R.id.note_add_asian_home);
        TextView homeOdds = mAsianHomeTeam.findViewById(R.id.note_add_asian_home_odds);
        View lineButton = mAsianHomeTeam.findViewById(R.id.note_add_asian_home_odds);
        if (flag) {
            mAsianHomeTeam.setBackgroundColor(getResources().getColor(R.color.colorNoteAddRadioChecked));
            homeTeam.setTextColor(getResources().getColor(R.color.colorWhite));
            homeOdds.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            mAsianHomeTeam.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            homeTeam.setTextColor(getResources().getColor(R.color.colorHomeText));
            homeOdds.setTextColor(getResources().getColor(R.color.colorHomeText));
        }
    }

    /**
     * Same as asianHomeSelect for the away side, with colorNoteAccent as the highlight.
     */
    private void asianAwaySelect(boolean flag) {
        TextView awayTeam = mAsianAwayTeam.findViewById(R.id.note_add_asian_away);
        TextView awayOdds = mAsianAwayTeam.findViewById(R.id.note_add_asian_away_odds);
        if (flag) {
            mAsianAwayTeam.setBackgroundColor(getResources().getColor(R.color.colorNoteAccent));
            awayTeam.setTextColor(getResources().getColor(R.color.colorWhite));
            awayOdds.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            mAsianAwayTeam.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            awayTeam.setTextColor(getResources().getColor(R.color.colorHomeText));
            awayOdds.setTextColor(getResources().getColor(R.color.colorHomeText));
        }
    }

    /**
     * Shows one page, hides the other and records the type; any value other than 0 selects the
     * mYapanView page.
     */
    private void changeOuyaView(int type) {
        if (type == 0) {
            mOupanView.setVisibility(View.VISIBLE);
            mYapanView.setVisibility(View.GONE);
        } else {
            mOupanView.setVisibility(View.GONE);
            mYapanView.setVisibility(View.VISIBLE);
        }
        mType = type;
    }
}
