/*
 * Collects a birth date with a Material date picker that allows only today or earlier, checks it
 * against a minimum age, and passes it to the nickname screen. Tapping the date row opens the
 * picker. Its positive-button callback resets the shared calendar field to local midnight of the
 * picked day, toggles the confirm button and shows the formatted date. Confirm sends
 * calendar.timeInMillis as "birthday", and the button stays disabled until a qualifying day is
 * picked.
 */
package gg.fendetro.app.ui.login

import android.icu.text.DateFormat
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentBirthdayBinding
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BirthdayFragment : BaseLoginItemFragment(R.layout.fragment_birthday),
    MaterialPickerOnPositiveButtonClickListener<Long> {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so views throws if it is used outside
     * that span.
     */
    private var _views: FragmentBirthdayBinding? = null
    private val views: FragmentBirthdayBinding
        get() = _views!!

    /**
     * Holds the current time until the first pick. After that, only onPositiveButtonClick changes
     * it.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override val backButtonEnabled = false

    private fun isButtonEnabled() = views.confirmButton.isEnabled

    private fun setButtonEnabled(value: Boolean) {
        views.confirmButton.isEnabled = value
        // Dims the button to 60% opacity so the disabled state is visible.
        views.confirmButton.alpha = if (value) 1.0f else 0.6f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _views = FragmentBirthdayBinding.bind(view)
        setButtonEnabled(false)

        views.llDate.setOnClickListener {
            val builder = MaterialDatePicker.Builder.datePicker()
            // DateValidatorPointBackward.now() greys out every day after today.
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now())
                .build()
            builder.setCalendarConstraints(constraints)

            builder.setTitleText(R.string.birth_date_of_birth)
            // The picker opens on the last chosen date, or on the current time before any choice.
            // It reads its selection as a UTC day, so the local date is handed over as UTC.
            builder.setSelection(calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))
            val picker = builder.build()
            // Keeps this fragment as the picker's only positive-button listener.
            picker.clearOnPositiveButtonClickListeners()
            picker.addOnPositiveButtonClickListener(this)
            picker.show(childFragmentManager, picker.toString())
        }

        views.confirmButton.setOnClickListener {
            findNavController().navigate(
                R.id.navigation_nickname,
                bundleOf("birthday" to calendar.timeInMillis)
            )
        }

    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    private fun showError(@StringRes error: Int) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
    }

    override fun onPositiveButtonClick(selection: Long) {
        // The selection is UTC midnight of the picked day, so its fields are read in UTC. Reading
        // them in a UTC-5 zone would turn 5 March into 4 March.
        val utcSelection = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcSelection.timeInMillis = selection
        // clear() drops the time of day, so calendar becomes local midnight of the picked date.
        calendar.clear()
        calendar.set(
            utcSelection.get(Calendar.YEAR),
            utcSelection.get(Calendar.MONTH),
            utcSelection.get(Calendar.DAY_OF_MONTH)
        )

        // The user must be at least MIN_AGE years old to continue
        val minAgeDate = calendar.clone() as Calendar
        // For a pick of 10 June 2011 this gives 10 June 2024 at midnight; the button enables only
        // once the current time is past that moment.
        minAgeDate.add(Calendar.YEAR, MIN_AGE)
        setButtonEnabled(minAgeDate.before(Calendar.getInstance()))

        // Shows the error toast on every pick that fails the age check.
        if (!isButtonEnabled()) showError(R.string.birth_error_years)

        views.textDate.text = DateFormat.getDateInstance(
            DateFormat.MEDIUM
        ).format(Date(calendar.timeInMillis))
    }

    companion object {

        const val MIN_AGE = 13

        @JvmStatic
        fun newInstance() = BirthdayFragment()

    }

}
