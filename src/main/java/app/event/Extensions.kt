/*
 * Kotlin extension helpers for the app's screens, all independent and holding no shared state.
 * They cover masking an image with an asset, filling gaps in a channel's program list with
 * placeholder entries, reaching the Dagger component, drawing ratings as an icon span, checking
 * and prompting for app installs, reformatting dates and drawing QR bitmaps. Two pairs work
 * together: formattedRating writes the /r/value/ marker that setSpans later replaces in a
 * TextView's text, and Fragment.dagger delegates to Activity.dagger.
 */
package app.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import app.auth.currentTimeMillis
import app.auth.formatDate
import app.auth.isTimedOut
import app.di.AppComponent

import com.easydeluxe.qd.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.welbera.androidiptv.app.IPTVApplication
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.dataprovider.models.ChannelWithPrograms
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.SeriesInfo

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shapes a drawable to the mask asset: the drawable is drawn at the mask's size, then the mask is
 * drawn over it with DST_IN, so pixels survive only where the mask is opaque, scaled by the mask's
 * alpha.
 */
fun Context.blend(drawable: Drawable): Bitmap? {
    val mask = assets.open("mask.webp").use { BitmapFactory.decodeStream(it) }
    val cover = (drawable.toBitmap(mask.width, mask.height))
    return Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888).applyCanvas {
        val paint = Paint()
        drawBitmap(cover, 0f, 0f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        drawBitmap(mask, 0f, 0f, paint)
    }
}

/**
 * Rebuilds programs for the window from start to end, by default thirty minutes ago to one day
 * ahead, inserting placeholder programs with id "gap" where isTimedOut flags a hole. The receiver
 * is changed in place and returned.
 */
fun ChannelWithPrograms.calculateSchedules(
    start: Long = currentTimeMillis() - TimeUnit.MINUTES.toMillis(30),
    end: Long = currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
): ChannelWithPrograms {
    // last holds where the previous kept program ended, so the first gap can run from start up to
    // the first program.
    var last = start
    val temp = mutableListOf<Program>()
    programs.forEach {
        // Programs that ended before the window are dropped and do not move last.
        if (it.stopTimestamp < start) {
            return@forEach
        }
        if (isTimedOut(last, it.startTimestamp, 5)) {
            temp.add(
                Program(
                    id = "gap",
                    title = "No Information",
                    description = "No Program Information",
                    startTimestamp = last,
                    stopTimestamp = it.startTimestamp
                )
            )
        }
        temp.add(it)
        last = it.stopTimestamp
    }

    // A trailing gap runs from the last kept program's end to end; inserting at index temp.size
    // simply appends.
    temp.lastOrNull()?.also { program ->
        if (isTimedOut(program.stopTimestamp, end, 5)) {
            temp.add(
                temp.size, Program(
                    id = "gap",
                    title = "No Information",
                    description = "No Program Information",
                    startTimestamp = program.stopTimestamp,
                    stopTimestamp = end
                )
            )
        }
    }
    // With no program ending at or after start, the whole window becomes one placeholder, so the
    // result is never empty.
    if (temp.isEmpty()) {
        temp.add(
            Program(
                id = "gap",
                title = "No Information",
                description = "No Program Information",
                startTimestamp = start,
                stopTimestamp = end
            )
        )
    }
    this.programs = temp
    return this
}

/**
 * Both casts assume the application class is IPTVApplication; any other class throws
 * ClassCastException.
 */
val Activity.app: IPTVApplication
    get() = application as IPTVApplication

val Activity.dagger: AppComponent
    get() = (application as IPTVApplication).component

val Fragment.dagger: AppComponent
    get() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return requireActivity().dagger
    }

/**
 * The /r/value/ form is the marker that setSpans replaces with the rating icon.
 */
val MovieInfo.formattedRating: String
    get() = "/r/$rating/"

val SeriesInfo.formattedRating: String
    get() = "/r/$rating/"

val String.installUrl: String
    get() = "https://play.google.com/store/apps/details?id=$this"
val ViewGroup.layoutInflator: LayoutInflater get() = LayoutInflater.from(context)

/**
 * Only packages with a launch intent count as installed.
 */
fun Context.isAppInstalled(pkgName: String): Boolean = packageManager
    ?.getLaunchIntentForPackage(pkgName) != null

