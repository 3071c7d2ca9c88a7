package com.pribetor.ouhe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.PeiLvXueTang;
import com.pribetor.ouhe.activities.PeiLvXueTangItemDetail;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OddsSchoolTest extends AppTest {

    private static void publish(long id, int type, String title, long time, String content) {
        JSONObject article = new JSONObject();
        article.put("id", id);
        article.put("type", type);
        article.put("title", title);
        article.put("time", time);
        article.put("content", content);
        server.store.articles.add(article);
    }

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
    public void anArticleOfTheListOpensInFull() throws Exception {
        publish(1, 1, "如何看懂初盘", 1700000000000L, "<p>初盘反映了公司的第一判断。</p>");
        publish(2, 1, "临场变盘的信号", 1700000500000L, "<p>临场水位的变化值得留意。</p>");
        publish(3, 2, "欧指里的平局", 1700000900000L, "<p>欧指平赔的高低。</p>");
        MainActivity main = startApp();
        main.findViewById(R.id.peilvxuetang).performClick();
        PeiLvXueTang school = next(main, PeiLvXueTang.class);
        View root = school.getWindow().getDecorView();
        waitUntil("the technical articles", () -> findText(root, "临场变盘的信号") != null && findText(root, "如何看懂初盘") != null);
        assertEquals(null, findText(root, "欧指里的平局"));

        View row = findText(root, "如何看懂初盘");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        PeiLvXueTangItemDetail detail = next(school, PeiLvXueTangItemDetail.class);
        TextView content = detail.findViewById(R.id.peilvxuetang_detail_content);
        waitUntil("the article", () -> content.getText().length() > 0);
        assertEquals("如何看懂初盘", ((TextView) detail.findViewById(R.id.peilvxuetang_detail_title)).getText().toString());
        assertTrue(content.getText().toString().contains("初盘反映了公司的第一判断。"));
        screenshot(detail, "odds_school_article");
    }
}
