/*
 * Renders one cached league odds entry as a list of sections, each holding a table of odds rows.
 * newInstance stores the league id and position in the arguments, and onCreateView reads them back
 * before anything is drawn. showData then looks up the model through LeagueStandardOddService by
 * league id and position. It inflates one item per data entry and one table row per odds entry
 * inside it. Row shading alternates through a counter shared by all sections, and a non-null type
 * of 1, 2 or 3 overrides the shading. The data is drawn once, each time the view is created.
 */
package com.pribetor.ouhe.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.LeagueStandardOddModel;
import com.pribetor.ouhe.models.LeagueStandardOddModelData;
import com.pribetor.ouhe.models.LeagueStandardOddModelDataOdds;
import com.pribetor.ouhe.services.LeagueStandardOddService;

public class JishiguangshiLeagueGujiapeilvTabFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreateView; -1 when the argument is absent.
     */
    private int leagueId;
    private int position;
    /**
     * Both colors are resolved once in onCreateView, before showData uses them in its loops.
     */
    private int colorWhite;
    private int colorMatchAnlysisTeamTab;

    /**
     * The argument keys here must match the ones getLeagueId and getPosition read back.
     */
    public static JishiguangshiLeagueGujiapeilvTabFragment newInstance(int leagueId, int position) {
        JishiguangshiLeagueGujiapeilvTabFragment fragment = new JishiguangshiLeagueGujiapeilvTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("alpha_ball_league_id", leagueId);
        bundle.putInt("alpha_ball_league_return_rate_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives one inflated section item per data entry; it must be assigned before showData runs.
     */
    private LinearLayout linearLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The ids and colors must be set before showData is called below, because it reads all of
        // them.
        leagueId = getLeagueId();
        position = getPosition();
        View view = inflater.inflate(R.layout.jishiguangshi_league_view_page_gujiapeilv_tab, container, false);
        linearLayout = view.findViewById(R.id.jishiguangshi_league_gujiapeilv_tab);
        colorWhite = view.getResources().getColor(R.color.colorWhite);
        colorMatchAnlysisTeamTab = view.getResources().getColor(R.color.colorMatchAnlysisTeamTab);
        showData();
        return view;
    }

    private void showData() {
        // Draws nothing if the service does not yet hold the models for this leagueId.
        if (LeagueStandardOddService.getModelMap(leagueId) == null) {
            return;
        }
        // The map is looked up again after the null check, and position selects the entry for this
        // tab.
        LeagueStandardOddModel leagueStandardOddModel = LeagueStandardOddService.getModelMap(leagueId).get(position);
        LayoutInflater layoutInflater = getLayoutInflater();
        int size = leagueStandardOddModel.getData().size();
        // The counter runs across all sections, not per section, so the stripes carry over section
        // boundaries. For example, a first section with 3 rows uses indices 0, 1 and 2, so the
        // next section's first row is index 3 and is white.
        int index = 0;
        for (int i = 0; i < size; i++) {
            // Passing the parent with attach set to false gives the item its layout params, and
            // addView then attaches it explicitly.
            ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.match_analysis_tab_league_strength_tab_standard_odds_item, linearLayout, false);
            linearLayout.addView(constraintLayout);
            LeagueStandardOddModelData leagueStandardOddModelData = leagueStandardOddModel.getData().get(i);
            TextView sectionView = constraintLayout.findViewById(R.id.match_analysis_tab_league_strength_gujiapeilv_table_left_item_section);
            sectionView.setText(leagueStandardOddModelData.getSection());
            constraintLayout.findViewById(R.id.match_analysis_tab_league_layout).setBackgroundColor(colorWhite);
            TextView handicapView = constraintLayout.findViewById(R.id.match_analysis_league_strength_gujiapeilv_table_left_item_handicap);
            handicapView.setText(leagueStandardOddModelData.getHandicap());

            TableLayout tableLayout = constraintLayout.findViewById(R.id.match_analysis_league_strength_gujiapeilv_table_right);

            for (int j = 0; j < leagueStandardOddModelData.getOdds().size(); j++) {
                LeagueStandardOddModelDataOdds modelDataOdds = leagueStandardOddModelData.getOdds().get(j);
                TableRow tableRow = (TableRow) layoutInflater.inflate(R.layout.match_analysis_tab_league_strength_tab_standard_odds_item_row, tableLayout, false);
                tableLayout.addView(tableRow);
                // Even counter values get the tab color and odd values get white.
                if (index % 2 == 0) {
                    tableRow.setBackgroundColor(colorMatchAnlysisTeamTab);
                } else {
                    tableRow.setBackgroundColor(colorWhite);
                }
                index++;
                // The type is an Integer, so null is checked before comparing it to 1, 2 or 3.
                // Null or any other value keeps the stripe color set above.
                if (modelDataOdds.getType() != null) {
                    if (modelDataOdds.getType() == 1) {
                        tableRow.setBackgroundColor(getResources().getColor(R.color.colorFirstOdd));
                    } else if (modelDataOdds.getType() == 2) {
                        tableRow.setBackgroundColor(getResources().getColor(R.color.colorOddStandard));
                    } else if (modelDataOdds.getType() == 3) {
                        tableRow.setBackgroundColor(getResources().getColor(R.color.colorOddFirstStandardBoth));
                    }
                }
                TextView homeTextView = tableRow.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_win_odd);
                // odds3 fills the win cell, odds1 the draw cell and odds0 the lose cell.
                homeTextView.setText(modelDataOdds.getOdds3());
                TextView drawTextView = tableRow.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_draw_odd);
                drawTextView.setText(modelDataOdds.getOdds1());

                TextView awayTextView = tableRow.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_lose_odd);
                awayTextView.setText(modelDataOdds.getOdds0());

                TextView returnRate = tableRow.findViewById(R.id.match_analysis_league_strength_standard_odds_cell_returnRate);
                returnRate.setText(modelDataOdds.getReturnRate() + "%");
            }
        }
    }


    /**
     * Returns -1 when the bundle is empty or lacks the league id key.
     */
    private int getLeagueId() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_league_id")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_league_id");
    }

    /**
     * Returns -1 when the bundle is empty or lacks the position key.
     */
    private int getPosition() {
        Bundle arguments = getArguments();
        if (arguments.isEmpty() || !arguments.containsKey("alpha_ball_league_return_rate_position")) {
            return -1;
        }
        return arguments.getInt("alpha_ball_league_return_rate_position");
    }
}
