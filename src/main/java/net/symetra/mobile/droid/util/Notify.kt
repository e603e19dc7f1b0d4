/*
 * Wraps five kinds of user feedback behind fluent builders: toasts, system notifications, alert
 * dialogs, app-local broadcasts and bottom sheets. Notify.with(context) yields a Builder whose
 * only state is the Context. Each factory method on it returns a fresh sub-builder that keeps its
 * own settings in private fields. Setters store a value and return the same instance for chaining,
 * and nothing reaches the platform until show(), send or register reads the stored fields.
 * Companion constants supply the notification ids, channel, group keys, broadcast actions and
 * extra keys used by these builders and by their callers.
 */
package net.symetra.mobile.droid.util

import android.app.AlertDialog
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.ui.activity.NewJobActivity
import net.symetra.mobile.droid.ui.activity.NotificationActivity
import net.symetra.mobile.droid.ui.activity.SplashScreen

class Notify {

	/**
	 * Holds only the Context. Every factory call makes a new object, so two calls never share
	 * settings, and all resource lookups and platform calls in the sub-builders go through this
	 * context.
	 */
	class Builder(internal var context: Context) {

		fun toast(): NotifyToast {
			return NotifyToast(this)
		}

		fun notification(): NotifyNotification {
			return NotifyNotification(this)
		}

		fun dialog(): NotifyDialog {
			return NotifyDialog(this)
		}

		fun localBroadcast(): NotifyLocalBroadcast {
			return NotifyLocalBroadcast(this)
		}

		fun bottomSheetDialog(): NotifyBottomSheetDialog {
			return NotifyBottomSheetDialog(this)
		}

	}


	/**
	 * Collects text and a duration choice, then shows a Toast; prolong picks LENGTH_LONG instead
	 * of LENGTH_SHORT.
	 */
	class NotifyToast(private val builder: Builder) {
		internal var prolong = false


		internal var text: String = ""


		fun text(text: String): NotifyToast {
			this.text = text
			return this
		}

		fun text(text: Int): NotifyToast {
			this.text = builder.context.resources.getString(text)
			return this
		}

		/**
		 * The quantity only selects the plural form, so if the text prints the number it must also
		 * be passed among formatArgs.
		 */
		fun text(pluralResId: Int, quantity: Int, vararg formatArgs: Any): NotifyToast {
			this.text = builder.context.resources.getQuantityString(pluralResId, quantity, *formatArgs)
			return this
		}

		fun prolong(prolong: Boolean): NotifyToast {
			this.prolong = prolong
			return this
		}

		fun prolong(): NotifyToast {
			return prolong(true)
		}

