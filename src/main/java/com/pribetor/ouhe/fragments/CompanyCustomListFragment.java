/*
 * Builds a company picker: a grid of ten type labels above a vertical list that holds one header
 * row per type, followed by that type's companies taken from the "companyOddList" argument map.
 * The add and added buttons on each company row write a copied Set into an activity-scoped
 * SharedViewModel. An observer on that LiveData then re-syncs every row's buttons by comparing the
 * cid stored in each row's tag. Tapping an unselected type label moves the highlight to it and
 * scrolls to its header, using the header row index recorded in companySizeMap while the list was
 * built. The whole view is built only once, and later onCreateView calls return the cached view.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.models.OddsCompanyModel;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.viewmodel.SharedViewModel;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyCustomListFragment extends LazyAndOnceFragment {


    /**
     * The list order fixes three things: the label grid layout (the first four labels are wide),
     * the order of the headers, and the scroll offsets in companySizeMap. The list is static, so
     * every instance shares it.
     */
    public static List<String> companyType = new ArrayList<>();
    private RecyclerView companyTypeLayout;
    TextView selectTypeLable;
    private LinearLayout companyLayout;
    private Map<String, List<OddsCompanyModel>> companyOddList;
    int colorCommonRightText;
    int colorMatchAnalysisMatchText;
    private int colorMatchAnlysisTeamTab;
    private BaseRecyclerAdapter<String> companyTypeAdapter;
    NestedScrollView scrollView;
    /**
     * This is obtained in onCreate, which must run before onCreateView, since the click listeners
     * and the observer built there dereference it.
     */
    private SharedViewModel<Set<OddsCompanyModel>> viewModel;

    static {
        companyType.add("主流公司");
        companyType.add("交易所");
        companyType.add("中文");
        companyType.add("数字");
        companyType.add("A-D");
        companyType.add("E-H");
        companyType.add("I-L");
        companyType.add("M-P");
        companyType.add("Q-T");
        companyType.add("U-Z");
    }


    public CompanyCustomListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity rather than the fragment, so other fragments of
        // the same activity read and write the same selected-company set.
        viewModel = ViewModelProviders.of(this.getActivity()).get(SharedViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard means the rows, the listeners and the LiveData observer are created on the
        // first call only, so the observer is registered a single time.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_odds_compnay_select, container, false);
            colorCommonRightText = getResources().getColor(R.color.colorCommonRightText);
            colorMatchAnalysisMatchText = getResources().getColor(R.color.colorMatchAnalysisMatchText);
            colorMatchAnlysisTeamTab = getResources().getColor(R.color.colorMatchAnlysisTeamTab);
            // Keys must match the companyType strings. A type with no entry still gets its header,
            // with an empty company list.
            companyOddList = (Map<String, List<OddsCompanyModel>>) getArguments().getSerializable("companyOddList");
            companyTypeLayout = view.findViewById(R.id.company_type_layout);
            companyLayout = view.findViewById(R.id.company_layout);
            scrollView = view.findViewById(R.id.company_scroll_layout);
            companyTypeAdapter = new BaseRecyclerAdapter<String>(R.layout.odds_company_type_item) {
                @Override
                protected void onBindViewHolder(@NonNull BaseViewHolder holder, String itemData, int position) {
                    TextView textView;
                    // Positions 0–3 use the first text view and the rest use the second, matching
                    // the wide and narrow spans set in getSpanSize.
                    if (position < 4) {
                        textView = (TextView) holder.findViewById(R.id.company_type_item_text);
                        holder.findViewById(R.id.company_type2_item_text).setVisibility(View.GONE);
                    } else {
                        textView = (TextView) holder.findViewById(R.id.company_type2_item_text);
                        holder.findViewById(R.id.company_type_item_text).setVisibility(View.GONE);
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(itemData);
                    // The first label bound while selectTypeLable is still null becomes the
                    // highlighted one. Every later label gets the default background and the
                    // unselected tag string.
                    if (selectTypeLable == null) {
                        selectTypeLable = textView;
                        selectTypeLable.setBackgroundResource(R.mipmap.rectangle_select_btn);
                        selectTypeLable.setTextColor(colorMatchAnalysisMatchText);
                        selectTypeLable.setTag("选择");
                    } else {
                        textView.setBackgroundResource(R.drawable.reward_labe_default);
                        textView.setTag("未选择");
                    }
                    // Clicks on the label that is already selected do nothing. Otherwise the old
                    // label is reset, the new one is highlighted, and the view scrolls to the new
                    // label's header.
                    holder.itemView.setOnClickListener(v -> {
                        if ("未选择".equals(textView.getTag())) {
                            selectTypeLable.setBackgroundResource(R.drawable.reward_labe_default);
                            selectTypeLable.setTextColor(colorCommonRightText);
                            selectTypeLable.setTag("未选择");
                            selectTypeLable = textView;
                            selectTypeLable.setBackgroundResource(R.mipmap.rectangle_select_btn);
                            selectTypeLable.setTextColor(colorMatchAnalysisMatchText);
                            selectTypeLable.setTag("选择");
                            // Scroll to the type's header row; every row is 36.5dp high
                            scrollView.scrollTo(0, companySizeMap.get(itemData) * DensityUtil.dip2px(getContext(), 36.5f));
                        }
                    });
                }
            };
            // The grid has 12 spans. The first four labels take 3 spans each, filling one row of
            // 4, and the remaining six take 2 spans each, filling a second row of 6.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position >= 4) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
            });
            companyTypeLayout.setLayoutManager(layoutManager);
            companyTypeLayout.setAdapter(companyTypeAdapter);
            companyTypeAdapter.refresh(companyType);
            // Row index of each type header within companyLayout
            int index = 0;
            // Each header's recorded index equals its child position in companyLayout. For
            // example, if the first type has 5 companies and the second has 3, the third header
            // sits at (1+5)+(1+3)=10, and a tap on that label scrolls to 10 × dip2px(36.5).
            for (String itemCompanyType : companyType) {
                companySizeMap.put(itemCompanyType, index);
                List<OddsCompanyModel> oddsCompanyModels = null;
                if (companyOddList.get(itemCompanyType) == null) {
                    oddsCompanyModels = new ArrayList<>();
                } else {
                    oddsCompanyModels = companyOddList.get(itemCompanyType);
                }
                LinearLayout oddsCompanySelectItem = (LinearLayout) getLayoutInflater().inflate(R.layout.odds_company_select_item, companyLayout, false);
                oddsCompanySelectItem.setBackgroundColor(colorMatchAnlysisTeamTab);
                TextView itemCompanyName = oddsCompanySelectItem.findViewById(R.id.company_name);
                itemCompanyName.setTextColor(colorMatchAnalysisMatchText);
                itemCompanyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                itemCompanyName.setText(itemCompanyType);
                // The tag "-1" marks a header row. The observer parses every child's tag and skips
                // -1, while company rows carry their cid instead.
                oddsCompanySelectItem.setTag("-1");
                companyLayout.addView(oddsCompanySelectItem);
                for (OddsCompanyModel oddsCompanyModel : oddsCompanyModels) {
                    View item = getLayoutInflater().inflate(R.layout.odds_company_select_item, companyLayout, false);
                    TextView text = item.findViewById(R.id.company_name);
                    text.setText(oddsCompanyModel.getCname());
                    item.setTag(oddsCompanyModel.getCid());
                    // The current set is copied before adding, so LiveData receives a new object.
                    // HashSet ignores a company that is already present, according to
                    // OddsCompanyModel's equals and hashCode. postValue delivers the new set to
                    // observers on the main thread.
                    item.findViewById(R.id.add).setOnClickListener(v -> {
                        Set<OddsCompanyModel> setData = viewModel.getSharedData().getValue();
                        if (setData == null) {
                            setData = new HashSet<>();
                        }
                        Set<OddsCompanyModel> newData = new HashSet<>(setData);
                        newData.add(oddsCompanyModel);
                        viewModel.getSharedData().postValue(newData);
                    });
                    // Removal also works on a copy, and then posts the result for the observer to
                    // apply to all rows.
                    item.findViewById(R.id.added).setOnClickListener(v -> {
                        Set<OddsCompanyModel> setData = viewModel.getSharedData().getValue();
                        Set<OddsCompanyModel> newData = new HashSet<>(setData);
                        newData.remove(oddsCompanyModel);
                        viewModel.getSharedData().postValue(newData);
                    });
                    // This sets the starting button state from whatever selection already exists.
                    // Only the matching button is made visible here, and the observer later hides
                    // the other.
                    Set<OddsCompanyModel> oddsCompanyModelSet = viewModel.getSharedData().getValue();
                    if (oddsCompanyModelSet != null) {
                        if (oddsCompanyModelSet.contains(oddsCompanyModel)) {
                            item.findViewById(R.id.added).setVisibility(View.VISIBLE);
                        } else {
                            item.findViewById(R.id.add).setVisibility(View.VISIBLE);
                        }
                    } else {
                        item.findViewById(R.id.add).setVisibility(View.VISIBLE);
                    }

                    companyLayout.addView(item);
                }
                // The index advances by one for the header plus one per company row, keeping it
                // aligned with companyLayout's child positions.
                index++;
                index += oddsCompanyModels.size();
            }

            // Rows are matched by cid rather than by object equality, so a company counts as
            // selected if any model in the set shares its cid.
            viewModel.getSharedData().observe(this, (Observer<Set<OddsCompanyModel>>) oddsCompanyModels -> {
                Set<Integer> cids = Stream.of(oddsCompanyModels).map(x -> x.getCid()).collect(Collectors.toSet());
                for (int i = 0; i < companyLayout.getChildCount(); i++) {
                    View childAt = companyLayout.getChildAt(i);
                    // Appending "" turns both the String header tag and the cid tag into text that
                    // Integer.parseInt can read.
                    String tag = childAt.getTag() + "";
                    int id = Integer.parseInt(tag);
                    if (id != -1) {
                        if (cids.contains(id)) {
                            childAt.findViewById(R.id.added).setVisibility(View.VISIBLE);
                            childAt.findViewById(R.id.add).setVisibility(View.GONE);

                        } else {
                            childAt.findViewById(R.id.added).setVisibility(View.GONE);
                            childAt.findViewById(R.id.add).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Maps each type string to the child index of its header row. The loop in onCreateView fills
     * it before any label click can read it.
     */
    Map<String, Integer> companySizeMap = new HashMap<>();
}
