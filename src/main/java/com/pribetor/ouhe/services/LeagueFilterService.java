/*
 * Shows a dialog that lets the user pick leagues from a list and reports the picked titles through
 * a callback. showDialog() inflates the dialog, lays the options out three to a table row and
 * marks the ones already selected. Each cell's selected state lives only in its view tag:
 * clickOnFilterLeagueItem flips it for one cell, and three shortcut buttons rewrite it in bulk
 * (all, the titles in primeLeagues, invert). clickOnFilterSubmit reads those tags back into a
 * sorted set and hands it to the callback, while cancel just closes the dialog. Nothing is
 * reported until submit is pressed.
 */
package com.pribetor.ouhe.services;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.LeagueFilterOnClickFinishCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class LeagueFilterService {
    /**
     * Titles in display order; table cell k, counted row by row, shows options.get(k).
     */
    private List<String> options;
    /**
     * Titles shown as selected when the dialog opens; null means every option starts selected.
     * Submitting does not write back into this set.
     */
    private Set<String> selectedOptions;
    private Context context;
    /**
     * Created anew by each showDialog() call. The click handlers and submit look up views through
     * it, so they only work after showDialog() has run.
     */
    private AlertDialog filterDialog;
    private LeagueFilterOnClickFinishCallback finishCallBack;

    /**
     * Tag values stored on each league cell. The tag, not the background or text colour, is what
     * submit and the invert shortcut read to decide the selection.
     */
    private final int option_selected = 1;
    private final int option_unselected = 0;

    /**
     * Tag values set on the three shortcut views; clickOnFilterSecletion switches on them to tell
     * which shortcut was clicked.
     */
    private final int select_all = 0;
    private final int select_prime = 1;
    private final int select_reverse = 2;

    /**
     * Titles chosen by the select-prime shortcut, filled in by the constructor.
     */
    private ArrayList<String> primeLeagues = new ArrayList<>();

    /**
     * The callback may be null, in which case submit only closes the dialog.
     */
    public LeagueFilterService(Context context, Set<String> selectedOptions, List<String> options, LeagueFilterOnClickFinishCallback finishCallBack) {
        super();
        primeLeagues.add("英超");
        primeLeagues.add("德甲");
        primeLeagues.add("意甲");
        primeLeagues.add("法甲");
        primeLeagues.add("西甲");
        this.context = context;
        this.selectedOptions = selectedOptions;
        this.options = options;
        this.finishCallBack = finishCallBack;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.league_filter_dialog);
        filterDialog = builder.create();
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before any findViewById, because an AlertDialog only installs its
        // content view when it is shown; before that these lookups would find nothing.
        filterDialog.show();

        TextView selectAllView = filterDialog.findViewById(R.id.league_filter_dialog_select_all);
        selectAllView.setTag(select_all);
        TextView selectPrimeView = filterDialog.findViewById(R.id.league_filter_dialog_select_prime);
        selectPrimeView.setTag(select_prime);
        TextView selectReverseView = filterDialog.findViewById(R.id.league_filter_dialog_select_reverse);
        selectReverseView.setTag(select_reverse);

        // All three shortcut views share one handler, which tells them apart by the tags set just
        // above.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnFilterSecletion(v);
            }
        });
        selectPrimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnFilterSecletion(v);
            }
        });
        selectReverseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnFilterSecletion(v);
            }
        });

        TextView cancel = filterDialog.findViewById(R.id.league_filter_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnFilterCancel();
            }
        });

        TextView submit = filterDialog.findViewById(R.id.league_filter_dialog_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnFilterSubmit();
            }
        });

        // With no options the dialog is closed at once, after its listeners are already attached,
        // and no table is built.
        if (options.size() == 0) {
            filterDialog.dismiss();
            return;
        }

        // A null selection defaults to all options, so on first use every league appears selected.
        if (selectedOptions == null) {
            selectedOptions = new TreeSet<String>(options);
        }

        // Three cells per row, so the row count is rounded up. For example, 7 options give
        // ceil(7/3) = 3 rows: the last row shows option 6 in its first cell, and its second and
        // third cells (indices 7 and 8) are hidden.
        double count = (double)options.size();
        double rowCount = Math.ceil(count/3);

        TableLayout tableLayout = filterDialog.findViewById(R.id.league_filter_dialog_table_view);

        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i=0; i<rowCount; i++) {
            // Inflated with attachToRoot false so the row takes its layout params from the table,
            // then added to the table explicitly.
            TableRow tableRow = (TableRow) inflater.inflate(R.layout.league_filter_dialog_row, tableLayout, false);
            tableLayout.addView(tableRow);

            TextView item1 = tableRow.findViewById(R.id.league_filter_dialog_item1);
            // Every cell starts tagged unselected, hidden ones included, so every cell that submit
            // or the shortcuts read later carries an Integer tag and their casts do not fail.
            item1.setTag(option_unselected);
            int elementIndex = i*3;
            // An index past the end hides the cell but keeps its layout space, so the grid stays
            // three columns wide. A hidden cell gets no text and no click listener.
            if (elementIndex >= options.size()) {
                item1.setVisibility(View.INVISIBLE);
            } else {
                String leagueTitle = options.get(elementIndex);
                item1.setText(leagueTitle);
                // Unselected styling is the default; the branch below overrides background, text
                // colour and tag when the title is in selectedOptions.
                item1.setTextColor(context.getResources().getColor(R.color.colorBlack));
                // Matching is by exact title. A title in selectedOptions that is not among the
                // options is never shown.
                if (selectedOptions.contains(leagueTitle)) {
                    item1.setBackground(context.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    item1.setTag(option_selected);
                }
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickOnFilterLeagueItem(v);
                    }
                });
            }

            // The second and third cells repeat the first cell's logic at offsets +1 and +2 within
            // the row.
            TextView item2 = tableRow.findViewById(R.id.league_filter_dialog_item2);
            item2.setTag(option_unselected);
            int elementIndex2 = i*3+1;
            if (elementIndex2 >= options.size()) {
                item2.setVisibility(View.INVISIBLE);
            } else {
                String leagueTitle2 = options.get(elementIndex2);
                item2.setText(leagueTitle2);
                item2.setTextColor(context.getResources().getColor(R.color.colorBlack));
                if (selectedOptions.contains(leagueTitle2)) {
                    item2.setBackground(context.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    item2.setTag(option_selected);
                }
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickOnFilterLeagueItem(v);
                    }
                });
            }

            TextView item3 = tableRow.findViewById(R.id.league_filter_dialog_item3);
            item3.setTag(option_unselected);
            int elementIndex3 = i*3+2;
            if (elementIndex3 >= options.size()) {
                item3.setVisibility(View.INVISIBLE);
            } else {
                String leagueTitle3 = options.get(elementIndex3);
                item3.setText(leagueTitle3);
                item3.setTextColor(context.getResources().getColor(R.color.colorBlack));
                if (selectedOptions.contains(leagueTitle3)) {
                    item3.setBackground(context.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item3.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    item3.setTag(option_selected);
                }
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickOnFilterLeagueItem(v);
                    }
                });
            }
        }
    }

    /**
     * Flips one cell between selected and unselected. The tag decides the current state, and the
     * background and text colour are restyled to match the new one.
     */
    private void clickOnFilterLeagueItem(View v) {
        TextView selectedLabel = (TextView)v;

        // The cast relies on showDialog() having set an Integer tag on every cell it wires to this
        // handler.
        int tag = (Integer) v.getTag();
        if (option_selected == tag) { // Unselect
            selectedLabel.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
            selectedLabel.setTextColor(v.getResources().getColor(R.color.colorBlack));
            selectedLabel.setTag(option_unselected);
        } else {
            selectedLabel.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
            selectedLabel.setTextColor(v.getResources().getColor(R.color.colorWhite));
            selectedLabel.setTag(option_selected);
        }
    }

    /**
     * Applies one of the three shortcuts to every cell of every row, hidden cells included. It
     * then colours the clicked shortcut red and the other two black, so only the last used
     * shortcut stands out.
     */
    private void clickOnFilterSecletion(View v) {
        TableLayout tableLayout = (TableLayout) filterDialog.findViewById(R.id.league_filter_dialog_table_view);
        int rowCount = tableLayout.getChildCount();
        ArrayList<View> allChildren = new ArrayList<>();
        for (int i=0; i<rowCount; ++i) {
            allChildren.add(tableLayout.getChildAt(i));
        }

        switch ((Integer) v.getTag()) {
            // Marks every cell selected, even the hidden cells beyond the last option. Those have
            // empty text, so submit leaves them out.
            case select_all: // Select all
                for (int i=0; i<rowCount; ++i) {
                    TableRow tableRow = (TableRow) allChildren.get(i);
                    TextView item1 = tableRow.findViewById(R.id.league_filter_dialog_item1);
                    TextView item2 = tableRow.findViewById(R.id.league_filter_dialog_item2);
                    TextView item3 = tableRow.findViewById(R.id.league_filter_dialog_item3);

                    item1.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item1.setTextColor(v.getResources().getColor(R.color.colorWhite));
                    item1.setTag(option_selected);

                    item2.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item2.setTextColor(v.getResources().getColor(R.color.colorWhite));
                    item2.setTag(option_selected);

                    item3.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                    item3.setTextColor(v.getResources().getColor(R.color.colorWhite));
                    item3.setTag(option_selected);
                }
                ((TextView)v).setTextColor(Color.parseColor("#FF0000"));
                TextView primeTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_prime);
                primeTextView.setTextColor(Color.parseColor("#000000"));
                TextView reverseTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_reverse);
                reverseTextView.setTextColor(Color.parseColor("#000000"));
                break;
            // Selects the cells whose text matches a title in primeLeagues and clears every other
            // cell, replacing any earlier selection rather than adding to it.
            case select_prime: // Select prime
                for (int i=0; i<rowCount; ++i) {
                    TableRow tableRow = (TableRow) allChildren.get(i);

                    TextView item1 = tableRow.findViewById(R.id.league_filter_dialog_item1);
                    TextView item2 = tableRow.findViewById(R.id.league_filter_dialog_item2);
                    TextView item3 = tableRow.findViewById(R.id.league_filter_dialog_item3);

                    if (primeLeagues.contains(item1.getText())) {
                        item1.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item1.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item1.setTag(option_selected);
                    } else {
                        item1.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item1.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item1.setTag(option_unselected);
                    }

                    if (primeLeagues.contains(item2.getText())) {
                        item2.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item2.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item2.setTag(option_selected);
                    } else {
                        item2.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item2.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item2.setTag(option_unselected);
                    }

                    if (primeLeagues.contains(item3.getText())) {
                        item3.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item3.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item3.setTag(option_selected);
                    } else {
                        item3.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item3.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item3.setTag(option_unselected);
                    }
                }
                ((TextView)v).setTextColor(Color.parseColor("#FF0000"));
                TextView selectTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_all);
                selectTextView.setTextColor(Color.parseColor("#000000"));
                TextView rTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_reverse);
                rTextView.setTextColor(Color.parseColor("#000000"));
                break;
            // Inverts each cell's tag. For example, with 4 of 7 options selected, inverting leaves
            // the other 3 selected. Hidden cells flip too, but their empty text keeps them out of
            // the submitted set.
            case select_reverse: // Select reverse
                for (int i=0; i<rowCount; ++i) {
                    TableRow tableRow = (TableRow) allChildren.get(i);

                    TextView item1 = tableRow.findViewById(R.id.league_filter_dialog_item1);
                    int tag1 = (Integer) item1.getTag();
                    if (option_selected == tag1) { // Unselect
                        item1.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item1.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item1.setTag(option_unselected);
                    } else {
                        item1.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item1.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item1.setTag(option_selected);
                    }

                    TextView item2 = tableRow.findViewById(R.id.league_filter_dialog_item2);
                    int tag2 = (Integer) item2.getTag();
                    if (option_selected == tag2) { // Unselect
                        item2.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item2.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item2.setTag(option_unselected);
                    } else {
                        item2.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item2.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item2.setTag(option_selected);
                    }

                    TextView item3 = tableRow.findViewById(R.id.league_filter_dialog_item3);
                    int tag3 = (Integer) item3.getTag();
                    if (option_selected == tag3) { // Unselect
                        item3.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_unselected_background));
                        item3.setTextColor(v.getResources().getColor(R.color.colorBlack));
                        item3.setTag(option_unselected);
                    } else {
                        item3.setBackground(v.getResources().getDrawable(R.drawable.league_filter_dialog_row_item_selected_background));
                        item3.setTextColor(v.getResources().getColor(R.color.colorWhite));
                        item3.setTag(option_selected);
                    }
                }
                ((TextView)v).setTextColor(Color.parseColor("#FF0000"));
                TextView allTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_all);
                allTextView.setTextColor(Color.parseColor("#000000"));
                TextView pTextView = filterDialog.findViewById(R.id.league_filter_dialog_select_prime);
                pTextView.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * Closes without calling the callback, so edits made in the dialog are dropped and the
     * callback never sees them.
     */
    private void clickOnFilterCancel() {
        filterDialog.dismiss();
    }

    /**
     * Reads the selection back from the cell tags, not from the selectedOptions field, and returns
     * it as a new TreeSet, which sorts the titles and drops duplicates.
     */
    private void clickOnFilterSubmit() {
        TableLayout tableLayout = (TableLayout) filterDialog.findViewById(R.id.league_filter_dialog_table_view);
        int rowCount = tableLayout.getChildCount();
        List<View> allChildren = new ArrayList<>();
        for (int i=0; i<rowCount; ++i) {
            allChildren.add(tableLayout.getChildAt(i));
        }
        // This local set shadows the field. The field keeps the set given to the constructor, or
        // the all-options default, so a later showDialog() on the same instance opens with that
        // set again.
        Set<String> selectedOptions = new TreeSet<>();
        for (int i=0; i<rowCount; ++i) {
            TableRow tableRow = (TableRow) allChildren.get(i);

            TextView item1 = tableRow.findViewById(R.id.league_filter_dialog_item1);
            int tag1 = (Integer) item1.getTag();
            if (option_selected == tag1) {
                // Hidden cells may be tagged selected by the all or invert shortcuts but hold no
                // text, so this length check keeps them out of the result.
                if (item1.getText()!= null&& item1.getText().length() > 0) {
                    selectedOptions.add((String) item1.getText());
                }
            }

            TextView item2 = tableRow.findViewById(R.id.league_filter_dialog_item2);
            int tag2 = (Integer) item2.getTag();
            if (option_selected == tag2) {
                if (item2.getText() != null && item2.getText().length() > 0) {
                    selectedOptions.add((String) item2.getText());
                }
            }

            TextView item3 = tableRow.findViewById(R.id.league_filter_dialog_item3);
            int tag3 = (Integer) item3.getTag();
            if (option_selected == tag3) {
                if (item3.getText() != null && item3.getText().length() > 0) {
                    selectedOptions.add((String) item3.getText());
                }
            }
        }

        // The callback receives the set before the dialog is dismissed.
        if (finishCallBack != null) {
            finishCallBack.onClickFinishCallback(selectedOptions);
        }

        filterDialog.dismiss();
    }
}
