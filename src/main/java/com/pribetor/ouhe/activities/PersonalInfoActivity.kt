/*
 * Shows the signed-in user's profile and sends each row tap to an editor: nickname, signature and
 * built-in portrait open dialog fragments, the password row starts ResetPwdActivity, and the
 * logout row gets a LogoutClickListener holding this activity. onCreate also requests an OssModel,
 * kept in oss, which a custom portrait upload needs. A custom portrait goes from setCustomPortrait
 * to the CropImage screen, back through onActivityResult, then uploadCustomPortrait and finally
 * saveCustomPortrait, which sends the uploaded path to the server. onResume re-reads the visible
 * fields from UserService each time the screen comes back.
 */
package com.pribetor.ouhe.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pribetor.ouhe.R
import com.pribetor.ouhe.adapter.BindingAdapters
import com.pribetor.ouhe.api.ApiCallback
import com.pribetor.ouhe.api.Backend
import com.pribetor.ouhe.api.Community
import com.pribetor.ouhe.api.HttpClient
import com.pribetor.ouhe.api.LifefulApiCallBack
import com.pribetor.ouhe.api.request.ChangeUserInfoApiRequest
import com.pribetor.ouhe.fragments.ModifyNicknameDialogFragment
import com.pribetor.ouhe.fragments.ModifySignDialogFragment
import com.pribetor.ouhe.fragments.ModifySystemPortraitDialogFragment
import com.pribetor.ouhe.models.OssModel
import com.pribetor.ouhe.services.ApiRequestService
import com.pribetor.ouhe.services.UserService
import com.pribetor.ouhe.utils.PreferenceUtils
import com.pribetor.ouhe.utils.UploadImage
import com.pribetor.ouhe.utils.UploadSuccessCallback
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

class PersonalInfoActivity : BaseActivity() {

