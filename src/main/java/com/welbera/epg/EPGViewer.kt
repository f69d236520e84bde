/*
 * Draws a scrollable TV programme guide on a canvas: a fixed channel column on the left, a time
 * bar across the top, one row of program cells per channel and a vertical line at the current
 * time. Channels arrive as a paged list through an async differ, whose update callbacks and list
 * listener call reloadData to rebuild the time-to-pixel scale, the scroll limits and the
 * selection. Time maps to x through timeOrigin and msPerPixel, and channels map to y through fixed
 * row heights. The view scrolls its own content with scrollX and scrollY, driven by a Scroller,
 * touch gestures and D-pad keys. Selection is held as a channel index plus an event index into
 * that channel's programs, and changes are reported through eventSelectedListener and the click
 * listener.
 */
package com.welbera.epg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.auth.currentTimeMillis
import app.auth.formatDate
import app.auth.logDebug
import app.auth.themedAttributeData
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms
import com.welbera.dataprovider.models.Program
import com.welbera.epg.state.SavedState
import com.welbera.epg.utils.TimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import org.joda.time.LocalDateTime

/**
 * Extends ViewGroup but lays out no children; all content is painted in onDraw in scrolled content
 * coordinates, so anything that must stay pinned to the screen is offset by scrollX or scrollY.
 */
class EPGViewer : ViewGroup {

    /**
     * Kotlin runs the property initializers and the init block before this body, so attribute
     * values read here replace the defaults set in init.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        readStyleAttributes(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
    ) : super(context, attrs, defStyleAttr) {
        readStyleAttributes(attrs, defStyleAttr)
    }

    /**
     * defStyleRes is forwarded to obtainStyledAttributes as the fallback style for attributes not
     * set in XML or the theme.
     */
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readStyleAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Receives channel and program clicks; while it is null, taps and long presses change nothing,
     * because both gesture handlers do all their work inside its let block.
     */
    private var epgClickListener: EPGClickListener? = null
    /**
     * Pattern handed to formatDate for each time bar label; setTimeFormat replaces it and redraws.
     */
    private var timeFormat: String = "HH:mm"

    /**
     * Item identity is the channel's streamId and content equality uses ==, so a channel keeping
     * its streamId but with changed programs is reported as a change rather than as a removal plus
     * an insertion.
     */
    private val asyncPageConfig by lazy {
        AsyncDifferConfig.Builder(
            object : DiffUtil.ItemCallback<ChannelWithPrograms>() {
                override fun areItemsTheSame(
                    oldItem: ChannelWithPrograms,
                    newItem: ChannelWithPrograms
                ): Boolean = oldItem.streamId == newItem.streamId

                override fun areContentsTheSame(
                    oldItem: ChannelWithPrograms,
                    newItem: ChannelWithPrograms
                ): Boolean = oldItem == newItem

            }
        ).build()
    }

    /**
     * Receives the differ's insert, remove, move and change notifications; it is created eagerly
     * because the lazy differ below captures it on first use.
     */
    private val dataObserver = AdapterObserver()

    /**
     * Created on first use; every getter that reads channels goes through it. When a newly
     * submitted list is empty the listener calls reloadData, which with zero items only redraws,
     * so the previous grid disappears.
     */
    private val asyncPagedListDiffer by lazy {
        AsyncPagedListDiffer(dataObserver, asyncPageConfig).apply {
            addPagedListListener(object : AsyncPagedListDiffer.PagedListListener<ChannelWithPrograms> {
                override fun onCurrentListChanged(
                    previousList: PagedList<ChannelWithPrograms>?,
                    currentList: PagedList<ChannelWithPrograms>?
                ) {
                    logDebug("List Changed")
                    if (currentList?.size == 0){
                        reloadData(0, false)
                    }
                }
            })
        }
    }

    /**
     * Horizontal space taken by the channel column including its padding; programAreaWidth is the
     * remainder of the view's width.
     */
    private val channelAreaWidth
        get() = channelWidth + channelPadding + channelMargin

    private val programAreaWidth
        get() = width - channelAreaWidth

    /**
     * Drawable resource id that the three background getters render and crop.
     */
    var mainBackground = -1

