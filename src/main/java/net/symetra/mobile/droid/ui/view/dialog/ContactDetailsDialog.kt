/*
 * Shows an alert dialog listing a job's contact numbers, where tapping a number's row passes that
 * number to showCallCustomerConfirmationDialog. All setup runs from init: the binding is inflated,
 * installed with setView, and then each row is filled from jobContactDetails. The primary and
 * secondary rows are changed only when their number is non-null. The on-site row is always filled.
 */
package net.symetra.mobile.droid.ui.view.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import net.symetra.mobile.droid.databinding.ContactDetailsDialogBinding
import net.symetra.mobile.droid.model.ui.JobContactDetails
import net.symetra.mobile.droid.util.showCallCustomerConfirmationDialog

class ContactDetailsDialog(
    context: Context,
    private val jobContactDetails: JobContactDetails
) : AlertDialog(context) {

    /**
     * Assigned in initialize, which init calls, so every setup method below can use it without a
     * null check.
     */
    private lateinit var binding: ContactDetailsDialogBinding

    /**
     * setView is called here, during construction, so the content is in place before the dialog is
     * first shown.
     */
    init {
        initialize()
    }

    private fun initialize() {
        // Inflated with no parent and not attached, because setView attaches the root view.
        binding = ContactDetailsDialogBinding.inflate(layoutInflater, null, false)
        setView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        setupCancelButton()
        setupPrimaryContact()
        setupSecondaryContact()
        setupOnSitePersonContact()
    }

    private fun setupCancelButton() {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A null primary number leaves the row, its click listener and divider2 exactly as the layout
     * defines them.
     */
    private fun setupPrimaryContact() {
        jobContactDetails.primaryContactNumber?.let { contactNumber ->
            binding.primaryPersonContainer.setOnClickListener {
                context.showCallCustomerConfirmationDialog(contactNumber)
            }
            binding.primaryPersonContactsNumber.text = contactNumber
            binding.primaryPersonContainer.visibility = View.VISIBLE
            // Both the primary and secondary rows show the same divider, so it keeps its layout
            // visibility only when both numbers are null.
            binding.divider2.visibility = View.VISIBLE
        }
    }

    private fun setupSecondaryContact() {
        jobContactDetails.secondaryContactNumber?.let { contactNumber ->
            binding.secondaryPersonContainer.setOnClickListener {
                context.showCallCustomerConfirmationDialog(contactNumber)
            }
            binding.secondaryPersonContactsNumber.text = contactNumber
            binding.secondaryPersonContainer.visibility = View.VISIBLE
            binding.divider2.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the other two rows, this one is set up without a null check, and the click reads the
     * number from jobContactDetails when tapped.
     */
    private fun setupOnSitePersonContact() {
        binding.onSitePersonContactsNumber.text = jobContactDetails.onSitePersonContactNumber
        binding.onSitePersonContainer.setOnClickListener {
            context.showCallCustomerConfirmationDialog(jobContactDetails.onSitePersonContactNumber)
        }
    }
}