    /**
     * Null until queryOssModel succeeds; while it is null uploadCustomPortrait does nothing.
     */
    private var oss:OssModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
        baseTitleImmersive()
        findViewById<View>(R.id.logout).setOnClickListener(LogoutClickListener(this))
        findViewById<View>(R.id.nickname_item).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view:View?) {
                // The tag "1" is shared by every fragment this screen shows, so a lookup by tag
                // cannot tell them apart.
                ModifyNicknameDialogFragment().show(this@PersonalInfoActivity.supportFragmentManager,"1")
            }
        })
        findViewById<View>(R.id.sign_item).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view:View?) {
                ModifySignDialogFragment().show(this@PersonalInfoActivity.supportFragmentManager,"1")
            }
        })
        findViewById<View>(R.id.pwd_item).setOnClickListener(object:View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@PersonalInfoActivity, ResetPwdActivity::class.java)
                this@PersonalInfoActivity.startActivity(intent)
            }

        })

        findViewById<View>(R.id.portrait_item).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                setCustomPortrait()
            }

        })

        // Fetched once per creation; a cropped portrait can only be uploaded after this callback
        // has stored the model.
        queryOssModel()
    }

    /**
     * Filling the labels here rather than in onCreate makes them show whatever UserService holds
     * each time the user returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        val userInstance = UserService.getUserInstance()
        val portrait = findViewById<ImageView>(R.id.portrait)
        BindingAdapters.bindPortrait(portrait,userInstance.newPortraitType,userInstance.newPortrait,18)
        findViewById<TextView>(R.id.nickname).text = userInstance.nickname
        findViewById<TextView>(R.id.sign).text = userInstance.signature
        findViewById<TextView>(R.id.phone).text = userInstance.mobile
    }

    /**
     * The in-memory user and the stored preferences are cleared before the server call, so the
     * local session ends whatever the request returns; both callbacks ignore the result.
     */
    internal fun logout() {
        UserService.setUserInstance(null);
        PreferenceUtils.clear(this)
        HttpClient.request(Backend.Api.logout,
                ApiRequestService.getApiRequest(),
                LifefulApiCallBack(object:ApiCallback<Any> {
                    override fun successCallback(data:Any) {
                    }

                    override fun failedCallback(code:String,failedMessage:String) {
                    }
                },this))
    }


    /**
     * Offers three choices from portrait_place_selection: cancel, crop a new image, or pick a
     * built-in portrait.
     */
    private fun setCustomPortrait() {
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.portrait_place_selection)
        val dialog = builder.create()
        // The dialog must be shown before the findViewById calls below, because an AlertDialog
        // only inflates its content when shown; before that the lookups return null and the !!
        // would throw.
        dialog.show()

        dialog.findViewById<TextView>(R.id.portrait_place_select_cancel)!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })

        dialog.findViewById<TextView>(R.id.portrait_place_select_camera)!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Without storage permission this branch only asks for it with request code 0x0b
                // and leaves the dialog open; the crop screen is not started, so the option must
                // be tapped again after permission is granted.
                if (ContextCompat.checkSelfPermission(this@PersonalInfoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@PersonalInfoActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x0b)
                }else {
                    // Starts the cropper with guidelines and a fixed aspect ratio; its result
                    // comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setFixAspectRatio(true).start(this@PersonalInfoActivity)
                    dialog.dismiss()
                }

            }

        })

        // Unlike the other two options this lookup uses ?., so a layout without this view just
        // leaves it without a listener.
        dialog.findViewById<TextView>(R.id.portrait_place_select_builtin)?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                ModifySystemPortraitDialogFragment().show(this@PersonalInfoActivity.supportFragmentManager,"1")
                dialog.dismiss()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only crop results are handled, and a cancelled crop, whose resultCode is not RESULT_OK,
        // is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                // The file path of the cropped image, not the full URI string, is what the
                // uploader receives.
                uploadCustomPortrait(resultUri.path)
            }
        }
    }


    /**
     * If oss is still null, because the query has not finished or failed, the image is dropped
     * with no message; otherwise UploadImage runs with the model and path, and its callback passes
     * only the uploaded path on, leaving provider and key unused.
     */
    private fun uploadCustomPortrait(imagePath:String) {
        this.oss?.let {
            UploadImage(this,it,imagePath,object:UploadSuccessCallback{
                override fun callBack(provider: String?, key: String?, path: String) {
                    saveCustomPortrait(path)
                }

            }).execute()
        }

    }

    /**
     * Only the portrait path is sent, with the first two arguments null and 1 as the last;
     * UserService is not updated here, so onResume keeps showing the previous portrait while the
     * toast reports it as under review.
     */
    private fun saveCustomPortrait(uriString:String) {
        val request = ChangeUserInfoApiRequest(null, null, uriString, 1)

        HttpClient.request(Backend.Api.changeUserInfo, request, LifefulApiCallBack(object : ApiCallback<Any> {
            override fun successCallback(data: Any?) {
                Toast.makeText(this@PersonalInfoActivity, "头像上传成功, 正在审核中", Toast.LENGTH_SHORT).show()
            }

            override fun failedCallback(code: String, failedMessage: String) {
                Toast.makeText(this@PersonalInfoActivity, failedMessage, Toast.LENGTH_SHORT).show()
            }

        }, this))
    }

    /**
     * On failure oss stays null and only the message is toasted; nothing retries, so portrait
     * uploads stay off until the activity is created again.
     */
    private fun queryOssModel() {
        HttpClient.request(Community.Api.oss,ApiRequestService.getApiRequest(),LifefulApiCallBack(object:ApiCallback<OssModel>{
            override fun successCallback(data: OssModel) {
                this@PersonalInfoActivity.oss = data
            }

            override fun failedCallback(code: String, failedMessage: String) {
                Toast.makeText(this@PersonalInfoActivity, failedMessage, Toast.LENGTH_SHORT).show()
            }

        },this))
    }
}