		fun show() {
			val toast = Toast.makeText(builder.context,
									   text,
									   if (prolong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

			// Anchors the toast at the bottom edge, raised 200 pixels by the y offset.
			toast.setGravity(Gravity.BOTTOM, 0, 200)
			toast.show()
		}

	}


	/**
	 * Builds and posts one notification from the stored fields. The id names the notification to
	 * NotificationManager, so posting again with the same id replaces it, and the id is also the
	 * PendingIntent request code.
	 */
	class NotifyNotification(private val builder: Builder) {


		private val actionList: MutableList<NotificationCompat.Action> = mutableListOf()
		private var intent: Intent? = null
		/**
		 * Passed both to the NotificationCompat.Builder constructor and to setChannelId; on
		 * Android 8.0 and later it must name a channel the app has created.
		 */
		private var channel = CHANNEL_URGENT
		private var groupKey: String? = null
		/**
		 * Extra Notification.FLAG_* bits that show() ORs into the built notification; flag() only
		 * adds bits.
		 */
		private var flags: Int = 0
		private var autoCancel = true
		private var title = ""
		private var id = DEFAULT_ID
		private var ticker = ""
		private var silent = false
		// The "details"
		private var tag = ""


		/**
		 * Removes a posted notification by the given id, whatever this builder's own id field
		 * holds.
		 */
		fun cancel(id: Int) {
			val manager = NotificationManagerCompat.from(builder.context)
			manager.cancel(id)
		}

		fun setGroup(groupKey: String): NotifyNotification {
			this.groupKey = groupKey
			return this
		}

		fun action(action: NotificationCompat.Action): NotifyNotification {
			// Copies only the icon, title and PendingIntent of the given action, so anything else
			// attached to it is not carried over.
			actionList.add(NotificationCompat.Action(action.icon, action.title, action.actionIntent))
			return this
		}

		fun action(title: String, action: PendingIntent): NotifyNotification {
			return action(0, title, action)
		}

		fun action(title: Int, action: PendingIntent): NotifyNotification {
			return action(0, title, action)
		}

		fun action(icon: Int, title: Int, action: PendingIntent): NotifyNotification {
			return action(icon, builder.context.getString(title), action)
		}

		fun action(icon: Int, title: String, action: PendingIntent): NotifyNotification {
			actionList.add(NotificationCompat.Action(icon, title, action))
			return this
		}

		fun intent(intent: Intent): NotifyNotification {
			this.intent = intent
			return this
		}

		fun intent(cls: Class<*>): NotifyNotification {
			this.intent = Intent(builder.context, cls)
			return this
		}

		fun channel(channel: String): NotifyNotification {
			this.channel = channel
			return this
		}

		fun title(title: String): NotifyNotification {
			this.title = title
			return this
		}

		fun title(titleID: Int): NotifyNotification {
			this.title = builder.context.resources.getString(titleID)
			return this
		}

		fun title(titleID: Int, vararg formatArgs: Any): NotifyNotification {
			this.title = builder.context.resources.getString(titleID, *formatArgs)
			return this
		}

		fun title(titleID: Int, quantity: Int, vararg formatArgs: Any): NotifyNotification {
			this.title = builder.context.resources.getQuantityString(titleID, quantity, *formatArgs)
			return this
		}

		fun tag(tag: String): NotifyNotification {
			this.tag = tag
			return this
		}

		fun tag(tagID: Int): NotifyNotification {
			this.tag = builder.context.resources.getString(tagID)
			return this
		}

		fun tag(tagID: Int, vararg formatArgs: Any): NotifyNotification {
			this.tag = builder.context.resources.getString(tagID, *formatArgs)
			return this
		}

		fun tag(tagID: Int, quantity: Int, vararg formatArgs: Any): NotifyNotification {
			this.tag = builder.context.resources.getQuantityString(tagID, quantity, *formatArgs)
			return this
		}

		fun ticker(ticker: String): NotifyNotification {
			this.ticker = ticker
			return this
		}

		fun id(id: Int): NotifyNotification {
			this.id = id
			return this
		}

		/**
		 * Presets id, target activity, title, text and ticker for one of two kinds. Count becomes
		 * the title's format argument as a string, e.g. 3 fills the placeholder with "3". Any
		 * other type leaves all fields untouched. Calls to title() or tag() override the preset
		 * only if they come after type().
		 */
		fun type(@NotificationTypeDef type: Int, count: Int): NotifyNotification {
			when (type) {

			//---	Available Jobs	---
				TYPE_JOBS -> {
					id = ID_JOBS
					intent = Intent(builder.context, NewJobActivity::class.java)
					title = builder.context.resources.getString(R.string.notif_new_jobs, count.toString())
					tag = builder.context.resources.getString(R.string.notif_new_jobs_tag)
					ticker = builder.context.resources.getString(R.string.message_new_job_alert)
				}

			//---	Unread Messages	---
				TYPE_MESSAGES -> {
					id = ID_MESSAGES
					intent = Intent(builder.context, NotificationActivity::class.java)
					title = builder.context.resources.getString(R.string.notif_unread_messages, count.toString())
					tag = builder.context.resources.getString(R.string.notif_unread_messages_tag)
					ticker = builder.context.resources.getString(R.string.message_unread_message_alert)
				}
			}

			return this
		}

		fun silent(silent: Boolean): NotifyNotification {
			this.silent = silent
			return this
		}

		fun cancelAll() {
			NotificationManagerCompat.from(builder.context).cancelAll()
		}

		fun sticky(): NotifyNotification {
			// FLAG_NO_CLEAR together with FLAG_ONGOING_EVENT keeps the user from clearing or
			// swiping the notification away.
			return flag(Notification.FLAG_NO_CLEAR, Notification.FLAG_ONGOING_EVENT)
		}

		/**
		 * ORs each flag into the mask, e.g. sticky() followed by flag(FLAG_SHOW_LIGHTS) keeps all
		 * three bits; no call removes a bit.
		 */
		fun flag(@FlagTypeDef vararg flags: Int): NotifyNotification {
			for (flag in flags)
				this.flags = this.flags or flag

			return this
		}

		fun setAutoCancel(autoCancel: Boolean): NotifyNotification {
			this.autoCancel = autoCancel
			return this
		}

		fun autoCancel(): NotifyNotification {
			return setAutoCancel(true)
		}

		fun noAutoCancel(): NotifyNotification {
			return setAutoCancel(false)
		}

		@JvmOverloads
		fun show(showBigStyle: Boolean = false) {
			// With no explicit target, a tap opens SplashScreen, except for the new-assessment
			// group, which gets an Intent with no component. GROUP_EXCESS_UPDATED holds the same
			// string, so it takes this branch too.
			if (intent == null)
				intent = if (groupKey == GROUP_NEW_ASSESSMENT) {
					Intent()
				} else Intent(builder.context, SplashScreen::class.java)

			// Distinct ids give distinct PendingIntents. Re-posting the same id with
			// FLAG_UPDATE_CURRENT updates the extras of the existing one, and FLAG_IMMUTABLE stops
			// whoever fires it from filling in the intent.
			val pendingIntent = PendingIntent.getActivity(builder.context,
														  id,
														  intent,
														  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

			val notification_builder = NotificationCompat.Builder(builder.context, channel)
			// The vibrate pattern alternates wait and buzz times in milliseconds, four rounds of
			// wait 300 and buzz 600. setAutoCancel runs twice, and the later call with the field
			// wins.
			notification_builder.setContentTitle(title)
				.setContentText(tag)
				.setTicker(ticker)
				.setVibrate(longArrayOf(300, 600, 300, 600, 300, 600, 300, 600))
				.setAutoCancel(true)
				.setChannelId(channel)
				.setAutoCancel(autoCancel)
				.setContentIntent(pendingIntent)
				.setGroup(groupKey)

			// When App.canNougat() is true, the white icon is used with a colorized accent;
			// otherwise the full icon is used, tinted with the primary colour.
			if (App.canNougat()) {
				notification_builder
					.setSmallIcon(R.drawable.appicon_transparent_white)
					.setColorized(true)
					.setColor(ContextCompat.getColor(builder.context, R.color.flavor_accent))
			} else {
				notification_builder
					.setSmallIcon(R.drawable.appicon_transparent)
					.setColor(ContextCompat.getColor(builder.context, R.color.colorPrimary))
			}


			// Expanded style repeats tag as the long text, so long details are not cut to one
			// line.
			if (showBigStyle)
				notification_builder.setStyle(NotificationCompat.BigTextStyle().bigText(tag))

			// Actions appear as buttons in the order they were added.
			if (actionList.size > 0)
				for (action in actionList)
					notification_builder.addAction(action)

			// Silent clears both the vibrate pattern set above and the sound. Otherwise default
			// lights and sound are added, and the explicit pattern still drives vibration.
			if (silent) {
				notification_builder.setVibrate(null)
				notification_builder.setSound(null)
			} else notification_builder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)


			val notificationManager = NotificationManagerCompat.from(builder.context)

			val notification = notification_builder.build()
			// The flags are ORed into the built Notification, so they add to bits the builder
			// already set, such as auto-cancel.
			notification.flags = notification.flags or flags

			notificationManager.notify(id, notification)
		}


		/**
		 * Lint checks that arguments to flag() come from this list; the code itself does not
		 * enforce it.
		 */
		@Retention(AnnotationRetention.RUNTIME)
		@IntDef(Notification.DEFAULT_ALL, Notification.DEFAULT_LIGHTS, Notification.DEFAULT_SOUND,
				Notification.DEFAULT_VIBRATE, Notification.FLAG_AUTO_CANCEL, Notification.FLAG_NO_CLEAR,
				Notification.FLAG_ONGOING_EVENT, Notification.FLAG_SHOW_LIGHTS)
		annotation class FlagTypeDef

		/**
		 * The default id is used when neither id() nor type() is called, so all such notifications
		 * replace one another.
		 */
		companion object {
			//---	Default notification id when nothing is provided	---
			private const val DEFAULT_ID = 14511
		}
	}


	/**
	 * Gathers title, message, icon and up to three buttons, then builds an AlertDialog on show().
	 * The type flags choose the button layout, and button labels left null or empty fall back to
	 * string resources.
	 */
	class NotifyDialog(private val builder: Builder) {
		// Other local vars
		private var canSetIcon = false
		private var dismissListener: DialogInterface.OnDismissListener? = null
		private var icon = 0
		private var negativeListener: DialogInterface.OnClickListener? = null
		private var negativeString: String? = null
		private var neutralListener: DialogInterface.OnClickListener? = null
		private var neutralString: String? = null
		/**
		 * A listener left null still gives a button, which just dismisses the dialog when clicked.
		 */
		private var positiveListener: DialogInterface.OnClickListener? = null
		private var positiveString: String? = null
		// Dialog control vars
		private var typeYesCancel = false
		private var typeYesNeutral = false
		private var typeYesNo = false
		// Dialog data vars
		private var title: String = ""
		private var message: String = ""

		private var typeAlert = true
		private var cancelable = false

		fun alert(): NotifyDialog {
			typeAlert = true

			typeYesNo = false
			typeYesCancel = false

			return this
		}

		fun setIcon(icon: Int): NotifyDialog {
			this.canSetIcon = true
			this.icon = icon
			return this
		}

		fun yesNo(): NotifyDialog {
			typeAlert = false

			typeYesNo = true
			typeYesCancel = false

			return this
		}

		fun yesCancel(): NotifyDialog {
			typeAlert = false

			typeYesNo = false
			typeYesCancel = true

			return this
		}

		fun yesNeutral(): NotifyDialog {
			typeAlert = false

			typeYesNo = false
			typeYesCancel = false
			typeYesNeutral = true

			return this
		}

		@JvmOverloads
		fun positive(listener: DialogInterface.OnClickListener, string: String? = null): NotifyDialog {
			this.positiveString = string
			this.positiveListener = listener
			return this
		}

		fun positive(listener: DialogInterface.OnClickListener, stringRes: Int): NotifyDialog {
			return positive(listener, builder.context.resources.getString(stringRes))
		}

		@JvmSynthetic
		fun positive(listener: (DialogInterface, Int) -> Unit) = positive(DialogInterface.OnClickListener(listener))

		fun positive(listener: DialogInterface.OnClickListener, stringRes: Int, vararg formatArgs: Any): NotifyDialog {
			return positive(listener, builder.context.resources.getString(stringRes, *formatArgs))
		}

		fun positive(listener: DialogInterface.OnClickListener, pluralRes: Int, quantity: Int, vararg formatArgs: Any): NotifyDialog {
			return positive(listener, builder.context.resources.getQuantityString(pluralRes, quantity, *formatArgs))
		}

		@JvmOverloads
		fun neutral(listener: DialogInterface.OnClickListener, string: String? = null): NotifyDialog {
			this.neutralString = string
			this.neutralListener = listener
			return this
		}

		fun neutral(listener: DialogInterface.OnClickListener, stringRes: Int): NotifyDialog {
			return neutral(listener, builder.context.resources.getString(stringRes))
		}

		fun neutral(listener: DialogInterface.OnClickListener, stringRes: Int, vararg formatArgs: Any): NotifyDialog {
			return neutral(listener, builder.context.resources.getString(stringRes, *formatArgs))
		}

		fun neutral(listener: DialogInterface.OnClickListener, pluralRes: Int, quantity: Int, vararg formatArgs: Any): NotifyDialog {
			return neutral(listener, builder.context.resources.getQuantityString(pluralRes, quantity, *formatArgs))
		}

		@JvmOverloads
		fun negative(listener: DialogInterface.OnClickListener, string: String? = null): NotifyDialog {
			this.negativeString = string
			this.negativeListener = listener
			return this
		}

		fun negative(listener: DialogInterface.OnClickListener, stringRes: Int): NotifyDialog {
			return negative(listener, builder.context.resources.getString(stringRes))
		}

		@JvmSynthetic
		fun negative(listener: (DialogInterface, Int) -> Unit) = negative(DialogInterface.OnClickListener(listener))

		fun negative(listener: DialogInterface.OnClickListener, stringRes: Int, vararg formatArgs: Any): NotifyDialog {
			return negative(listener, builder.context.resources.getString(stringRes, *formatArgs))
		}

		fun negative(listener: DialogInterface.OnClickListener, pluralRes: Int, quantity: Int, vararg formatArgs: Any): NotifyDialog {
			return negative(listener, builder.context.resources.getQuantityString(pluralRes, quantity, *formatArgs))
		}

		fun title(title: String): NotifyDialog {
			this.title = title
			return this
		}

		fun title(title: Int): NotifyDialog {
			this.title = builder.context.resources.getString(title)
			return this
		}

		fun title(title: Int, vararg formatArgs: Any): NotifyDialog {
			this.title = builder.context.resources.getString(title, *formatArgs)
			return this
		}

		fun title(title: Int, quantity: Int, vararg formatArgs: Any): NotifyDialog {
			this.title = builder.context.resources.getQuantityString(title, quantity, *formatArgs)
			return this
		}

		fun message(message: String): NotifyDialog {
			this.message = message
			return this
		}

		fun message(message: Int): NotifyDialog {
			this.message = builder.context.resources.getString(message)
			return this
		}

		fun message(messageID: Int, vararg formatArgs: Any): NotifyDialog {
			this.message = builder.context.resources.getString(messageID, *formatArgs)
			return this
		}

		fun message(messageID: Int, quantity: Int, vararg formatArgs: Any): NotifyDialog {
			this.message = builder.context.resources.getQuantityString(messageID, quantity, *formatArgs)
			return this
		}

		fun cancelable(cancelable: Boolean): NotifyDialog {
			this.cancelable = cancelable
			return this
		}

		fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener): NotifyDialog {
			this.dismissListener = dismissListener
			return this
		}

		fun show() {
			val alertDialogBuilder = AlertDialog.Builder(builder.context)

			// This local is the same AlertDialog.Builder and shadows the outer builder field,
			// which is why the code below reaches the Context through this.builder.
			val builder = alertDialogBuilder.setTitle(title)
				.setMessage(message)

			builder.setCancelable(cancelable)

			// A custom icon is used once: the flag is cleared, so showing this object again falls
			// back to the app icon from UiUtil.
			if (canSetIcon) {
				alertDialogBuilder.setIcon(icon)
				canSetIcon = false
			} else alertDialogBuilder.setIcon(UiUtil.getAppIcon(this.builder.context))

			// Layouts are tested in the order yes/no, yes/cancel, yes/neutral, else single button.
			// Default labels are written back into the string fields, so they persist for later
			// show() calls.
			if (typeYesNo) {
				if (positiveString.isNullOrEmpty())
					positiveString = this.builder.context.getString(R.string.notify_yes)
				if (negativeString.isNullOrEmpty())
					negativeString = this.builder.context.getString(R.string.notify_no)

				alertDialogBuilder.setPositiveButton(positiveString, positiveListener)
				alertDialogBuilder.setNegativeButton(negativeString, negativeListener)

			} else if (typeYesCancel) {
				if (positiveString.isNullOrEmpty())
					positiveString = this.builder.context.getString(R.string.notify_yes)
				if (negativeString.isNullOrEmpty())
					negativeString = this.builder.context.getString(R.string.notify_cancel)

				alertDialogBuilder.setPositiveButton(positiveString, positiveListener)
				alertDialogBuilder.setNegativeButton(negativeString, negativeListener)

			} else if (typeYesNeutral) {
				if (positiveString.isNullOrEmpty())
					positiveString = this.builder.context.getString(R.string.notify_yes)
				if (neutralString.isNullOrEmpty())
					neutralString = this.builder.context.getString(R.string.notify_neutral)

				alertDialogBuilder.setPositiveButton(positiveString, positiveListener)
				alertDialogBuilder.setNeutralButton(neutralString, neutralListener)

			} else {
				// The single-button layout shows only the positive button; any negative or neutral
				// settings are ignored here.
				if (positiveString.isNullOrEmpty())
					positiveString = this.builder.context.getString(R.string.notify_ok)

				alertDialogBuilder.setPositiveButton(positiveString, positiveListener)
			}

			if (dismissListener != null) {
				alertDialogBuilder.setOnDismissListener(dismissListener)
			}

			try {
				// AlertDialog.Builder needs a Looper on the calling thread, so one is prepared if
				// it is missing; this method never calls Looper.loop().
				if (Looper.myLooper() == null) {
					Looper.prepare()
				}

				// If the first dialog reports that it is not showing, the builder creates and
				// shows a second dialog with the same settings.
				val alertDialog = alertDialogBuilder.show()
				if (!alertDialog.isShowing) {
					alertDialogBuilder.show()
				}
			} catch (e: Exception) {
				// Failures are logged and not rethrown, so the caller gets no sign that the dialog
				// did not appear.
				App.Log.e(this, "Could not show dialog", e)
			}
		}
	}


