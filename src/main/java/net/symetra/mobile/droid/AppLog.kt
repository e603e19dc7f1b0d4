/*
 * Sends FlexiLog reports to Sentry. Plain reports become captured messages. Reports carrying a
 * throwable become events with that throwable attached, unless it is a network or SSL failure or
 * carries one of two auth-token messages. Only E entries in the production environment are
 * reported, and console output is on only when PROD_MODE is false.
 */
package net.symetra.mobile.droid

import com.android.volley.TimeoutError
import com.lorvavo.flexilogger.FlexiLog
import com.lorvavo.flexilogger.LogType
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException

class AppLog : FlexiLog() {
    override fun report(type: LogType, tag: String, msg: String) {
        Sentry.captureMessage(joinTagAndMessage(tag, msg), getLevel(type))
    }

    override fun report(type: LogType, tag: String, msg: String, tr: Throwable) {
        if (!excludeLogEvent(tr)) {
            val event = SentryEvent()
            val message = Message()
            // Tag and message are joined as "tag: msg", so "Sync" and "failed" give "Sync:
            // failed".
            message.message = joinTagAndMessage(tag, msg)
            event.message = message
            event.level = getLevel(type)
            event.throwable = tr
            Sentry.captureEvent(event)
        }
    }

    override fun shouldReport(type: LogType): Boolean = when(type) {
        LogType.E -> App.Environment.isProd()
        LogType.I,
        LogType.D,
        LogType.V,
        LogType.W,
        LogType.WTF -> false
    }

    /**
     * Throwables are matched by type, subclasses included. Otherwise, two exact auth-token
     * messages also suppress the event.
     */
    private fun excludeLogEvent(tr: Throwable) = when (tr) {
        is TimeoutError -> true
        is SocketException -> true
        is ConnectException -> true
        is UnknownHostException -> true
        is SSLException -> true
        is SSLProtocolException -> true
        is SSLHandshakeException -> true
        else -> tr.message == "Auth Token is expired" || tr.message == "No Auth token!"
    }

    override fun canLogToConsole(type: LogType): Boolean {
        return !App.PROD_MODE
    }

    /**
     * WTF maps to DEBUG, the same level as D and V.
     */
    private fun getLevel(type: LogType): SentryLevel = when (type) {
        LogType.E -> SentryLevel.ERROR
        LogType.I -> SentryLevel.INFO
        LogType.D,
        LogType.V,
        LogType.WTF -> SentryLevel.DEBUG
        LogType.W -> SentryLevel.WARNING
    }

    private fun joinTagAndMessage(tag: String, message: String): String {
        return "$tag: $message"
    }

    override fun writeLogToFile(type: LogType, tag: String, msg: String, tr: Throwable?) {

    }
}
