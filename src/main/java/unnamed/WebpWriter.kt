package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileOutputStream

/** Draws the drawable at its own size (at least 1 x 1) and writes it to file as a lossless WebP. */
fun saveAsWebp(drawable: Drawable, file: File) {
    val bitmap = Bitmap.createBitmap(
        maxOf(drawable.intrinsicWidth, 1), maxOf(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) }
    bitmap.recycle()
}