    private var channelLayoutBitmap: Bitmap? = null
    /**
     * Renders mainBackground at full display size, cuts out the piece under this view's on-screen
     * position, channelWidth wide and height tall, and caches it. Drawing this crop over the
     * scrolled content lets the channel column hide program cells passing beneath it while
     * matching the backdrop. The first successful call fixes size and position; later calls return
     * the cache even if the view has since moved or resized.
     */
    private val channelLayoutBackground: Bitmap?
        get() = channelLayoutBitmap ?: ResourcesCompat.getDrawable(
            resources, mainBackground, context.theme
        )?.let {
            val bitmap = it.toBitmap(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            val loc = IntArray(2).apply {
                getLocationOnScreen(this)
            }
            channelLayoutBitmap = Bitmap.createBitmap(
                bitmap,
                loc[0], loc[1],
                channelWidth, height
            )
            channelLayoutBitmap
        }

    private var channelRowBitmap : Bitmap? = null

    /**
     * Same crop as channelLayoutBackground but full width and one row tall, taken from the top of
     * the view; drawChannelRow paints it behind the selected row only.
     */
    private val channelRowBackground: Bitmap?
        get() = channelRowBitmap ?: ResourcesCompat.getDrawable(
            resources, mainBackground, context.theme
        )?.let {
            val bitmap = it.toBitmap(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            val loc = IntArray(2).apply {
                getLocationOnScreen(this)
            }
            channelRowBitmap = Bitmap.createBitmap(
                bitmap,
                loc[0], loc[1],
                width, channelHeight
            )
            channelRowBitmap
        }

    private var timebarBitmap: Bitmap? = null
    /**
     * Same crop at full width and timebarHeight tall, painted at the top of the viewport so the
     * time bar covers program rows scrolled under it.
     */
    private val timebarBackground: Bitmap?
        get() = timebarBitmap ?: ResourcesCompat.getDrawable(
            resources, mainBackground, context.theme
        )?.let {
            val bitmap = it.toBitmap(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            val loc = IntArray(2).apply {
                getLocationOnScreen(this)
            }
            timebarBitmap = Bitmap.createBitmap(
                bitmap,
                loc[0], loc[1],
                width, timebarHeight
            )
            timebarBitmap
        }

    /**
     * Times at the left and right edges of the program area. They are recomputed from scrollX at
     * the start of drawing, key handling and the selection and scroll helpers, because scrollX may
     * have changed since the last computation.
     */
    private var visibleStartTime: Long = 0
    private var visibleEndTime: Long = 0
    /**
     * Milliseconds covered by one horizontal pixel, and the time drawn at content x = channelWidth
     * + channelMargin. Both are set by initTimeRange and every time/x conversion depends on them;
     * msPerPixel stays 0 until reloadData runs with at least one item.
     */
    private var msPerPixel: Long = 0
    private var timeOrigin: Long = 0
    /**
     * Scroll limits in content pixels; the scroll, fling and key helpers clamp their dx and dy so
     * the position stays within 0 and these values.
     */
    private var maxScrollX: Int = 0
    private var maxScrollY: Int = 0
    /**
     * Index into the selected channel's programs, or -1 when no program is selected;
     * selectedChannel is an absolute position in the differ's list.
     */
    private var selectedEvent: Int = -1
    private var selectedChannel: Int = 0
    /**
     * Scratch rectangles reused on every frame to avoid allocation. cellRect also receives text
     * bounds and is the object returned by channelColumnRect and programRect, so each of those
     * results is overwritten by the next use.
     */
    private val viewportRect = Rect()
    private val clipRect = Rect()
    private val cellRect = Rect()
    /**
     * One Paint shared by all drawing. Each draw routine sets the color, style, text size and
     * alignment it needs, and routines that change xfermode, color filter or alignment set them
     * back, because the next routine inherits whatever is left.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Turns the raw touches passed from onTouchEvent into the callbacks of GestureListener.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    /**
     * Holds pending scrolls from key navigation and flings; onDraw reads it and applies its
     * position.
     */
    private val scroller = Scroller(context)
    var justGotFocus = false
    /**
     * Called by notifyEventSelected with the current channel and program; either argument is null
     * when its index is out of range or the differ has no item there.
     */
    var eventSelectedListener: ((channel: Channel?, event: Program?) -> Unit)? = null

    private var primaryColor: Int = 0
    private var channelMargin: Int = 0
    private var channelPadding: Int = 0
    private var channelHeight: Int = 0
    private var channelWidth: Int = 0
    private var channelBackground: Int = 0
    private var eventBackground: Int = 0
    private var currentEventBackground: Int = 0
    private var selectedEventBackground: Int = 0
    private var eventTextColor: Int = 0
    private var eventTextSize: Int = 0
    private var timebarHeight: Int = 0
    private var timebarTextSize: Int = 0
    private var timebarLineWidth: Int = 0
    private var timebarLineColor: Int = 0
    private var timebarBackColor: Int = 0
    /**
     * A val, so it has to be assigned in init; it is read from the reset button dimension.
     */
    private val resetButtonSize: Int
    /**
     * Duration spread across the program area's width, which sets msPerPixel. init sets 90
     * minutes, but readStyleAttributes always reassigns it, so the attribute value, 2 hours by
     * default, takes effect unless reading the attributes fails first.
     */
    private var hoursToShow: Long = 0
    /**
     * How far before now the time origin sits and how far after it content extends. With 30
     * minutes back, 1 day forward and 2 hours shown, maxScrollX covers 22.5 hours of scrolling.
     */
    private var loadBackwardMillis: Long = 0
    private var loadForwardMillis: Long = 0
    /**
     * Interval between time bar labels; hoursToShow / timeSpacingMillis labels are drawn per
     * frame.
     */
    private var timeSpacingMillis: Long = 0

    /**
     * Null when selectedChannel is outside 0 to itemCount - 1, or when the differ has no loaded
     * item at that position.
     */
    private val currentChannel: ChannelWithPrograms?
        get() {
            val itemCount = asyncPagedListDiffer.itemCount
            return if (selectedChannel < 0 || itemCount <= selectedChannel) {
                null
            } else {
                asyncPagedListDiffer.getItem(selectedChannel)
            }
        }

    private val currentEvent: Program?
        get() {
            return currentChannel?.programs?.getOrNull(selectedEvent)
        }

    /**
     * Row index at the top edge of the viewport. Example with channelMargin 20, timebarHeight 60
     * and channelHeight 100: scrollY 500 gives (500 - 80) / 120 = 3. Negative results clamp to 0.
     */
    private val firstVisibleChannelPosition: Int
        get() {
            val absoluteStart = scrollY - channelMargin - timebarHeight
            val start = absoluteStart / (channelHeight + channelMargin)
            return if (start < 0) 0 else start
        }

    /**
     * Row index at the bottom edge, clamped to the last item; the final check may add one more row
     * while end is below the last item. With no items listSize is -1, which makes the draw loops'
     * ranges empty.
     */
    private val lastVisibleChannelPosition: Int
        get() {
            val screenBottom = scrollY + height
            val absoluteEnd = screenBottom + timebarHeight - channelMargin
            var end = absoluteEnd / (channelHeight + channelMargin)
            val listSize = asyncPagedListDiffer.itemCount - 1
            if (end > listSize) end = listSize
            if (screenBottom > (channelHeight * end) && end < listSize) end++
            return end
        }

    /**
     * Scroll position past which onScrollChanged asks the paged list to load more: two view
     * heights above the bottom scroll limit.
     */
    private val loadThreshold: Int
        get() = maxScrollY - (this.measuredHeight * 2)

    private val positionOffset: Int
        get() = asyncPagedListDiffer.currentList?.positionOffset ?: 0

    private val xPositionStart: Int
        get() = getXForTime(System.currentTimeMillis() - (hoursToShow / 2))

    /**
     * Channel column bounds in view (not scrolled) coordinates, from below the time bar to the end
     * of the last row or the view's bottom, whichever comes first. Gesture handlers test raw touch
     * coordinates against it. Example: 3 rows with a 120 px pitch in a 1000 px tall view give a
     * bottom of 360.
     */
    private val channelColumnRect: Rect
        get() {
            cellRect.top = timebarHeight
            val rowCount = asyncPagedListDiffer.itemCount

            cellRect.bottom = if (rowCount * (channelHeight + channelMargin) < height) {
                rowCount * (channelHeight + channelMargin)
            } else {
                height
            }

            cellRect.left = 0
            cellRect.right = channelWidth
            return cellRect
        }

    /**
     * Same vertical bounds as channelColumnRect, spanning from channelWidth to the right edge;
     * both reuse cellRect, so calling one overwrites the other's result.
     */
    private val programRect: Rect
        get() {
            cellRect.top = timebarHeight
            val rowCount = asyncPagedListDiffer.itemCount

            cellRect.bottom = if (rowCount * (channelHeight + channelMargin) < height) {
                rowCount * (channelHeight + channelMargin)
            } else {
                height
            }

            cellRect.left = channelWidth
            cellRect.right = width
            return cellRect
        }

    init {
        // ViewGroup skips onDraw unless this flag is cleared, and all of this view's content is
        // drawn there.
        setWillNotDraw(false)
        linePaint.strokeWidth = 0.5f
        // Raises friction above the platform default so flings slow down sooner.
        scroller.setFriction(0.2f)

        // Theme and dimension defaults; readStyleAttributes runs after this block and replaces any
        // value an attribute supplies.
        primaryColor = context.themedAttributeData(R.attr.colorPrimary)
        channelMargin = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_margin)
        channelPadding = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_padding)
        channelHeight = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_height)
        channelWidth = resources.getDimensionPixelSize(R.dimen.epg_channel_layout_width)
        channelBackground = context.themedAttributeData(R.attr.colorPrimaryDark)
        eventBackground = 0
        currentEventBackground = context.themedAttributeData(R.attr.colorPrimaryDark)
        selectedEventBackground = context.themedAttributeData(R.attr.colorPrimaryDark)
        eventTextColor = Color.parseColor("#ffd6d6d6")
        eventTextSize = resources.getDimensionPixelSize(R.dimen.epg_event_layout_text)
        timebarHeight = resources.getDimensionPixelSize(R.dimen.epg_time_bar_height)
        timebarTextSize = resources.getDimensionPixelSize(R.dimen.epg_time_bar_text)
        timebarLineWidth = resources.getDimensionPixelSize(R.dimen.epg_time_bar_line_width)
        timebarLineColor = context.themedAttributeData(R.attr.colorAccent)
        timebarBackColor = Color.BLUE
        resetButtonSize = resources.getDimensionPixelSize(R.dimen.epg_reset_button_size)
        resources.getDimensionPixelSize(R.dimen.epg_reset_button_margin)
        timebarBackColor = Color.TRANSPARENT
        hoursToShow = TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30)
        loadBackwardMillis = TimeUnit.MINUTES.toMillis(30)
        loadForwardMillis = TimeUnit.DAYS.toMillis(1)
        timeSpacingMillis = TimeUnit.MINUTES.toMillis(30)