	/**
	 * Sends and registers through LocalBroadcastManager, so these intents stay inside the app
	 * process. A receiver must be unregistered with the same object it was registered with.
	 */
	class NotifyLocalBroadcast(private val builder: Builder) {


		private fun getManager(): LocalBroadcastManager {
			return LocalBroadcastManager.getInstance(builder.context)
		}

		fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter): NotifyLocalBroadcast {
			getManager().registerReceiver(receiver, filter)
			return this
		}

		/**
		 * Receivers registered here get only the re-login action that sendReLoginUser() sends.
		 */
		fun registerReLoginUserReceiver(receiver: BroadcastReceiver): NotifyLocalBroadcast {
			return registerReceiver(receiver, IntentFilter(ACTION_RE_LOGIN_USER))
		}

		fun registerRefreshUIReceiver(receiver: BroadcastReceiver): NotifyLocalBroadcast {
			return registerReceiver(receiver, IntentFilter(ACTION_REFRESH_UI))
		}

		fun unregisterReceiver(receiver: BroadcastReceiver): NotifyLocalBroadcast {
			getManager().unregisterReceiver(receiver)
			return this
		}

		fun send(intent: Intent): NotifyLocalBroadcast {
			getManager().sendBroadcast(intent)
			return this
		}

		/**
		 * Sends a refresh without the what or success extras, so receivers that read them get
		 * their fallback values.
		 */
		@Deprecated(message = "Don't use this", replaceWith = ReplaceWith("send(what, success)"))
		fun sendRefreshUI(): NotifyLocalBroadcast {
			return send(getRefreshUiIntent())
		}

