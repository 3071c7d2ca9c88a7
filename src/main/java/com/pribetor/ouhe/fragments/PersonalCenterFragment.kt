/*
 * Builds the personal-center screen: a data-bound view with click handlers that open other
 * activities, most of them only after a login check. Observers on the view model's user and login
 * values turn the sign-in button and the avatar click handler on or off. On each resume, the
 * user-info response is copied into the shared UserService instance, saved, and pushed to the view
 * model. Post, follower and following counts are loaded separately from the community endpoint.
 * The inflated view is cached in v, so later onCreateView calls reuse it and add no new observers.
 */
package com.pribetor.ouhe.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.pribetor.ouhe.AlphaBallConstants
import com.pribetor.ouhe.R
import com.pribetor.ouhe.activities.DiamondRecordsActivity
import com.pribetor.ouhe.activities.ExpertApplyActivity
import com.pribetor.ouhe.activities.GoldBeanActivity
import com.pribetor.ouhe.activities.LeaveMessageActivity
import com.pribetor.ouhe.activities.LoginActivity
import com.pribetor.ouhe.activities.MessageCenterActivity
import com.pribetor.ouhe.activities.MyNoteActivity
import com.pribetor.ouhe.activities.NoteIncomeActivity
import com.pribetor.ouhe.activities.SettingsActivity
import com.pribetor.ouhe.activities.WealthActivity
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.Community
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.SigninApiRequest
import com.pribetor.ouhe.api.request.UserInfoApiRequest
import com.pribetor.ouhe.databinding.FragmentPersonalCenterBinding
import com.pribetor.ouhe.models.SignModel
import com.pribetor.ouhe.models.UserInfoModel
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.viewmodel.PersonalCenterViewModel
import com.alibaba.fastjson.JSONObject

