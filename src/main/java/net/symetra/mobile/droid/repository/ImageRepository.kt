package net.symetra.mobile.droid.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface
import androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.util.BitmapUtil

class ImageRepository(context: Context) {

    var context: Context = context

    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Saves an image to the MediaStore so it can be used by other apps (such as the Gallery)
     *
     * @param imageName: The display name of the image
     * @param bitmapImage: The image as a bitmap
     * @param rotation: The angle of rotation of the image (in degrees)
     * @param location: The location of the device when creating the image, or null if no location
     * tagging is needed.
     *
     * @return Returns the URI where the image was written
     */
    suspend fun saveImage(
        imageName: String,
        bitmapImage: Bitmap,
        rotation: Int,
        compressionLevel: Int,
        location: Location?
    ): Uri =
        withContext(Dispatchers.IO) {
            // The MediaStore row is inserted before the pixels are written, and EXIF tags are
            // written only after the image data exists. Rotation and location each open a new
            // ExifInterface, so the location write reads back the rotation already saved.
            val contentValues = generateContentValuesForJobImage(imageName)
            val appropriateImageCollectionUri = getAppropriateImageCollectionUri()
            val newImageUri = saveImageToMediaStore(
                appropriateImageCollectionUri,
                contentValues,
                bitmapImage,
                compressionLevel
            )

            // 0 and 360 both mean upright, so no EXIF write happens. Any value other than 90, 180
            // or 270 is written as ORIENTATION_NORMAL.
            if (rotation != 0 && rotation != 360) setImageRotationDetails(newImageUri, rotation)
            if (location != null) setImageLocationDetails(newImageUri, location)

            newImageUri
        }

    /**
     * Retrieves an image from the MediaStore, corrected for rotation and scaled to fit the required
     * maximum dimension.
     *
     * @param imageUri: The image URI in the MediaStore
     * @param maximumDimension: Required to maximum width/height of the output bitmap, otherwise
     * there's a risk of memory errors
     */
    suspend fun retrieveImage(imageUri: Uri, fileName: String, maximumDimension: Int?): Bitmap? =
        withContext(DispatchersHelper.IO) {
            try {
                val imageStream = contentResolver.openInputStream(imageUri)
                val bitmap = BitmapFactory.decodeStream(
                    imageStream,
                    null,
                    generateBitmapOptions(imageUri, maximumDimension)
                )
                imageStream?.close()

                val rotation = retrieveRotationFromImage(imageUri)
                BitmapUtil.fixRotation(bitmap!!, rotation)!!
            } catch (e: Exception) {
                // Any exception, including a failed decode caught by the !! checks, falls back to
                // reading the file path directly.
                retrieveImageOnUnsupportedDevices(imageUri, fileName, maximumDimension)
            }
        }