		fun sendRefreshUI(what: String, success: Boolean): NotifyLocalBroadcast {
			send(getRefreshUiIntent(what).putExtra(SUCCESS_EXTRA, success))
			return this
		}

		/**
		 * Job ids travel as one JSON string, e.g. arrayOf(3L, 7L) becomes "[3,7]", so receivers
		 * must parse JOB_IDS_EXTRA with Gson rather than read a long array.
		 */
		fun sendRefreshUI(what: String, success: Boolean, jobIds: Array<Long>): NotifyLocalBroadcast {
			val gson = Gson()

			val intent = getRefreshUiIntent(what)
				.putExtra(SUCCESS_EXTRA, success)
				.putExtra(JOB_IDS_EXTRA, gson.toJson(jobIds))

			send(intent)

			return this
		}

		/**
		 * A single id is stored as a long extra under JOB_ID_EXTRA, unlike the JSON string used
		 * for several ids.
		 */
		fun sendRefreshUI(what: String, success: Boolean, jobIdExtra: Long): NotifyLocalBroadcast {
			val intent = getRefreshUiIntent(what).putExtra(SUCCESS_EXTRA, success).putExtra(JOB_ID_EXTRA, jobIdExtra)

			send(intent)
			return this
		}

		fun sendReLoginUser() {
			send(Intent(ACTION_RE_LOGIN_USER))
		}

