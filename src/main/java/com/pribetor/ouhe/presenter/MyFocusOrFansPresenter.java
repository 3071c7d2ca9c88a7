/*
 * Builds the follow state for one row of a follow or fans list and changes it when the follow
 * button is tapped. Three LiveData values hold the row's status code, its button label and its
 * follower count, and observers copy them back into the item. A tap checks login, picks follow or
 * unfollow from the current status and the list type, and sends the request. The server's reply
 * then updates all three values. When a parent view model is given, the reply also adjusts the
 * signed-in user's following count.
 */
package com.pribetor.ouhe.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.view.View;

import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CommunityFollowApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.viewmodel.CommunityUserViewModel;
import com.alibaba.fastjson.JSONObject;

public class MyFocusOrFansPresenter {

    private LifecycleOwner lifecycleOwner;
    private MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    private MutableLiveData<String> statusNameLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> fansNumberLiveData = new MutableLiveData<>();
    private MyFocusOrFansItem item;
    private CommunityUserViewModel parentViewModel;
    /**
     * Rows match by user id, so a changed row is redrawn in place rather than removed and
     * re-added. Their contents match only by the item's equals.
     */
    public static final DiffUtil.ItemCallback<MyFocusOrFansItem> DIFF = new DiffUtil.ItemCallback<MyFocusOrFansItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull MyFocusOrFansItem myFocusOrFansItem, @NonNull MyFocusOrFansItem t1) {
            return myFocusOrFansItem.getUserId().equals(t1.getUserId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull MyFocusOrFansItem myFocusOrFansItem, @NonNull MyFocusOrFansItem t1) {
            return myFocusOrFansItem.equals(t1);
        }
    };

    public MyFocusOrFansPresenter(LifecycleOwner owner, final MyFocusOrFansItem item, final int mType) {
        this.lifecycleOwner = owner;
        statusLiveData.setValue(item.getStatus());
        statusNameLiveData.setValue(CommunityTransfer.getFollowText(item.getStatus()));
        fansNumberLiveData.setValue(item.getFollowers());

        // The initial label always uses the follow text. Once the owner is active, this observer
        // recomputes it by type, using fans text for type 0. It also writes each status back into
        // the item, storing 0 when the status is null.
        statusLiveData.observe(owner, (Integer status) -> {
            item.setStatus(status == null ? 0 : status);
            if (mType == 0) {
                statusNameLiveData.setValue(CommunityTransfer.getFansText(status));
            } else {
                statusNameLiveData.setValue(CommunityTransfer.getFollowText(status));
            }
        });
        // Keeps the item's follower count in step with every value the presenter sets.
        fansNumberLiveData.observe(owner, item::setFollowers);
        this.item = item;
        this.mType = mType;
    }

    private int mType;
    /**
     * Fixes the type at 1 and keeps the parent view model. Only presenters built this way adjust
     * the user's following count after a follow request.
     */
    public MyFocusOrFansPresenter(LifecycleOwner owner, MyFocusOrFansItem item, CommunityUserViewModel parentViewModel) {
        this(owner,item,1);
        this.parentViewModel = parentViewModel;
    }

    /**
     * Detaches the observers registered against the owner, after which later LiveData changes no
     * longer reach the item.
     */
    public void clear() {
         statusLiveData.removeObservers(lifecycleOwner);
         statusNameLiveData.removeObservers(lifecycleOwner);
         fansNumberLiveData.removeObservers(lifecycleOwner);
    }

    public LiveData<Integer> getStatus() {
        return statusLiveData;
    }

    public LiveData<String> getStatusName() {
        return statusNameLiveData;
    }

    public LiveData<Integer> getFansNumber() {
        return fansNumberLiveData;
    }

    public void onFocusClick(View view) {
        statusLiveData.setValue(statusLiveData.getValue());
        if(UserService.isLoggedIn()){
            // Fans list: follow unless already mutual (2); otherwise follow only when not yet followed (0)
            boolean follow = true;
            if(mType == 0){
                if (statusLiveData.getValue()==null||statusLiveData.getValue()!= 2) {
                    follow = true;
                } else {
                    follow = false;
                }
            }else {
                if (statusLiveData.getValue()==null||statusLiveData.getValue()== 0) {
                    follow = true;
                } else {
                    follow = false;
                }

            }
            // Sends 1 to follow and 0 to unfollow. The failure callback is empty, so the status
            // and count keep their old values on failure.
            HttpClient.request(Community.Api.follow, new CommunityFollowApiRequest(item.getUserId(),follow?1:0), new LifefulApiCallBack<JSONObject>(new ApiCallback<JSONObject>() {
                @Override
                public void successCallback(JSONObject object) {
                    // The server's status and followers fields replace local values, so the label
                    // and count follow the reply rather than a guess made on the client.
                    statusLiveData.setValue(object.getIntValue("status"));
                    fansNumberLiveData.setValue(object.getIntValue("followers"));
                    if ( parentViewModel != null &&
                            parentViewModel.getUserInfo().getValue()!=null) {
                        // Any nonzero status counts as following. For example, a user following 5
                        // whose request returns status 1 goes to 6, and returns status 0 goes to
                        // 4. setUserInfo is called again with the same object so the parent's
                        // observers see the change.
                        if (statusLiveData.getValue() != 0) {
                            int preFollowing = parentViewModel.getUserInfo().getValue().getFollowing() + 1;
                            parentViewModel.getUserInfo().getValue().setFollowing(preFollowing);
                            parentViewModel.setUserInfo(parentViewModel.getUserInfo().getValue());
                        }else{
                            int preFollowing = parentViewModel.getUserInfo().getValue().getFollowing() - 1;
                            parentViewModel.getUserInfo().getValue().setFollowing(preFollowing);
                            parentViewModel.setUserInfo(parentViewModel.getUserInfo().getValue());
                        }
                    }
                }

                @Override
                public void failedCallback(String test, String msg) {

                }
            }, null));
        }else{
            // Without a login no request is sent, and the login screen opens from the tapped
            // view's context instead.
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            view.getContext().startActivity(intent);
        }
    }

    public int getType() {
        return mType;
    }
}
