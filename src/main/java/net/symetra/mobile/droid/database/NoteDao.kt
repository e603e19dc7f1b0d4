/*
 * Room data access for the note table: reads notes by row id, by job or by claim, counts them
 * split by the new column, stores the local queued and read flags, and saves server notes while
 * keeping their local flags. Claim-scoped and user-scoped queries reach the claim and job tables
 * through subqueries. Public methods that take id lists send up to 500 ids in one query and
 * otherwise split the work into parts from ListUtil.splitList, adding up counts or appending rows.
 * The new column holds 1 for unread and 0 for read, and setRead and every read or unread count
 * rely on that.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.lib.types.ListUtil

/**
 * Room generates the body of each abstract query; the open methods are plain Kotlin that combine
 * those queries.
 */
@Dao
abstract class NoteDao : BaseDaoUpdates<Note> {
    /**
     * Protected, so code outside the class saves notes through mergeAndSaveNote and
     * mergeAndSaveNotes, which copy local flags before the replace. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(item: Note): Long

    /**
     * Batch form used by mergeAndSaveNotes; the returned row ids follow the order of items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(items: List<Note>): List<Long>

    /**
     * Returns null when no row has this id, which is how mergeAndSave* tell a new note from a
     * stored one.
     */
    @Query("SELECT * FROM $MYTABLE WHERE id=:id")
    abstract fun getNoteByID(id: Long): Note?

    // region for Jobs
    @Query("SELECT * FROM $MYTABLE WHERE jobId = :jobId")
    abstract fun getNotesForJob(jobId: Long): List<Note>

    /**
     * Convenience overload that matches job.id against the jobId column.
     */
    open fun getNotesForJob(job: Job): List<Note> {
        return getNotesForJob(job.id)
    }

    /**
     * Blocking twin of getNotesCountForJobSuspend; the Job overload below still goes through it.
     */
    @Deprecated("Please use the suspend method instead")
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId")
    abstract fun getNotesCountForJob(jobId: Long): Int

    /**
     * Same count; Room runs this suspend form off the calling thread.
     */
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId")
    abstract suspend fun getNotesCountForJobSuspend(jobId: Long): Int

    open fun getNotesCountForJob(job: Job): Int {
        return getNotesCountForJob(job.id)
    }

    /**
     * Counts notes with new = 0, which means read. It is the same query as
     * findReadNotesCountForJob.
     */
    @Deprecated("Deprecated in favor of findReadNotesCountForJob")
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId AND new = 0")
    abstract fun getReadNotesCountForJob(jobId: Long): Int

    open fun getReadNotesCountForJob(job: Job): Int {
        return getReadNotesCountForJob(job.id)
    }

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId AND new = 0")
    abstract fun findReadNotesCountForJob(jobId: Long): Int

    /**
     * Unread means new = 1. findUnreadNotesCountForJob is the suspend form of the same query.
     */
    @Deprecated("Please use the suspend method instead")
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId AND new = 1")
    abstract fun getUnreadNotesCountForJob(jobId: Long): Int

    open fun getUnreadNotesCountForJob(job: Job): Int {
        return getUnreadNotesCountForJob(job.id)
    }

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE jobId = :jobId AND new = 1")
    abstract suspend fun findUnreadNotesCountForJob(jobId: Long): Int

    // endregion

    // region for Claims
    @Query(
        "SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId"
                + " IN (SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE jobId = :claimId)"
    )
    /**
     * Counts notes whose claimId is the id of a claim row whose jobId column equals the argument.
     * The parameter named claimId is compared with that jobId column.
     */
    abstract fun getNotesCountForClaim(claimId: Long): Int

    @Query(
        "SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId"
                + " IN (SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE jobId = :claimId)"
                + " AND new = 0"
    )
    /**
     * Same claim subquery as getNotesCountForClaim, limited to read notes (new = 0).
     */
    abstract fun getReadNotesCountForClaim(claimId: Long): Int

    @Query(
        "SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId"
                + " IN (SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE jobId = :claimId)"
                + " AND new = 1"
    )
    /**
     * Same subquery, limited to unread notes (new = 1). While new only holds 0 or 1, read plus
     * unread equals getNotesCountForClaim.
     */
    abstract fun getUnreadNotesCountForClaim(claimId: Long): Int

