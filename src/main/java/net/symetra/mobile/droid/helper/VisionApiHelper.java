package net.symetra.mobile.droid.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import net.symetra.mobile.droid.App;

public class VisionApiHelper {
	private static final String TAG = "VisionApiHelper";

	public static Bitmap onPictureTakenGetBitmap(byte[] data) {
		Bitmap bitmap = null;
		// Orientation is read from the raw bytes. A value of 0, or any unsupported value, keeps
		// the decoded image unrotated.
		int orientation = getOrientation(data);
		Bitmap grabbedImage = BitmapFactory.decodeByteArray(data, 0, data.length);
		switch (orientation) {
			case 90: {
				bitmap = rotateImage(grabbedImage, 90.0f);
				break;
			}
			case 180: {
				bitmap = rotateImage(grabbedImage, 180.0f);
				break;
			}
			case 270: {
				bitmap = rotateImage(grabbedImage, 270.0f);
				break;
			}
			default: {
				bitmap = grabbedImage;
			}
		}
		return bitmap;
	}

	/**
	 * Returns 0, 90, 180 or 270 from the EXIF orientation tag. Null, malformed or tagless data
	 * gives 0.
	 */
	public static int getOrientation(byte[] jpeg) {
		if (jpeg == null) {
			return 0;
		}

		int offset = 0;
		int length = 0;

		// Walk the JPEG markers.
		while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
			// The loop bound keeps the marker byte and its two-byte length readable.
			int marker = jpeg[offset] & 0xFF;

			// Check if the marker is a padding.
			if (marker == 0xFF) {
				continue;
			}
			offset++;

			// Check if the marker is SOI or TEM.
			if (marker == 0xD8 || marker == 0x01) {
				continue;
			}

			// Check if the marker is EOI or SOS.
			if (marker == 0xD9 || marker == 0xDA) {
				break;
			}

			// Get the length and check if it is reasonable.
			length = pack(jpeg, offset, 2, false);
			// The segment length counts its own two bytes, so values under 2 are invalid.
			if (length < 2 || offset + length > jpeg.length) {
				App.Log.e(TAG, "Invalid length");
				return 0;
			}

			// Break if the marker is EXIF in APP1.
			if (marker == 0xE1 && length >= 8 && pack(jpeg, offset + 2, 4, false) == 0x45786966
					&& pack(jpeg, offset + 6, 2, false) == 0) {
				offset += 8;
				length -= 8;
				// offset now points at the TIFF header, and length counts the bytes left in the
				// segment.
				break;
			}

			// Skip other markers.
			offset += length;
			length = 0;
		}

		// Parse the EXIF (TIFF) header.
		if (length > 8) {
			// Identify the byte order.
			int tag = pack(jpeg, offset, 4, false);
			if (tag != 0x49492A00 && tag != 0x4D4D002A) {
				App.Log.e(TAG, "Invalid byte order");
				return 0;
			}
			// 0x49492A00 means little-endian; the other accepted value means big-endian.
			boolean littleEndian = (tag == 0x49492A00);

			// Get the offset and check if it is reasonable.
			int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
			// The IFD offset is relative to the 8-byte TIFF header, so it must be at least 8. The
			// +2 steps past the entry count, which is read at offset - 2 below. A value with the
			// top bit set is negative and also fails here.
			if (count < 10 || count > length) {
				App.Log.e(TAG, "Invalid offset");
				return 0;
			}
			offset += count;
			length -= count;

			// Get the count and go through all the elements.
			count = pack(jpeg, offset - 2, 2, littleEndian);
			while (count-- > 0 && length >= 12) {
				// Get the tag and check if it is orientation.
				tag = pack(jpeg, offset, 2, littleEndian);
				// Each IFD entry is 12 bytes long, and its value starts 8 bytes in.
				if (tag == 0x0112) {
					int orientation = pack(jpeg, offset + 8, 2, littleEndian);
					switch (orientation) {
						case 1:
							return 0;
						case 3:
							return 180;
						case 6:
							return 90;
						case 8:
							return 270;
					}
					App.Log.i(TAG, "Unsupported orientation");
					return 0;
				}
				offset += 12;
				length -= 12;
			}
		}

		App.Log.i(TAG, "Orientation not found");
		return 0;
	}

	/**
	 * Reads length bytes as one integer. For example, bytes 12 34 give 0x1234 big-endian and
	 * 0x3412 little-endian.
	 */
	private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
		int step = 1;
		if (littleEndian) {
			offset += length - 1;
			step = -1;
		}

		int value = 0;
		while (length-- > 0) {
			value = (value << 8) | (bytes[offset] & 0xFF);
			offset += step;
		}
		return value;
	}

	/**
	 * Returns a new bitmap and leaves src as it is.
	 */
	private static Bitmap rotateImage(Bitmap src, float degree) {
		// create new matrix object
		Matrix matrix = new Matrix();
		// setup rotation degree
		matrix.postRotate(degree);
		// return new bitmap rotated using matrix
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
}
