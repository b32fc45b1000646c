/*
 * Shows the settings screen and switches between its logged-in and logged-out option groups
 * according to the login flag stored in AppPreference. initData reads that flag when the view is
 * built and again on every onResume, so the groups match whatever another screen changed while
 * this one was hidden. Every tappable row sends its clicks to onClick, which opens an external
 * URL, shows the PIN dialog, starts SettingDetailActivity with an extra naming the wanted screen,
 * or logs out locally.
 */
package com.drateto.mobilesecurity.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.SettingDetailActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.databinding.FragmentSettingBinding
import com.drateto.mobilesecurity.dialogfragment.UnlockDialog
import com.drateto.mobilesecurity.extension.showSnackbar
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants

class SettingFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentSettingBinding
    lateinit var appPreferences: AppPreference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingBinding.inflate(layoutInflater)
        // This must be set before initData below, which reads the login flag from it; the !!
        // throws if getInstance returns null.
        appPreferences = AppPreference.getInstance(requireContext())!!
        initData()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This re-reads the flag after returning from another screen, so a login or logout done
        // there shows the right group without rebuilding the view.
        initData()
    }

    private fun initData() {
        // Only the value 1 counts as logged in; a missing key reads as the default 0 and shows the
        // logged-out group.
        if (appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN, 0)==1) {
            binding.groupSettingLogIn.visibility = View.GONE
            binding.groupSettingLogOut.visibility = View.VISIBLE
        }
        else {
            binding.groupSettingLogIn.visibility = View.VISIBLE
            binding.groupSettingLogOut.visibility = View.GONE
        }
    }

    private fun dialogCreatePin() {
        val dialog = UnlockDialog.newInstance(3)
        dialog.show(requireActivity().supportFragmentManager, "UnlockDialog")
    }

    private fun setListener() {
        // Each option has an icon and a label, and both are wired here; onClick matches either id
        // of a pair, so adding an option means registering both views and adding both ids to one
        // branch.
        binding.apply {
            imageViewSettingTerms.setOnClickListener(this@SettingFragment)
            textViewSettingTerms.setOnClickListener(this@SettingFragment)
            imageViewSettingPrivacy.setOnClickListener(this@SettingFragment)
            textViewSettingPrivacy.setOnClickListener(this@SettingFragment)
            imageViewSettingChangePin.setOnClickListener(this@SettingFragment)
            textViewSettingChangePin.setOnClickListener(this@SettingFragment)
            imageViewSettingLogIn.setOnClickListener(this@SettingFragment)
            textViewSettingLogIn.setOnClickListener(this@SettingFragment)
            imageViewSettingEditProfile.setOnClickListener(this@SettingFragment)
            textViewSettingeditProfile.setOnClickListener(this@SettingFragment)
            imageViewSettingChangePassword.setOnClickListener(this@SettingFragment)
            textViewSettingChangePassword.setOnClickListener(this@SettingFragment)
            imageViewSettingLogout.setOnClickListener(this@SettingFragment)
            textViewSettingLogout.setOnClickListener(this@SettingFragment)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewSettingTerms, R.id.textViewSettingTerms -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(Constants.URL_TERMS)

                // ACTION_VIEW throws ActivityNotFoundException when no installed app can open the
                // URL; the snackbar replaces the crash.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    binding.root.showSnackbar(getString(R.string.no_app_found_to_open_url))
                }
            }
            R.id.imageViewSettingPrivacy, R.id.textViewSettingPrivacy -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(Constants.URL_PRIVACY)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    binding.root.showSnackbar(getString(R.string.no_app_found_to_open_url))
                }
            }
            R.id.imageViewSettingChangePin, R.id.textViewSettingChangePin -> {
                dialogCreatePin()
            }
            R.id.imageViewSettingLogIn, R.id.textViewSettingLogIn -> {
                // Login, edit profile and change password all open the same activity; only the
                // INTENT_SETTING_TO_DETAIL extra decides which screen it shows.
                val intent = Intent(requireActivity(), SettingDetailActivity::class.java)
                intent.putExtra(Constants.INTENT_SETTING_TO_DETAIL, Constants.INTENT_SETTING_LOGIN)
                startActivity(intent)
            }
            R.id.imageViewSettingEditProfile, R.id.textViewSettingeditProfile -> {
                val intent = Intent(requireActivity(), SettingDetailActivity::class.java)
                intent.putExtra(Constants.INTENT_SETTING_TO_DETAIL, Constants.INTENT_SETTING_EDIT_PROFILE)
                startActivity(intent)
            }
            R.id.imageViewSettingChangePassword, R.id.textViewSettingChangePassword -> {
                val intent = Intent(requireActivity(), SettingDetailActivity::class.java)
                intent.putExtra(Constants.INTENT_SETTING_TO_DETAIL, Constants.INTENT_SETTING_CHANGE_PASSWORD)
                startActivity(intent)
            }
            R.id.imageViewSettingLogout, R.id.textViewSettingLogout -> {
                // Logout only clears the stored session locally and contacts no server. The login
                // flag goes to 0 and the auth key, email, name, device id and password are
                // blanked, the same keys a 401 response clears in MyDeviceFragment.
                appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
                appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
                appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")
                // onResume does not run after a click, so the groups are switched here directly to
                // match the cleared flag.
                binding.groupSettingLogIn.visibility = View.VISIBLE
                binding.groupSettingLogOut.visibility = View.GONE
            }
        }
    }

}
