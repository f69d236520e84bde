/*
 * Shows the catchup programs of one channel as a single-column list and acts on focus and clicks
 * in it. The program list arrives through mainViewModel.events and is handed to the injected
 * adapter. The adapter reports focused and clicked items back through two listeners set in
 * onViewCreated. Focus fills the three detail lines with the title, start time and duration, and
 * description. A click either navigates to the in-app catchup player or builds a URL and opens it
 * with the configured external player package.
 */
package com.welbera.androidiptv.main.catchup.programs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.navigation.fragment.findNavController
import app.auth.buildCatchupUrl
import app.auth.catchupTotalDuration
import app.auth.formatDate
import app.di.ViewModelFactory
import app.event.openWith
import com.easydeluxe.qd.R
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapter
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.dataprovider.models.Catchup

class ProgramsFragment(
    factory: ViewModelFactory,
    private val adapter: ProgramsAdapter
) : ContentFragment(factory) {

    override val contentViewModel: ProgramsViewModel by viewModels { factory }
    /**
     * Read lazily, so the arguments are first touched when the channel is needed. Bundle.getInt
     * gives 0 if the "channel" key is absent.
     */
    private val channelId by lazy { requireArguments().getInt("channel") }

    private val catchupClickListener: (Catchup) -> Unit = { catchup: Catchup ->
        // No external player package set: play inside the app
        if (mainViewModel.playerConfig.packageName == "") {
            findNavController().navigate(
                MainFragmentDirections.catchupPlayer(
                    catchup,
                    channelId
                )
            )
        } else {
            // The external-player branch expects the user and server to be loaded already; the !!
            // assertions throw a NullPointerException otherwise.
            val user = mainViewModel.user!!
            val server = mainViewModel.server!!
            // When buildCatchupUrl returns null, the click does nothing.
            catchup.buildCatchupUrl(user, server, channelId)?.let {
                requireContext().openWith(it, mainViewModel.playerConfig.packageName)
            }
        }
    }
    private val catchupFocusListener = { catchup: Catchup ->
        details.setLine1(catchup.title)
        details.setLine2(
            "Started At : ${formatDate(
                catchup.startTimestamp.times(1000),
                mainViewModel.timeFormat
            )} | ${catchup.catchupTotalDuration()}"
        )
        details.setLine3(catchup.description)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.apply {
            clickListener = catchupClickListener
            focusListener = catchupFocusListener
        }
        mainViewModel.events
            .observe(viewLifecycleOwner) { catchups ->
                adapter.submitList((catchups as? List<*>)?.takeIf {
                    it.all { it is Catchup }
                } as List<Catchup>?)
            }
        binding.rvContent.apply {
            setNumColumns(1)
            // With no edge alignment and a 10 percent offset, the focused row is held near the top
            // of the window.
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
            windowAlignmentOffsetPercent = 10f
            setItemSpacing(resources.getDimensionPixelOffset(R.dimen._5sdp))
            setWindowAlignmentPreferKeyLineOverLowEdge(true)
            adapter = this@ProgramsFragment.adapter
        }

    }
}
