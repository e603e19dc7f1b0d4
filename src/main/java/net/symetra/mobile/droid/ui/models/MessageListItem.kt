package net.symetra.mobile.droid.ui.models

/** A job with notes in the message list; toString covers every shown field, so the list diffs on it. */
class MessageListItem(
    val jobId: Long,
    suburb: String?,
    skillName: String,
    stateDescription: String,
    jobAppointmentTime: String?,
    newMessages: Int,
    customerName: String?
) {
    val suburb = suburb ?: ""
    val jobType = skillName
    val statusDescription = stateDescription
    val appointmentDateTime = jobAppointmentTime ?: ""
    val newMessagesCount = newMessages
    val customerName = customerName ?: ""

    override fun toString() =
        "MessageListItem($jobId, $suburb, $jobType, $statusDescription, $appointmentDateTime, $newMessagesCount, $customerName)"
}
