/*
 * Carries the guide's selected event index across a view state save and restore, stored after the
 * base view state.
 */
package com.welbera.epg.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved view state of the programme guide: the index of the selected event.
 */
class SavedState : View.BaseSavedState {

    /**
     * Stays -1 unless a caller sets it before saving.
     */
    var selectedEvent = -1

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reads the index right after the superclass data, in the same order writeToParcel writes it.
     */
    private constructor(source: Parcel) : super(source) {
        selectedEvent = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedEvent)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel) = SavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
