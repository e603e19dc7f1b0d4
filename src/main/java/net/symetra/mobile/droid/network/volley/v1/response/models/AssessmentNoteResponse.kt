/*
 * Maps one assessment note from JSON, taking each key name from the companion constants. The ids
 * have private setters and the text fields are vals, so Kotlin callers can only read what the
 * reply filled in.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

class AssessmentNoteResponse
{
    @SerializedName(id_tag)
    var id: Long = 0
        private set

    @SerializedName(job_tag)
    var jobId: Long = 0
        private set

    // Empty when the reply has no note key.
    @SerializedName(note_tag)
    val note: String = ""

    // Keeps the created value as the raw string sent, with no parsing.
    @SerializedName(created_tag)
    val timestamp: String = ""

    @SerializedName(author_tag)
    var authorId: Long = 0
        private set

    //region ==================================================================================== Companion

    companion object
    {
        // These are const so they can serve as annotation arguments; renaming a value changes the
        // JSON key that is read.
        const val id_tag = "id"
        const val job_tag = "job"
        const val note_tag = "note"
        const val created_tag = "created"
        const val author_tag = "author"
    }

    //endregion
}