fun View.isChildOf(view: ViewGroup): Boolean {
    // Walks upward through the parents, testing at each level whether the current view is view
    // itself or one of its direct children.
    return if (this == view || view.indexOfChild(this) >= 0) {
        // We've found the view in our children
        true
    } else if (parent is ViewGroup) {
        // Check whether the parent is a child of the view
        (parent as ViewGroup).isChildOf(view)
    } else {
        // We're at the root view, and we still didn't find the view, so it must not be a child
        false
    }
}

fun Context.openWith(url: String, packageName: String) {
    Intent(Intent.ACTION_VIEW).apply {
        // The video MIME type lets the chosen package's video handler receive the URL.
        setDataAndType(Uri.parse(url), "video/*")
        setPackage(packageName)
    }.also {
        startActivity(it)
    }
}

fun TextView.html(s: String?) {
    // A null string leaves the current text unchanged.
    s ?: return
    text = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun TextView.setSpans() {
    // Cleared so the text and span render without a transformation such as all caps.
    transformationMethod = null
    var star = 0
    val spanned = SpannableString(HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))

    val drawable = ContextCompat.getDrawable(context, R.drawable.rating) as LayerDrawable
    val icon = DrawableCompat.wrap(drawable)
    icon.setBounds(0, 0, resources.getDimensionPixelOffset(R.dimen._40sdp), resources.getDimensionPixelOffset(R.dimen._8sdp))
    spanned.let {
        // Only the first /r/ marker is handled, and the value runs up to the next slash, so
        // /r/4.5/ yields 4.5.
        it.indexOf("/r/").also { i ->
            if (i == -1) return@also
            val start = i + 3
            val end = it.indexOf("/", start)
            if (end == -1) return@also

            val value = it.subSequence(start, end).toString()
            if (value.isNotBlank())
                // Building the BigDecimal from the string avoids float rounding, so 4.5 becomes
                // level 4500 of the drawable's 0 to 10000 level range. A blank or unparsable value
                // leaves the level at 0.
                value.toFloatOrNull()?.let { rating -> star = BigDecimal(rating.toString()).multiply(BigDecimal(1000)).toInt() }

            // The span covers the whole marker, including its closing slash.
            spanned.setSpan(ImageSpan(icon), i, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            icon.level = star
            icon.invalidateSelf()

        }
    }
    text = spanned
}


fun Fragment.showAppInstallationDialog(name: String, url: String) {
    val builder = AlertDialog.Builder(childFragmentManager)
    builder.setTitle("Install $name")
    builder.setCancelable(true)
    builder.setMessage("$name not installed on your device. \nDo you want to install $name?")

    // Install is placed in the negative slot and Cancel in the positive one. If no activity can
    // open the URL, the exception is caught and a toast is shown.
    builder.setNegativeButton("Install") { dialog, _ ->
        dialog?.dismiss()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Link cannot be opened", Toast.LENGTH_SHORT)
                .show()
        }
    }
    builder.setPositiveButton("Cancel") { dialog, _ -> dialog?.dismiss() }
    builder.show()
}

fun String.toDate(): String {
    // Input must be yyyyMMdd. A null parse result gives an empty string, while text that cannot be
    // parsed throws ParseException.
    val inputSdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return inputSdf.parse(this)?.time?.let { formatDate(it, "dd-MM-yyyy") } ?: ""
}

fun String.toQR(w: Int, h: Int): Bitmap? {
    val bitMatrix: BitMatrix

    try {
        // Invalid content or size returns null instead of throwing.
        bitMatrix = MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, w, h, null)
    } catch (e: IllegalArgumentException) {
        return null
    } catch (e: WriterException) {
        return null
    }

    val bitMatrixWidth = bitMatrix.width

    val bitMatrixHeight = bitMatrix.height

    val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)

    // Pixels are row-major, so in a 200-wide matrix the module at (3, 2) lands at index 2*200+3 =
    // 403.
    for (y in 0 until bitMatrixHeight) {
        val offset = y * bitMatrixWidth

        for (x in 0 until bitMatrixWidth) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }

    // The bitmap is sized from the matrix rather than from w and h, because the encoder can return
    // larger dimensions.
    val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)

    // Rows in pixels are bitMatrixWidth apart
    bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)
    return bitmap
}
