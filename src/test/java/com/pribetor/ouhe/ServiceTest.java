package com.pribetor.ouhe;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.pribetor.ouhe.activities.AiHitRatioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The services tab and its odds tools against the local server.
 */
public class ServiceTest extends AppTest {

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hitRateHistoryShowsWeeksOfFinishedPicksInRowsAndChart() throws Exception {
        startApp();
        Intent intent = new Intent(context(), AiHitRatioActivity.class).putExtra("pageType", "asiaRecommend");
        AiHitRatioActivity page = Robolectric.buildActivity(AiHitRatioActivity.class, intent).setup().get();
        LinearLayout rows = page.findViewById(R.id.ai_hit_ratio_container);
        waitUntil("the hit rates", () -> rows.getChildCount() > 0);

        LineChart chart = page.findViewById(R.id.chart);
        assertEquals(rows.getChildCount(), chart.getData().getDataSets().get(0).getValues().size());
        for (int i = 0; i < rows.getChildCount(); i++) {
            String[] counts = text(rows.getChildAt(i), R.id.ai_hit_ratio_score).split("中");
            int all = Integer.parseInt(counts[0]);
            int hit = Integer.parseInt(counts[1]);
            assertTrue(all > 0 && hit <= all);
            assertEquals(String.format(java.util.Locale.ROOT, "%.1f%%", hit * 100.0 / all),
                    text(rows.getChildAt(i), R.id.ai_hit_ratio_percent));
            assertTrue(text(rows.getChildAt(i), R.id.ai_hit_ratio_time).matches("\\d\\d\\.\\d\\d-\\d\\d\\.\\d\\d"));
        }
        screenshot(page, "service_hit_rate");
    }
}
