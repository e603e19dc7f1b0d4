/*
 * Room access to job images in table_image. Protected annotated methods do the inserts, the single
 * delete and the description update, and open wrappers expose them, with the list insert
 * deep-copying its items first. Queries select images by job, by user, by the failed flag and by
 * newId, several of them as Flows that emit again when the table changes.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDao
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.util.ArrayUtil

@Dao
abstract class ImageDao : BaseDao<JobImage> {
    @Delete
    protected abstract fun deleteInternal(
        item: JobImage
    ): Int

    @Query("SELECT * FROM $MYTABLE WHERE id=:id ORDER BY $MYTABLE.dateTaken DESC")
    abstract fun getById(id: Long?): JobImage?

    @Query("UPDATE $MYTABLE SET description =:description WHERE id=:id")
    protected abstract fun updateDescription(id: Long, description: String)

    @Delete
    abstract fun deleteImages(jobImageList: List<JobImage>): Int

    /**
     * Runs the list delete inside one transaction, so either all rows go or none do, and returns
     * the number of rows removed.
     */
    @Transaction
    open suspend fun deleteImagesTransaction(jobImageList: List<JobImage>): Int {
        return deleteImages(jobImageList)
    }

    @Query("SELECT * FROM $MYTABLE WHERE jobId=:jobId and failed=1")
    abstract fun findFailedImagesByJobId(jobId: Long): Flow<List<JobImage>>

    /**
     * Counts a job's failed images whose newId is still 0; the Flow emits a fresh count after each
     * change to table_image.
     */
    @Query("SELECT count(*) FROM table_image WHERE jobId=:jobId and failed=1 and newId=0")
    abstract fun findFailedImagesCountByJobId(jobId: Long): Flow<Int>

    @Query("SELECT * from $MYTABLE WHERE jobId=:jobId")
    abstract fun findImagesByJobId(jobId: Long): Flow<List<JobImage>>

    @Query("SELECT * from $MYTABLE WHERE jobId=:jobId  ORDER by id ASC")
    abstract fun findSortedImagesByIdForJobId(jobId: Long): Flow<List<JobImage>>

    @Query("SELECT * FROM $MYTABLE WHERE newId=0 and jobId=:jobId")
    abstract suspend fun findUpdatableImagesList(jobId: Long): MutableList<JobImage>

    @Query("SELECT * FROM $MYTABLE")
    abstract fun getAll(): MutableList<JobImage>

    /**
     * Uses the same filter as getImagesToUpload but with no limit on the number of rows.
     */
    @Query("SELECT * FROM $MYTABLE WHERE userId=:userId and newId = 0 and failed = 0")
    abstract fun getAllImages(userId: Long): MutableList<JobImage>?

    @Query("SELECT * FROM $MYTABLE WHERE jobId=:jobId")
    abstract fun getByJobId(jobId: Long): MutableList<JobImage?>?

    @Query("SELECT * FROM $MYTABLE WHERE newId=0 and userId=:userId and failed=0 LIMIT 5")
    abstract suspend fun getImagesToUpload(userId: Long): MutableList<JobImage>

    /**
     * IGNORE skips any row whose key already exists and returns -1 for it in the array of ids.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertInternal(vararg items: JobImage): LongArray?

    @Insert
    protected abstract suspend fun insertInternal(items: List<JobImage>): MutableList<Long>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertInternal(item: JobImage): Long

    /**
     * Copies the array into a list and spreads it back into the vararg insert, so images with
     * conflicting keys are skipped rather than replaced.
     */
    open fun insert(items: Array<JobImage>): LongArray? {
        val list: MutableList<JobImage> = ArrayList<JobImage>()
        Collections.addAll<JobImage>(list, *items)
        return this.insertInternal(*list.toTypedArray())
    }

    /**
     * Replaces a stored image with the same id, as the uploader does when it saves the upload
     * result.
     */
    open fun insert(item: JobImage): Long {
        return this.insertInternal(item)
    }

    // Inserts copies so the caller's objects are not touched by the insert.
    open suspend fun insert(items: MutableList<JobImage>): MutableList<Long>? {
        val deepCopy = ArrayUtil.deepCopy<JobImage>(items)
        // The plain @Insert behind this call aborts on a key conflict and throws, instead of
        // skipping or replacing the row.
        return this.insertInternal(deepCopy)
    }

    /**
     * With the default conflict rule, saving an image whose id already exists throws.
     */
    @Insert
    abstract suspend fun saveImage(item: JobImage): Long

    open suspend fun delete(item: JobImage): Int {
        return deleteInternal(item)
    }

    open fun updateDescription(image: JobImage) {
        // Both id and description must be non-null; if either is null, a NullPointerException is
        // thrown before any SQL runs.
        this.updateDescription(image.id!!,image.description!!)
    }

    @Update
    abstract suspend fun updateImage(image: JobImage): Int

    @Update
    abstract suspend fun updateImageList(imageList: List<JobImage>): Int

    /**
     * Table name shared by the queries above; as a compile-time constant, it can sit at the end of
     * the class.
     */
    companion object {
        const val MYTABLE = "table_image"
    }
}
