/*
 * Static helpers that put a drawable into an image view, tint drawables, and rasterise SVG
 * resources into square bitmaps sized in dp. svgToBitmapDrawable wraps svgToBitmap, so a parse
 * failure returns null from both.
 */
package net.symetra.mobile.droid.lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class ImageUtil {
    public static ImageView LoadDrawable(ImageView imgDropDown, Drawable drawable) {
        // Sets a software layer so the view is drawn without hardware acceleration.
        imgDropDown.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        imgDropDown.setImageDrawable(drawable);

        return imgDropDown;
    }

    public static Drawable SetColor(Drawable drawable, int colour) {
        // SRC_IN keeps the drawable's own alpha shape and replaces its colours with the given one.
        // The passed instance is changed and then returned.
        drawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN);

      return drawable;
    }

    public static BitmapDrawable svgToBitmapDrawable(Resources res, int resourceId, int recourseSize){
        Bitmap bitmap = svgToBitmap(res, resourceId, recourseSize);

        if (null == bitmap){ return null; }

        return new BitmapDrawable(res, bitmap);
    }

    public static Bitmap svgToBitmap(final Resources res, int resourceId, int dp) {
        try {
            // Converts dp to pixels by screen density and truncates the result, so 24 dp at
            // density 2.0 gives a 48 by 48 bitmap.
            int size = (int)(dp * res.getDisplayMetrics().density);
            SVG svg = SVG.getFromResource(res, resourceId);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            svg.renderToCanvas(canvas);
            return bitmap;
        } catch (SVGParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
