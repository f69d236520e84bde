/*
 * Shows a programme guide that is fed by the paged channel list from a presenter scoped to this
 * fragment, beside a panel describing the focused channel and program. Category ids and
 * page-direction commands arrive through the view model shared with the parent fragment.
 * onCreateView builds the binding, and onViewCreated wires it up and starts the first load. Each
 * new channel list resets the guide to its first position. A first click on a channel selects it
 * in both view models, and a second click on the same channel plays it.
 */
package com.welbera.androidiptv.main.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.FragmentGuideBinding
import app.auth.formatDate
import app.auth.programTotalDuration
import app.di.ViewModelFactory
import app.event.openWith
import coil.api.load
import com.welbera.androidiptv.main.DisplayMode
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.PageDirection
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.epg.EPGClickListener

class GuideFragment(factory: ViewModelFactory) : Fragment(), EPGClickListener {
    /**
     * Assigned in onCreateView, so using it any earlier throws.
     */
    private lateinit var binding: FragmentGuideBinding
    private val guidePresenter: GuidePresenter by viewModels(
        { this },
        { factory }
    )
    /**
     * Scoped to the parent fragment so it is shared with sibling screens; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val mainViewModel: MainViewModel by viewModels(
        { requireParentFragment() },
        { factory }
    )

    /**
     * Every emission resets the guide to position (0, 0) and resubmits the channel list.
     */
    private fun loadChannelPrograms() = guidePresenter.pagedChannels.observe(viewLifecycleOwner, Observer {

        binding.programGuide.apply {

            setSelection(0, 0)
            submitList(it)

        }
    })

    private fun loadCategory(categoryId: Int) {
        // Removes the old observer first, because observing again without it would stack observers
        // and reset the guide once per stacked observer on each emission.
        guidePresenter.pagedChannels.removeObservers(viewLifecycleOwner)
        guidePresenter.loadChannels(categoryId)
        loadChannelPrograms()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Int payloads are handled, as a category id; other types are ignored.
        mainViewModel.events.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            when (it) {
                is Int -> loadCategory(it)
            }
        })

        // Pages the selected channel up or down in the guide; null and any other direction are
        // ignored.
        mainViewModel.channelNavigation.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            when (it) {
                PageDirection.NEXT-> binding.programGuide.selectNextChannel( true)
                PageDirection.PREVIOUS-> binding.programGuide.selectPreviousChannel( true)
                else -> {}
            }
        })

        // Show the details of the focused channel and program
        binding.programGuide.eventSelectedListener = { channel, program ->
            binding.txtChannelName.text = channel?.name
            binding.txtStartTime.text = "Starts at : ${program?.let { formatDate(it.startTimestamp, mainViewModel.timeFormat) }}"
            binding.txtTotalTime.text = program?.programTotalDuration()
            binding.txtProgramTitle.text = program?.title
            binding.txtProgramDesc.text = program?.description
            val logo = channel?.streamIcon
            binding.imgChannelLogo.load(logo)
        }

        // Makes this fragment receive channel and program clicks from the guide.
        binding.programGuide.setEPGClickListener(this)
        binding.programGuide.setTimeFormat(mainViewModel.timeFormat)
        // The first load uses category id -1 before any category event arrives; later category
        // changes go through loadCategory.
        guidePresenter.loadChannels(-1)
        loadChannelPrograms()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGuideBinding.inflate(inflater, container, false)
        binding.programGuide.mainBackground = com.easydeluxe.qd.R.drawable.qdbackground
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onChannelClicked(channelRow: Int, channel: Channel?) {
        channel ?: return
        // The match uses streamId, so a repeat click on the selected channel plays it instead of
        // selecting it again.
        if (guidePresenter.selectedChannel?.streamId == channel.streamId) {
            // An empty packageName switches the screen to fullscreen. Otherwise the channel URL,
            // built from the user and server, is opened with that package.
            if (mainViewModel.playerConfig.packageName == "") {
                mainViewModel.setScreenState(DisplayMode.FULLSCREEN)
            } else {
                guidePresenter.selectedChannel?.channelUrl(
                    mainViewModel.user!!, mainViewModel.server!!
                )?.let {
                    requireContext().openWith(it, mainViewModel.playerConfig.packageName)
                }
            }
        } else {
            // A different channel is selected in both view models, the shared one first, and
            // nothing is played.
            mainViewModel.selectChannel(channel)
            guidePresenter.selectChannel(channel)
        }
    }

    override fun onProgramClicked(
        channelRow: Int,
        columnPosition: Int,
        channel: Channel?,
        program: Program?
    ) {
        channel ?: return
        // Works like a channel click, but a repeat click always goes fullscreen, whatever the
        // player package is.
        if (guidePresenter.selectedChannel?.streamId == channel.streamId) {
            mainViewModel.setScreenState(DisplayMode.FULLSCREEN)
        } else {
            mainViewModel.selectChannel(channel)
            guidePresenter.selectChannel(channel)
        }
    }

    override fun onProgramLongClicked(
        channelRow: Int,
        columnPosition: Int,
        channel: Channel?,
        program: Program?
    ){
    }
}
