/*
 * Lets a user reset a password by filling in phone number, verification code and new password
 * fields. A shared TextWatcher keeps the reset button enabled only while all three fields hold
 * text, and an eye icon toggles password visibility. FetchCodeClickListener handles fetching a
 * code and ResetClickListener handles submitting the reset. CodeTime drives a per-second countdown
 * label through the activity's handle.
 */
package com.pribetor.ouhe.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.pribetor.ouhe.R

class ResetPwdActivity: BaseActivity() {

    /**
     * Starts hidden and flips on each tap of the eye icon.
     */
    private var pwdIsShow = false
    private lateinit var fetchCodeButton: Button

    /**
     * Every countdown step is posted on this Handler, so onDestroy can cancel all of them with one
     * call.
     */
    val handle = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd);
        baseTitleImmersive()
        val phoneEditView = findViewById<EditText>(R.id.phone_edit)
        val codeEditView = findViewById<EditText>(R.id.code_edit)
        val pwdEditView = findViewById<EditText>(R.id.pwd_edit)
        val resetButton = findViewById<Button>(R.id.reset_button)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Checks all three fields on every edit, because the watcher is shared and is not told
            // which field changed.
            override fun afterTextChanged(s: Editable?) {
                if (phoneEditView.text.isNotEmpty()
                        && codeEditView.text.isNotEmpty()
                        && pwdEditView.text.isNotEmpty()) {
                    resetButton.isEnabled = true
                } else {
                    resetButton.isEnabled = false
                }
            }
        }
        phoneEditView.addTextChangedListener(textWatcher)
        codeEditView.addTextChangedListener(textWatcher)
        pwdEditView.addTextChangedListener(textWatcher)

        // 显示密码
        findViewById<ImageView>(R.id.pwd_show_hide_button).setOnClickListener {
            pwdIsShow = !pwdIsShow
            if (pwdIsShow) {
                (it as ImageView).setImageResource(R.drawable.pwd_show_img)
                pwdEditView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                (it as ImageView).setImageResource(R.drawable.pwd_hide_img)
                pwdEditView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor back at the end of the text after the input type changes.
            pwdEditView.setSelection(pwdEditView.length())
        }

        // 获取验证码
        fetchCodeButton = findViewById(R.id.fetch_code_button)
        fetchCodeButton.setOnClickListener(FetchCodeClickListener(this, phoneEditView))

        // 重置密码
        resetButton.setOnClickListener(ResetClickListener(this, phoneEditView, pwdEditView, codeEditView))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops pending CodeTime runnables so that none of them touches fetchCodeButton after
        // destruction.
        handle.removeCallbacksAndMessages(null)
    }

    /**
     * Each run shows the remaining seconds and posts CodeTime(time - 1) 1000 ms later. For
     * example, CodeTime(2) shows 2s, then 1s, and CodeTime(0) then restores the label and enables
     * the button.
     */
    inner class CodeTime(val time: Int) : Runnable{

        override fun run() {
            if(time <= 0) {
                fetchCodeButton.isEnabled = true
                fetchCodeButton.text = "获取验证码"
            }else{
                fetchCodeButton.text = "${time}s重新发送"
                handle.postDelayed(CodeTime(time - 1), 1000)
            }
        }
    }
}
