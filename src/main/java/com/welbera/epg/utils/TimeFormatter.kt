package com.welbera.epg.utils

import app.auth.formatDate

/**
 * Label of the timebar's corner cell above the channel column: the day shown in the guide.
 */
object TimeFormatter {
    /**
     * Weekday, two-digit day of month and abbreviated month name.
     */
    fun format(millis: Long): String = formatDate(millis, "EEE dd MMM")
}
