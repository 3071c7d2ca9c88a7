/*
 * Lets the author change a note's title and text. The fields start from the note passed as the
 * serializable extra "noteDetail". Saving sends the note id with the trimmed title and text
 * through the noteEdit call, then closes the screen once the server accepts.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.NoteEditRequest;
import com.pribetor.ouhe.models.NoteDetailModel;

import org.apache.commons.lang3.StringUtils;

/**
 * The author edits the title and text of a note that is not yet open (the note comes as
 * "noteDetail"); saving sends them and closes the screen, and the note's screen reloads it.
 */
public class NoteEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_edit);
        baseTitleImmersive();
        NoteDetailModel note = (NoteDetailModel) getIntent().getSerializableExtra("noteDetail");
        EditText titleView = findViewById(R.id.note_edit_title);
        EditText contentView = findViewById(R.id.note_edit_content);
        titleView.setText(note.getTitle());
        contentView.setText(note.getContent());
        findViewById(R.id.note_edit_submit).setOnClickListener(v -> {
            // Both values are trimmed before the checks and before sending, so "  Hi " is sent as
            // "Hi" and a field of only spaces counts as empty.
            String title = titleView.getText().toString().trim();
            String content = contentView.getText().toString().trim();
            if (StringUtils.isBlank(title)) {
                Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isBlank(content)) {
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays disabled while the request is out, so a second tap cannot send the
            // edit twice; only a failure turns it back on, since success closes the screen.
            v.setEnabled(false);
            HttpClient.request(Backend.Api.noteEdit, new NoteEditRequest(note.getNoteId(), title, content), new LifefulApiCallBack<>(new ApiCallback<Object>() {
                @Override
                public void successCallback(Object data) {
                    Toast.makeText(NoteEditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void failedCallback(String code, String message) {
                    v.setEnabled(true);
                    // The server's message is shown as it came, and the typed text stays in the
                    // fields for another try.
                    Toast.makeText(NoteEditActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }, this));
        });
    }
}
