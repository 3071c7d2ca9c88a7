/*
 * A two-tab screen showing the current user's published notes and their purchase records. The
 * title bar menu opens `NoteAddNewNote` for a result with request code 1. When that returns
 * RESULT_OK with data, the same notes fragment shown in the first tab is refreshed.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager

import com.pribetor.ouhe.R
import com.pribetor.ouhe.fragments.CommunityUserArticlesNote
import com.pribetor.ouhe.fragments.NoteBuyRecordFragment
import com.pribetor.ouhe.models.Adapter
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.views.TitleBar
import com.flyco.tablayout.SlidingTabLayout

class MyNoteActivity : BaseActivity() {

    /**
     * Kept as a field so `onActivityResult` refreshes the exact instance added to the pager.
     */
    private val note = CommunityUserArticlesNote()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_note)
        baseTitleImmersive()
        val bar = findViewById<TitleBar>(R.id.title_bar)
        bar.inflateMenu(R.menu.my_note_items)
        // Returns true only for `add_note`; other items fall through to false.
        bar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.add_note -> {
                    val intent = Intent(bar.context, NoteAddNewNote::class.java)
                    startActivityForResult(intent, 1)
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val adapter = Adapter(supportFragmentManager)
        // The notes tab is scoped by the logged-in user's id from `UserService`.
        note.arguments = Bundle().apply {
            putString("userId", UserService.getUserInstance().userId)
        }
        adapter.addFragment(note, "我的发布")
        adapter.addFragment(NoteBuyRecordFragment(), "我的购买")
        viewPager.adapter = adapter
        val tabs = findViewById<SlidingTabLayout>(R.id.tabs)
        tabs.setViewPager(viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the `add_note` launch above. A result without data does not
        // trigger a refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                note.refresh()
            }
        }
    }
}