class PersonalCenterFragment : StatisticalFragment() {
    /**
     * Cached root view, null until the first onCreateView, then returned as is by every later
     * call.
     */
    private var v: View? = null
    internal lateinit var viewModel: PersonalCenterViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes and shared by the observers and callbacks below.
        viewModel = ViewModelProviders.of(this).get(PersonalCenterViewModel::class.java!!) as PersonalCenterViewModel
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the cached view here also skips the observer registration below, so each
        // observer is added only once.
        if (v != null) {
            return v
        }
        val fragmentPersonalCenterBinding = DataBindingUtil.inflate<FragmentPersonalCenterBinding>(inflater, R.layout.fragment_personal_center, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views by
        // itself.
        fragmentPersonalCenterBinding.lifecycleOwner = this
        fragmentPersonalCenterBinding.viewmodel = viewModel
        // A signed-in user removes the sign-in listener; an unsigned user gets one only if none is
        // set, so repeated updates do not stack requests. A null user leaves the button unchanged.
        viewModel!!.user.observe(this, Observer {
            if (it != null) {
                if (it.isSignin) {
                    fragmentPersonalCenterBinding.signin.setOnClickListener(null)
                } else {
                    if (!fragmentPersonalCenterBinding.signin.hasOnClickListeners()) {
                        fragmentPersonalCenterBinding.signin.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {

                                val apiRequest = SigninApiRequest()
                                val apiCallback = LifefulApiCallBack(object : ApiCallback<SignModel> {
                                    override fun successCallback(signModel: SignModel) {
                                        // Adds the reward to the local balance, for example 120
                                        // coins plus gold 10 gives 130. It then marks the user
                                        // signed in, saves, and re-posts the user so the observer
                                        // above removes this listener.
                                        UserService.getUserInstance().goldCoin = UserService.getUserInstance().goldCoin + signModel.gold
                                        UserService.getUserInstance().signin = true
                                        UserService.save()
                                        viewModel!!.user.setValue(UserService.getUserInstance())
                                    }

                                    override fun failedCallback(code: String, failedMessage: String) {
                                        // The toast is only shown while the fragment still has an
                                        // activity.
                                        activity?.let { Toast.makeText(it, failedMessage, Toast.LENGTH_SHORT).show() }
                                    }
                                }, this@PersonalCenterFragment)
                                HttpClient.request(Backend.Api.signin, apiRequest, apiCallback)

                            }
                        })
                    }
                }
            }
        })
        // True attaches HeadClickListener once, guarded by the hasOnClickListeners check; false
        // removes it, so the avatar is only clickable while logged in.
        viewModel!!.login.observe(this, Observer {
            if (it!!) {
                if (!fragmentPersonalCenterBinding.head.hasOnClickListeners()) {
                    fragmentPersonalCenterBinding.head.setOnClickListener(HeadClickListener(this))
                }
            } else {
                fragmentPersonalCenterBinding.head.setOnClickListener(null)
            }
        })
        v = fragmentPersonalCenterBinding.getRoot()

        v!!.findViewById<View>(R.id.wealth).setOnClickListener { view -> gotoMustLogin(WealthActivity::class.java) }
        v!!.findViewById<View>(R.id.note).setOnClickListener { view -> gotoMustLogin(MyNoteActivity::class.java) }
        // Unlike most entries, the message center opens without a login check. The unread
        // @-mention count is passed only when a user is known; otherwise the bundle stays empty.
        v!!.findViewById<View>(R.id.message_center).setOnClickListener { view ->
            val intent = Intent(v!!.context, MessageCenterActivity::class.java)
            val bundle = Bundle()
            val user = viewModel.user.value
            if (user != null) {
                bundle.putInt("atUnreadSize", user.atUnreadSize)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
        v!!.findViewById<View>(R.id.message).setOnClickListener { view -> gotoMustLogin(LeaveMessageActivity::class.java) }
        // Settings also open without a login check.
        v!!.findViewById<View>(R.id.settings).setOnClickListener { view ->
            val intent = Intent(getActivity(), SettingsActivity::class.java)
            startActivity(intent)
        }
        v!!.findViewById<View>(R.id.expert).setOnClickListener { view -> gotoMustLogin(ExpertApplyActivity::class.java) }
        v!!.findViewById<View>(R.id.cash).setOnClickListener { view -> gotoMustLogin(NoteIncomeActivity::class.java) }
        v!!.findViewById<View>(R.id.gold).setOnClickListener { view -> gotoMustLogin(GoldBeanActivity::class.java) }
        v!!.findViewById<View>(R.id.red_diamond).setOnClickListener { view -> gotoMustLogin(DiamondRecordsActivity::class.java) }

        // These listeners get the root view, and the login one also gets the fragment.
        v!!.findViewById<View>(R.id.login).setOnClickListener(LoginClickListener(v!!, this))
        v!!.findViewById<View>(R.id.tiezi_container).setOnClickListener(TieziContainerClickListener(v!!))
        v!!.findViewById<View>(R.id.fans_container).setOnClickListener(FansContainerClickListener(v!!))
        v!!.findViewById<View>(R.id.focus_container).setOnClickListener(FocusContainerClickListener(v!!))
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        NewStatusBarUtil.darkMode(activity, false)
        // Both requests run on every resume, so returning from any activity opened here refreshes
        // the balances and counts.
        getUserInfo()
        getTiebaUserInfo()
    }

    private fun getUserInfo() {
        val apiRequest = UserInfoApiRequest()
        HttpClient.request(Backend.Api.userInfo, apiRequest, LifefulApiCallBack(object : ApiCallback<UserInfoModel> {
            override fun successCallback(userInfo: UserInfoModel) {
                val userInstance = UserService.getUserInstance()
                // Gold and diamond are read with !!, so a missing value throws before any field is
                // changed or saved.
                userInstance.goldCoin = userInfo.gold!!.toInt()
                userInstance.nickname = userInfo.nikename
                userInstance.signature = userInfo.signature
                userInstance.mobile = userInfo.mobile
                userInstance.newPortraitType = userInfo.newPortraitType
                userInstance.newPortrait = userInfo.newPortrait
                userInstance.unreadSize = userInfo.unreadSize
                // A missing @-mention count is stored as 0.
                userInstance.atUnreadSize = userInfo.atUnreadSize ?: 0
                userInstance.vipEndTime = userInfo.vipEndTime
                userInstance.certifiedExpert = userInfo.isCertifiedExpert
                userInstance.cash = userInfo.cash
                // The diamond value is stored divided by 100, for example 500 becomes 5.
                userInstance.diamond = userInfo.diamond!! / 100
                userInstance.signin = userInfo.signin
                // A null vip flag counts as not VIP, the same as false.
                if (userInfo.vip != null) {
                    if (userInfo.vip!!) {
                        userInstance.isVip = true
                    } else {
                        userInstance.isVip = false
                    }
                } else {
                    userInstance.isVip = false
                }
                // The user is saved first, then login is set to true before the user is posted, so
                // the avatar listener is in place when the user observer runs.
                UserService.save()
                viewModel!!.login.value = true
                viewModel!!.user.value = userInstance
            }

            override fun failedCallback(code: String, failedMessage: String) {
                // Only the not-logged-in error code clears login and user. Clearing login removes
                // the avatar listener. Any other failure keeps the previously shown values.
                if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN == code) {
                    viewModel!!.login.value = false
                    viewModel!!.user.value = null
                }
            }
        }, this))
    }

    private fun getTiebaUserInfo() {
        HttpClient.request(Community.Api.userInfo, ApiRequestService.getApiRequest(), LifefulApiCallBack(object : ApiCallback<JSONObject> {
            override fun successCallback(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    // fastjson's getIntValue returns 0 for a missing key, so absent counts show as
                    // "0". Counts are stored as strings for the binding.
                    viewModel!!.contentCount.value = jsonObject.getIntValue("content").toString()
                    viewModel!!.fansCount.value = jsonObject.getIntValue("followers").toString()
                    viewModel!!.focusCount.value = jsonObject.getIntValue("following").toString()
                }
            }

            // Failures are ignored, and the counts keep their last values.
            override fun failedCallback(code: String, failedMessage: String) {

            }
        }, this))
    }

    /**
     * When no user is logged in, LoginActivity opens in place of cls. The requested screen is not
     * opened afterwards by this method, so the user must tap again after logging in.
     */
    private fun <T> gotoMustLogin(cls: Class<T>) {
        if (UserService.isLoggedIn()) {
            startActivity(Intent(context, cls!!))
        } else {
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
