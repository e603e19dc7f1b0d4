/*
 * Holds a comment tied to a pair of states. isValid checks that every field is filled,
 * matchesStates tests for a given current and next state, and toJSON serializes it with Gson.
 */
package net.symetra.mobile.droid.model.data.components.jobinformation

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class InterstateComment(
    @SerializedName("author_id")
    val authorId : Long,

    @SerializedName("author_name")
    val authorName : String,

    val timeStamp : String,

    val message : String,

    val currentState : Int,

    val nextState : Int
) {

    // Null checks cover values left unset by Gson
    fun isValid() : Boolean {
        // Zero counts as missing, so a comment whose current or next state is 0 is never valid.
        return authorId != 0L &&
                !authorName.isNullOrEmpty() &&
                !timeStamp.isNullOrEmpty() &&
                !message.isNullOrEmpty() &&
                currentState != 0 &&
                nextState != 0
    }

    fun matchesStates(currentState: Int, nextState: Int) : Boolean {
        return currentState == this.currentState && nextState == this.nextState
    }

    fun toJSON() : String {
        return Gson().toJson(this)
    }
}