		/**
		 * Receivers for this action register through registerReceiver with an IntentFilter for
		 * ACTION_LOG_OUT_USER.
		 */
		fun sendLogOutUser() {
			send(Intent(ACTION_LOG_OUT_USER))
		}

		companion object {

			@JvmStatic
			fun getRefreshUiIntent(): Intent {
				return Intent(ACTION_REFRESH_UI)
			}

			/**
			 * Each refresh intent carries the action plus a what string, so receivers registered
			 * through registerRefreshUIReceiver can tell refreshes apart by that value.
			 */
			@JvmStatic
			fun getRefreshUiIntent(what: String): Intent {
				val intent = getRefreshUiIntent()
				return intent.putExtra(Extra_UI_REFRESH_WHAT, what)
			}
		}
	}


	/**
	 * Holds content and options for a BottomSheetDialog. show() creates a new dialog each time and
	 * exposes it read-only through bottomSheetDialog.
	 */
	class NotifyBottomSheetDialog(private val builder: Builder) {
		/**
		 * -1 marks that no layout resource was given.
		 */
		private var layoutRes = -1
		private var view: View? = null
		private var layoutParams: ViewGroup.LayoutParams? = null
		private var transparent = false
		/**
		 * Null means the dialog keeps its own default; show() applies only the values that were
		 * set.
		 */
		private var cancelable: Boolean? = null
		private var canceledOnTouchOutside: Boolean? = null
		private var dismissListener: DialogInterface.OnDismissListener? = null
		private var onShowListener: DialogInterface.OnShowListener? = null
		var bottomSheetDialog: BottomSheetDialog? = null
			private set