    @Query("SELECT * FROM $MYTABLE WHERE claimId IN (SELECT id FROM " + Claim.MYTABLE_CLAIM
            + " WHERE jobId = :claimId)")
    /**
     * Returns the rows that getNotesCountForClaim counts, using the same jobId match in the
     * subquery.
     */
    abstract fun getNotesForClaim(claimId: Long): List<Note>
    // endregion

    // region totals
    @Query("SELECT COUNT(noteId) FROM $MYTABLE")
    abstract fun getTotalNotesCount(): Int

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE new = 0")
    abstract fun getTotalReadNotesCount(): Int

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE new = 1")
    abstract fun getTotalUnreadNotesCount(): Int

    /**
     * Same query as getTotalUnreadNotesCount, so both return the same count.
     */
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE new = 1")
    abstract fun getUnreadNotesCount(): Int

    /**
     * Counts notes whose claimId is in the list. An empty list binds IN (), which SQLite treats as
     * matching nothing, so the result is 0.
     */
    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId IN (:claimIds)")
    protected abstract fun getTotalNotesCountForClaimIdsInternal(claimIds: List<Long>): Int

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId IN (:claimIds) AND new = 0")
    protected abstract fun getTotalReadNotesCountForClaimIdsInternal(claimIds: List<Long>): Int

    @Query("SELECT COUNT(noteId) FROM $MYTABLE WHERE claimId IN (:claimIds) AND new = 1")
    protected abstract fun getTotalUnreadNotesCountForClaimIdsInternal(claimIds: List<Long>): Int

    /**
     * Deprecated blocking form, with the same chunking and result as
     * findTotalUnreadNotesCountForClaimIds.
     */
    @Deprecated("Deprecated in favor of findTotalUnreadNotesCountForClaimIds")
    open fun getTotalUnreadNotesCountForClaimIds(claimIds: List<Long>): Int {
        // The 500 cap keeps each statement's bound parameters under SQLite's per-statement
        // variable limit. Longer lists are counted part by part.
        return if (claimIds.size <= 500) {
            getTotalUnreadNotesCountForClaimIdsInternal(claimIds)
        } else {
            var count = 0
            // The sum is exact only when the ids are distinct, because an id repeated in two parts
            // has its notes counted once per part. For instance, parts of 500, 500 and 200 ids
            // whose queries return 3, 0 and 4 give 7.
            for (listPart in ListUtil.splitList(500, claimIds)) {
                count += getTotalUnreadNotesCountForClaimIdsInternal(listPart)
            }
            count
        }
    }

    /**
     * Suspend only in its signature: it calls the blocking internal query, so it runs on the
     * caller's dispatcher. Each part is a separate statement, with no transaction shared across
     * parts.
     */
    open suspend fun findTotalUnreadNotesCountForClaimIds(claimIds: List<Long>): Int {
        return if (claimIds.size <= 500) {
            getTotalUnreadNotesCountForClaimIdsInternal(claimIds)
        } else {
            var count = 0
            for (listPart in ListUtil.splitList(500, claimIds)) {
                count += getTotalUnreadNotesCountForClaimIdsInternal(listPart)
            }
            count
        }
    }

    /**
     * Same chunking as the unread form, over read notes (new = 0).
     */
    open fun getTotalReadNotesCountForClaimIds(claimIds: List<Long>): Int {
        return if (claimIds.size <= 500) {
            getTotalReadNotesCountForClaimIdsInternal(claimIds)
        } else {
            var count = 0
            for (listPart in ListUtil.splitList(500, claimIds)) {
                count += getTotalReadNotesCountForClaimIdsInternal(listPart)
            }
            count
        }
    }

    /**
     * Same chunking, over all notes regardless of new.
     */
    open fun getTotalNotesCountForClaimIds(claimIds: List<Long>): Int {
        return if (claimIds.size <= 500) {
            getTotalNotesCountForClaimIdsInternal(claimIds)
        } else {
            var count = 0
            for (listPart in ListUtil.splitList(500, claimIds)) {
                count += getTotalNotesCountForClaimIdsInternal(listPart)
            }
            count
        }
    }
    // endregion

