/*
 * Inflates the reward layout with data binding and feeds the UserReward passed in the arguments
 * through a LiveData to updateUIView.
 */
package com.pribetor.ouhe.fragments;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.UserReward;
import com.pribetor.ouhe.databinding.ActivityRewardBinding;

public class RewardFragment extends BaseFragment {

        public View view;

        /**
         * Holds the latest reward; an observer tied to this fragment's lifecycle receives it once
         * the fragment is at least started.
         */
        private MutableLiveData<UserReward> userRewardMutableLiveData = new MutableLiveData<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActivityRewardBinding activityHomeBinding = DataBindingUtil.inflate(inflater,
                R.layout.activity_reward, container, false);
        view = activityHomeBinding.getRoot();
        // Expects a serializable "userReward" in the arguments; a missing entry casts to null and
        // is posted as null.
        UserReward userReward = (UserReward)getArguments().getSerializable("userReward");
        // The observer is registered before the value is posted; postValue hands it to the main
        // thread later, so updateUIView runs after onCreateView returns.
        userRewardMutableLiveData.observe(this,this::updateUIView);
        userRewardMutableLiveData.postValue(userReward);
        return view;
    }

    /**
     * Called with each value the LiveData delivers.
     */
    final void updateUIView(UserReward userReward){

    }

}
