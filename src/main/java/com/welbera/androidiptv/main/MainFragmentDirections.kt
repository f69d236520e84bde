/*
 * Builds the navigation actions that lead from the main fragment to the movie, series and catchup
 * player screens. The companion factories are the only way to create the private action classes.
 * Each action reports a fixed action id and packs its constructor values into a Bundle under fixed
 * keys when navigation asks for arguments. Equality and hashing compare those values, so two
 * actions with the same arguments are equal.
 */
package com.welbera.androidiptv.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Season
import java.io.Serializable

class MainFragmentDirections private constructor() {
    companion object {
        /**
         * When no movie is given, the action carries -1 under the "movie" key.
         */
        fun moviePlayer(movie: Int = -1): NavDirections = MoviePlayerAction(movie)

        fun seriesPlayer(
            season: Season,
            index: Int = 0
        ): NavDirections = SeriesPlayerAction(season, index)

        fun catchupPlayer(
            catchup: Catchup,
            channel: Int
        ): NavDirections = CatchupPlayerAction(catchup, channel)
    }

    private class MoviePlayerAction(
        private val movie: Int = -1
    ) : NavDirections {
        /**
         * The id must match an action declared on the main fragment in the navigation graph, or
         * navigation fails at runtime.
         */
        override fun getActionId(): Int = R.id.action_mainFragment_to_moviePlayerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("movie", this.movie)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoviePlayerAction) return false
            if (movie != other.movie) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is the movie value itself, so movie 5 hashes to 5, which matches equals
            // comparing only that field.
            return movie
        }

        override fun toString(): String = "ActionMainFragmentToMoviePlayerFragment(movie=${this.movie})"
    }

    private class SeriesPlayerAction(
        private val season: Season,
        private val index: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_seriesPlayerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Season's type is checked by reflection at the time the Bundle is built, not at
            // construction. Parcelable is tried first, then Serializable. Otherwise the exception
            // is thrown only when navigation reads the arguments.
            if (Parcelable::class.java.isAssignableFrom(Season::class.java)) {
                result.putParcelable("season", this.season)
            } else if (Serializable::class.java.isAssignableFrom(Season::class.java)) {
                result.putSerializable("season", this.season as Serializable)
            } else {
                throw UnsupportedOperationException(Season::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The "index" key is always written, defaulting to 0 when the caller omits it.
            result.putInt("index", this.index)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SeriesPlayerAction) return false
            if (season != other.season) return false
            if (index != other.index) return false
            return true
        }

        override fun hashCode(): Int {
            var result = season.hashCode()
            // Combines both fields in the usual 31-multiplier way. For example, a season hash of 7
            // and index 2 give 31*7+2 = 219.
            result = 31 * result + index
            return result
        }

        override fun toString(): String =
                "ActionMainFragmentToSeriesPlayerFragment(season=${this.season}, index=${this.index})"
    }

    private class CatchupPlayerAction(
        private val catchup: Catchup,
        private val channel: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_catchupPlayerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same Parcelable-then-Serializable check as the series action, applied to
            // Catchup under the "catchup" key.
            if (Parcelable::class.java.isAssignableFrom(Catchup::class.java)) {
                result.putParcelable("catchup", this.catchup)
            } else if (Serializable::class.java.isAssignableFrom(Catchup::class.java)) {
                result.putSerializable("catchup", this.catchup as Serializable)
            } else {
                throw UnsupportedOperationException(Catchup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("channel", this.channel)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CatchupPlayerAction) return false
            if (catchup != other.catchup) return false
            if (channel != other.channel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = catchup.hashCode()
            // A catchup hash of 10 and channel 3 give 31*10+3 = 313.
            result = 31 * result + channel
            return result
        }

        override fun toString(): String =
                "ActionMainFragmentToCatchupPlayerFragment(catchup=${this.catchup}, channel=${this.channel})"
    }
}
