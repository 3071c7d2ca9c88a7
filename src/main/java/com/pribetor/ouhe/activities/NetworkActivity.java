package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pribetor.ouhe.R;

/**
 * A page that fetches its data first and then shows it in a fragment: fetchNetworkData runs when
 * the page is created, showNetworkData once the data is there, setFragment puts the content in.
 */
public abstract class NetworkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        fetchNetworkData();
    }

    protected abstract void fetchNetworkData();

    public abstract void showNetworkData();

    public void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.network_content, fragment).commitAllowingStateLoss();
    }
}
