/*
 * Exposes job images stored through the app database's image DAO: reads come back as Flows, and
 * writes and one-time lookups are suspending calls. The Flow methods hand back the DAO's flows
 * directly, while every suspending method runs its DAO call inside withContext on
 * DispatchersHelper.DB. The companion builds an instance from a Context.
 */
package net.symetra.mobile.droid.repository

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.ImageDao
import net.symetra.mobile.droid.datacontracts.receive.JobImage

/**
 * The only state is the DAO, taken once from the database passed in.
 */
class PhotoCaptureRepository(appDatabase: AppDatabase) {

    private val imageDao: ImageDao = appDatabase.imageDao

    /**
     * Returns the DAO's Flow unchanged, without a dispatcher switch, so these four query methods
     * leave threading to the DAO's flow.
     */
    fun findImagesByJobId(jobId: Long): Flow<List<JobImage>> {
        return imageDao.findImagesByJobId(jobId)
    }

    fun findSortedImagesByIdForJobId(jobId: Long): Flow<List<JobImage>> {
        return imageDao.findSortedImagesByIdForJobId(jobId)
    }

    fun findFailedImagesCountByJobId(jobId: Long): Flow<Int> {
        return imageDao.findFailedImagesCountByJobId(jobId)
    }

    fun findFailedImagesByJobId(jobId: Long): Flow<List<JobImage>> {
        return imageDao.findFailedImagesByJobId(jobId)
    }


    suspend fun deleteImageList(list: List<JobImage>): Int {
        // Each suspending call switches to DispatchersHelper.DB, so a caller on the main
        // thread never runs the DAO call on its own dispatcher.
        return withContext(DispatchersHelper.DB) { imageDao.deleteImagesTransaction(list) }
    }

    /**
     * The Long comes straight from the DAO's saveImage.
     */
    suspend fun saveImage(jobImage: JobImage): Long {
        return withContext(DispatchersHelper.DB) { imageDao.saveImage(jobImage) }
    }

    suspend fun updateImage(jobImage: JobImage): Int {
        return withContext(DispatchersHelper.DB) { imageDao.updateImage(jobImage) }
    }

    suspend fun updateImageList(list: List<JobImage>): Int {
        return withContext(DispatchersHelper.DB) { imageDao.updateImageList(list) }
    }

    /**
     * Unlike the Flow queries, this reads one snapshot list and ends.
     */
    suspend fun findUpdatableImagesList(jobId: Long): List<JobImage> {
        return withContext(DispatchersHelper.DB) {
            imageDao.findUpdatableImagesList(jobId)
        }
    }

    /**
     * Returns whatever nullable result getById gives, so callers must handle null.
     */
    suspend fun findJobImageById(id: Long): JobImage? {
        return withContext(DispatchersHelper.DB) {
            imageDao.getById(id)
        }
    }

    companion object {
        /**
         * Each call builds a new repository over AppDatabase.getDb(context).
         */
        fun with(context: Context) = PhotoCaptureRepository(AppDatabase.getDb(context))
    }
}
