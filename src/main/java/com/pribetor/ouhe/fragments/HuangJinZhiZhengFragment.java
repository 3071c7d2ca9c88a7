/*
 * Shows a paged, pull-to-refresh list of matches for one type value, loaded through a repository
 * whose config builds HuangJinZhiZhenApiRequest objects and drops match ids already seen. onCreate
 * builds the view model, the repository and the adapter. onCreateView wires up the list, the
 * network state and pull-to-refresh once. onViewCreated passes each new paged list to the adapter.
 * Each row shows three distribution entries when at least three arrive, and otherwise a lock image
 * whose payment callback clears matchIdSet and reloads. Tapping a row opens match analysis for its
 * id.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.MatchAnalysisActivity;
import com.pribetor.ouhe.adapter.AbstractBindingPagedAdapter;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.request.HuangJinZhiZhenApiRequest;
import com.pribetor.ouhe.databinding.HuangjinzhizhenItemBinding;
import com.pribetor.ouhe.listener.LockImageListener;
import com.pribetor.ouhe.models.DistributionModel;
import com.pribetor.ouhe.models.TriangleMatchModel;
import com.pribetor.ouhe.repository.BasePageConfig;
import com.pribetor.ouhe.repository.BasePagePageRepository;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.utils.PayCallback;
import com.pribetor.ouhe.viewmodel.PagedPositionObjectViewModel;
import com.pribetor.ouhe.viewmodel.PagedPositionViewModel;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HuangJinZhiZhengFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Obtained through ViewModelProviders.of(this), so it is scoped to this fragment; it supplies
     * the paged list, the network and refresh states, and refresh().
     */
    PagedPositionViewModel<TriangleMatchModel> mThisViewModel;

    private static final DiffUtil.ItemCallback<TriangleMatchModel> DIFF_UTIL = new DiffUtil.ItemCallback<TriangleMatchModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull TriangleMatchModel oldItem, @NonNull TriangleMatchModel newItem) {
            // Two items count as the same row when their match ids have the same int value, for
            // example 42 and 42, even if the Integer objects differ.
            return oldItem.getMatchId().intValue() == newItem.getMatchId().intValue();
        }

        @Override
        public boolean areContentsTheSame(@NonNull TriangleMatchModel oldItem, @NonNull TriangleMatchModel newItem) {
            return false;
        }
    };
    /**
     * Starts at 2 and is overwritten from the arguments in onCreateView; the request builders read
     * this field each time they run, not when the config is created.
     */
    private int type = 2;
    private View view;
    private RecyclerView recyclerView;
    private AbstractBindingPagedAdapter<TriangleMatchModel, HuangjinzhizhenItemBinding> mAdapter;
    private RefreshLayout mRefreshLayout;

    public static HuangJinZhiZhengFragment newInstance(int type) {
        HuangJinZhiZhengFragment fragment = new HuangJinZhiZhengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getType() {
        // Requires arguments holding "type", as newInstance sets them.
        return getArguments().getInt("type");
    }

    /**
     * Match ids already shown. This is filled by hanlderData and cleared by the
     * pull-to-refresh listener and the payment callback, right before they refresh.
     */
    private HashSet<Integer> matchIdSet = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThisViewModel = ViewModelProviders.of(this).get(PagedPositionObjectViewModel.class);
        // The config decides which request each page load uses and filters every loaded page
        // through hanlderData before it reaches the list.
        BasePagePageRepository<TriangleMatchModel> basePagePageRepository = new BasePagePageRepository<>(Backend.Api.triangleList, new BasePageConfig<Integer, TriangleMatchModel>() {
            @Override
            public Integer getKey(TriangleMatchModel item) {
                return null;
            }

            public ApiRequest getApiRequest(Integer key, int fetchSize) {
                // The initial load and later loads build the same request shape and differ only in
                // the key and fetch size the repository passes.
                return new HuangJinZhiZhenApiRequest(type, key, fetchSize);
            }

            @Override
            public ApiRequest getInitApiRequest(Integer key, int fetchSize) {
                return new HuangJinZhiZhenApiRequest(type, key, fetchSize);
            }

            @Override
            public ApiRequest getLoadBeforeApiRequest(Integer key, int fetchSize) {
                // Returning null here means this config builds no request for loading before the
                // first page.
                return null;
            }

            @Override
            public List<TriangleMatchModel> hanlderData(List<TriangleMatchModel> data) {
                // drop matches already delivered by earlier pages
                List<TriangleMatchModel> removeData = new ArrayList<>();
                // Example: after a page with ids 1, 2 and 3, a page returning 3 and 4 has 3
                // dropped and yields only 4; an id repeated within one page is dropped after its
                // first copy, because that copy is added to the set first.
                for (TriangleMatchModel triangleMatchModel : data) {
                    if (matchIdSet.contains(triangleMatchModel.getMatchId())) {
                        removeData.add(triangleMatchModel);
                        continue;
                    }
                    matchIdSet.add(triangleMatchModel.getMatchId());
                }
                // Removal happens after the loop because removing from data while iterating it
                // with for-each would throw ConcurrentModificationException.
                data.removeAll(removeData);
                return data;
            }
        });

        mThisViewModel.setPageRepository(basePagePageRepository);
        // The row layout, the retry callback, this fragment as the item click listener and
        // DIFF_UTIL go to the adapter; bindOtherVariable then fills the views that the binding
        // leaves unset.
        mAdapter = new AbstractBindingPagedAdapter<TriangleMatchModel, HuangjinzhizhenItemBinding>(R.layout.huangjinzhizhen_item, mThisViewModel.getRetryCallback(), this, DIFF_UTIL) {
            @Override
            public void bindOtherVariable(HuangjinzhizhenItemBinding binding, TriangleMatchModel item, int position) {
                View view = binding.getRoot();
                TextView huangjinzhizhen_item_league = view.findViewById(R.id.huangjinzhizhen_item_league);
                ImageView huangjinzhizhen_item_lock = view.findViewById(R.id.huangjinzhizhen_item_lock);
                ImageView huangjinzhizhen_item_recommend_img = view.findViewById(R.id.huangjinzhizhen_item_recommend_img);
                TextView huangjinzhizhen_strength = view.findViewById(R.id.huangjinzhizhen_strength);
                TextView huangjinzhizhen_common = view.findViewById(R.id.huangjinzhizhen_common);
                TextView huangjinzhizhen_week = view.findViewById(R.id.huangjinzhizhen_week);
                TextView huangjinzhizhen_item_vs = view.findViewById(R.id.huangjinzhizhen_item_vs);

                if (StringUtils.isNotBlank(item.getLeagueColor())) {
                    // The league color must be text that Color.parseColor accepts, such as
                    // "#RRGGBB"; other non-blank text makes it throw.
                    huangjinzhizhen_item_league.setTextColor(Color.parseColor(item.getLeagueColor()));
                }

                boolean noData = true;
                // Fewer than three entries, or none at all, leaves noData true, and the row is
                // then shown locked further down.
                if (null != item.getDistribution() && item.getDistribution().size() >= 3) {
                    noData = false;
                    List<DistributionModel> distributionModels = item.getDistribution();
                    // Entries 0, 1 and 2 fill the strength, common and week cells in that order,
                    // each as option, a bullet, then number.
                    huangjinzhizhen_strength.setText(distributionModels.get(0).getOption() + " • " + distributionModels.get(0).getNumber());
                    huangjinzhizhen_strength.setTextColor(getDistributionColor(distributionModels.get(0).getOption()));
                    huangjinzhizhen_common.setText(distributionModels.get(1).getOption() + " • " + distributionModels.get(1).getNumber());
                    huangjinzhizhen_common.setTextColor(getDistributionColor(distributionModels.get(1).getOption()));
                    huangjinzhizhen_week.setText(distributionModels.get(2).getOption() + " • " + distributionModels.get(2).getNumber());
                    huangjinzhizhen_week.setTextColor(getDistributionColor(distributionModels.get(2).getOption()));
                }

                if (StringUtils.isNotBlank(item.getHomeScore())) {
                    TextView huangjinzhizhen_item_home_team_score = view.findViewById(R.id.huangjinzhizhen_item_home_team_score);
                    TextView huangjinzhizhen_item_away_team_score = view.findViewById(R.id.huangjinzhizhen_item_away_team_score);
                    huangjinzhizhen_item_home_team_score.setText(item.getHomeScore());
                    huangjinzhizhen_item_away_team_score.setText(item.getAwayScore());
                } else {
                    // No score yet: a recycled row gets back the layout's empty scores.
                    ((TextView) view.findViewById(R.id.huangjinzhizhen_item_home_team_score)).setText("");
                    ((TextView) view.findViewById(R.id.huangjinzhizhen_item_away_team_score)).setText("");
                }

                // The recommend image replaces the vs text only when stateType is 0 and doubleHit
                // is set and non-zero: doubleHit 1 selects one drawable, and any other non-zero
                // value selects the other.
                if (null != item.getStateType() && item.getStateType() == 0 && null != item.getDoubleHit() && item.getDoubleHit() != 0) {
                    huangjinzhizhen_item_vs.setVisibility(View.GONE);
                    huangjinzhizhen_item_recommend_img.setVisibility(View.VISIBLE);
                    if (null != item.getDoubleHit() && item.getDoubleHit() == 1) {
                        huangjinzhizhen_item_recommend_img.setImageDrawable(view.getContext().getResources().getDrawable(R.mipmap.jianzhong));
                    } else {
                        huangjinzhizhen_item_recommend_img.setImageDrawable(view.getContext().getResources().getDrawable(R.mipmap.weizhong));
                    }
                } else {
                    huangjinzhizhen_item_recommend_img.setVisibility(View.GONE);
                    huangjinzhizhen_item_vs.setVisibility(View.VISIBLE);
                }

                if (!noData) {
                    view.findViewById(R.id.huangjinzhizhen_item_rate_table).setVisibility(View.VISIBLE);
                    huangjinzhizhen_item_lock.setVisibility(View.GONE);
                } else {
                    //锁定
                    JSONObject object = new JSONObject();
                    // This JSON object, with type 4, is handed to LockImageListener together with
                    // the payment callback.
                    object.put("type", 4);
                    view.findViewById(R.id.huangjinzhizhen_item_rate_table).setVisibility(View.GONE);
                    huangjinzhizhen_item_lock.setVisibility(View.VISIBLE);
                    huangjinzhizhen_item_lock.setOnClickListener(new LockImageListener(view.getContext(), object, new PayCallback() {
                        @Override
                        public void successCallback() {
                            // The seen ids are cleared before refresh; otherwise the reloaded
                            // first page would match ids already in the set and be filtered down
                            // to nothing.
                            matchIdSet.clear();
                            mThisViewModel.refresh();
                        }
                    }));
                }

            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the cached
        // view, so observers and listeners are not registered twice.
        if (view == null) {
            // The type is read here, before the adapter is attached, so requests built after this
            // point use the argument value instead of the default 2.
            type = getType();
            view = inflater.inflate(R.layout.fragment_huangjinzhizhen_view_page, container, false);
            mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
            recyclerView = view.findViewById(R.id.swipe_target);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.setAdapter(mAdapter);

            NetworkStateLayout mNetworkStateLayout = view.findViewById(R.id.networkStateLayout);
            mThisViewModel.getNetworkState().observe(this, mAdapter::setNetworkState);
            mNetworkStateLayout.setOnRetryListener(view -> mThisViewModel.refresh());
            mThisViewModel.getRefreshState().observe(this, networkState -> {
                // Once rows are showing, a LOADING state is not passed on, so the full-screen
                // state layout does not cover the existing list during a refresh.
                if (NetworkState.LOADING.equals(networkState) && mAdapter.getItemCount() != 0) {
                    return;
                }
                mNetworkStateLayout.setState(networkState);
            });

            // The same clear-then-refresh order as in the payment callback; finishRefresh runs
            // right away and does not wait for the reload to finish.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                matchIdSet.clear();
                mThisViewModel.refresh();
                mRefreshLayout.finishRefresh();
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removing earlier observers first ensures that, when the view is created again, only one
        // observer submits lists to the adapter.
        mThisViewModel.getPagedList().removeObservers(this);
        mThisViewModel.getPagedList().observe(this, mAdapter::submitList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MatchAnalysisActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes the adapter's current list, and that item's match id is passed to
        // MatchAnalysisActivity as a long.
        bundle.putLong("alpha_ball_match_no_para_type", mAdapter.get(position).getMatchId());
        bundle.putString("alpha_ball_match_no_para_second_type", "独家");
        // Together with the two keys above, this index is read by MatchAnalysisActivity.
        bundle.putInt("alpha_ball_match_inside_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Compares the option text with two fixed values, mapping them to the win and lose colors; any
     * other option, null included, gets the draw color.
     */
    final int getDistributionColor(String option) {
        if ("胜".equals(option)) {
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisWin);
        } else if ("负".equals(option)) {
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisLose);
        }
        return App.getContext().getResources().getColor(R.color.colorMatchAnalysisDraw);
    }

}
