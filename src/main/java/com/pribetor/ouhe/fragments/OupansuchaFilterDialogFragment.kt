/*
 * Shows a bottom dialog for picking one company from a three-column grid and a set of leagues from
 * an embedded child fragment, then hands both choices to onCommitListener. Callers must assign
 * leagueCondition, and may set selectLeagues and companyPicked, before the view is built. Grid
 * taps update companyPicked and rebind the grid. League selection lives in the child fragment's
 * adapter. Every league change, whether from the child or the bulk buttons here, runs the child's
 * onChanged callback to refresh the count label.
 */
package com.pribetor.ouhe.fragments

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.adapter.GridSpacingItemDecoration
import com.pribetor.ouhe.bean.LeagueListItem
import com.pribetor.ouhe.models.OddsQueryConditionModel
import com.pribetor.ouhe.utils.ScreenSizeUtil

class OupansuchaFilterDialogFragment: DialogFragment() {

    /**
     * Read in onViewCreated; if it is not assigned before the view is created, an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var leagueCondition: OddsQueryConditionModel

    /**
     * Passed to the child fragment as its initial selection under "CONDITIONS"; null is allowed
     * and is passed through as is.
     */
    var selectLeagues: ArrayList<Int>? = null

    /**
     * Position in leagueCondition.compants; the default 0 highlights the first company until the
     * user taps another.
     */
    var companyPicked = 0

    var onCommitListener: OnCommitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SelectMatchDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.oupansucha_filter_dialog_fragment, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        val selectCountTextView = view.findViewById<TextView>(R.id.select_count)


        val adapter = object: BaseRecyclerAdapter<OddsQueryConditionModel.Company>(leagueCondition.compants, R.layout.match_live_filter_item){
            override fun onBindViewHolder(holder: BaseViewHolder, model: OddsQueryConditionModel.Company, position: Int) {
                val textView = holder.findViewById<TextView>(R.id.league_name)
                textView.text = model.cname

                // Rebinding every item after storing the position leaves exactly one activated
                // item, because each bind compares against the shared field.
                textView.setOnClickListener {
                    companyPicked = position
                    notifyDataSetChanged()
                }

                textView.isActivated = this@OupansuchaFilterDialogFragment.companyPicked == position
            }

        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.companyRecyclerView)
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ScreenSizeUtil.dp2px(context, 10), true))
        recyclerView.adapter = adapter

        val leagues = ArrayList<LeagueListItem>()

        for (leagueObj in leagueCondition.leagues) {
            // leagueId is converted with toInt, so a value that does not parse throws here.
            leagues.add(LeagueListItem(leagueObj.leagueId.toInt(), leagueObj.leagueName, leagueObj.count))
        }


        val fragment = MatchLiveGroupFilterPageFragment()

        val bundle = Bundle()
        bundle.putSerializable("DATAS", leagues)
        bundle.putIntegerArrayList("CONDITIONS", selectLeagues)

        fragment.arguments = bundle

        // For example, 3 of 12 leagues selected shows "已选(3/12)".
        fragment.setOnChange(Runnable {
            val countStr = "已选(${fragment.adapter.selectDatasCount}/${leagues.size})"
            selectCountTextView.text = countStr
        })

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.leagueContainer, fragment)
        transaction.commit()

        // The bulk actions change the child adapter directly, so each one runs onChanged itself to
        // keep the count label current.
        view.findViewById<View>(R.id.select_all).setOnClickListener {
            fragment.adapter.selectAll()
            fragment.onChanged.run()
        }

        view.findViewById<View>(R.id.reverse).setOnClickListener {
            fragment.adapter.reverseSelected()
            fragment.onChanged.run()
        }

        view.findViewById<View>(R.id.select5).setOnClickListener {
            fragment.adapter.selectSection(5)
            fragment.onChanged.run()
        }

        
        // The company index and the child fragment's section go out together, then the dialog
        // closes.
        view.findViewById<Button>(R.id.commit).setOnClickListener {
            //return ids
            onCommitListener?.onCommit(companyPicked, fragment.section)
            dismiss()
        }
    }

    /**
     * Window size is set here because the dialog window only exists once the dialog is created.
     */
    override fun onStart() {
        super.onStart()

        val metrics = DisplayMetrics()

        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val window = dialog!!.window

        val layoutParam = window?.attributes
        layoutParam?.gravity = Gravity.BOTTOM

        // Leaves 10dp on each side: on a 1080px screen where 10dp is 30px, the width is 1020px.
        // The height is 90% of the screen height.
        layoutParam?.width = metrics.widthPixels - ScreenSizeUtil.dp2px(context, 10) * 2
        layoutParam?.height = (metrics.heightPixels*0.9).toInt()

        val window1 = dialog!!.window
        // Assigning the attributes back to the window applies the changed gravity and size.
        window1?.attributes = layoutParam
    }

    /**
     * Receives the picked company position and the selected league list, which may be null.
     */
    interface OnCommitListener {
        fun onCommit(companyIndex: Int, data: List<Int>?)
    }
}
