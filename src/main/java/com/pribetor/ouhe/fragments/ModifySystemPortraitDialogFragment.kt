/*
 * Shows a five-column grid of the twenty built-in portraits, lets the user mark one, and on
 * confirmation sends its index to the backend as the new portrait. A tap on a cell goes through
 * onItemClick to the selection tracker, and the adapter asks the tracker during binding whether to
 * draw the highlight. The confirm button takes the first selected key and hands it to setPortrait.
 * On success, setPortrait updates the in-memory user, stores the index in preferences and closes
 * the dialog. Every close goes through the overridden dismiss, which first brings the host
 * activity to the front.
 */
package com.pribetor.ouhe.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ChangeUserInfoApiRequest
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.utils.PreferenceUtils
import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker
import com.pribetor.ouhe.utils.ScreenSizeUtil

class ModifySystemPortraitDialogFragment : DialogFragment(), AdapterView.OnItemClickListener {


    companion object {
        /**
         * A portrait's position in this list is the index that is sent to the server and saved
         * locally, so the order here decides which index each picture is stored under.
         */
        private val portraits = listOf(R.drawable.potrait_0,
                R.drawable.potrait_1,
                R.drawable.potrait_2,
                R.drawable.potrait_3,
                R.drawable.potrait_4,
                R.drawable.potrait_5,
                R.drawable.potrait_6,
                R.drawable.potrait_7,
                R.drawable.potrait_8,
                R.drawable.potrait_9,
                R.drawable.potrait_10,
                R.drawable.potrait_11,
                R.drawable.potrait_12,
                R.drawable.potrait_13,
                R.drawable.potrait_14,
                R.drawable.potrait_15,
                R.drawable.potrait_16,
                R.drawable.potrait_17,
                R.drawable.potrait_18,
                R.drawable.potrait_19)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions match portrait indices because both the tracker's items and portraits hold
        // entries 0 to 19 in the same order.
        tracker.singleClick(position)
    }

    /**
     * Assigned in onViewCreated before the adapter is attached to the RecyclerView;
     * onBindViewHolder reads it, so binding before that assignment would throw for an
     * uninitialized lateinit.
     */
    private lateinit var tracker: RecyclerViewSelectionTracker<Int, Item>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_modify_system_portrait, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.content)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        // 10dp is converted to pixels for the current screen density; with 5 columns, the 20
        // portraits fill exactly 4 rows.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(5,ScreenSizeUtil.dp2px(context, 10), true))
        val adapter = object : BaseRecyclerAdapter<Int>(portraits, R.layout.system_portrait_item, this) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: Int, position: Int) {
                val imageView = holder.findViewById<ImageView>(R.id.portrait)
                // The model is itself a drawable resource id taken from portraits, so it is loaded
                // directly.
                imageView.setImageDrawable(resources.getDrawable(model))
                // Unselected cells must clear the background, because a recycled holder may still
                // carry the highlight from an earlier binding.
                if (tracker.isSelected(position)) {
                    imageView.background = resources.getDrawable(R.drawable.system_portrait_selected)
                } else {
                    imageView.background = null
                }
            }
        }

        // Builds one entry per portrait index from 0 to 19. This fixed count has to stay equal to
        // portraits.size, or a selected key could fall outside the list and be dropped by the
        // range check in setPortrait.
        val l = ArrayList<Item>(20)
        for (i in 0..19) {
            l.add(Item(i))
        }
        tracker = RecyclerViewSelectionTracker(adapter, l)
        recyclerView.adapter = adapter

        view.findViewById<View>(R.id.yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // With a null or empty selection, only a toast asking the user to choose a
                // portrait is shown, and the dialog stays open.
                if (tracker.selectionKey != null && !tracker.selectionKey!!.isEmpty()){
                    // Only the first selected key is used, so if the tracker held several, the
                    // first in its list wins.
                    setPortrait(tracker.selectionKey!![0])
                }else {
                    Toast.makeText(context,"请选择一个头像", Toast.LENGTH_SHORT).show()
                }
            }
        })
        view.findViewById<View>(R.id.no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }

    override fun dismiss() {
        //将宿主 Activity 重新带回前台
        if (activity != null){
            // With FLAG_ACTIVITY_REORDER_TO_FRONT, an existing instance of the host activity's
            // class in the task is moved to the front instead of a new one being stacked.
            val intent = Intent(this.activity, activity?.javaClass)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity?.startActivity(intent)
        }
        // Runs even when activity is null, so the dialog is dismissed in every case.
        super.dismiss()
    }

    private fun setPortrait(portraitIndex: Int) {
        // Indices outside 0 until portraits.size are ignored silently: no request is sent and no
        // message is shown.
        if (portraitIndex >= 0 && portraitIndex < portraits.size) {
            // Only the third argument carries a value, the index as a decimal string; for example,
            // the fourth portrait sends "3". The other two arguments are null.
            val request = ChangeUserInfoApiRequest(null, null, portraitIndex.toString())

            HttpClient.request(Backend.Api.changeUserInfo, request, LifefulApiCallBack(object : ApiCallback<Any> {
                override fun successCallback(data: Any?) {
                    // Local state changes only after the server accepts the request: the user
                    // object gets the index string and type 0, and the same string is saved under
                    // "pref_portrait".
                    UserService.getUserInstance().newPortrait = (portraitIndex.toString())
                    UserService.getUserInstance().newPortraitType = 0
                    PreferenceUtils.saveString(context, "pref_portrait", portraitIndex.toString())
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show()
                    dismiss()

                }

                override fun failedCallback(code: String?, failedMessage: String?) {
                    // On failure the server's message is shown and the dialog stays open, so
                    // another portrait can be tried.
                    Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show()
                }
            }, null))
        }
    }
}
