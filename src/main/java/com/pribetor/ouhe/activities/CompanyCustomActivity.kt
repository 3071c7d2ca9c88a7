/*
 * Shows the user's odds company plans and lets them add a new one by name or rename an existing
 * one. fetch() loads a CompanyListWebBean, keeps it in data and refreshes the adapter, while
 * networkStateLayout shows loading, success or error and retries through fetch(). One name field
 * serves two modes: changeAddModel shows the add group, and changeUpdateModel shows the save and
 * cancel groups and records updateModel. Adding opens CompanyCustomSettingActivity for a result,
 * and each successful add, update or delete sets isChange, which onBackPressed returns to the
 * caller.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.bean.CompanyListWebBean
import com.pribetor.ouhe.bean.OddsCompanyPlan
import com.pribetor.ouhe.repository.NetworkState
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.utils.NewStatusBarUtil
import com.pribetor.ouhe.views.NetworkStateLayout
import com.pribetor.ouhe.views.TitleBar
import java.io.Serializable

class CompanyCustomActivity : BaseActivity(){
    /**
     * Created while the activity is constructed, so its posts run on that thread's looper; used
     * only to dismiss the success dialogs after 2000 ms.
     */
    private val handler = Handler()

    private lateinit var networkStateLayout: NetworkStateLayout

    private lateinit var adapter: BaseRecyclerAdapter<OddsCompanyPlan>

    private lateinit var addButtonView: Button
    private lateinit var saveButtonView: Button

    /**
     * Holds the name in both modes, and its text decides whether the add and save buttons are
     * enabled.
     */
    lateinit var planNameView: EditText

    private lateinit var addView: View
    private lateinit var saveView: View
    private lateinit var cancelView: View

    /**
     * Assigned only by a successful fetch(); the add button reads it, so tapping add before the
     * first load completes throws because the property is lateinit.
     */
    lateinit var data: CompanyListWebBean

    /**
     * The plan chosen by changeUpdateModel; changeAddModel does not clear it.
     */
    var updateModel: OddsCompanyPlan? = null

    /**
     * Set to true after an add, update or delete succeeds, and handed back in onBackPressed.
     */
    var isChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_custom)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this, false)

        networkStateLayout = findViewById(R.id.networkStateLayout)

        planNameView = findViewById(R.id.plan_name)

        addView = findViewById(R.id.add)
        saveView = findViewById(R.id.save)
        cancelView = findViewById(R.id.cancel)

        addButtonView = findViewById(R.id.add_button)
        saveButtonView = findViewById(R.id.save_button)

        addButtonView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // isBlank rejects names that are only whitespace, even though the text watcher
                // enables the button for them; "  " enables the button but still shows this toast.
                if(planNameView.text.isBlank()){
                    Toast.makeText(this@CompanyCustomActivity, "请输入方案名称", Toast.LENGTH_SHORT).show()
                }else{
                    // Uses REQUEST_ADD both as the request code and as the type extra, so
                    // onActivityResult can route the reply.
                    startActivityForResult(Intent(this@CompanyCustomActivity,CompanyCustomSettingActivity::class.java).apply {
                        putExtra(REQUEST_TYPE_KEY, REQUEST_ADD)
                        putExtra(REQUEST_PLAN_KEY, planNameView.text.toString())
                        // The company list is cast to Serializable so it can travel as an intent
                        // extra.
                        putExtra(REQUEST_COMPANY_LIST_KEY, this@CompanyCustomActivity.data.companyList as Serializable)
                    }, REQUEST_ADD)
                }
            }
        })
        // The watcher only reacts to later edits, so the buttons keep their layout-defined enabled
        // state until the first change.
        initNameView()
        saveButtonView.setOnClickListener(SaveClickListener(this))
        cancelView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Leaves rename mode by clearing the field and showing the add group again.
                changeAddModel()
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Starts with no items; rows are filled by adapter.refresh in fetch().
        adapter = object :BaseRecyclerAdapter<OddsCompanyPlan>(R.layout.company_custom_plan_item, null){
            override fun onBindViewHolder(holder: BaseViewHolder, model: OddsCompanyPlan, position: Int) {
                (holder.findViewById(R.id.plan_name) as TextView).apply {
                    text = model.planName
                    // Each row's listeners capture that row's model, so taps act on the plan shown
                    // in that row.
                    setOnClickListener(PlanNameClickListener(model))
                }
                (holder.findViewById(R.id.delete_img) as View).setOnClickListener(PlanDeleteClick(model))
                (holder.findViewById(R.id.edit_img) as View).setOnClickListener(PlanEditClick(model))
            }
        }

        recyclerView.adapter = adapter

        // The error view's retry simply repeats the full load.
        networkStateLayout.setOnRetryListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fetch()
            }

        })
        fetch()
    }


    override fun onStart() {
        super.onStart()
        (findViewById<View>(R.id.title_bar) as? TitleBar)?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }

        })
    }

    /**
     * Called at startup, on retry, and after any add, update or delete, so the list always
     * reflects the server after a change.
     */
    fun fetch() {
        networkStateLayout.setState(NetworkState.LOADING)
        val api = Backend.Api.companyListWeb
        HttpClient.request(api, ApiRequestService.getApiRequest(), LifefulApiCallBack(object : ApiCallback<CompanyListWebBean>{
            override fun successCallback(data: CompanyListWebBean) {
                this@CompanyCustomActivity.data = data
                // Both a null and an empty plan list refresh the adapter with an empty list, so
                // old rows are cleared rather than left in place.
                if(data.oddsCompanyPlan.isNullOrEmpty()){
                    adapter.refresh(listOf())
                }else{
                    adapter.refresh(data.oddsCompanyPlan)
                }
                networkStateLayout.setState(NetworkState.SUCCESS)
            }

            override fun failedCallback(code: String?, failedMessage: String?) {
                // Shows the server's code and message in the error view, whose retry calls fetch()
                // again.
                networkStateLayout.setState(NetworkState.error(code, failedMessage))
            }

        }, this))
    }

    fun changeAddModel(){
        // Passing null clears the field, which triggers the watcher and disables both buttons.
        planNameView.setText(null)
        addView.visibility = View.VISIBLE
        saveView.visibility = View.GONE
        cancelView.visibility = View.GONE
    }

    fun changeUpdateModel(model: OddsCompanyPlan){
        updateModel = model
        // Places the cursor after the last character; for the name "abc", setSelection(3) puts it
        // at the end.
        planNameView.setText(Editable.Factory.getInstance().newEditable(model.planName))
        planNameView.setSelection(model.planName.length)
        addView.visibility = View.GONE
        saveView.visibility = View.VISIBLE
        cancelView.visibility = View.VISIBLE
    }

    private fun initNameView(){
        planNameView.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Uses the raw length, so whitespace alone enables the buttons; the add button
                // checks for blank names separately.
                if(planNameView.text.length > 0) {
                    addButtonView.isEnabled = true
                    saveButtonView.isEnabled = true
                }else{
                    addButtonView.isEnabled = false
                    saveButtonView.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; if the settings screen is cancelled, the list and the name
        // field stay as they are.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                REQUEST_ADD->{
                    // The add branch clears the typed name before reloading, so the same name is
                    // not left ready to submit again.
                    planNameView.setText(null)
                    fetch()
                    isChange = true
                    // The dialog's child views are looked up only after show(), because they are
                    // not inflated before then and the lookups would return null.
                    val dialog = AlertDialog.Builder(this).apply {
                        setView(R.layout.dialog_warn)
                    }.create()
                    dialog.show()
                    dialog.findViewById<TextView>(R.id.title)?.apply {
                        setText("成功提示")
                    }
                    dialog.findViewById<ImageView>(R.id.dialog_img)?.apply {
                        setImageResource(R.drawable.leave_message_success)
                    }
                    dialog.findViewById<TextView>(R.id.dialog_text)?.apply {
                        text = "成功添加自定义组"
                    }
                    // Auto-dismisses the confirmation after two seconds, so the user does not have
                    // to tap it.
                    handler.postDelayed({
                        dialog.dismiss()
                    }, 2000)
                }
                // Same reload and confirmation flow as adding, but the name field and the current
                // mode are left unchanged.
                REQUEST_UPDATE->{
                    fetch()
                    isChange = true
                    val dialog = AlertDialog.Builder(this).apply {
                        setView(R.layout.dialog_warn)
                    }.create()
                    dialog.show()
                    dialog.findViewById<TextView>(R.id.title)?.apply {
                        setText("成功提示")
                    }
                    dialog.findViewById<ImageView>(R.id.dialog_img)?.apply {
                        setImageResource(R.drawable.leave_message_success)
                    }
                    dialog.findViewById<TextView>(R.id.dialog_text)?.apply {
                        text = "修改成功"
                    }
                    handler.postDelayed({
                        dialog.dismiss()
                    }, 2000)
                }
            }

        }
    }

    override fun onBackPressed() {
        // Always finishes with RESULT_OK; the caller learns from the isChange extra whether
        // anything was modified, with false when nothing was.
        val data = Intent()
        data.putExtra("isChange", isChange)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * REQUEST_ADD (0) and REQUEST_UPDATE (1) serve as both request codes and type values; the
     * other constants are intent extra keys.
     */
    companion object {
        const val REQUEST_ADD = 0
        const val REQUEST_UPDATE = 1
        const val REQUEST_TYPE_KEY = "REQUEST_TYPE_KEY"
        const val REQUEST_PLAN_KEY = "REQUEST_PLAN_KEY"
        const val REQUEST_PLAN_ID_KEY = "REQUEST_PLAN_ID_KEY"
        const val REQUEST_COMPANY_LIST_KEY = "REQUEST_COMPANY_LIST_KEY"
        const val REQUEST_SELECT_KEY = "REQUEST_SELECT_KEY"
    }
}
