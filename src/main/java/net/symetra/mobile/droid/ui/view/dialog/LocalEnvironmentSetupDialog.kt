/*
 * Lets the user build a base URL, either from four IP parts plus an optional port or from free
 * text, under an http or https protocol, and previews it live in lesTvUrl. Radio listeners change
 * the isIP and protocol state. Every text edit calls updateURL, which rebuilds fullURL from the
 * current field contents. Save checks that the fields for the active mode are non-empty, then
 * dismisses and hands the URL to onSaveListener. Cancel dismisses and then calls onCancelListener.
 */
package net.symetra.mobile.droid.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.LocalEnvSettupDialogBinding
import net.symetra.mobile.droid.util.Notify

class LocalEnvironmentSetupDialog(
    activity: Activity,
    private val onSaveListener: (url: String) -> Unit,
    private val onCancelListener: () -> Unit
) : Dialog(activity) {
    /**
     * Stays null until onCreate inflates the layout, which is why the getters below use safe
     * calls.
     */
    private var _binding: LocalEnvSettupDialogBinding? = null
    /**
     * Starts false, so fullURL uses the free-text format until the IP radio button is tapped.
     */
    private var isIP = false
    private var protocol: String = "http"

    /**
     * Each of these getters reads its field at the moment of access, so fullURL always reflects
     * what is currently typed.
     */
    private val urlPt1: String get() = _binding?.lesEt1?.text.toString()
    private val urlPt2: String get() = _binding?.lesEt2?.text.toString()
    private val urlPt3: String get() = _binding?.lesEt3?.text.toString()
    private val urlPt4: String get() = _binding?.lesEt4?.text.toString()
    private val urlPort: String get() = _binding?.lesEtPort?.text.toString()
    private val urlText: String get() = _binding?.lesEtUrl?.text.toString()

    /**
     * For example, with isIP true, protocol "https", parts "10", "0", "0", "2" and an empty port,
     * local_url_no_port is filled with those five values in order. With port "8080",
     * local_url_with_port gets the same values plus "8080" as a sixth argument.
     */
    private val fullURL: String
        get() = if (isIP) {
            if (urlPort.isEmpty()) {
                context.getString(R.string.local_url_no_port, protocol, urlPt1, urlPt2, urlPt3, urlPt4)
            } else {
                context.getString(R.string.local_url_with_port, protocol, urlPt1, urlPt2, urlPt3, urlPt4, urlPort)
            }
        } else {
            context.getString(R.string.local_url, protocol, urlText)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide the title bar, but don't set full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Use Kotlin view binding to inflate and set the layout for this dialog.
        _binding = LocalEnvSettupDialogBinding.inflate(layoutInflater)
        // requireNotNull cannot fail here because the binding was assigned on the line above.
        setContentView(requireNotNull(_binding).root)

        requireNotNull(_binding).apply {
            // Set button listeners
            lesBtnSave.setOnClickListener(::onSave)
            // The dialog is dismissed before onCancelListener runs, so the callback sees it
            // already closing.
            lesBtnCancel.setOnClickListener {
                dismiss()
                onCancelListener()
            }
            // Each protocol choice updates the state and then refreshes the preview, so lesTvUrl
            // never shows a stale scheme.
            lesRadHttp.setOnClickListener {
                protocol = "http"
                updateURL()
            }
            lesRadHttps.setOnClickListener {
                protocol = "https"
                updateURL()
            }
            // showIpInput sets isIP before updateURL runs, so the preview is rebuilt in the newly
            // selected mode.
            lesRadIp.setOnClickListener {
                showIpInput()
                updateURL()
            }
            lesRadUrl.setOnClickListener {
                showUrlInput()
                updateURL()
            }
        }

        // Set a listener for text updates on all of the text fields (see below)
        val afterTextChangeListener = AfterTextChangeListener { updateURL() }
        // A single watcher is shared by all six fields, and any edit rebuilds the whole URL.
        requireNotNull(_binding).apply {
            lesEt1.addTextChangedListener(afterTextChangeListener)
            lesEt2.addTextChangedListener(afterTextChangeListener)
            lesEt3.addTextChangedListener(afterTextChangeListener)
            lesEt4.addTextChangedListener(afterTextChangeListener)
            lesEtPort.addTextChangedListener(afterTextChangeListener)
            lesEtUrl.addTextChangedListener(afterTextChangeListener)
        }

        // Fills the preview once before any input, using the starting mode and protocol.
        updateURL()
    }

    private fun showUrlInput() {
        isIP = false
        _binding?.lesContentGroupInput?.visibility = View.GONE
        _binding?.lesEtUrl?.visibility = View.VISIBLE
    }

    private fun showIpInput() {
        isIP = true
        _binding?.lesContentGroupInput?.visibility = View.VISIBLE
        _binding?.lesEtUrl?.visibility = View.GONE
    }

    private fun updateURL() {
        _binding?.lesTvUrl?.text = fullURL
    }

    /**
     * The URL is captured first, but it is only delivered if the emptiness check for the current
     * mode passes. The port and the URL contents are not validated. For example, in IP mode with
     * lesEt3 empty, hasInput is false, the message is sent and the dialog stays open.
     */
    private fun onSave(v: View) {
        val url = fullURL
        val okToSave = if (isIP) {
            val hasInput = listOf(_binding?.lesEt1, _binding?.lesEt2, _binding?.lesEt3, _binding?.lesEt4)
                .none { it?.text?.isEmpty() ?: false }
            if (!hasInput) {
                Notify.with(context).toast().text("Please enter all parts of the IP address")
            }
            hasInput
        } else {
            val hasInput = !(_binding?.lesEtUrl?.text?.isEmpty() ?: false)
            if (!hasInput) {
                Notify.with(context).toast().text("Please enter a URL")
            }
            hasInput
        }
        // The dialog is dismissed before onSaveListener is invoked with the URL.
        if (okToSave) {
            dismiss()
            onSaveListener.invoke(url)
        }
    }

    /**
     * Adapts a lambda to TextWatcher by forwarding only afterTextChanged, with the edited text as
     * a string. The two other callbacks do nothing.
     */
    class AfterTextChangeListener(
        private val afterTextChanged: (String) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    }
}
