/*
 * Room entity for a job's notes, filled either from a server ResponseNote through convert or
 * composed on the device through makeNewNote. Server notes copy the response fields and set the
 * sent, read and local flags by comparing the author with the logged-in User. Device notes join
 * prefix, message and suffix, then take the current user and time. takeFlagsFrom lets a fresh
 * server copy keep flags already set on the stored row.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.lib.types.DateUtil
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseNote

@Entity(tableName = "table_note")
class Note {

    var isSent: Boolean = false

    var queued: Boolean = false

    /**
     * Stored inverted as the "new" column, which the note counts read.
     */
    @ColumnInfo(name = "new")
    var unread: Boolean = true

    /**
     * Has no backing field: reading gives the opposite of unread and every write flips unread, so
     * setting isRead is how the constructors fill the stored new column.
     */
    var isRead: Boolean
        get() = !unread
        set(value) { unread = !value }

    var job: String? = null

    var priority: Int = 0

    var canSend: Boolean = true

    var authorName: String = ""

    var authorCompany: String = ""

    var authorContact: String? = ""

    @ColumnInfo(name = "createdAt")
    var timestamp: String = ""

    var message: String = ""

    // Assigning copies the value into the existing CryptoString instead of replacing it
    var application: CryptoString = CryptoString("")
        get() = field
        set(value) {
            field.setValue(value)
        }

    var mavenClaimNumber: CryptoString = CryptoString("")
        get() = field
        set(value) {
            field.setValue(value)
        }

    var jobId: Long = 0

    var claimId: Long = 0

    var authorId: Long = 0

    var isLocalNote: Boolean = false

    var replyId: Long = 0

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Reads always return the generated id; a value assigned here goes to a backing field that the
     * getter never returns.
     */
    var noteId: Long = 0
        get() = id

    var state: String? = null

    constructor()

    constructor(responseNote: ResponseNote) : this() {
        this.id = responseNote.id
        this.jobId = responseNote.job
        this.claimId = responseNote.claimId
        // Each 'T' becomes a space, so a timestamp with a 'T' between date and time matches the
        // space-separated pattern used by innerMakeNewNote.
        this.timestamp = responseNote.timestamp.replace('T', ' ')
        this.message = responseNote.message
        this.state = responseNote.state.toString()
        this.authorId = responseNote.author
        this.authorName = responseNote.authorName
        this.authorCompany = responseNote.authorCompany
        this.authorContact = responseNote.authorContact

        // A note written by the logged-in user counts as local and already read; any other
        // author's note starts unread.
        if (this.authorId.toInt() == User.getInstance().id) {
            isSent = true
            isLocalNote = true
            isRead = true
        } else {
            isLocalNote = false
            isRead = false
        }

        // Set after the branch, so every note built from a response is marked sent, whoever wrote
        // it.
        isSent = true
    }

    /**
     * Builds a note written on this device; the author fields come from the given User, and
     * isLocalNote is always true.
     */
    private constructor(
        job: Job,
        user: User,
        timeStamp: String,
        message: String,
        isRead: Boolean,
        canSend: Boolean,
        replyId: Long
    ) : this() {

        this.jobId = job.id
        this.claimId = job.claim_id
        this.authorId = user.id.toLong()
        this.authorName = user.fullName
        this.authorContact = user.contactNumber
        this.authorCompany = user.serviceProviderName
        this.timestamp = timeStamp
        this.message = message
        this.isRead = isRead
        this.canSend = canSend

        this.isLocalNote = true

        if (replyId != 0L) {
            this.replyId = replyId
        }
    }

    /**
     * Merges by OR, so a flag true on either side stays true: a server note with isRead false
     * keeps isRead true when dbNote had it. Flags never go from true to false here.
     */
    fun takeFlagsFrom(dbNote: Note) {
        isSent = isSent || dbNote.isSent
        isRead = isRead || dbNote.isRead
        isLocalNote = isLocalNote || dbNote.isLocalNote
    }

    companion object {

        @JvmStatic
        fun convert(responseNote: ResponseNote): Note {
            return Note(responseNote)
        }

        @JvmStatic
        fun convert(responseNotes: List<ResponseNote>): List<Note> {

            return responseNotes.map { Note(it) }
        }

        @JvmStatic
        fun makeNewNote(
            replyId: Long,
            job: Job,
            prefix: String?,
            message: String,
            suffix: String?,
            isRead: Boolean,
            canSend: Boolean
        ): Note {

            return innerMakeNewNote(replyId = replyId, job = job, prefix = prefix, message = message,
                suffix = suffix, isRead = isRead, canSend = canSend)
        }

        @JvmStatic
        fun makeNewNote(
            job: Job, prefix: String?, message: String,
            suffix: String?, isRead: Boolean, canSend: Boolean
        ): Note {

            return innerMakeNewNote(job = job, prefix = prefix, message = message,
                suffix = suffix, isRead = isRead, canSend = canSend)
        }

        /**
         * user and timeStamp default to the current User and the present time, so the public
         * overloads never pass them.
         */
        @JvmStatic
        private fun innerMakeNewNote(
            user: User = User.getInstance(),
            timeStamp: String = DateUtil.FormatDate(Date(), "yyyy-MM-dd HH:mm:ss.SSSSSS"),
            replyId: Long = 0L,
            job: Job, prefix: String?, message: String,
            suffix: String?, isRead: Boolean, canSend: Boolean
        ): Note {

            val theMessage = combine(prefix, message, suffix)

            return Note(job, user, timeStamp, theMessage, isRead, canSend, replyId)
        }

        // Joins prefix, message and suffix, inserting a single space where none is present
        private fun combine(prefix: String?, theMessage: String, suffix: String?): String {
            var newMessage = String()
            var space = String()

            if (prefix != null && !prefix.isEmpty()) {
                if (!prefix.endsWith(" ")) {
                    space = " "
                }
                newMessage += prefix + space
            }
            // Cleared so a space added after the prefix does not carry over to the suffix join.
            space = ""
            newMessage += theMessage
            if (suffix != null && !suffix.isEmpty()) {
                // A space goes in only when neither side has one: prefix "Re:", message "ok",
                // suffix "thanks" gives "Re: ok thanks", while prefix "Re: " adds no second space.
                if (!theMessage.endsWith(" ") && !suffix.startsWith(" ")) {
                    space = " "
                }
                newMessage += space + suffix
            }
            return newMessage
        }

    }
}