    suspend fun retrieveImageOnUnsupportedDevices(
        imageUri: Uri,
        fileName: String,
        maximumDimension: Int?
    ): Bitmap? = withContext(Dispatchers.IO) {
        val downloads = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES
        )
        // The fallback only finds the image if fileName matches the display name used when saving,
        // because that is the name the fallback writer uses.
        val file = File(downloads, fileName)
        try {
            val bitmap = BitmapFactory.decodeFile(file.path)
            val rotation = retrieveRotationFromImageOnUnsupportedDevice(imageUri)
            // Only IOException is caught here, so any other exception reaches the caller.
            BitmapUtil.fixRotation(bitmap, rotation)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    private fun retrieveRotationFromImageOnUnsupportedDevice(imageUri: Uri): Int {
        val cursor = contentResolver.query(
            imageUri,
            arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
            null,
            null,
            null
        )
        return cursor?.use {
            // Gives 0 when the query returns no cursor or no row.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } ?: 0
    }


    /**
     * Deletes an image from the MediaStore
     *
     * @param imageUri: The URI of the image in the MediaStore
     */
    suspend fun deleteImage(imageUri: Uri) {
        withContext(Dispatchers.IO) {
            contentResolver.delete(imageUri, null, null)
        }
    }

    suspend fun deleteFile(file: File) {
        withContext(Dispatchers.IO) {
            try {
                // A failed delete is ignored, and the result of delete is discarded.
                file.delete()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Checks whether an image exists in the MediaStore.
     *
     * @param imageUri: The URI of the image in the MediaStore.
     * @return True if the file can be found and its file descriptor can be read.
     */
    suspend fun doesImageExist(imageUri: Uri): Boolean = withContext(DispatchersHelper.IO) {
        try {
            // Opening and closing the stream is the existence probe. A null stream still counts as
            // existing, and any exception counts as missing.
            contentResolver.openInputStream(imageUri)?.use { }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Generates the appropriate BitmapFactory options for a given maximum dimension.
     *
     * @param imageUri: The image URI in the MediaStore
     * @param maximumDimension: The maximum width/height allowed of the output bitmap
     */
    private fun generateBitmapOptions(imageUri: Uri, maximumDimension: Int?) =
        BitmapFactory.Options().apply {
            maximumDimension?.let {
                val imageStream = contentResolver.openInputStream(imageUri)
                // Bounds-only decode fills outWidth and outHeight without allocating pixels. It
                // reads from its own stream because this decode consumes that stream.
                inJustDecodeBounds = true
                BitmapFactory.decodeStream(imageStream, null, this)
                imageStream?.close()
                inSampleSize = calculateInSampleSize(this, maximumDimension, maximumDimension)
            }
            // Must be reset, or the real decode in retrieveImage would return no bitmap. When
            // maximumDimension is null, inSampleSize keeps its default and the image decodes at
            // full size.
            inJustDecodeBounds = false
        }

    /**
     * Retrieves the rotation tag from an image's EXIF data
     *
     * @param imageUri: The URI of the image in the MediaStore
     * @return Returns the rotation in degrees
     */
    private fun retrieveRotationFromImage(imageUri: Uri): Int {
        val rotationTag = getExifInterfaceForImage(imageUri).getAttribute(TAG_ORIENTATION)
        return rotationTag?.let {
            // Maps the EXIF orientation codes for rotated images to degrees. Mirrored codes and a
            // missing tag give 0.
            when (rotationTag) {
                "3" -> 180
                "6" -> 90
                "8" -> 270
                else -> 0
            }
        } ?: 0
    }

    /**
     * Calculates the proper sample size (for reduced image quality bitmap processing) by checking
     * the original image's dimensions against the maximum required ones.
     *
     * @param options: The bitmap options for the image.
     * @param req{Width|Height}: The maximum image dimensions.
     * @return Returns the calculated sample size value.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        // An image already within the limits keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Worked example for a 4000x3000 image with a maximum of 1000: the halves are 2000 and
            // 1500. At a sample size of 1 both halves are at least 1000, so it doubles to 2. At 2,
            // 1500 / 2 = 750 is below 1000, so it stops at 2 and the image decodes at 2000x1500.
            // The result is always a power of two.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Generates the content values object used for saving an image to the gallery.
     *
     * @param fileName: The name of the image.
     * @return A content values object needed to save an image to the media store.
     */
    private fun generateContentValuesForJobImage(fileName: String): ContentValues =
        ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }

    /**
     * Retrieves the appropriate URI where an image can be saved depending on the version of Android
     * that the application is being ran on.
     */
    @Suppress("DEPRECATION")
    private fun getAppropriateImageCollectionUri(): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the collection URI is taken for the primary external volume. Earlier
            // versions use the legacy external images URI.
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

    /**
     * Saves an image to the media store at a given site
     *
     * @param imageCollectionUri: The intended image URI location in the MediaStore.
     * @param contentValues: The content values object containing the information about the image
     * that will be saved.
     * @param bitmap: The bitmap object of the image.
     * @param compressLevel: Compression level to be used on the bitmap before saving it.
     */
    private fun saveImageToMediaStore(
        imageCollectionUri: Uri,
        contentValues: ContentValues,
        bitmap: Bitmap,
        compressLevel: Int
    ): Uri {
        val newImageUri = contentResolver.insert(imageCollectionUri, contentValues)
        // insert returns null when the row cannot be created, so this throws and saveImage fails.
        writeBitmapToUri(bitmap, compressLevel, newImageUri!!, contentValues)
        return newImageUri
    }

    /**
     * Writes a bitmap object to a given URI in the MediaStore
     *
     * @param bitmap: The bitmap object to be saved
     * @param compressLevel: The compression level to be used when saving the image
     * @param imageUri: The URI location in the MediaStore to save the image to
     */
    private fun writeBitmapToUri(
        bitmap: Bitmap,
        compressLevel: Int,
        imageUri: Uri,
        contentValues: ContentValues
    ) {
        try {
            contentResolver.openOutputStream(imageUri).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressLevel, it)
                it?.flush()
            }
        } catch (e: Exception) {
            // Any failure to open or write the stream falls back to a plain file in the public
            // Pictures directory, named by the display name. saveImage still returns the URI from
            // the insert.
            writeBitmapToUriOnUnsupportedDevices(contentValues, bitmap, compressLevel)
        }
    }

    private fun writeBitmapToUriOnUnsupportedDevices(
        contentValues: ContentValues,
        bitmap: Bitmap,
        compressLevel: Int
    ) {
        val displayName = contentValues.get(MediaStore.MediaColumns.DISPLAY_NAME)
        val downloads = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES
        )
        if (!downloads.exists()) {
            downloads.mkdirs()
        }
        val file = File(downloads, displayName.toString())
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressLevel, out)
                out.flush()
            }
            // Scanning lets the media store index the file written outside the content resolver.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.toString()),
                null,
                null
            )
        } catch (e: IOException) {
        }
    }

    /**
     * Updates/sets the rotation tag of an image
     *
     * @param imageUri: The location of the image in the MediaStore
     * @param orientationInDegrees: The rotation in degrees
     */
    private fun setImageRotationDetails(imageUri: Uri, orientationInDegrees: Int) {
        val exifOrientation = when (orientationInDegrees) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        getExifInterfaceForImage(imageUri).apply {
            setAttribute(TAG_ORIENTATION, exifOrientation.toString())
            saveAttributes()
        }
    }

    /**
     * Updates/sets the GPS coordinates of an image
     *
     * @param imageUri: The location of the image in the MediaStore
     * @param imageLocation: The location of the device when it took the picture
     */
    private fun setImageLocationDetails(imageUri: Uri, imageLocation: Location) {
        getExifInterfaceForImage(imageUri).also {
            it.setGpsInfo(imageLocation)
            it.saveAttributes()
        }
    }

    /**
     * Retrieves the EXIF interface object of an image
     *
     * @param imageUri: The location of the image in the MediaStore
     */
    private fun getExifInterfaceForImage(imageUri: Uri): ExifInterface {
        ExifInterface.BITS_PER_SAMPLE_RGB
        // Opened read-write because saveAttributes writes the tags back through this descriptor.
        val imageFileDescriptor = contentResolver.openFileDescriptor(imageUri, "rw", null)
        val realFilePath = imageFileDescriptor!!.fileDescriptor
        return ExifInterface(realFilePath)
    }

}
