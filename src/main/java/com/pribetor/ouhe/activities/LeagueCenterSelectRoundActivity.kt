/*
 * Lets the user pick a league sub-entry and round from a list passed in the intent, then returns
 * that pick to the calling activity through setResult and finishes. Each row binds in one of two
 * ways. A row whose groups list is non-empty gets an expandable four-column grid of round chips,
 * and tapping a chip returns that round. A row with no groups is a leaf, and tapping it returns
 * round 1. The incoming SUB_ID_KEY and SUB_ROUND_KEY mark the current choice: they highlight it
 * and pre-expand its row, and the result uses the same keys.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.bean.LeagueCenterRoundListItem
import com.pribetor.ouhe.bean.LeagueCenterRoundListItemGroupItem
import com.pribetor.ouhe.utils.NewStatusBarUtil

class LeagueCenterSelectRoundActivity:BaseActivity() {
    private lateinit var data:List<LeagueCenterRoundListItem>
    private lateinit var adapter:BaseRecyclerAdapter<LeagueCenterRoundListItem>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_center_select_round)
        baseTitleImmersive()
        NewStatusBarUtil.darkMode(this,false)
        // The caller must put a serializable List of LeagueCenterRoundListItem under DATA_KEY,
        // because the cast is unchecked.
        data = intent.getSerializableExtra(DATA_KEY) as List<LeagueCenterRoundListItem>
        // -1 is the default when no current choice is passed, so no row matches unless a sub id
        // really is -1. For example, subId 5 with subRound 2 expands sub 5 and activates its
        // round-2 chip.
        val subId =intent.getIntExtra(SUB_ID_KEY,-1)
        val subRound =intent.getIntExtra(SUB_ROUND_KEY,-1)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@LeagueCenterSelectRoundActivity)
           // The qualified this is needed because inside apply a bare adapter would mean the
           // RecyclerView's own property. The object is stored in the activity field first and
           // attached at the end of the block.
           this@LeagueCenterSelectRoundActivity.adapter = object :BaseRecyclerAdapter<LeagueCenterRoundListItem>(data,R.layout.league_center_select_round_sub_item){
                override fun onBindViewHolder(holder: BaseViewHolder, model: LeagueCenterRoundListItem, position: Int) {
                    holder.findViewById<TextView>(R.id.name).let {
                       val arrowImg = holder.findViewById<ImageView>(R.id.menu_ic)
                        it.text = model.footballLeagueSubName
                        model.groups?.let {groups->
                            if(groups.isNotEmpty()){
                                // Views are recycled, so a row that was last bound as a leaf may
                                // arrive with the arrow hidden and the selected mark shown. Both
                                // are reset here.
                                arrowImg.visibility = View.VISIBLE
                                val selected = holder.findViewById<View>(R.id.selected)
                                selected.visibility = View.GONE
                                val groupsRecyclerView =holder.findViewById<RecyclerView>(R.id.groups)
                                // The layout manager and adapter are rebuilt on every bind of the
                                // row.
                                groupsRecyclerView.layoutManager = GridLayoutManager(groupsRecyclerView.context,4)
                                groupsRecyclerView.adapter = object :BaseRecyclerAdapter<LeagueCenterRoundListItemGroupItem>(groups,R.layout.match_live_filter_item){
                                    override fun onBindViewHolder(holder: BaseViewHolder, groupModel: LeagueCenterRoundListItemGroupItem, position: Int) {
                                        holder.findViewById<TextView>(R.id.league_name).apply {
                                            text = groupModel.roundName
                                            // A chip is activated only when both the sub id and
                                            // the round match the incoming choice.
                                            isActivated = subId==model.footballLeagueSubId && subRound==groupModel.round
                                            setOnClickListener(View.OnClickListener {
                                                this@LeagueCenterSelectRoundActivity.apply {
                                                    val intent = Intent().apply {
                                                        putExtra(SUB_ID_KEY,model.footballLeagueSubId)
                                                        putExtra(SUB_ROUND_KEY,groupModel.round)
                                                    }
                                                    setResult(Activity.RESULT_OK,intent)
                                                    finish()
                                                }
                                            })
                                        }
                                    }
                                }
                                // The expand state is kept only in view visibility, not in the
                                // model. When the row is rebound, the block below resets it from
                                // subId.
                                holder.findViewById<View>(R.id.container).setOnClickListener(View.OnClickListener {
                                    if(groupsRecyclerView.visibility== View.VISIBLE){
                                        groupsRecyclerView.visibility = View.GONE
                                        arrowImg.setImageResource(R.drawable.select_round_down)
                                    }else{
                                        groupsRecyclerView.visibility = View.VISIBLE
                                        arrowImg.setImageResource(R.drawable.select_round_up)
                                    }
                                })
                                if(subId==model.footballLeagueSubId){
                                    //展开
                                    groupsRecyclerView.visibility = View.VISIBLE
                                    arrowImg.setImageResource(R.drawable.select_round_up)
                                }else{
                                    //关闭
                                    groupsRecyclerView.visibility = View.GONE
                                    arrowImg.setImageResource(R.drawable.select_round_down)
                                }
                                // Because let is inline, this return exits onBindViewHolder
                                // itself. That skips the leaf setup below, so grouped rows never
                                // get the leaf click handler.
                                return
                            }
                        }
                        // This point is reached only when groups is null or empty.
                        arrowImg.visibility = View.GONE
                        holder.findViewById<View>(R.id.container).setOnClickListener(View.OnClickListener {
                            this@LeagueCenterSelectRoundActivity.apply {
                                val intent = Intent().apply {
                                    putExtra(SUB_ID_KEY,model.footballLeagueSubId)
                                    putExtra(SUB_ROUND_KEY,1)
                                }
                                setResult(Activity.RESULT_OK,intent)
                                finish()
                            }
                        })
                        // A leaf row shows the selected mark when its sub id matches, whatever
                        // subRound was passed in.
                        if(subId==model.footballLeagueSubId){
                            holder.findViewById<View>(R.id.selected).visibility = View.VISIBLE
                        }else{
                            holder.findViewById<View>(R.id.selected).visibility = View.GONE
                        }
                    }
                }
            }
            adapter = this@LeagueCenterSelectRoundActivity.adapter
        }
    }

    /**
     * The same keys serve as input extras and as extras in the result intent.
     */
    companion object{
        const val DATA_KEY = "DATA_KEY"
        const val SUB_ID_KEY = "SUB_ID_KEY"
        const val SUB_ROUND_KEY = "SUB_ROUND_KEY"
    }
}
