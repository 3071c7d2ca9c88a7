/*
 * Drives the odds-school screen from the home button: it waits for two article titles in the list,
 * checks that a third title is not shown, opens one row, and checks the title and body on the
 * detail page. findText is the only helper, and it finds list rows by their visible text.
 */
package com.pribetor.ouhe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.PeiLvXueTang;
import com.pribetor.ouhe.activities.PeiLvXueTangItemDetail;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OddsSchoolTest extends AppTest {

    /**
     * Searches depth-first and returns the first visible TextView whose whole text equals the
     * given string, or null. isShown skips hidden views, so a title held in a gone view does not
     * count as found.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theArticlesOfTheListShowOnAFreshStartAndOpenInFull() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.peilvxuetang).performClick();
        PeiLvXueTang school = next(main, PeiLvXueTang.class);
        View root = school.getWindow().getDecorView();
        waitUntil("the technical articles", () -> findText(root, "临场变盘的信号") != null && findText(root, "如何看懂初盘") != null);
        assertEquals(null, findText(root, "欧指里的平局"));

        View row = findText(root, "如何看懂初盘");
        // The click handler sits on the list row, so climb from the title's TextView until
        // reaching the direct child of the RecyclerView.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        PeiLvXueTangItemDetail detail = next(school, PeiLvXueTangItemDetail.class);
        TextView content = detail.findViewById(R.id.peilvxuetang_detail_content);
        // The article body arrives after the page opens, so wait for any text before checking it.
        waitUntil("the article", () -> content.getText().length() > 0);
        assertEquals("如何看懂初盘", ((TextView) detail.findViewById(R.id.peilvxuetang_detail_title)).getText().toString());
        assertTrue(content.getText().toString().contains("初盘反映了公司对比赛的第一判断"));
        screenshot(detail, "odds_school_article");
    }
}
