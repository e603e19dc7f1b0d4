/*
 * Counts unread notes for the user that User.getInstance() holds when the call is made.
 */
package net.symetra.mobile.droid.domain.use_case.messages

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.repository.NoteRepository

class MessageCountUseCase(private val noteRepository: NoteRepository) {
    /** The signed-in user's unread notes. */
    suspend operator fun invoke(): Int = noteRepository.getTotalUnreadCountForUser(User.getInstance().id)
}
