/*
 * Login screen where the user signs in with a phone number plus either an SMS code or a password,
 * switching between the two modes in place. One TextWatcher is attached to all three entry fields
 * and enables the login button only when the phone and the field for the current mode are both
 * non-empty. Fetching a code and submitting the login are handed to listener objects that get this
 * activity and the relevant fields. The fetch button's countdown runs as a chain of CodeTime
 * runnables posted one second apart on handle, and onDestroy clears that chain.
 */
package com.pribetor.ouhe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.pribetor.ouhe.R
import com.pribetor.ouhe.views.TitleBar

class LoginActivity: BaseActivity() {

    companion object {
        const val requestCode = 10000;
    }

    private lateinit var fetchCodeButton: Button;
    /**
     * False means code mode and true means password mode; it is not private because LoginCallback
     * reads it through owner.activity to choose whether the password or the code is stored.
     */
    var isPwdLogin = false;
    /**
     * Tracks whether the password field currently shows plain text; only the eye button flips it.
     */
    private var pwdIsShow = false;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, which
     * lets CodeTime update the button from its posted runs.
     */
    val handle = Handler();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login);

        this.baseTitleImmersive();

        val bar = this.findViewById<TitleBar>(R.id.title_bar);

        val phoneEditView = this.findViewById<EditText>(R.id.phone_edit);
        val codeEditView = this.findViewById<EditText>(R.id.code_edit);
        val pwdEditView = this.findViewById<EditText>(R.id.pwd_edit);
        val loginButton = this.findViewById<Button>(R.id.login_button);

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The same watcher serves all three fields, so it ignores s and rechecks both fields
            // of the current mode; for example, in code mode with phone "138" and an empty code,
            // neither branch returns and the button is disabled.
            override fun afterTextChanged(s: Editable?) {
                if (isPwdLogin) {
                    if (phoneEditView.text.length > 0 && pwdEditView.text.length > 0) {
                        loginButton.isEnabled = true;
                        return;
                    }
                }

                if (!isPwdLogin) {
                    if (phoneEditView.text.length > 0 && codeEditView.text.length > 0) {
                        loginButton.isEnabled = true;
                        return;
                    }
                }

                // Reached whenever the current mode's pair of fields is not both filled in.
                loginButton.isEnabled = false;
            }
        }

        phoneEditView.addTextChangedListener(watcher);
        codeEditView.addTextChangedListener(watcher);
        pwdEditView.addTextChangedListener(watcher);

        fetchCodeButton = this.findViewById<Button>(R.id.fetch_code_button);
        // Kept in a field because CodeTime changes this button long after onCreate has returned.
        fetchCodeButton.setOnClickListener(FetchCodeClickListener(this, phoneEditView));

        val pwdShowHideButton = this.findViewById<ImageView>(R.id.pwd_show_hide_button);
        pwdShowHideButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                pwdIsShow = !pwdIsShow;
                if (pwdIsShow) {
                    (p0 as ImageView).setImageResource(R.drawable.pwd_show_img);
                    pwdEditView.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                } else {
                    (p0 as ImageView).setImageResource(R.drawable.pwd_hide_img);
                    pwdEditView.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                }
                // Puts the cursor back at the end of the text after the inputType change.
                pwdEditView.setSelection(pwdEditView.length());
            }
        });

        val resetPwdView = this.findViewById<View>(R.id.reset_pwd_button);
        resetPwdView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@LoginActivity, ResetPwdActivity::class.java));
            }
        })

        val pwdContainer = this.findViewById<View>(R.id.pwd_container);
        val codeContainer = this.findViewById<View>(R.id.code_container);

        val loginTypeView = this.findViewById<TextView>(R.id.login_type);
        loginTypeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips the mode first, so the branch below lays out the mode just entered.
                isPwdLogin = !isPwdLogin;

                if (isPwdLogin) {
                    // 使用密码登录
                    loginTypeView.text = "验证码登录"
                    bar.setTitle("密码登录")

                    resetPwdView.visibility = View.VISIBLE;
                    pwdContainer.visibility = View.VISIBLE;
                    codeContainer.visibility = View.GONE;
                } else {
                    // 使用验证码登录
                    loginTypeView.text = "账号密码登录"
                    bar.setTitle("验证码登录")

                    resetPwdView.visibility = View.GONE;
                    pwdContainer.visibility = View.GONE;
                    codeContainer.visibility = View.VISIBLE;
                }

                // Clears both secrets so no value carries over between modes; the text change also
                // runs the watcher, so the login button is recomputed for the new mode.
                codeEditView.setText(null);
                pwdEditView.setText(null)
            }
        })

        findViewById<View>(R.id.user_protocol).setOnClickListener {
            val intent = Intent(this@LoginActivity, WebActivity::class.java);
            val bundle = Bundle();
            bundle.putString("targetUrl", "http://www.app.example:8090/docs/services_agreemen.html");
            bundle.putString("title", "用户协议");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        findViewById<View>(R.id.private_protocol).setOnClickListener {
            val intent = Intent(this@LoginActivity, WebActivity::class.java);
            val bundle = Bundle();
            bundle.putString("targetUrl", "http://www.app.example:8090/docs/privacy_policy.html");
            bundle.putString("title", "隐私协议");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // 登录按钮
        val checkBox = this.findViewById<CheckBox>(R.id.checkbox);
        loginButton.setOnClickListener(LoginClickListener(this, checkBox, phoneEditView, pwdEditView, codeEditView));
    }

    /**
     * Each run shows the remaining seconds and posts a new CodeTime with time - 1 one second
     * later. For example, CodeTime(2) shows "2s重新发送", then CodeTime(1) shows "1s重新发送", then
     * CodeTime(0) re-enables the button and restores its label. It never disables the button
     * itself.
     */
    inner class CodeTime(private val time: Int): Runnable {
        override fun run() {
            if (time <= 0) {
                fetchCodeButton.isEnabled = true;
                fetchCodeButton.text = "获取验证码";
            } else {
                fetchCodeButton.text = "${time}s重新发送";
                handle.postDelayed(CodeTime(time - 1), 1000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清理所有待执行的回调
        handle.removeCallbacksAndMessages(null);
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports cancellation to whatever started this screen for a result.
        setResult(Activity.RESULT_CANCELED);
    }

}
