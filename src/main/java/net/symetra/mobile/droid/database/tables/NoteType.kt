/*
 * Int constants for a note's kind; IntDef lets lint check annotated Int values against Message,
 * Image and StateChange.
 */
package net.symetra.mobile.droid.database.tables

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(NoteType.Message, NoteType.Image, NoteType.StateChange)
annotation class NoteType {

    companion object {
        const val Message = 0
        const val Image = 1
        const val StateChange = 3
    }
}
