/*
 * Shows two switches for the time picker, one for style and one for 24-hour mode, and a button
 * that opens a sample picker. Each switch change is written both to UserPreferences and to the
 * in-memory user, so the sample picker and the rest of the session see it at once. The switches
 * are seeded from User.getInstance() before their listeners are attached, so seeding does not
 * write preferences.
 */
package net.symetra.mobile.droid.ui.activity

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.ActivitySettingsBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.util.UserPreferences

class SettingsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private val binding by viewBinding(ActivitySettingsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.switchStyle.isChecked = User.getInstance().isTimePickerUseAnalogue
        binding.switch24hour.isChecked = User.getInstance().isTimePickerUse24H
        // Attached only after the seeding above; setting isChecked earlier would otherwise fire
        // onCheckedChanged and write the stored value back.
        binding.switchStyle.setOnCheckedChangeListener(this)
        binding.switch24hour.setOnCheckedChangeListener(this)

        binding.btnTestTimePicker.setOnClickListener(this)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("finish()"))
    override fun onBackPressed() {
        finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switch_style -> {
                UserPreferences.with(this).setBoolean("PrefTimePickerStyle", isChecked)
                user.isTimePickerUseAnalogue = isChecked
            }
            R.id.switch_24hour -> {
                UserPreferences.with(this).setBoolean("PrefTimePick24", isChecked)
                user.isTimePickerUse24H = isChecked
            }
        }
    }

    override fun onClick(v: View) {
        // A theme id of 0 lets TimePickerDialog use the context's default dialog theme; the
        // non-analogue choice forces the Holo dialog theme instead.
        val themeResId = if (user.isTimePickerUseAnalogue) 0 else android.R.style.Theme_Holo_Dialog
        // The callback is null and the start time is 12:00, so the dialog only previews the
        // current settings and discards any picked time.
        TimePickerDialog(this, themeResId, null, 12, 0, user.isTimePickerUse24H).show()
    }
}
