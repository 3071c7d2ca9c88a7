/*
 * Shows the article editor only for a logged-in user. Otherwise it opens LoginActivity for a
 * result: an OK result repeats the login check, and any other result closes this screen.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.pribetor.ouhe.fragments.CommunityAddArticleFragment;
import com.pribetor.ouhe.services.UserService;

public class CommunityAddArticleActivity extends NetworkActivity{

    @Override
    protected void fetchNetworkData(){
        boolean login = UserService.isLoggedIn();
        if(login){
            setFragment(new CommunityAddArticleFragment());
        }else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    public void showNetworkData() {
        fetchNetworkData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 10000 matches the one passed to startActivityForResult in fetchNetworkData.
        if(requestCode == 10000){
            if(resultCode == RESULT_OK){
                // After an OK result the login state is checked again rather than assumed. If the
                // user is still not logged in, the login screen opens again.
                showNetworkData();
            }else {
                finish();
            }
        }
    }
}
