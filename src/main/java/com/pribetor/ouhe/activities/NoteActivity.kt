/*
 * Shows the notes screen: a three-tab pager of NoteListFragment instances with a horizontal strip
 * of top-ranked users above it. onCreate builds the tabs, wires the add-note and see-more buttons,
 * then calls fetch7. When fetch7 returns an empty list it falls back to fetch30, and either path
 * ends in bind or in hiding the rank container. Results from the add-note screen come back through
 * onActivityResult and refresh the matching tabs, while onCollectChange only flags the collect
 * tab.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter
import com.pribetor.ouhe.adapter.BaseViewHolder
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.NoteLeaderBoardRequest
import com.pribetor.ouhe.bean.ScoreRank
import com.pribetor.ouhe.fragments.NoteListFragment
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.utils.PortraitUtil
import com.flyco.tablayout.SlidingTabLayout
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class NoteActivity : BaseActivity() ,  AdapterView.OnItemClickListener ,NoteListFragment.OnCollectChangeListener{
    /**
     * Kept as fields so onActivityResult and onCollectChange can reach the tabs later; all three
     * are assigned only in setupViewPager, which onCreate calls.
     */
    private lateinit var collectFragment: NoteListFragment
    private lateinit var allFragment: NoteListFragment
    private lateinit var notFreeFragment: NoteListFragment
    /**
     * Assigned only in bind, after a non-empty leaderboard arrives; onItemClick reads rows from
     * it.
     */
    private lateinit var adapter: BaseRecyclerAdapter<ScoreRank>

    override fun onCollectChange() {
        // Only raises a flag on the TYPE 2 fragment instead of reloading it here.
        collectFragment.collectNeedRefresh = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.note)
        baseTitleImmersive()
        var mViewPager = findViewById<ViewPager>(R.id.note_viewpager)
        var mSlidingTabLayout = findViewById<SlidingTabLayout>(R.id.note_tabs)
        // The tab layout takes its tabs from the pager's adapter, so the pager is set up before
        // setViewPager is called.
        setupViewPager(mViewPager)
        mSlidingTabLayout.setViewPager(mViewPager)


        var addView = findViewById<View>(R.id.note_add_note)
        addView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                var intent = Intent(this@NoteActivity,NoteAddNewNote::class.java)
                // Request code 1 is the value onActivityResult checks to recognise this screen's
                // result.
                startActivityForResult(intent , 1)
            }
        })

        var rankMore = findViewById<View>(R.id.score_rank_more)
        rankMore.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                ScoreRankActivity.actionStart(this@NoteActivity)
            }
        })

        // Starts the leaderboard load; the rank strip keeps its layout state until a callback
        // binds or hides it.
        this.fetch7()
    }

    /**
     * First leaderboard request. A null or empty list triggers fetch30, while a failure hides the
     * rank strip at once without trying fetch30.
     */
    private  fun fetch7() {
        var req = NoteLeaderBoardRequest(1 , 0 , 6)
        HttpClient.request(Backend.Api.noteLeaderBoard ,  req , LifefulApiCallBack<List<ScoreRank>>(object: ApiCallback<List<ScoreRank>> {
            override fun successCallback(data: List<ScoreRank>?) {
                if (data == null || data.isEmpty()) {
                    fetch30()
                } else {
                    bind(data)
                }
            }

            override fun failedCallback(code: String, failedMessage: String) {
               var rankContainer = findViewById<View>(R.id.rank_container)
                rankContainer.visibility = View.GONE
            }

        }, this))
    }

    /**
     * Fallback request that differs from fetch7 only in its first constructor argument; a null,
     * empty or failed result hides the rank container, so the strip is never shown blank.
     */
    private  fun fetch30() {
        var req = NoteLeaderBoardRequest(2 , 0 , 6)
        HttpClient.request(Backend.Api.noteLeaderBoard ,  req , LifefulApiCallBack<List<ScoreRank>>(object: ApiCallback<List<ScoreRank>> {
            override fun successCallback(data: List<ScoreRank>?) {
                if (data == null || data.isEmpty()) {
                    var rankContainer = findViewById<View>(R.id.rank_container)
                    rankContainer.visibility = View.GONE
                } else {
                    bind(data)
                }
            }

            override fun failedCallback(code: String, failedMessage: String) {
                var rankContainer = findViewById<View>(R.id.rank_container)
                rankContainer.visibility = View.GONE
            }

        }, this))
    }

    /**
     * Builds a fresh adapter over the given list on each call and installs it on the recycler with
     * a horizontal, non-reversed layout.
     */
    private fun bind(data: List<ScoreRank>) {
        var recyclerView = findViewById<RecyclerView>(R.id.rank_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this , LinearLayoutManager.HORIZONTAL , false)
        this.adapter = object : BaseRecyclerAdapter<ScoreRank>(data, R.layout.note_rank_item_layout, this@NoteActivity) {
            override fun onBindViewHolder(holder: BaseViewHolder, model: ScoreRank, position: Int) {


                var view = holder.findViewById<ImageView>(R.id.portrait)
                // A null or non-zero portrait type loads getNewPortrait through Picasso with the
                // rounded transformation, using image_default on error; type 0 resolves it to a
                // bundled drawable through PortraitUtil. For example, type 3 goes to Picasso and
                // type 0 to PortraitUtil.
                if (model.getNewPortraitType() == null  || model.getNewPortraitType() != 0){
                    Picasso.get().load(model?.getNewPortrait()).error(R.drawable.image_default).fit().transform(
                        transformation
                    ).into(view)
                }else{
                    view.setImageResource(PortraitUtil.getPortraitResourceId(model.getNewPortrait()))
                }


                // Both branches set visibility because recycled holders keep the previous row's
                // state; without the GONE branch a non-expert row could show a stale badge.
                if (model.isCertifiedExpert){
                    var expert = holder.findViewById<ImageView>(R.id.expert)
                    expert.visibility = View.VISIBLE
                }else{
                    var expert = holder.findViewById<ImageView>(R.id.expert)
                    expert.visibility = View.GONE
                }

                var nick = holder.findViewById<TextView>(R.id.nickname)
                // A null nickname falls back to an empty string.
                nick.text = model?.nickName?:""


            }
        }

        recyclerView.adapter = this.adapter
    }

    /**
     * Creates one NoteListFragment per tab, told apart only by the TYPE argument 0, 1 and 2. Tab
     * order follows the addFragment calls, so the third tab is collectFragment.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = Adapter(supportFragmentManager)
        var a1 = Bundle()
        a1.putInt("TYPE" , 0)
        this.allFragment = NoteListFragment()
        this.allFragment.arguments = a1


        var a2 = Bundle()
        a2.putInt("TYPE" , 1)
        this.notFreeFragment = NoteListFragment()
        notFreeFragment.arguments = a2

        var a3 = Bundle()
        a3.putInt("TYPE" , 2)
        collectFragment = NoteListFragment()
        collectFragment.arguments = a3

        adapter.addFragment(this.allFragment, "全部")
        adapter.addFragment(this.notFreeFragment, "精选")
        adapter.addFragment(this.collectFragment , "收藏")
        viewPager.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the add-note screen launched with request code 1 and finished with
        // RESULT_OK; other results and a null intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            if (data != null) {
                // A missing extra defaults to true, so only the all-notes tab reloads; false also
                // reloads notFreeFragment. The TYPE 2 fragment is not refreshed here.
                var is_free = data.getBooleanExtra("note_list_is_free_para_key" , true)
                if (is_free){
                    this.allFragment.refresh()
                }else{
                    this.allFragment.refresh()
                    this.notFreeFragment.refresh()
                }
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Looks up the ScoreRank at the clicked position in the leaderboard adapter and opens that
        // user's articles by its user id.
        var item = this.adapter.get(position)
        CommunityUserArticlesActivity.actionStart(this , item.getUserId())
    }

    /**
     * Property initialisers run when the activity is constructed, so this transformation exists
     * before bind uses it: 18dp corners, not oval, black border colour.
     */
    val transformation: Transformation = RoundedTransformationBuilder()
        .borderColor(Color.BLACK)
        .cornerRadiusDp(18F)
        .oval(false)
        .build()
}
