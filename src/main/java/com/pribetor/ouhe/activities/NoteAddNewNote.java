package com.pribetor.ouhe.activities;

import android.os.Bundle;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.NoteAddNewNoteFragment;

/**
 * Writes a new note: the editor is NoteAddNewNoteFragment, which reads this screen's extras and
 * sets its result (RESULT_OK with note_list_is_free_para_key once published).
 */
public class NoteAddNewNote extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add_new_note);
        // After a re-creation the fragment manager has brought the editor back itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.note_add_new_note_container, new NoteAddNewNoteFragment())
                    .commit();
        }
    }
}
