/*
 * Holds one assessment note: its id, its job id and the text.
 */
package net.symetra.mobile.droid.ui.models

data class AssessmentNotesListItem(val id: Long, val jobId: Long, val note: String)