        val opts = BitmapFactory.Options().apply {
            outHeight = resetButtonSize
            outWidth = resetButtonSize
        }
    }

    /**
     * Draws one channel's label cell at its row, pinned to the left edge by scrollX. Only the
     * selected row first gets the cropped row background, composited with SRC_IN so it lands only
     * where pixels already exist, and passed through a LightingColorFilter; xfermode and filter
     * are cleared right after so later drawing on the shared paint is unaffected.
     */
    private fun drawChannelRow(canvas: Canvas, position: Int, rect: Rect) {
        rect.left = scrollX
        rect.top = getChannelTop(position)
        rect.right = rect.left + programAreaWidth + channelWidth
        rect.bottom = rect.top + channelHeight
        val channelRowBg = if (selectedChannel == position) channelRowBackground else null

        channelRowBg?.let {
            linePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            linePaint.colorFilter = LightingColorFilter(0x00FFFFFF, 0x00222222)
            canvas.drawBitmap(it, rect.left.toFloat(), rect.top.toFloat(), linePaint)
            linePaint.xfermode = null
            linePaint.colorFilter = null
        } ?: Unit

        // The rect is rebuilt for the label cell itself: channelWidth wide on the same row, with a
        // divider line along its bottom edge.
        rect.left = scrollX
        rect.top = getChannelTop(position)
        rect.right = rect.left + channelWidth
        rect.bottom = rect.top + channelHeight
        linePaint.color = Color.LTGRAY
        linePaint.style = Paint.Style.FILL
        canvas.drawLine(rect.left.toFloat(), rect.bottom.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), linePaint)
        // Label text starts 16 px into the cell.
        rect.left += 16
        linePaint.color = eventTextColor
        linePaint.textSize = eventTextSize.toFloat()
        val channel = asyncPagedListDiffer.getItem(position)
        // Unloaded positions show a placeholder. Its bounds are measured over zero characters
        // because the length comes from the missing name, so the baseline sits at the cell's
        // vertical middle.
        val name = channel?.name ?: "Loading..."
        linePaint.getTextBounds(name, 0, channel?.name?.length ?: 0, cellRect)
        // Moves rect.top to the text baseline: cell middle plus half the text height. Example: a
        // 100 px row at top 440 with 30 px tall text gives 440 + 50 + 15 = 505.
        rect.top += ((rect.bottom - rect.top)/2) + (cellRect.height()/2)
        // breakText returns how many characters fit the cell width, so long names are cut instead
        // of running into the program area.
        var measuredWidth = linePaint.breakText(name, true, (rect.right - rect.left).toFloat(), null)
        canvas.drawText(name.substring(0, measuredWidth), rect.left.toFloat(), rect.top.toFloat(), linePaint)
    }

    /**
     * Paints the cropped column background at the viewport's top-left so the column stays fixed
     * while content scrolls, then draws each visible row's label over it.
     */
    private fun drawChannelColumn(canvas: Canvas, rect: Rect) {
        cellRect.left = scrollX
        cellRect.top = scrollY
        cellRect.right = rect.left + channelWidth
        cellRect.bottom = cellRect.top + height
        channelLayoutBackground?.let {
            canvas.drawBitmap(it, cellRect.left.toFloat(), cellRect.top.toFloat(), linePaint)
        }

        for (position in firstVisibleChannelPosition..lastVisibleChannelPosition) {
            drawChannelRow(canvas, position, rect)
        }
    }

    /**
     * Draws one program cell when the channel is loaded and eventPosition lies within its
     * programs; otherwise draws nothing.
     */
    private fun drawEvent(
        canvas: Canvas,
        channelPosition: Int,
        eventPosition: Int,
        rect: Rect
    ) {
        asyncPagedListDiffer.getItem(channelPosition)?.programs?.getOrNull(eventPosition)?.let { event ->
            setEventRect(channelPosition, event.startTimestamp, event.stopTimestamp, rect)
            // Only the selected event on the selected channel gets a fill colour; every other cell
            // fills transparent and shows only its divider lines.
            if (channelPosition == selectedChannel && selectedEvent != -1 && eventPosition == selectedEvent) {
                linePaint.color = selectedEventBackground
            } else {
                linePaint.color = Color.TRANSPARENT
            }
            // A program that began before the visible window would start under the channel column;
            // its left edge is pulled to the program area's left edge so its title stays readable.
            if (rect.left < scrollX + (channelWidth + channelPadding + channelMargin)) {
                rect.left = scrollX + (channelWidth + channelPadding + channelMargin)
            }

            canvas.drawRect(rect, linePaint)
            linePaint.color = Color.LTGRAY
            linePaint.style = Paint.Style.FILL
            canvas.drawLine(rect.left.toFloat(), rect.top.toFloat(), rect.left.toFloat(), rect.bottom.toFloat(), linePaint)
            canvas.drawLine(rect.left.toFloat(), rect.bottom.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), linePaint)
            // Insets the title by 16 px plus padding on the left and padding on the right, then
            // applies the same baseline centring and breakText truncation as channel names.
            rect.left = rect.left + (16 + channelPadding)
            rect.right -= channelPadding
            linePaint.color = eventTextColor
            linePaint.textSize = eventTextSize.toFloat()
            val title = event.title.orEmpty()
            linePaint.getTextBounds(title, 0, title.length, cellRect)
            rect.top = (rect.top + ((rect.bottom - rect.top)/2) + (cellRect.height()/2))
            var measuredWidth = linePaint.breakText(title, true, (rect.right - rect.left).toFloat(), null)
            canvas.drawText(title.substring(0, measuredWidth), rect.left.toFloat(), rect.top.toFloat(), linePaint)
        }
    }

    /**
     * For each visible row, clips to that row's program area so cells cannot paint over the
     * channel column or neighbouring rows, then draws the programs overlapping the visible window.
     */
    private fun drawEvents(canvas: Canvas, rect: Rect) {
        for (position in firstVisibleChannelPosition..lastVisibleChannelPosition) {
            clipRect.left = scrollX + (channelWidth + channelMargin)
            clipRect.top = getChannelTop(position)
            clipRect.right = scrollX + width
            clipRect.bottom = clipRect.top + channelHeight

            canvas.save()
            canvas.clipRect(clipRect)
            var eventsDrawn = false
            asyncPagedListDiffer.getItem(position)?.programs?.let { events ->
                if (events.size > 0) {
                    run loop@{
                        // Stops at the first out-of-view program after a drawn one, which relies
                        // on programs being ordered by start time; programs before the window are
                        // skipped one at a time.
                        events.forEachIndexed { i, event ->
                            if (isEventInView(event.startTimestamp, event.stopTimestamp)) {
                                drawEvent(canvas, position, i, rect)
                                eventsDrawn = true
                            } else if (eventsDrawn) {
                                return@loop
                            }
                        }
                    }
                }
            } ?: Unit
            // Pairs with the save above, so each row's clip is dropped before the next row sets
            // its own.
            canvas.restore()
        }
    }

    /**
     * Strokes the outline of rect in white, then sets the style back to FILL for callers that draw
     * text next. The thinner stroke width stays on the shared paint afterwards.
     */
    private fun drawGridLines(canvas: Canvas, rect: Rect) {
        linePaint.strokeWidth = 0.3f
        linePaint.color = Color.WHITE
        linePaint.style = Paint.Style.STROKE
        canvas.drawRect(rect, linePaint)
        linePaint.style = Paint.Style.FILL
    }

    /**
     * Draws a timebarLineWidth-wide bar spanning the view's height at the current time's x, only
     * while that time lies in the window (start inclusive, end exclusive).
     */
    private fun drawNowIndicator(canvas: Canvas, rect: Rect) {
        val now = System.currentTimeMillis()
        if (isTimeVisible(now)) {
            rect.left = getXForTime(now)
            rect.top = scrollY
            rect.right = rect.left + timebarLineWidth
            rect.bottom = rect.top + height
            linePaint.color = timebarLineColor
            canvas.drawRect(rect, linePaint)
        }
    }

    /**
     * Paints the cropped time bar background pinned to the top, then the labels clipped to the
     * part right of the channel column, then the header above the column and the divider below the
     * bar. It is drawn after the program rows, so it covers rows scrolled under it.
     */
    private fun drawTimebar(canvas: Canvas, rect: Rect) {
        rect.left = scrollX
        rect.top = scrollY
        rect.right = rect.left + width
        rect.bottom = rect.top + timebarHeight
        linePaint.style = Paint.Style.FILL

        timebarBackground?.let {
            canvas.drawBitmap(it, rect.left.toFloat(), rect.top.toFloat(), linePaint)
        }

        rect.left = scrollX + (channelWidth + channelMargin)
        rect.top = scrollY
        rect.right = rect.left + width
        rect.bottom = rect.top + timebarHeight

        clipRect.left = scrollX + (channelWidth + channelMargin)
        clipRect.top = scrollY
        clipRect.right = scrollX + width
        clipRect.bottom = clipRect.top + timebarHeight

        canvas.save()
        canvas.clipRect(clipRect)
        drawGridLines(canvas, rect)
        linePaint.color = eventTextColor
        linePaint.textSize = timebarTextSize.toFloat()

        (0 until (hoursToShow / timeSpacingMillis)).forEach {
            // Each label time is visibleStartTime plus k intervals, rounded to the nearest
            // multiple of the interval counted from the epoch. Example with 30-minute spacing and
            // visibleStartTime 10:07: k = 0 gives 10:22 floored to the half hour, 10:00; k = 1
            // gives 10:30. With 2 hours shown, k runs from 0 to 3.
            val t = timeSpacingMillis * ((visibleStartTime + timeSpacingMillis * it + timeSpacingMillis / 2)/timeSpacingMillis)
            val text = formatDate(t, timeFormat)
            val x = getXForTime(t)
            // Text is left-aligned at the label time's x and centred vertically on the bar.
            canvas.drawText(text, x.toFloat(), (rect.top + ((rect.bottom - rect.top)/2) + (timebarTextSize/2)).toFloat(), linePaint)
        }
        canvas.restore()

        drawTimeHeader(canvas, rect)
        drawTimebarDivider(canvas, rect)
    }

    /**
     * Fills a channelMargin-tall strip in primaryColor directly under the time bar, separating it
     * from the first row.
     */
    private fun drawTimebarDivider(canvas: Canvas, rect: Rect) {
        rect.left = scrollX
        rect.top = scrollY + timebarHeight
        rect.right = rect.left + width
        rect.bottom = rect.top + channelMargin
        linePaint.color = primaryColor
        canvas.drawRect(rect, linePaint)
    }

    /**
     * Fills the corner above the channel column: outlines it and centres the TimeFormatter text
     * for visibleStartTime. Alignment is CENTER only for this text and goes back to LEFT, which
     * the other text draws assume.
     */
    private fun drawTimeHeader(canvas: Canvas, rect: Rect) {
        rect.left = scrollX
        rect.top = scrollY
        rect.right = rect.left + channelWidth
        rect.bottom = rect.top + timebarHeight
        linePaint.style = Paint.Style.FILL
        drawGridLines(canvas, rect)
        linePaint.color = eventTextColor
        linePaint.textSize = timebarTextSize.toFloat()
        linePaint.textAlign = Paint.Align.CENTER
        val text = TimeFormatter.format(visibleStartTime)
        canvas.drawText(text,
            (rect.left + ((rect.right - rect.left)/2)).toFloat(),
            (rect.top + ((rect.bottom - rect.top)/2) + (timebarTextSize/2)).toFloat(),
            linePaint
        )
        linePaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Converts a content y to a row index; it returns -1 only when the list is empty and is not
     * bounded by itemCount. Example: y 450 with timebar 60, margin 20 and row 100 gives (450 - 80)
     * / 120 = 3. Integer division truncates toward zero, so a y slightly above the first row still
     * yields 0.
     */
    private fun getChannelPositionAt(y: Int): Int {
        val channelPosition = (y - timebarHeight - channelMargin)/(channelHeight + channelMargin)
        return if (asyncPagedListDiffer.itemCount == 0) -1 else channelPosition
    }

    /**
     * Content y of a row's top: one margin below the time bar, each row taking channelHeight plus
     * one margin. Example: position 3 gives 20 + 3 * 120 + 60 = 440.
     */
    private fun getChannelTop(position: Int): Int = channelMargin + position * (channelHeight + channelMargin) + timebarHeight

    /**
     * Returns the first program whose start and stop both enclose time, inclusive; when one
     * program stops exactly where the next starts, the earlier one is chosen.
     */
    private fun getEventIndexAt(channelPosition: Int, time: Long): Int {
        asyncPagedListDiffer.getItem(channelPosition)?.programs?.let { events ->
            events.forEachIndexed { i, p -> if (p.startTimestamp <= time && p.stopTimestamp >= time) { return i } }
        }
        // No event covers the time
        return -1
    }

    /**
     * Index after selectedEvent, held at the last program so the selection stays put at the end.
     * With no selection (-1) it returns 0, and it returns -1 when the channel or its programs are
     * missing.
     */
    private fun getNextEventIndex(): Int {
        return currentChannel?.programs?.let {
            val nEvent = selectedEvent + 1
            return if (nEvent >= it.size) selectedEvent else nEvent
        } ?: -1
    }

    /**
     * Picks the row below and, on it, the program airing at the midpoint of the visible part of
     * the current program. Example: window 10:00 to 12:00 and a current program 9:30 to 10:30 give
     * a midpoint of 10:15. At the last row, or with no current program, the selection comes back
     * unchanged, so the row does not move.
     */
    private fun getNextSelection(channelPosition: Int): Pair<Int, Int> {
        val enChannel = channelPosition + 1

        if (enChannel >= asyncPagedListDiffer.itemCount) {
            return Pair(selectedChannel, selectedEvent)
        }

        val midTime = currentEvent?.let { currentEvent ->
            (max(visibleStartTime, currentEvent.startTimestamp) + min(visibleEndTime, currentEvent.stopTimestamp))/2
        } ?: return Pair(selectedChannel, selectedEvent)
        val nEvent = getEventIndexAt(enChannel, midTime)
        return if (nEvent != -1) {
            Pair(enChannel, nEvent)
        } else {
            Pair(enChannel, -1)
        }
    }

    /**
     * Index before selectedEvent, or -1 at the first program, which tells selectPreviousEvent
     * there is nothing to move to.
     */
    private fun getPreviousEventIndex(): Int {
        val pEvent = selectedEvent - 1
        return if (pEvent < 0) -1 else pEvent
    }

    /**
     * Mirror of getNextSelection for the row above; row 0, or no current program, leaves the
     * selection unchanged.
     */
    private fun getPreviousSelection(channelPosition: Int): Pair<Int, Int> {
        val pChannel = channelPosition - 1

        if (pChannel < 0) {
            return Pair(selectedChannel, selectedEvent)
        }

        val midTime = currentEvent?.let { currentEvent ->
            (max(visibleStartTime, currentEvent.startTimestamp) + min(visibleEndTime, currentEvent.stopTimestamp))/2
        } ?: return Pair(selectedChannel, selectedEvent)
        val nEvent = getEventIndexAt(pChannel, midTime)
        return if (nEvent != -1) {
            Pair(pChannel, nEvent)
        } else {
            Pair(pChannel, -1)
        }
    }

    /**
     * Time drawn at content pixel x + channelWidth + channelMargin, the inverse of getXForTime up
     * to truncation; so getTimeAtX(scrollX) is the time just right of the channel column.
     */
    private fun getTimeAtX(x: Int) = x*msPerPixel + timeOrigin

    /**
     * Content x for a time. Example: 2 hours over 1600 px gives 4500 ms per pixel; 45 minutes
     * after timeOrigin is 2,700,000 / 4500 = 600, plus a 320 px column gives 920.
     */
    private fun getXForTime(time: Long) = ((time - timeOrigin)/msPerPixel).toInt() + (channelWidth + channelMargin)

    /**
     * Maps D-pad keys to scrolling or selection changes and returns whether the key was consumed.
     * Branches that finish the when reach the also block, which reports the selection and redraws;
     * the BACK and centre/ENTER branches use return and leave the function before it.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)

        return when {
            event.keyCode == KeyEvent.KEYCODE_BACK -> return false
            event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Moving right first scrolls 30 minutes while the current program runs past the
                // right edge, and moves to the next program only once its end is visible. With no
                // current program the end reads as 0, so the next program is selected.
                if ((currentEvent?.stopTimestamp ?: 0) > visibleEndTime) {
                    smoothScrollRight(30)
                } else {
                    selectNextEvent()
                }
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                // With 30 minutes or less of scroll left, the key is reported unhandled and
                // dispatchKeyEvent passes it to super.
                if (!canScrollBack()) {
                    false
                } else {
                    var changeEvent = false
                    // eLeft is the current program's start plus 30 minutes. If that is at or after
                    // the window's left edge, the previous program is selected; otherwise the
                    // current program extends well to the left and the view scrolls back 30
                    // minutes instead. With no current program eLeft is 0, so the view scrolls.
                    val eLeft = currentEvent?.startTimestamp?.plus(
                        TimeUnit.MINUTES.toMillis(30)
                    ) ?: 0

                    if (eLeft >= visibleStartTime) {
                        changeEvent = selectPreviousEvent()
                    } else {
                        smoothScrollLeft(30)
                        changeEvent = true
                    }
                    changeEvent
                }
            }
            // Up and down move between rows through the selection helpers and always consume the
            // key, even at the first or last row.
            event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                selectPreviousChannel()
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                selectNextChannel()
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                epgClickListener?.onChannelClicked(selectedChannel, currentChannel)
                return true
            }
            else -> false
        }.also {
            notifyEventSelected()
            redraw()
        }
    }

    /**
     * True when the program starts inside the window, ends inside it, or spans all of it; the
     * comparisons are inclusive, so a program ending exactly at visibleStartTime counts as
     * visible.
     */
    private fun isEventInView(start: Long, end: Long) : Boolean {
        return (visibleStartTime <= start && visibleEndTime >= start) ||
                (visibleStartTime <= end && visibleEndTime >= end) ||
                (start <= visibleStartTime && end >= visibleEndTime)
    }

    /**
     * Overrides the init defaults with XML attribute values, falling back to each field's current
     * value or its dimension resource. An exception is printed and leaves the fields not yet read
     * at their earlier values; the typed array is recycled either way.
     */
    private fun readStyleAttributes(attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EPGViewer, defStyleAttr, defStyleRes)
        try {
            primaryColor = typedArray.getColor(R.styleable.EPGViewer_epgBackground, primaryColor)
            channelMargin = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgChannelMargin, resources.getDimensionPixelSize(R.dimen.epg_channel_layout_margin))
            channelPadding = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgChannelPadding, resources.getDimensionPixelSize(R.dimen.epg_channel_layout_padding))
            channelHeight = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgChannelHeight, resources.getDimensionPixelSize(R.dimen.epg_channel_layout_height))
            channelWidth = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgChannelWidth, resources.getDimensionPixelSize(R.dimen.epg_channel_layout_width))
            channelBackground = typedArray.getColor(R.styleable.EPGViewer_epgChannelBackground, channelBackground)
            eventBackground = typedArray.getColor(R.styleable.EPGViewer_epgEventBackground, eventBackground)
            currentEventBackground = typedArray.getColor(R.styleable.EPGViewer_epgEventLayoutCurrentBackground, currentEventBackground)
            selectedEventBackground = typedArray.getColor(R.styleable.EPGViewer_epgEventLayoutSelectedBackground, selectedEventBackground)
            eventTextColor = typedArray.getColor(R.styleable.EPGViewer_epgEventTextColor, eventTextColor)
            eventTextSize = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgEventTextSize, resources.getDimensionPixelSize(R.dimen.epg_event_layout_text))
            timebarHeight = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgTimebarHeight, resources.getDimensionPixelSize(R.dimen.epg_time_bar_height))
            timebarTextSize = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgTimebarTextSize, resources.getDimensionPixelSize(R.dimen.epg_time_bar_text))
            timebarLineWidth = typedArray.getDimensionPixelSize(R.styleable.EPGViewer_epgTimebarLineWidth, resources.getDimensionPixelSize(R.dimen.epg_time_bar_line_width))
            timebarLineColor = typedArray.getColor(R.styleable.EPGViewer_epgTimebarLineColor, timebarLineColor)
            timebarBackColor = typedArray.getColor(R.styleable.EPGViewer_epgTimebarBackColor, timebarBackColor)
            // Both are read as whole numbers: hours shown (default 2) and label spacing in minutes
            // (default 30).
            hoursToShow = TimeUnit.HOURS.toMillis(
                typedArray.getInt(R.styleable.EPGViewer_epgHoursToShow, 2).toLong()
            )
            timeSpacingMillis = TimeUnit.MINUTES.toMillis(
                typedArray.getInt(R.styleable.EPGViewer_epgTimeSpacingInMinutes, 30).toLong()
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Starts a 200 ms horizontal scroll back by the given minutes, converted to pixels and clamped
     * to the scroll limits. Example: 30 minutes at 4500 ms per pixel is -400 px; from scrollX 250
     * it is cut to -250.
     */
    private fun smoothScrollLeft(minutes: Long) {
        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)

        val millis = TimeUnit.MINUTES.toMillis(minutes)
        var dx = round((-millis).toFloat().div(msPerPixel)).toInt()
        dx = if (scrollX + dx < 0) 0 - scrollX else dx
        dx = if (scrollX + dx > maxScrollX) maxScrollX - scrollX else dx
        scroller.startScroll(scrollX, scrollY, dx, 0, 200)
    }

    /**
     * Same as smoothScrollLeft in the forward direction; near maxScrollX the distance shrinks to
     * what remains.
     */
    private fun smoothScrollRight(minutes: Long) {
        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)
        val millis = TimeUnit.MINUTES.toMillis(minutes)
        var dx = round((millis.toFloat()).div(msPerPixel)).toInt()
        dx = if (scrollX + dx < 0) 0 - scrollX else dx
        dx = if (scrollX + dx > maxScrollX) maxScrollX - scrollX else dx
        scroller.startScroll(scrollX, scrollY, dx, 0, 200)
    }

    /**
     * True when more than 30 minutes' worth of pixels lie left of scrollX; at 4500 ms per pixel
     * scrollX must exceed 400, and exactly 400 returns false.
     */
    fun canScrollBack(): Boolean {
        val millis = TimeUnit.MINUTES.toMillis(30)
        val dx = round((millis.toFloat()).div(msPerPixel)).toInt()
        return scrollX - dx > 0
    }

    /**
     * Cell bounds for a program in content coordinates; the right edge is pulled in by
     * channelMargin so adjacent programs leave a gap.
     */
    private fun setEventRect(
        position: Int,
        startTime: Long,
        endTime: Long,
        rect: Rect
    ) {
        rect.left = getXForTime(startTime)
        rect.top = getChannelTop(position)
        rect.right = getXForTime(endTime) - channelMargin
        rect.bottom = rect.top + channelHeight
    }

    private fun populateSampleData() {
        val channels = mutableListOf<Channel>().apply {
            for (a in 0..30) {
                val programs = mutableListOf<Program>().apply {
                    for (b in 0..30) {
                        val n = if (b > 0) get(b - 1).stopTimestamp else currentTimeMillis()
                        add(
                            Program(
                                title = "Program $b",
                                startTimestamp = n + 100,
                                stopTimestamp = TimeUnit.HOURS.toMillis(1) + n
                            )
                        )
                    }
                }
                add(
                    ChannelWithPrograms(
                        programs
                    ).apply { name = "Channel $a" }
                )
            }
        }
    }

    private fun isTimeVisible(time: Long): Boolean {
        return visibleStartTime <= time && visibleEndTime > time
    }

    /**
     * Selects the next program and starts a 400 ms scroll that brings its start to the program
     * area's left edge, clamped to the scroll limits. At the last program the index stays the same
     * and the scroll realigns to that program's start.
     */
    private fun selectNextEvent() {
        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)
        val event = getNextEventIndex()
        if (event != -1) {
            selectedEvent = event
            val left = (currentEvent?.startTimestamp ?: 0) - visibleStartTime
            var dx = round((left.toFloat()).div(msPerPixel)).toInt()
            dx = if (scrollX + dx < 0) 0 - scrollX else dx
            dx = if (scrollX + dx > maxScrollX) maxScrollX - scrollX else dx
            scroller.startScroll(scrollX, scrollY, dx, 0, 400)

        }
    }

    /**
     * Selects the previous program and scrolls toward its start, but at most 30 minutes back per
     * call. Example: a start 2 hours before the left edge is clamped from -7,200,000 ms to
     * -1,800,000 ms, -400 px at 4500 ms per pixel. Returns false at the first program or with
     * nothing selected, so the key stays unconsumed.
     */
    private fun selectPreviousEvent(): Boolean {
        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)
        val event = getPreviousEventIndex()
        var scrolled = false
        if (event != -1) {
            selectedEvent = event
            var left = (currentEvent?.startTimestamp ?: 0) - visibleStartTime
            left = if (left < 0 && Math.abs(left) > TimeUnit.MINUTES.toMillis(30)) {
                -TimeUnit.MINUTES.toMillis(30)
            } else {
                left
            }

            var dx = round((left.toFloat()).div(msPerPixel)).toInt()
            dx = if (scrollX + dx < 0) 0 - scrollX else dx
            dx = if (scrollX + dx > maxScrollX) maxScrollX - scrollX else dx

            scroller.startScroll(scrollX, scrollY, dx, 0, 400)
            scrolled = true
        }
        return scrolled
    }

    /**
     * Scrolls with zero duration so the selected row is in the viewport and the current time sits
     * in the window's horizontal middle, both clamped to the scroll limits.
     */
    fun scrollToSelectedEvent() {
        // Make sure selected channel is in view
        val vTop = scrollY
        val vBottom = vTop + height
        val chTop = (selectedChannel * (channelMargin + channelHeight)) + timebarHeight
        val chBottom = chTop + channelHeight
        var deltaY = when {
            chTop < vTop -> chTop - vTop - timebarHeight
            chBottom > vBottom -> chBottom - vBottom
            else -> 0
        }

        visibleStartTime = getTimeAtX(scrollX)
        visibleEndTime = getTimeAtX(scrollX + programAreaWidth)
        var deltaX = 0
        // Both branches compute (now - middle) / msPerPixel, positive when now lies right of the
        // middle. Example: window 10:00 to 12:00 and now 11:30 give 1,800,000 / 4500 = 400 px; the
        // Long division truncates before rounding.
        if (currentTimeMillis() > ((visibleEndTime - visibleStartTime)/2)+visibleStartTime) {
            deltaX = Math.round(((((((visibleEndTime - visibleStartTime)/2)+visibleStartTime) - currentTimeMillis())*-1)/msPerPixel).toFloat())
        }
        if (currentTimeMillis() < (((visibleEndTime - visibleStartTime)/2)+visibleStartTime)) {
            val cTime = currentTimeMillis()
            val cMid = (((visibleEndTime - visibleStartTime)/2)+visibleStartTime)
            deltaX = Math.round(((cTime - cMid)/msPerPixel).toFloat())
        }

        if (scrollX + deltaX < 0) deltaX = 0 - scrollX
        if (scrollY + deltaY < 0) deltaY = 0 - scrollY

        deltaX = if (scrollX + deltaX > maxScrollX) maxScrollX - scrollX else deltaX
        deltaY = if (scrollY + deltaY > maxScrollY) maxScrollY - scrollY else deltaY
        if (deltaX != 0 || deltaY != 0) {
            scroller.startScroll(scrollX, scrollY, deltaX, deltaY, 0)
        }
    }

    /**
     * Loaded span minus the span shown, in pixels; it divides by msPerPixel, so initTimeRange must
     * have run first.
     */
    private fun updateMaxScrollX() {
        maxScrollX = ((loadBackwardMillis + loadForwardMillis - hoursToShow)/msPerPixel).toInt()
    }

    /**
     * Bottom of the last row minus the view height, or 0 when every row fits. Example: 50 rows end
     * at 20 + 49 * 120 + 60 + 100 = 6060, so a 1000 px tall view can scroll 5060.
     */
    private fun updateMaxScrollY() {
        val bottom = getChannelTop(asyncPagedListDiffer.itemCount - 1) + channelHeight
        maxScrollY = if (bottom < height) 0 else (bottom - height)
    }

    /**
     * Spreads hoursToShow across the width right of the channel column, truncating; the measured
     * width must exceed channelWidth + channelMargin for the divisor to be positive.
     */
    private fun computeMillisPerPixel(): Long {
        return hoursToShow/(this.measuredWidth - channelWidth - channelMargin)
    }

    /**
     * Puts the time origin loadBackwardMillis before the current moment. Each call re-bases it to
     * now, so the time shown at a given scrollX moves forward after every reload.
     */
    private fun computeTimeOrigin(): Long {
        return LocalDateTime.now().toDateTime().minusMillis(loadBackwardMillis.toInt()).millis
    }

    /**
     * Recomputes scale and origin, then the window for scrollX 0; callers needing the window at
     * the current scroll recompute it themselves.
     */
    private fun initTimeRange() {
        msPerPixel = computeMillisPerPixel()
        timeOrigin = computeTimeOrigin()
        visibleStartTime = getTimeAtX(0)
        visibleEndTime = getTimeAtX(width)
    }

    /**
     * Moves the selection one row down, keeping a program that overlaps the same time, and scrolls
     * vertically. With selected true the click listener is also told about the new row.
     */
    fun selectNextChannel(selected: Boolean = false) {
        logDebug("going to next channel")
        getNextSelection(selectedChannel).let {
            selectedChannel = it.first
            selectedEvent = it.second
            scrollToSelectedChannel(currentEvent, true, false)
            if (selected) {
                epgClickListener?.onChannelClicked(selectedChannel, currentChannel)
            }
        }
    }

    fun selectPreviousChannel(selected: Boolean = false) {
        getPreviousSelection(selectedChannel).let {
            selectedChannel = it.first
            selectedEvent = it.second
            scrollToSelectedChannel(currentEvent, true, false)
            if (selected) {
                epgClickListener?.onChannelClicked(selectedChannel, currentChannel)
            }
        }
    }

    /**
     * Starts a 400 ms vertical scroll that brings the selected row's band to the top of the
     * content area. Example: row 5 with a 120 px pitch targets scrollY 600, so from scrollY 240 it
     * scrolls by 360.
     */
    fun scrollToSelectedChannel(
        event: Program?,
        selected: Boolean,
        x: Boolean = true,
        y: Boolean = true
    ) {
        var dy = 0

        if (y) {
            dy = ((selectedChannel * (channelHeight + channelMargin)) + timebarHeight) - scrollY - timebarHeight
        }

        if (dy != 0) {
            scroller.startScroll(scrollX, scrollY, 0, dy, 400)
        }
    }

    /**
     * Sets the event index within the already selected channel, scrolls that row into place,
     * reports the selection and redraws; the channel index itself is untouched.
     */
    fun selectChannel(eventI: Int, selected: Boolean) {
        selectedEvent = eventI
        scrollToSelectedChannel(
            currentChannel?.programs?.getOrNull(selectedEvent),
            selected
        )
        notifyEventSelected()
        redraw()
    }

    /**
     * Rebuilds scale, origin and scroll limits, then restores a selection; -1 for eventI keeps
     * selectedEvent. If that is also -1, the program airing now on row 0 is chosen, and when none
     * is found the view scrolls to centre the current time. initTimeRange must precede
     * updateMaxScrollX, which divides by msPerPixel.
     */
    fun reloadData(eventI: Int, selected: Boolean) {
        if (asyncPagedListDiffer.itemCount > 0) {
            initTimeRange()
            updateMaxScrollY()
            updateMaxScrollX()
            var i = eventI
            if (i == -1) {
                i = selectedEvent
            }

            if (i != -1) {
                selectChannel(i, selected)
            } else {
                i = getEventIndexAt(0, currentTimeMillis())
                selectChannel(i, selected)
                if (i == -1) {
                    scrollToSelectedEvent()
                }
            }

            redraw()
        } else {
            redraw()
        }
    }

    fun redraw() {
        invalidate()
        requestLayout()
    }

    /**
     * Reports currentChannel and currentEvent as they stand after key handling, taps and
     * selectChannel.
     */
    fun notifyEventSelected() {
        asyncPagedListDiffer
        eventSelectedListener?.invoke(currentChannel, currentEvent)
    }

    /**
     * The differ diffs off the main thread; results arrive through AdapterObserver and the list
     * listener, which call reloadData.
     */
    fun submitList(data: PagedList<ChannelWithPrograms>) {
        asyncPagedListDiffer.submitList(data)
    }

    /**
     * Sets both indices directly, then reloads keeping the given event; out-of-range values read
     * as no channel or no event through the getters.
     */
    fun setSelection(channel: Int, event: Int) {
        selectedChannel = channel
        selectedEvent = event
        reloadData(event, false)
    }

    fun setEPGClickListener(epgClickListener: EPGClickListener) {
        this.epgClickListener = epgClickListener
    }

    fun setTimeFormat(format: String) {
        timeFormat = format
        redraw()
    }

    /**
     * Only key-down events reach handleKeyEvent; key-ups and unhandled keys continue through the
     * normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && handleKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Generic motion events are reported as unhandled and are not passed on to the superclass
     * dispatch.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Draws only when the list has items. The order matters: labels and program cells first, then
     * the time bar and now line on top, so pinned parts cover content scrolled beneath them.
     */
    override fun onDraw(canvas: Canvas) {
        if (asyncPagedListDiffer.itemCount > 0) {
            visibleStartTime = getTimeAtX(scrollX)
            visibleEndTime = getTimeAtX(scrollX + width)
            viewportRect.left = scrollX
            viewportRect.top = scrollY
            viewportRect.right = scrollX + width
            viewportRect.bottom = scrollY + height

            drawChannelColumn(canvas, viewportRect)
            drawEvents(canvas, viewportRect)
            drawTimebar(canvas, viewportRect)
            drawNowIndicator(canvas, viewportRect)
            // While the scroller runs, each frame moves straight to its final position.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.finalX, scroller.finalY)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            populateSampleData()
        }
    }

    /**
     * Marks that focus has just arrived; nothing in this class clears the flag.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            justGotFocus = true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    fun setEPGData(epgData: List<ChannelWithPrograms>) {
        // Do Nothing
    }

    /**
     * Only selectedEvent is restored; other fields keep their current values.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        selectedEvent = state.selectedEvent
    }

    /**
     * Saves selectedEvent along with the superclass state, which is asserted non-null.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()!!).apply {
            selectedEvent = this@EPGViewer.selectedEvent
        }
    }

    /**
     * Once scrolled past loadThreshold, asks the paged list to load around its last loaded item so
     * the paging library can fetch the next page; this repeats on each scroll change beyond that
     * point.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t > loadThreshold) {
            asyncPagedListDiffer.apply {
                logDebug("Loading New Data Around ${currentList?.loadedCount}")
                currentList?.loadAround(currentList!!.loadedCount - 1)
            }
        }
    }

    /**
     * The time scale depends on the measured width, so a size change rebuilds it through
     * reloadData, keeping the selected event.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reloadData(selectedEvent, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Drags and flings move the content within the scroll limits; taps and long presses select a
     * row or program and report it to the click listener.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Stops any fling in progress; returning true makes onTouchEvent claim the gesture, so the
         * following move and up events arrive here.
         */
        override fun onDown(e: MotionEvent): Boolean {
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Velocities are negated because a finger moving right should scroll content left; the
            // bounds keep the fling within the scroll limits.
            scroller.fling(scrollX, scrollY, -velocityX.toInt(), -velocityY.toInt(), 0, maxScrollX, 0, maxScrollY)
            redraw()
            return true
        }

        /**
         * Long-press counterpart of onSingleTapUp: a press on the channel column selects that row
         * as a tap does, and a press on a program selects it and calls onProgramLongClicked.
         */
        override fun onLongPress(motionEvent: MotionEvent) {
            val x = motionEvent.x.toInt()
            val y = motionEvent.y.toInt()
            val tapX = x + scrollX
            val tapY = y + scrollY
            // The row comes from the scrolled y, while the rectangle tests below use raw view
            // coordinates.
            val channelPosition = getChannelPositionAt(tapY)

            if (channelPosition != -1) {
                epgClickListener?.let {
                    selectedChannel = channelPosition
                    if (channelColumnRect.contains(x, y)) {
                        it.onChannelClicked(channelPosition, asyncPagedListDiffer.getItem(channelPosition))
                        // currentEvent here already reads the newly pressed row at the old event
                        // index. The midpoint of its visible part, or the current time clamped
                        // into the window when there is none, picks the program on the pressed
                        // row.
                        val time = (max(visibleStartTime, currentEvent?.startTimestamp ?: currentTimeMillis()) + min(visibleEndTime, currentEvent?.stopTimestamp ?: currentTimeMillis()))/2
                        val nEvent = getEventIndexAt(selectedChannel, time)
                        selectedEvent = nEvent
                        if (nEvent == -1) {
                            scrollToSelectedEvent()
                        } else {
                            scrollToSelectedChannel(currentEvent, true)
                        }
                        notifyEventSelected()
                    } else if (programRect.contains(x, y)) {
                        val tappedX = scrollX + x - programRect.left
                        val tappedT = getTimeAtX(tappedX)
                        val event = getEventIndexAt(channelPosition, tappedT)
                        if (event != -1) {
                            selectedEvent = event
                            if (selectedEvent != -1) {
                                scrollToSelectedChannel(currentEvent, true)
                                it.onProgramLongClicked(
                                    selectedChannel,
                                    event,
                                    currentChannel,
                                    currentEvent
                                )
                            }
                            notifyEventSelected()
                        }
                    }
                    redraw()
                }
            }
        }

        /**
         * Distances already point in the scroll direction; they are truncated to whole pixels and
         * clamped so scrollBy stays within the scroll limits.
         */
        override fun onScroll(
            e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            var dx = distanceX.toInt()
            var dy = distanceY.toInt()

            if (scrollX + dx < 0) dx = 0 - scrollX
            if (scrollY + dy < 0) dy = 0 - scrollY

            dx = if (scrollX + dx > maxScrollX) maxScrollX - scrollX else dx
            dy = if (scrollY + dy > maxScrollY) maxScrollY - scrollY else dy
            scrollBy(dx, dy)
            return true
        }

        /**
         * Resolves the tapped row from the scrolled y, then branches on where the tap landed on
         * screen; nothing changes while no click listener is set.
         */
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            val x = motionEvent.x.toInt()
            val y = motionEvent.y.toInt()
            val tapX = x + scrollX
            val tapY = y + scrollY
            val channelPosition = getChannelPositionAt(tapY)

            if (channelPosition != -1) {
                epgClickListener?.let {
                    selectedChannel = channelPosition
                    if (channelColumnRect.contains(x, y)) {
                        it.onChannelClicked(
                            channelPosition,
                            asyncPagedListDiffer.getItem(
                                channelPosition
                            )
                        )
                        val time = (max(visibleStartTime, currentEvent?.startTimestamp ?: currentTimeMillis()) + min(visibleEndTime, currentEvent?.stopTimestamp ?: currentTimeMillis()))/2
                        val nEvent = getEventIndexAt(selectedChannel, time)
                        selectedEvent = nEvent
                        if (nEvent == -1) {
                            scrollToSelectedEvent()
                        } else {
                            scrollToSelectedChannel(currentEvent, true)
                        }
                        notifyEventSelected()
                    } else if (programRect.contains(x, y)) {
                        // Converts the on-screen tap to a time. Example: scrollX 0, a tap at x 920
                        // with a 300 px column gives getTimeAtX(620), 620 * 4500 ms = 46.5 minutes
                        // after timeOrigin. A tap on a gap between programs changes nothing.
                        val tappedX = scrollX + x - programRect.left
                        val tappedT = getTimeAtX(tappedX)
                        val event = getEventIndexAt(channelPosition, tappedT)
                        if (event != -1) {
                            selectedEvent = event
                            if (selectedEvent == -1) {
                                scrollToSelectedEvent()
                            } else {
                                scrollToSelectedChannel(currentEvent, true)
                            }
                            notifyEventSelected()
                            it.onProgramClicked(
                                selectedChannel,
                                event,
                                asyncPagedListDiffer.getItem(channelPosition),
                                currentEvent
                            )
                        }
                    }
                    redraw()
                }
            }
            // The tap is consumed whether or not it selected anything.
            return true
        }

    }

    /**
     * Inserts and content changes from the differ trigger a full reloadData keeping the current
     * event; removals and moves trigger nothing here.
     */
    private inner class AdapterObserver : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            logDebug("New Items Inserted : Count $count")
            reloadData(selectedEvent, false)
        }

        override fun onRemoved(position: Int, count: Int) {

        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {

        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            logDebug("Items Changed Position $position Count $count")
            reloadData(selectedEvent, false)
        }

    }
}
