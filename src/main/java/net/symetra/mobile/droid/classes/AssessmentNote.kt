/*
 * Holds one note attached to a job, stored by Room in table_assessment_notes and mapped to JSON
 * keys by Gson. A note is built either locally from a job ID and text, or from an
 * AssessmentNoteResponse together with sent and queued flags. The flags live in AtomicBoolean
 * fields that setSent and setQueued copy values into. merge refreshes the other fields from a note
 * with the same id.
 */
package net.symetra.mobile.droid.classes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicBoolean
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.v1.response.models.AssessmentNoteResponse

@Entity(tableName = "table_assessment_notes")
class AssessmentNote {

    @SerializedName(note_tag)
    var note = ""
    /**
     * sent and queued are vals, so their AtomicBoolean objects are never replaced; only their
     * values change through set.
     */
    @ColumnInfo(name = "isTransmitted")
    val sent = AtomicBoolean(false)
    val queued = AtomicBoolean(false)

    @SerializedName(job_id_tag)
    var jobID: Long = 0

    @SerializedName("created")
    var timestamp = ""

    @SerializedName("author")
    var authorId: Long = 0

    /**
     * With autoGenerate, Room treats 0 as unset and assigns an id on insert, so a locally created
     * note keeps 0 until it is stored.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName(id_tag)
    var id: Long = 0

    constructor()

    /**
     * The timestamp stays empty and the id stays 0; the author comes from User.getInstance() at
     * construction time.
     */
    constructor(jobID: Long, note: String) {
        this.jobID = jobID
        this.note = note
        this.authorId = User.getInstance().id.toLong()
    }

    @JvmOverloads
    constructor(
            note: AssessmentNoteResponse,
            sent: Boolean = false,
            queued: Boolean = false) {
        this.id = note.id
        this.note = note.note
        this.jobID = note.jobId
        this.timestamp = note.timestamp
        this.authorId = note.authorId
        this.sent.set(sent)
        this.queued.set(queued)
    }

    fun setSent(sent: AtomicBoolean) {
        this.sent.set(sent.get())
    }

    val isSent: Boolean
        get() = sent.get()

    fun setQueued(queued: AtomicBoolean) {
        this.queued.set(queued.get())
    }

    val isQueued: Boolean
        get() = queued.get()

    /**
     * Copies jobID, note, timestamp and authorId only when both ids match, and never touches sent
     * or queued; it returns this either way. Example: id 5 merged with id 5 takes the other note's
     * text, while id 6 changes nothing.
     */
    fun merge(in_AssessmentNote: AssessmentNote): AssessmentNote {

        if (id == in_AssessmentNote.id) {
            if (this.jobID != in_AssessmentNote.jobID) {
                this.jobID = in_AssessmentNote.jobID
            }
            if (this.note != in_AssessmentNote.note) {
                this.note = in_AssessmentNote.note
            }
            if (this.timestamp != in_AssessmentNote.timestamp) {
                this.timestamp = in_AssessmentNote.timestamp
            }
            if (this.authorId != in_AssessmentNote.authorId) {
                this.authorId = in_AssessmentNote.authorId
            }
        }

        return this
    }

    companion object {

        private const val note_tag = "note"
        private const val local_note_tag = "local_note"
        private const val id_tag = "id"
        private const val job_id_tag = "job_id"

        private const val sent_tag = "sent"
        private const val queued_tag = "queued"

    }
}
