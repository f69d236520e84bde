/*
 * Reads the catch-up player's navigation arguments from a Bundle: a required Catchup object and a
 * required channel number. fromBundle checks each key before reading it. It throws
 * IllegalArgumentException when a key is missing or the catchup value is null.
 */
package com.welbera.androidiptv.player.catchup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welbera.dataprovider.models.Catchup
import java.io.Serializable

data class CatchupPlayerFragmentArgs(
    val catchup: Catchup,
    val channel: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CatchupPlayerFragmentArgs {
            // Setting the class loader lets the bundle unpack the app's Catchup class when the
            // value is read.
            bundle.classLoader = CatchupPlayerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("catchup")) {
                throw IllegalArgumentException("Required argument \"catchup\" is missing and does not have an android:defaultValue")
            }

            // Checked at runtime; when Catchup is neither Parcelable nor Serializable,
            // UnsupportedOperationException is thrown before any read.
            if (!Parcelable::class.java.isAssignableFrom(Catchup::class.java)
                && !Serializable::class.java.isAssignableFrom(Catchup::class.java)
            ) {
                throw UnsupportedOperationException("${Catchup::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            // Casting to the nullable type lets a stored null reach the explicit check below
            // instead of failing the cast.
            val catchup = bundle["catchup"] as Catchup?
            if (catchup == null) {
                throw IllegalArgumentException("Argument \"catchup\" is marked as non-null but was passed a null value.")
            }

            if (!bundle.containsKey("channel")) {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            }

            // getInt would give 0 for an absent key; the containsKey check above ensures a stored
            // value is used.
            val channel = bundle.getInt("channel")

            return CatchupPlayerFragmentArgs(catchup, channel)
        }
    }
}