		@JvmOverloads
		fun view(@LayoutRes layoutRes: Int, transparent: Boolean = false): NotifyBottomSheetDialog {
			this.layoutRes = layoutRes
			this.transparent = transparent
			return this
		}

		@JvmOverloads
		fun view(view: View, transparent: Boolean = false): NotifyBottomSheetDialog {
			return view(view, null, transparent)
		}

		@JvmOverloads
		fun view(view: View, layoutParams: ViewGroup.LayoutParams?, transparent: Boolean = false): NotifyBottomSheetDialog {
			this.view = view
			this.layoutParams = layoutParams
			this.transparent = transparent
			return this
		}

		fun setCancelable(cancelable: Boolean): NotifyBottomSheetDialog {
			this.cancelable = cancelable
			return this
		}

		fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): NotifyBottomSheetDialog {
			this.canceledOnTouchOutside = canceledOnTouchOutside
			return this
		}

		fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): NotifyBottomSheetDialog {
			this.dismissListener = onDismissListener
			return this
		}

		fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): NotifyBottomSheetDialog {
			this.onShowListener = onShowListener
			return this
		}


		fun show(): NotifyBottomSheetDialog {
			bottomSheetDialog = BottomSheetDialog(builder.context)

			// A view given directly wins over layoutRes, and with neither the sheet has no
			// content; layoutParams are passed only when non-null.
			when {
				view != null                    -> {

					layoutParams?.also {
						bottomSheetDialog?.setContentView(view !!, layoutParams !!)
					} ?: bottomSheetDialog?.setContentView(view !!)
				}
				layoutRes != - 1                ->
					bottomSheetDialog?.setContentView(layoutRes)
			}


			// Each option reaches the dialog only when its field was set.
			cancelable?.also { bottomSheetDialog?.setCancelable(cancelable !!) }
			canceledOnTouchOutside?.also { bottomSheetDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside !!) }
			dismissListener?.also { bottomSheetDialog?.setOnDismissListener(dismissListener) }
			onShowListener?.also { bottomSheetDialog?.setOnShowListener(onShowListener) }

			when {
				// Transparency applies only to a view given directly and runs after
				// setContentView, since only then does the view have the sheet container as
				// parent; that container's background is cleared.
				transparent && view != null -> (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
			}

			bottomSheetDialog?.show()
			return this
		}
	}


	/**
	 * Lint limits type() arguments to the two presets it handles.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	@IntDef(TYPE_JOBS, TYPE_MESSAGES)
	annotation class NotificationTypeDef

	companion object {

		const val EXTRA_NOTIF_TYPE = "NOTIFICATION.TYPE"
		const val EXTRA_NOTIF_TYPE_MESSAGES = 0
		const val EXTRA_NOTIF_TYPE_JOB = 1
		const val EXTRA_NOTIF_TYPE_JOB_CARD = 2

		//	set in EXTRA field
		const val JOB_ID_EXTRA = "job_id"
		const val JOB_IDS_EXTRA = "job_ids"

		const val SUCCESS_EXTRA = "success"

		// Channels
		const val CHANNEL_URGENT = "Urgent"

		// Actions
		const val ACTION_FETCH_DONE = "ACTION.FETCH.DONE"
		const val ACTION_SEND_DONE: String = "ACTION.SEND.DONE"
		const val ACTION_CHECK_QUEUES: String = "ACTION.CHECK.QUEUES"
		const val ACTION_CLOSE_NOTIFICATION_SCREEN: String = "ACTION.CLOSE.NOTIFICATION.SCREEN"
		const val ACTION_RE_LOGIN_USER = "2b6f2b1!#.ACTION.RE-LOGIN.USER"
		const val ACTION_LOG_OUT_USER = "2b6f2b1!#.ACTION.LOG.OUT.USER"
		const val ACTION_REFRESH_UI = "ACTION.REFRESH.UI"


		const val Extra_UI_REFRESH_WHAT = "what"

		// Extras
		const val PUSH_JOB_EXTRA: String = "push_job"


		//	set in ID field
		const val ID_GENERAL = 1775021

		const val ID_MESSAGES = 1697123
		const val ID_JOBS = 7717123

		/**
		 * Evaluates to 300000, i.e. five minutes in milliseconds.
		 */
		const val NOTIF_REPEAT_JOB_ON_SITE = 5 * 60000 /* 60 seconds * 1000 milliseconds */

		const val ID_MESSAGE_NEW: Int = 1098
		const val ID_UPDATE_AVAILABLE: Int = 1992123

		const val ID_JOB_NOTIFICATION: Int = 1083
		const val ID_ON_SITE: Int = 3415


		const val TYPE_JOBS = 1011
		const val TYPE_MESSAGES = 1012

		const val GROUP_NEW_JOB = "NEW_JOB"
		/**
		 * Same string as GROUP_NEW_ASSESSMENT, so the two keys match each other wherever groups
		 * are compared, including in show().
		 */
		const val GROUP_EXCESS_UPDATED = "NEW_ASSESSMENT"
		const val GROUP_NEW_ASSESSMENT = "NEW_ASSESSMENT"

		const val GROUP_JOB_PING = "JOB_PING"
		const val GROUP_JOB_AWAREDED = "JOB_AWARDED"


		/**
		 * Entry point, e.g. Notify.with(context).dialog().yesNo().title(text).show(); each call
		 * starts from a fresh Builder.
		 */
		@JvmStatic
		fun with(context: Context): Builder {
			return Builder(context)
		}

		// Dialog
		const val SHEET_TYPE = "SHEET.TYPE"
		const val ACTION_CLOSE_BOTTOM_SHEET = "ACTION.CLOSE.SHEET"

	}
}
