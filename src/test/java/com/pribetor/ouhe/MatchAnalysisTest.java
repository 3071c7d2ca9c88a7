package com.pribetor.ouhe;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.CompanyCustomActivity;
import com.pribetor.ouhe.activities.CompanyCustomSettingActivity;
import com.pribetor.ouhe.activities.MatchAnalysisEuroOdds;
import com.pribetor.ouhe.activities.MatchAnalysisAsiaOdds;
import com.pribetor.ouhe.models.OddsCompanyModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchAnalysisTest extends AppTest {

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The companies of the odds tab, as its table passes them to an odds-history screen. */
    private static ArrayList<OddsCompanyModel> companies() {
        ArrayList<OddsCompanyModel> list = new ArrayList<>();
        list.add(OddsCompanyModel.of(1, "澳门"));
        list.add(OddsCompanyModel.of(2, "威廉希尔"));
        return list;
    }

    private static String cell(TableLayout table, int row, int id) {
        return ((TextView) table.getChildAt(row).findViewById(id)).getText().toString().trim();
    }

    @Test
    public void aCompanyRowOpensItsOddsHistoryWhereAnotherCompanyCanBeChosen() throws Exception {
        startApp();
        Intent intent = new Intent(context(), MatchAnalysisEuroOdds.class);
        intent.putExtra("matchId", 1043);
        intent.putExtra("cid", 1);
        intent.putExtra("companylList", (Serializable) companies());
        MatchAnalysisEuroOdds screen = Robolectric.buildActivity(MatchAnalysisEuroOdds.class, intent).setup().get();
        TableLayout table = screen.findViewById(R.id.euro_odds_detail_data);
        // Opening line, two changes, current line: newest first.
        waitUntil("the history", () -> table.getChildCount() == 5);
        assertEquals("澳门", ((TextView) screen.findViewById(R.id.euro_odds_detail_company_text)).getText().toString());
        assertEquals("1.56", cell(table, 1, R.id.euro_odds_detail_data_item_left));
        assertEquals("1.54", cell(table, 2, R.id.euro_odds_detail_data_item_left));
        assertEquals("1.5", cell(table, 4, R.id.euro_odds_detail_data_item_left));
        // Return rate 1 / (1/1.56 + 1/3.83 + 1/5.07) = 91.0%
        assertEquals(String.format("%.1f", 100 / (1 / 1.56 + 1 / 3.83 + 1 / 5.07)), cell(table, 1, R.id.euro_odds_detail_data_item_return));
        screenshot(screen, "match_euro_odds_history");

        screen.findViewById(R.id.euro_odds_detail_company_layout).performClick();
        findText(screen.findViewById(R.id.match_analysis_euro_odds_menu), "威廉希尔").performClick();
        waitUntil("the other company's history", () -> table.getChildCount() == 4);
        assertEquals("威廉希尔", ((TextView) screen.findViewById(R.id.euro_odds_detail_company_text)).getText().toString());
        assertEquals("1.5", cell(table, 1, R.id.euro_odds_detail_data_item_left));
        assertEquals("1.53", cell(table, 2, R.id.euro_odds_detail_data_item_left));
    }

    @Test
    public void anAsianLineChangedAfterKickOffIsMarkedInPlay() {
        startApp();
        Intent intent = new Intent(context(), MatchAnalysisAsiaOdds.class);
        intent.putExtra("matchId", 1041);
        intent.putExtra("cid", 1);
        intent.putExtra("companylList", (Serializable) companies());
        MatchAnalysisAsiaOdds screen = Robolectric.buildActivity(MatchAnalysisAsiaOdds.class, intent).setup().get();
        TableLayout table = screen.findViewById(R.id.euro_odds_detail_data);
        waitUntil("the history", () -> table.getChildCount() == 4);
        assertEquals("0.95", cell(table, 2, R.id.euro_odds_detail_data_item_left));
        assertEquals("0.25", cell(table, 2, R.id.euro_odds_detail_data_item_handicap));
        assertEquals("0.93", cell(table, 3, R.id.euro_odds_detail_data_item_left));
        int inPlay = context().getResources().getColor(R.color.colorRollBackground);
        assertEquals(inPlay, ((android.graphics.drawable.ColorDrawable) table.getChildAt(2).getBackground()).getColor());
        assertNull(table.getChildAt(3).getBackground());
    }

    @Test
    public void aPlanIsCreatedRenamedAndDeletedAfterConfirming() throws Exception {
        startApp();
        Store.User user = signIn("13800000007");
        CompanyCustomActivity plans = Robolectric.buildActivity(CompanyCustomActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitUntil("the companies", () -> { try { return plans.data != null; } catch (Exception e) { return false; } });

        EditText name = plans.findViewById(R.id.plan_name);
        name.setText("我的方案");
        plans.findViewById(R.id.add_button).performClick();
        CompanyCustomSettingActivity setting = next(plans, CompanyCustomSettingActivity.class);
        View companies = setting.findViewById(R.id.company_layout);
        waitUntil("the company list", () -> findText(companies, "威廉希尔") != null);
        View row = (View) findText(companies, "威廉希尔").getParent();
        row.findViewById(R.id.add).performClick();
        waitUntil("the count", () -> "1".equals(((TextView) setting.findViewById(R.id.company_select_text)).getText().toString()));
        setting.findViewById(R.id.save).performClick();
        waitUntil("the save", setting::isFinishing);
        List<JSONObject> saved = server.store.oddsPlans.get(user.userId);
        assertEquals(1, saved.size());
        assertEquals("我的方案", saved.get(0).getString("planName"));
        assertEquals(2, JSON.parseArray(saved.get(0).getString("plan")).getJSONObject(0).getIntValue("cid"));

        plans.fetch();
        waitUntil("the plan in the list", () -> findText(list, "我的方案") != null);
        findText(list, "我的方案").performClick();
        assertEquals("我的方案", name.getText().toString());
        name.setText("周末方案");
        plans.findViewById(R.id.save_button).performClick();
        waitUntil("the new name", () -> findText(list, "周末方案") != null);
        assertEquals("周末方案", saved.get(0).getString("planName"));

        list.getChildAt(0).findViewById(R.id.delete_img).performClick();
        shadowIdle();
        Fragment dialog = plans.getSupportFragmentManager().findFragmentByTag("deletePlan");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.yes).performClick();
        waitUntil("the deletion", () -> saved.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    private void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
