/*
 * Reads the league id from the launching intent, asks the backend for that league's strength data
 * and, once the request succeeds, shows a container fragment that receives the same id.
 * fetchNetworkData starts the request, and fetchLeagueStrength stores leagueId before sending it,
 * so showNetworkData can forward the id to the fragment. The response model itself is not kept,
 * because a successful response only switches the screen to the fragment. Failures are handed to
 * NetworkUtil together with a fixed page label.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LeagueStrengthApiRequest;
import com.pribetor.ouhe.fragments.JiShiGuangShiLeagueContainerFragment;
import com.pribetor.ouhe.models.LeagueStrengthModel;
import com.pribetor.ouhe.utils.NetworkUtil;

public class JiShiGuangShiLeagueActivity extends NetworkActivity {

    private ImageView backView;
    private TextView pageNameView;
    private int leagueId;
    private boolean jishiguangshiData = false;
    private boolean gujiapeivlvData = false;

    @Override
    protected void fetchNetworkData() {
        fetchLeagueStrength();
    }

    @Override
    public void showNetworkData() {

        Fragment fragment = new JiShiGuangShiLeagueContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("alpha_ball_league_id", leagueId);
        fragment.setArguments(bundle);
        setFragment(fragment);

    }

    private void fetchLeagueStrength() {
        // Kept in a field because showNetworkData runs later from the callback and needs the same
        // id, which is -1 when the extras lack the key.
        leagueId = getLeagueId();
        LeagueStrengthApiRequest request = new LeagueStrengthApiRequest(leagueId);
        HttpClient.request(Backend.Api.leagueStrength, this, request, new LifefulApiCallBack<LeagueStrengthModel>(new ApiCallback<LeagueStrengthModel>() {

            @Override
            public void successCallback(LeagueStrengthModel t) {
                // The returned LeagueStrengthModel is ignored here, and the fragment is given only
                // the league id.
                showNetworkData();
            }

            @Override
            public void failedCallback(String code, String message) {
                NetworkUtil.dealFailedNetwork(code, message, JiShiGuangShiLeagueActivity.this, "即时广实");
            }
        }, this));
    }

    // 获取联赛id
    private int getLeagueId() {
        Bundle bd = getIntent().getExtras();
        // An empty bundle and a bundle without the key both end in -1.
        if (bd.isEmpty()) {
            return -1;
        } else if (bd.containsKey("alpha_ball_league_id")) {
            return bd.getInt("alpha_ball_league_id");
        } else {
            return -1;
        }
    }

    // 获取洲id
    private int getContinentId() {
        Bundle bd = getIntent().getExtras();
        if (bd.isEmpty()) {
            return -1;
        } else if (bd.containsKey("alpha_ball_continent_id")) {
            return bd.getInt("alpha_ball_continent_id");
        } else {
            return -1;
        }
    }

}
