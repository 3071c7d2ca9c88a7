/*
 * Shared odds-detail screen: onCreate caches colours and the two arrow drawables, wires the
 * company picker panel, then calls setTopBar, fetchData and ininHead in that order. fetchData
 * reads matchId, cid, rq and a serialized company list from the launching Intent and passes the
 * list to initMenu, which builds one menu entry per company, highlights the entry matching the
 * starting cid (and rq), and issues the first resetData for it. Tapping another entry moves the
 * highlight, updates the header company text, hides the panel and calls resetData again.
 * resetData, ininHead and setTopBar do nothing useful here and are overridden by subclasses, which
 * use setUpDown to colour a value by the direction of a comparison.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.utils.NewStatusBarUtil;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.views.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAnalysisBaseOdds extends BaseActivity {

    /**
     * Read from the "matchId" extra, 0 when absent; subclasses send it with every detail request.
     */
    public Integer matchId;
    /**
     * Starting rq from the intent; when null, initMenu selects an entry by cid alone.
     */
    private String rq;
    /**
     * Drawables used by setUpDown: shangsheng for a positive comparison, xiajiang for a negative
     * one.
     */
    public Drawable shangsheng;
    public Drawable xiajiang;
    public int colorMatchAnalysisWin;
    public int colorMatchAnalysisLose;
    public int colorMatchAnlysisTeamTab;
    public int colorRollBackground;
    public int colorMatchAnalysisMatchText;
    public int colorWhite;
    public int colorTextLight;
    public LinearLayout companyLayout;
    /**
     * The highlighted menu TextView; it carries the company's cid and rq as view tags, and both
     * the click handler and the initial load read them back from there.
     */
    public TextView selectCompany;
    public TextView compantTextView;
    public TextView compantRqTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses look up the title bar, header cells and data table in this layout, so it must
        // be set before any hook runs.
        setContentView(R.layout.activity_match_analysis_euro_odds);
        baseTitleImmersive();
        NewStatusBarUtil.darkMode(this, false);

        // Resolved once here and read later by setUpDown and by the subclasses' row builders.
        colorMatchAnalysisWin = getResources().getColor(R.color.colorMatchAnalysisWin);
        colorMatchAnalysisLose = getResources().getColor(R.color.colorMatchAnalysisLose);
        colorMatchAnlysisTeamTab = getResources().getColor(R.color.colorMatchAnlysisTeamTab);
        colorRollBackground = getResources().getColor(R.color.colorRollBackground);
        colorMatchAnalysisMatchText = getResources().getColor(R.color.colorMatchAnalysisMatchText);
         colorWhite = getResources().getColor(R.color.colorWhite);
        colorTextLight = getResources().getColor(R.color.colorTextLight);

        compantTextView = (TextView) findViewById(R.id.euro_odds_detail_company_text);
        compantRqTextView = (TextView) findViewById(R.id.euro_odds_detail_company_rq);
        shangsheng = getResources().getDrawable(R.mipmap.shagnsheng);
        xiajiang = getResources().getDrawable(R.mipmap.xiajiang);

        companyLayout = (LinearLayout) findViewById(R.id.company_layout);

        // The company header opens the picker panel; company_cancle and company_other_layout both
        // hide it again.
        findViewById(R.id.euro_odds_detail_company_layout).setOnClickListener((View view) -> {
            companyLayout.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.company_cancle).setOnClickListener((View view) -> {
            companyLayout.setVisibility(View.GONE);
        });

        findViewById(R.id.company_other_layout).setOnClickListener((View view) -> {
            companyLayout.setVisibility(View.GONE);
        });

        // setTopBar runs before fetchData, and fetchData can already start the first resetData
        // through initMenu; ininHead then fills the header cells.
        setTopBar();
        fetchData();
        ininHead();
    }

    private void fetchData() {
        Intent intent = getIntent();
        // Unchecked cast; a missing extra yields null, and initMenu then returns without building
        // a menu or loading any data.
        List<OddsCompanyModel> companylList = (List<OddsCompanyModel>) intent.getSerializableExtra("companylList");
        this.matchId = intent.getIntExtra("matchId", 0);
        // Missing cid defaults to 0.
        Integer cid = intent.getIntExtra("cid", 0);
        this.rq = intent.getStringExtra("rq");

        initMenu(companylList, cid);

    }

    private void initMenu(List<OddsCompanyModel> companylList, Integer cid) {
        // With no companies there is no selection and no resetData call, so the table keeps only
        // its header row.
        if (companylList == null || companylList.isEmpty()) {
            return;
        }

        LinearLayout menuLayout = findViewById(R.id.match_analysis_euro_odds_menu);
        Map<Integer, TextView> menuItemesMap = new HashMap<>();
        for (OddsCompanyModel company : companylList) {
            View view = LayoutInflater.from(this).inflate(R.layout.euro_odds_detail_menu_item, menuLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.euro_odds_detail_item_cname);
            if (company.getRq() != null) {
                // Example: cname "Co" with rq "-0.5" gives "Co\n(-0.5)"; the span from the "(" to
                // the end draws the rq part at 10sp.
                String cname = company.getCname() + "\n(" + company.getRq() + ")";
                SpannableString spannableString = new SpannableString(cname);
                AbsoluteSizeSpan spanText2 = new AbsoluteSizeSpan(ScreenSizeUtil.sp2px(textView.getContext(), 10));
                spannableString.setSpan(spanText2, cname.indexOf("("), cname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
             } else {
                textView.setText(company.getCname());
            }
            // With a non-null starting rq an entry needs both an equal cid and an equal rq; with a
            // null rq any entry with an equal cid matches, and since selectCompany is reassigned
            // on each match, the last match is the one loaded.
            if (cid.intValue() == company.getCid().intValue() && rq != null && rq.equals(company.getRq())) {
                selectCompany = textView;
                selectCompany.setBackgroundColor(colorMatchAnalysisMatchText);
                selectCompany.setTextColor(colorWhite);
                // Tags keep cid and rq on the view so later code reads them from the selected view
                // rather than from a loop variable.
                selectCompany.setTag(R.id.cid,company.getCid());
                selectCompany.setTag(R.id.rq,company.getRq());
                compantTextView.setText(company.getCname());
                if (company.getRq() != null) {
                    compantRqTextView.setText("(" + company.getRq() + ")");
                }
            } else if (cid.intValue() == company.getCid().intValue() && rq == null) {
                selectCompany = textView;
                selectCompany.setBackgroundColor(colorMatchAnalysisMatchText);
                selectCompany.setTextColor(colorWhite);
                selectCompany.setTag(R.id.cid,company.getCid());
                selectCompany.setTag(R.id.rq,company.getRq());
                compantTextView.setText(company.getCname());
                if (company.getRq() != null) {
                    compantRqTextView.setText("(" + company.getRq() + ")");
                }
            }
            // Clears the previous entry's background and restores colorTextLight, then highlights
            // this entry; unlike the initial selection, a company without rq clears the rq text.
            textView.setOnClickListener((View v) -> {
                if (!company.isSelected()) {
                    if (selectCompany != null) {
                        selectCompany.setBackground(null);
                        selectCompany.setTextColor(colorTextLight);
                    }
                    selectCompany = textView;
                    selectCompany.setTag(R.id.cid,company.getCid());
                    selectCompany.setTag(R.id.rq,company.getRq());
                    selectCompany.setBackgroundColor(colorMatchAnalysisMatchText);
                    selectCompany.setTextColor(colorWhite);
                    compantTextView.setText(company.getCname());

                    if (company.getRq() != null) {
                        compantRqTextView.setText("(" + company.getRq() + ")");
                    } else {
                        compantRqTextView.setText("");
                    }

                    companyLayout.setVisibility(View.GONE);

                    // The overload is chosen by whether the entry has an rq; Integer.parseInt over
                    // "" + tag turns the stored Integer tag back into an int through its string
                    // form.
                    Object rqObj = selectCompany.getTag(R.id.rq);
                    if (rqObj != null) {
                        resetData(Integer.parseInt("" + selectCompany.getTag(R.id.cid)), rqObj.toString());
                    } else {
                        resetData(Integer.parseInt("" + selectCompany.getTag(R.id.cid)));
                    }
                }
            });
            menuLayout.addView(view);
            menuItemesMap.put(company.getCid(), textView);
        }

        // Initial load for the preselected entry; if nothing matched the starting cid and rq, no
        // request is made.
        if(selectCompany != null){
            Object rqObj = selectCompany.getTag(R.id.rq);
            if (rqObj != null) {
                resetData(Integer.parseInt("" + selectCompany.getTag(R.id.cid)), rqObj.toString());
            } else {
                resetData(Integer.parseInt("" + selectCompany.getTag(R.id.cid)));
            }
        }
    }

    /**
     * Left empty here; subclasses override it to request and render the rows for the given
     * company.
     */
    public void resetData(Integer cid) {
    }

    public void resetData(Integer cid,String rq) {
    }

    /**
     * Left empty here; subclasses fill in the header labels.
     */
    public void ininHead() {

    }


    /**
     * Positive compare sets colorMatchAnalysisWin with shangsheng, negative sets
     * colorMatchAnalysisLose with xiajiang, and zero hides the image, pads with two spaces and
     * leaves the text colour unchanged. Example: Double.compare(1.95, 1.90) returns 1, so the
     * value is shown in the win colour with shangsheng.
     */
    public void setUpDown(TextView textView, String value, int compare, ImageView imageView) {
        if (compare > 0) {
            textView.setText(value+ " ");
            textView.setTextColor(colorMatchAnalysisWin);
            imageView.setImageDrawable(shangsheng);
            imageView.setVisibility(View.VISIBLE);
        } else if (compare < 0) {
            textView.setText(value+ " ");
            textView.setTextColor(colorMatchAnalysisLose);
            imageView.setImageDrawable(xiajiang);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(value + "  ");
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Default title; both subclasses replace it with their own.
     */
    public void setTopBar(){
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("亚指");
    }

}
