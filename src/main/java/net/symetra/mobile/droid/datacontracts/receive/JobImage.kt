/*
 * Models a job photo as one Room row in table_image and as a Gson payload, holding its file
 * location, labels and upload state. imageState drives the derived values: isEditable limits
 * selection, failed and newId read upload results, and imageStatusText turns the state into a
 * label. equals and hashCode key on id, timestamp and state. DIFF_CALLBACK uses id for identity
 * and equals for content, so a list row redraws when its state or description changes.
 */
package net.symetra.mobile.droid.datacontracts.receive

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import net.symetra.mobile.droid.constant.Constants

@Entity(tableName = "table_image")
class JobImage : Serializable, Comparable<JobImage> {

    @PrimaryKey(autoGenerate = true)
    @SerializedName(value = "id")
    var id: Long = 0
    // Selection is only kept while the image is editable
    var isSelected: Boolean = false
        set(value) {
            field = value && isEditable
        }

    @ColumnInfo(name = "dateTaken")
    @Expose(deserialize = false, serialize = false)
    var timestamp : Long = System.currentTimeMillis() // Current as now system time
    @Expose(deserialize = false, serialize = false)
    var imageState : Int = 1

    @SerializedName(value = "fileName")
    var fileName : String = ""
    @SerializedName(value = "filePath")
    var filePath : String = ""
    @SerializedName(value = "purpose")
    var purpose : String = ""
        set(value) { field = if (value == "") "Additional" else value } // Defaults to 'Additional'
    @SerializedName(value = "description")
    var description: String = ""
    @Expose(deserialize = false, serialize = false)
    var imageUri: String? = ""    // an empty uri is reported as null
        get()   = if (field == "") null else field

    @ColumnInfo(name = "userId")
    @Expose(deserialize = false, serialize = false)
    var userID: Long = 0
    @ColumnInfo(name = "jobId")
    @SerializedName(value = "jobID")
    var jobID: Long = 0
    @SerializedName(value = "jobState")
    var jobState: Int = 0

    // Upload results as the image queries read them: state 5 is failed, state 4 uploaded.
    var failed: Boolean = false
        get() = imageState == Constants.ImageState.FAILED
    var newId: Long = 0
        get() = if (imageState == Constants.ImageState.UPLOADED) id else 0

    constructor()

    /**
     * The current User supplies userID; an empty purpose becomes "Additional", as the purpose
     * setter also does.
     */
    constructor(jobId: Long , jobState: Int, purpose: String) {
        userID = User.getInstance().id.toLong()
        jobID = jobId
        this.jobState = jobState
        this.purpose = if (purpose == "") "Additional" else purpose
    }

    constructor(other: JobImage) {
        copy(other)
    }

    fun getFile(): File {
        return File(filePath)
    }

    /**
     * Returns the full description which is the purpose field, unless the description field is not blank, then the purpose field - description.
     * @return Purpose field, description field, or purpose field - description as fullDescription.
     */
    val fullDescription: String get() {
        // Whitespace-only fields count as blank, but non-blank fields are appended untrimmed.
        // Example: purpose "Roof", description "Leak" gives "Roof - Leak"; a blank purpose with
        // description "Leak" gives just "Leak".
        var text = ""
        if (purpose.trim { it <= ' ' } != "")
            text += purpose
        if (description.trim { it <= ' ' } != "") {
            if (text.isNotEmpty())
                text += " - " // if purpose and description, append a hyphen between
            text += description
        }
        return text
    }

    val isEditable: Boolean
        get() = imageState == Constants.ImageState.CAPTURED

    val imageStatusText: String get() {
        // The literal states match the comment above failed and newId: 4 uploaded, 5 failed.
        return when (imageState) {
            1                       -> "Spooled for upload"
            4                       -> "Uploaded"
            5                       -> "Failed"
            else                    -> "Not Marked for upload"
        }

    }


    fun toggleSelected() {
        // Because the isSelected setter ANDs with isEditable, toggling an image that is not
        // editable leaves it unselected.
        isSelected = !isSelected
    }

    /**
     * timestamp, userID and isSelected are not copied, so a copy keeps its own creation time and
     * equals only reports a match if the timestamps happen to agree.
     */
    fun copy(other: JobImage) {
        id = other.id
        jobID = other.jobID
        jobState      = other.jobState
        fileName      = other.fileName
        filePath      = other.filePath
        purpose       = other.purpose
        description   = other.description
        imageUri      = other.imageUri
        imageState     = other.imageState
    }

    override fun equals(other: Any?): Boolean {
        if (other is JobImage) {
            val otherJobImageisSameTimestamp = other.timestamp == timestamp
            // The description counts here but not in hashCode. Images that differ only in
            // description are unequal yet may share a hash, which the equals contract allows.
            return other.id == id && other.fullDescription == fullDescription && otherJobImageisSameTimestamp && other.imageState == imageState

        }
        return false
    }

    companion object {

        const val CompressQuality       = 100   // compression default quality
        const val CompressSmall         = 70

        val DIFF_CALLBACK: DiffUtil.ItemCallback<JobImage> = object : DiffUtil.ItemCallback<JobImage>() {

            override fun areItemsTheSame(oldItem: JobImage, newItem: JobImage): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: JobImage, newItem: JobImage): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun toString(): String {
        return "JobImage: id=${id}, timestamp=${timestamp}"
    }

    // newest first
    override fun compareTo(other: JobImage): Int {
        // The argument order is reversed. With this.timestamp 200 and other.timestamp 100, the
        // result is 100.compareTo(200) = -1, so the newer image sorts first.
        return other.timestamp.compareTo(timestamp)
    }

    override fun hashCode(): Int {
        // Uses only fields that equals also compares, so equal images always hash alike.
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + imageState
        return result
    }
}
