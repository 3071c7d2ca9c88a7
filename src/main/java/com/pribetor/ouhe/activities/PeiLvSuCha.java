/*
 * Loads the odds query conditions from the backend and, once they arrive, shows them in a content
 * fragment. fetchNetworkData sends the request, and showNetworkData simply runs it again. On
 * success the result is passed on as a Serializable argument; on failure the server message is
 * shown in a toast and nothing else changes.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.fragments.PeilvSuChaContent;
import com.pribetor.ouhe.models.OddsQueryConditionModel;
import com.pribetor.ouhe.services.ApiRequestService;

/**
 * <p>功能描述 : 赔率速查
 */
public class PeiLvSuCha extends NetworkActivity {
    @Override
    protected void fetchNetworkData() {
        ApiRequest apiRequest = ApiRequestService.getApiRequest();
        HttpClient.request(Backend.Api.oddsQueryCondition, apiRequest, new LifefulApiCallBack<>(new ApiCallback<OddsQueryConditionModel>() {
            @Override
            public void successCallback(OddsQueryConditionModel data) {
                Fragment fragment = new PeilvSuChaContent();
                Bundle bundle = new Bundle();
                // The model travels inside the fragment's arguments under this key rather than
                // through a field, and the fragment is then handed to setFragment.
                bundle.putSerializable("peilvsucha_query_condition_key", data);
                fragment.setArguments(bundle);
                PeiLvSuCha.this.setFragment(fragment);
            }

            @Override
            public void failedCallback(String code, String message) {
                Toast.makeText(PeiLvSuCha.this,message,Toast.LENGTH_SHORT).show();
            }
        },PeiLvSuCha.this));
    }

    @Override
    public void showNetworkData() {
        fetchNetworkData();
    }
}
