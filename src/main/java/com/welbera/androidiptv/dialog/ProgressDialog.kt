/*
 * Shows a progress message in a full-screen dialog, keeping the text in a field so it can be set
 * before or after the view exists.
 */
package com.welbera.androidiptv.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.easydeluxe.qd.R

class ProgressDialog : BaseDialog() {

    private var message: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies whatever setMessage stored before the view was created, or an empty text if
        // setMessage was never called.
        requireView().findViewById<TextView>(R.id.message).text = message
    }

    fun setMessage(msg: String) {
        message = msg
        // The view may not exist yet; the stored message is shown once it is created
        view?.findViewById<TextView>(R.id.message)?.text = msg
    }
}