    @Query("SELECT COUNT(noteId) FROM $MYTABLE")
    abstract fun getAllNotesCount(): Int

    // region queued handling
    @Query("UPDATE $MYTABLE SET queued = :queued WHERE id = :noteId")
    abstract fun updateQueued(noteId: Long, queued: Boolean)

    /**
     * Thin open wrapper over updateQueued; an id that does not exist updates no rows.
     */
    open fun setQueued(id: Long, queued: Boolean) {
        updateQueued(id, queued)
    }
    // endregion

    // region read state handling
    @Query("UPDATE $MYTABLE SET new = :read WHERE id = :noteId")
    abstract fun updateRead(noteId: Long, read: Boolean)

    /**
     * The argument order is (read, noteId), the reverse of updateRead. The "new" column holds
     * unread, so updateRead is given the inverse.
     */
    open fun setRead(read: Boolean, noteId: Long) {
        updateRead(noteId, !read)
    }
    // endregion

    // region read queued Notes to send them
    @Query(
        ("SELECT * FROM " + MYTABLE + " WHERE queued = 1 AND  jobId IN "
                + "(SELECT id FROM " + Job.MYTABLE_JOB + " WHERE jobId IN (:jobIds))")
    )
    /**
     * Selects queued notes whose jobId equals the id of a job row whose jobId column is in the
     * list. The list therefore holds the job table's jobId values.
     */
    protected abstract fun getNotesToSendForUser_internal(jobIds: List<Long>): List<Note>

    /**
     * Parts are queried in turn and their rows appended in part order. A job id repeated across
     * parts returns its notes once per part.
     */
    open fun getNotesToSendForUser(jobIds: List<Long>): List<Note> {
        return if (jobIds.size <= 500) {
            getNotesToSendForUser_internal(jobIds)
        } else {
            val items: MutableList<Note> = ArrayList()
            for (listPart in ListUtil.splitList(500, jobIds)) {
                items.addAll(getNotesToSendForUser_internal(listPart))
            }
            items
        }
    }

    @Query(
        ("SELECT noteId FROM " + MYTABLE + " WHERE queued = 1 AND  jobId IN "
                + "(SELECT id FROM " + Job.MYTABLE_JOB + " WHERE jobId IN (:jobIds))")
    )
    /**
     * Same filter as getNotesToSendForUser_internal, but returns only the noteId column.
     */
    protected abstract fun getNoteIDsToSendForUser_internal(jobIds: List<Long>): List<Long>

    /**
     * Mirrors the chunking of getNotesToSendForUser, appending noteId values part by part.
     */
    open fun getNoteIDsToSendForUser(jobIds: List<Long>): List<Long> {
        return if (jobIds.size <= 500) {
            getNoteIDsToSendForUser_internal(jobIds)
        } else {
            val items: MutableList<Long> = ArrayList()
            for (listPart in ListUtil.splitList(500, jobIds)) {
                items.addAll(getNoteIDsToSendForUser_internal(listPart))
            }
            items
        }
    }

    // endregion
    // region mark sent Notes as sent
    @Query(
        ("UPDATE " + MYTABLE + " SET queued = 0 "
                + "WHERE queued = 1 AND claimId NOT IN (SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE id IN (:claimIds))")
    )
    /**
     * In a single UPDATE, clears queued on queued notes whose claimId is not among the listed ids
     * that exist in the claim table. Listed ids with no claim row keep no note queued.
     */
    protected abstract fun cleanSentNotesNotInList_internal(claimIds: List<Long>)

    /**
     * Returns which of the given ids exist in the claim table; it is called part by part to build
     * the kept set.
     */
    @Query("SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE id IN (:claimIds)")
    protected abstract fun getExistingClaimIds_internal(claimIds: List<Long>): List<Long>

    /**
     * All distinct claim ids that still have queued notes. Notes with a null claimId are left out.
     */
    @Query("SELECT DISTINCT claimId FROM $MYTABLE WHERE queued = 1 AND claimId IS NOT NULL")
    protected abstract fun getQueuedClaimIds_internal(): List<Long>

    /**
     * Returns the queued notes for one part of the claim ids left over by queuedClaimIdsNotInList.
     */
    @Query("SELECT * FROM $MYTABLE WHERE queued = 1 AND claimId IN (:claimIds)")
    protected abstract fun getQueuedNotesInList_internal(claimIds: List<Long>): List<Note>

