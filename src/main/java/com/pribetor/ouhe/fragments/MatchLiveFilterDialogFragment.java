/*
 * A dialog where the user picks which match category the live list shows (all, JC, BD or SFC) and
 * can open a filter screen for a category. The chosen category and each category's filter list are
 * kept in a private SharedPreferences file, and the static getters let other code read them
 * without an instance. When the view is created, the dialog requests per-category match counts for
 * the binding, highlights the stored category and wires the buttons. Picking a different category,
 * or returning a changed filter, calls the listener's onChange. Every button path ends in dismiss.
 */
package com.pribetor.ouhe.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.MatchLiveFilterActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MatchListAmountRequest;
import com.pribetor.ouhe.databinding.MatchLiveFilterDialogBinding;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchLiveFilterDialogFragment extends DialogFragment {

    /**
     * These values are stored as currentType, form the suffix of the filter_condition_ keys and
     * travel as the "type" extra. The server's count map is read with the same keys 0 to 3.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_JC = 1;
    public static final int TYPE_BD = 2;
    public static final int TYPE_SFC = 3;

    private DialogListener mListener;
    private MatchLiveFilterDialogBinding mBinding;
    /**
     * The "type" argument, or -1 when it is absent. It is sent with the count request, and
     * TYPE_SFC hides the filter buttons.
     */
    private int mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // If reading fails, for instance when no arguments were set and getArguments() returns
            // null, the exception is replaced by a ClassCastException.
            mType = getArguments().getInt("type", -1);
        } catch (Exception e) {
            throw new ClassCastException("listener must implement DialogListener");
        }
        // A dialog that the system restores has no listener: it closes.
        if (mListener == null) {
            dismiss();
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_live_filter_dialog, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Counts are requested again each time the view is created. Keys 0 to 3 of the returned
        // map feed the four count bindings, and a missing key passes null.
        HttpClient.request(Backend.Api.matchListAmount, new MatchListAmountRequest(mType), new LifefulApiCallBack<Map<Integer, Integer>>(new ApiCallback<Map<Integer, Integer>>() {
            @Override
            public void successCallback(Map<Integer, Integer> data) {
                if (data != null) {
                    mBinding.setAllNumber(data.get(0));
                    mBinding.setJcNumber(data.get(1));
                    mBinding.setBdNumber(data.get(2));
                    mBinding.setSfcNumber(data.get(3));
                }
            }

            // On failure nothing is set, so the counts keep whatever the binding shows by default.
            @Override
            public void failedCallback(String code, String message) {

            }
        }, null));

        // resetActivated reads the stored type, so the highlight reflects the last saved choice
        // and not mType.
        resetActivated();
        initSelect();
        init2Filter();
    }

    /**
     * Falls back to TYPE_JC when no type has been saved yet.
     */
    public static int getCurrentType() {
        SharedPreferences sp = App.getContext().getSharedPreferences("MatchLiveFilterDialogFragment", Context.MODE_PRIVATE);
        return sp.getInt("currentType", TYPE_JC);
    }

    private void setCurrentType(int type) {
        SharedPreferences sp = App.getContext().getSharedPreferences("MatchLiveFilterDialogFragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("currentType", type);
        // commit writes the change before returning, so a getCurrentType call right after it sees
        // the new type.
        editor.commit();
    }

    /**
     * Returns null when nothing was saved for that type. Because the values are stored as a string
     * set, they come back parsed to integers in no fixed order, with duplicates merged.
     */
    public static ArrayList<Integer> getFilterCondition(int type) {
        SharedPreferences sp = App.getContext().getSharedPreferences("MatchLiveFilterDialogFragment", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet("filter_condition_" + String.valueOf(type), null);
        return set != null
                ? new ArrayList<>(
                Stream.of(set).map(x -> Integer.parseInt(x)).collect(Collectors.toList()))
                : null;
    }

    private void setFilterCondition(int type, List<Integer> condition) {
        SharedPreferences sp = App.getContext().getSharedPreferences("MatchLiveFilterDialogFragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Each integer is stored as its decimal string in a set, which drops duplicates and order.
        editor.putStringSet("filter_condition_" + String.valueOf(type), Stream.of(condition).map(x -> String.valueOf(x)).collect(Collectors.toSet()));
        editor.commit();
    }

    private void init2Filter() {
        // SFC hides all four filter buttons, so no filter screen can be opened from it. Every
        // other type wires each button to open the filter screen for its own category.
        if (mType == TYPE_SFC) {
            mBinding.allFilter.setVisibility(View.GONE);
            mBinding.jcFilter.setVisibility(View.GONE);
            mBinding.bdFilter.setVisibility(View.GONE);
            mBinding.sfcFilter.setVisibility(View.GONE);
        } else {
            View.OnClickListener listener = v -> {
                switch (v.getId()) {
                    case R.id.all_filter:
                        start2Filter(TYPE_ALL);
                        break;
                    case R.id.jc_filter:
                        start2Filter(TYPE_JC);
                        break;
                    case R.id.bd_filter:
                        start2Filter(TYPE_BD);
                        break;
                    case R.id.sfc_filter:
                        start2Filter(TYPE_SFC);
                        break;
                }
            };
            mBinding.allFilter.setOnClickListener(listener);
            mBinding.jcFilter.setOnClickListener(listener);
            mBinding.bdFilter.setOnClickListener(listener);
            mBinding.sfcFilter.setOnClickListener(listener);
        }
    }

    private void start2Filter(int type) {
        Intent intent = new Intent(getContext(), MatchLiveFilterActivity.class);
        intent.putExtra("type", type);
        // Request code 0 is the one that onActivityResult checks.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is applied. The dismiss below runs for every result,
        // including a cancelled one.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // If the result carries no type, the currently stored type is used.
            int type = data.getIntExtra("RESULT_TYPE", getCurrentType());
            ArrayList<Integer> condition = data.getIntegerArrayListExtra("RESULT_ARRAY");

            ArrayList<Integer> condition_origin = getFilterCondition(type);
            // A missing saved list is treated as [-1]. For example, with nothing saved and [-1]
            // returned for the same type, no change is reported.
            condition_origin = condition_origin != null ? condition_origin : new ArrayList<>(Arrays.asList(-1));

            // The comparison uses the stored type before setCurrentType overwrites it. The type
            // and list are then saved even when nothing changed, but onChange runs only for a real
            // change.
            boolean isChange = type != getCurrentType() || !condition_origin.equals(condition);
            setCurrentType(type);
            setFilterCondition(type, condition);

            if (isChange) {
                mListener.onChange();
            }
        }
        dismiss();
    }

    private void initSelect() {
        // Tapping the category that is already stored just dismisses. Tapping a different one
        // saves it and notifies the listener before the dialog closes.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.all:
                    if (getCurrentType() != TYPE_ALL) {
                        setCurrentType(TYPE_ALL);
                        mListener.onChange();
                    }
                    break;
                case R.id.jc:
                    if (TYPE_JC != getCurrentType()) {
                        setCurrentType(TYPE_JC);
                        mListener.onChange();
                    }
                    break;
                case R.id.bd:
                    if (TYPE_BD != getCurrentType()) {
                        setCurrentType(TYPE_BD);
                        mListener.onChange();
                    }
                    break;
                case R.id.sfc:
                    if (TYPE_SFC != getCurrentType()){
                        setCurrentType(TYPE_SFC);
                        mListener.onChange();
                    }
                    break;
            }
            dismiss();
        };
        mBinding.all.setOnClickListener(listener);
        mBinding.jc.setOnClickListener(listener);
        mBinding.bd.setOnClickListener(listener);
        mBinding.sfc.setOnClickListener(listener);
        mBinding.cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void resetActivated() {
        // Each icon and count view is activated only for the stored type, so exactly one pair
        // lights up when the stored value is 0 to 3.
        mBinding.allI.setActivated(getCurrentType() == TYPE_ALL);
        mBinding.allCount.setActivated(getCurrentType() == TYPE_ALL);
        mBinding.jcI.setActivated(TYPE_JC == getCurrentType());
        mBinding.jcCount.setActivated(TYPE_JC == getCurrentType());
        mBinding.bdI.setActivated(TYPE_BD == getCurrentType());
        mBinding.bdCount.setActivated(TYPE_BD == getCurrentType());
        mBinding.sfcI.setActivated(TYPE_SFC == getCurrentType());
        mBinding.sfcCount.setActivated(TYPE_SFC == getCurrentType());
    }

    /**
     * The callback invoked after the stored category or filter list has changed.
     */
    public interface DialogListener {
        void onChange();
    }

    /**
     * Set before the dialog is shown. The listener holds its screen, so it stays out of the
     * arguments, which the saved state writes out.
     */
    public void setListener(DialogListener listener) {
        mListener = listener;
    }
}
