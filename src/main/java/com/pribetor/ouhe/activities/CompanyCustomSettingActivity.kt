/*
 * Lets the user choose a set of odds companies for a named plan and saves it to the backend. A
 * SharedViewModel scoped to this activity holds the selected OddsCompanyModel set, and the
 * activity observes it to show the selection count. Its two tabs are a customization fragment and
 * a company list fragment, which receives the company list from the intent. Save rejects an empty
 * selection with a warning dialog. Otherwise it posts an OddsComanyPlanRequest with the plan name
 * and selection, adding the plan id when REQUEST_TYPE_KEY is 1, and on success finishes with
 * RESULT_OK. When REQUEST_TYPE_KEY is 1, the selection is also preloaded from the intent.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.OddsComanyPlanRequest
import com.pribetor.ouhe.fragments.CompanyCustomListFragment
import com.pribetor.ouhe.fragments.CompanyCustomSettingFragment
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.models.OddsCompanyModel
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.viewmodel.SharedViewModel
import com.flyco.tablayout.SlidingTabLayout

import android.support.v4.view.ViewPager

class CompanyCustomSettingActivity : BaseActivity() {
    /**
     * Holding a Set means companies that are equal by equals count once.
     */
    private lateinit var viewModel: SharedViewModel<Set<OddsCompanyModel>>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_custom_setting)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)
        // Defaults to -1 when the extra is absent. Only the value 1 turns on the plan-id and
        // preselection paths.
        val REQUEST_TYPE_KEY = intent.getIntExtra("REQUEST_TYPE_KEY", -1)
        // The -1 default is never sent, because the id is attached only when the request type is
        // 1.
        var planId = intent.getIntExtra("REQUEST_PLAN_ID_KEY", -1)
        // Null when the caller sent no plan name, and then passed to the request unchanged.
        var planName = intent.getStringExtra("REQUEST_PLAN_KEY")
        var selectSizeView = findViewById<TextView>(R.id.company_select_text)

        findViewById<View>(R.id.cancel)
                .setOnClickListener {
                    finish()
                }
        findViewById<View>(R.id.save)
                .setOnClickListener {

                    // The click handler runs only after onCreate has assigned viewModel below.
                    // Both a null and an empty set end up in this warning branch.
                    if (viewModel.sharedData.value.isNullOrEmpty()) {
                        var builder = AlertDialog.Builder(this);
                        builder.setView(R.layout.dialog_warn)
                        var dialog = builder.create()
                        dialog.show()
                        dialog.findViewById<TextView>(R.id.title)?.text = "失败提示"
                        dialog.findViewById<ImageView>(R.id.dialog_img)?.setImageResource(R.drawable.dialog_failed)
                        dialog.findViewById<TextView>(R.id.dialog_text)?.text = "请选择公司"
                    } else {


                        var oddsComanyPlanRequest = OddsComanyPlanRequest()
                        oddsComanyPlanRequest.planName = planName
                        // The check above guarantees a non-empty value here. The list follows the
                        // set's iteration order.
                        oddsComanyPlanRequest.plan = viewModel.sharedData.value!!.toList()
                        if (REQUEST_TYPE_KEY == 1) {
                            // Setting the id is what separates an update of an existing plan from
                            // a new one in the request body.
                            oddsComanyPlanRequest.oddsCompanyPlanId = planId.toLong()
                        }

                        HttpClient.request(Backend.Api.oddsComanyPlan, oddsComanyPlanRequest, LifefulApiCallBack(object : ApiCallback<Any?> {
                            override fun successCallback(data: Any?) {
                                // Tells the launching screen that the plan was saved before this
                                // activity closes.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }

                            override fun failedCallback(code: String?, failedMessage: String?) {
                                var builder = AlertDialog.Builder(this@CompanyCustomSettingActivity);
                                builder.setView(R.layout.dialog_warn)
                                var dialog = builder.create()
                                dialog.show()
                                dialog.findViewById<TextView>(R.id.title)?.text = "失败提示"
                                dialog.findViewById<ImageView>(R.id.dialog_img)?.setImageResource(R.drawable.dialog_failed)
                                // When the server gives no message, a fixed fallback text is
                                // shown.
                                dialog.findViewById<TextView>(R.id.dialog_text)?.text = failedMessage ?: "系统繁忙"
                            }
                        }, this))
                    }
                }
        // Scoped to this activity, so any lookup with this activity and class returns this same
        // instance. The generic cast is unchecked.
        viewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java) as SharedViewModel<Set<OddsCompanyModel>>
        viewModel.sharedData.observe(this, Observer {
            // The counter shows "0" for null or empty, so a set of three companies shows "3".
            if (it.isNullOrEmpty()) {
                selectSizeView.text = "0"
            } else {
                selectSizeView.text = it.size.toString()
            }

        })
        var adapter = Adapter(supportFragmentManager)
        adapter.addFragment(CompanyCustomSettingFragment(), "我的定制")
        var landCompanyCustomFragment = CompanyCustomListFragment()
        var bundle = Bundle()
        // The caller's company list is passed through unchanged under "companyOddList".
        bundle.putSerializable("companyOddList", intent.getSerializableExtra("REQUEST_COMPANY_LIST_KEY"))
        landCompanyCustomFragment.arguments = bundle
        adapter.addFragment(landCompanyCustomFragment, "公司列表")
        var viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        var slidingTabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        slidingTabLayout.setViewPager(viewPager)

        // Opens on the company list tab at index 1 rather than the first tab.
        slidingTabLayout.currentTab = 1
        if (REQUEST_TYPE_KEY == 1) {
            // postValue delivers on the main thread later, so observers see the preselection after
            // onCreate returns. Converting to a set drops duplicates, so a list of [A, A, B] gives
            // a count of 2.
            viewModel.sharedData.postValue((intent.getSerializableExtra("REQUEST_SELECT_KEY") as List<OddsCompanyModel>).toSet())

        }

    }

}