    /**
     * Rebuilds the NOT IN test of the single-query path while binding only one part at a time.
     * First it gathers the listed ids that exist into a set, then it keeps the queued claim ids
     * outside that set. Example: list 1..600, claim rows 1..550 and queued claim ids 3 and 700
     * give [700].
     */
    private fun queuedClaimIdsNotInList(claimIds: List<Long>): List<Long> {
        val kept = HashSet<Long>()
        for (listPart in ListUtil.splitList(500, claimIds)) {
            kept.addAll(getExistingClaimIds_internal(listPart))
        }
        return getQueuedClaimIds_internal().filter { it !in kept }
    }

    /**
     * Up to 500 ids run as one UPDATE. Larger lists first load the affected notes through
     * getUnsentNotesNotInList, then clear each note with its own UPDATE by note id, outside any
     * transaction.
     */
    open fun cleanSentNotesNotInList(claimIds: List<Long>) {
        if (claimIds.size <= 500) {
            cleanSentNotesNotInList_internal(claimIds)
        } else {
            for (note in getUnsentNotesNotInList(claimIds)) {
                updateQueued(note.id, false)
            }
        }
    }
    // endregion

    // region calculate unsent notes for error handling
    @Query(
        ("SELECT * FROM " + MYTABLE + " "
                + "WHERE queued = 1 AND claimId NOT IN (SELECT id FROM " + Claim.MYTABLE_CLAIM + " WHERE id IN (:claimIds))")
    )
    protected abstract fun getUnsentNotesNotInList_internal(claimIds: List<Long>): List<Note>

    /**
     * Longer lists go through queuedClaimIdsNotInList, so on that path queued notes with a null
     * claimId are not returned.
     */
    open fun getUnsentNotesNotInList(claimIds: List<Long>): List<Note> {
        return if (claimIds.size <= 500) {
            getUnsentNotesNotInList_internal(claimIds)
        } else {
            val items: MutableList<Note> = ArrayList()
            for (listPart in ListUtil.splitList(500, queuedClaimIdsNotInList(claimIds))) {
                items.addAll(getQueuedNotesInList_internal(listPart))
            }
            items
        }
    }
    // endregion

    // region replace/merge handling
    // region just replace
    @Query("DELETE FROM $MYTABLE WHERE id=:id")
    abstract fun deleteNoteById(id: Long)
    // endregion

    @Query("SELECT MAX(createdAt) FROM $MYTABLE WHERE jobId = :jobId")
    abstract fun getLatestTimeStampFroJobId(jobId: Long): String?

    // endregion
    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAllNotes(): List<Note>

    /**
     * Saves a single note into the database. If the note already existed in the database,
     * it takes over some local flags so that instances in the mobile app keep those properties.
     *
     * @return Row ID
     */
    open fun mergeAndSaveNote(note: Note): Long {
        // existing notes hand their local flags over to the new instance
        getNoteByID(note.id)?.let {
            // A null lookup means the id is not stored yet, and the note keeps its own flags.
            note.takeFlagsFrom(it)
        }
        // The lookup has to run before insert: REPLACE removes the stored row, so its local flags
        // could not be read back afterwards. A new note takes the row id as its id.
        return insert(note).also { note.id = it }
    }

    /**
     * Saves a list of notes into the database. If a given note already existed in the database,
     * it takes over some local flags so that instances in the mobile app keep those properties.
     *
     * @return List of row IDs
     */
    open fun mergeAndSaveNotes(responseNotes: List<Note>): List<Long> {
        // Runs one lookup per note, all before the batch insert, so every stored row is read
        // before REPLACE overwrites it. Unlike mergeAndSaveNote, this method does not write the
        // returned row ids back into the notes.
        for (note in responseNotes) {
            // existing notes hand their local flags over to the new instance
            getNoteByID(note.id)?.let {
                note.takeFlagsFrom(it)
            }
        }
        return insert(responseNotes)
    }

    companion object {
        /**
         * Interpolated into every query here. Room checks the SQL against the schema at compile
         * time, so this name has to match the Note entity's table.
         */
        const val MYTABLE = "table_note"
    }
}
