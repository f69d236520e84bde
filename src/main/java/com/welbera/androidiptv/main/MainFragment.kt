package com.welbera.androidiptv.main

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.auth.formatDate
import app.event.dagger
import app.player.PlayerConfig
import app.player.PlayerController
import app.ui.binding.FragmentMainBinding
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragment

/**
 * The main screen: the navigation pane and the content pane, swapped by the NavigationEvents of
 * MainViewModel, over the backdrop, with the logo, the clock and the live channel preview.
 */
class MainFragment : BaseFragment() {

    /**
     * The app-wide player, playing the selected channel in the preview.
     */
    lateinit var playerController: PlayerController

    /**
     * Builds the child screens, which take constructor arguments.
     */
    @JvmField
    var fragmentFactory: FragmentFactory? = null

    /**
     * The lambda runs on first access of mainViewModel, which comes after onAttach has run inject.
     */
    private val mainViewModel: MainViewModel by viewModels { factory }

    private lateinit var binding: FragmentMainBinding
    private lateinit var previewParams: ViewGroup.LayoutParams
    private var focusBeforeFullscreen: View? = null
    /**
     * True only when onStop released the player itself; onStart then restarts the preview.
     */
    private var previewStopped = false
    /**
     * Destinations that take over the player, so onStop must not release it when leaving for one
     * of them.
     */
    private val playerScreens =
        setOf(R.id.moviePlayerFragment, R.id.seriesPlayerFragment, R.id.catchupPlayerFragment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dagger.mainFactory().create().inject(this)
        // Must be set before the child fragment manager restores or creates any child.
        childFragmentManager.fragmentFactory = fragmentFactory!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first creation; recreation from saved state does not sync again.
        if (savedInstanceState == null) {
            mainViewModel.syncInBackground()
            mainViewModel.scheduleGuideSyncIfStale()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu's first selection then previews its first section (Home) in the content pane.
        if (childFragmentManager.findFragmentById(R.id.nav_content) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.nav_content, MainNavigationFragment::class.java, null)
                .commit()
        }
        mainViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            childFragmentManager.beginTransaction().apply {
                // first is the fragment class and second its arguments; a null class leaves that
                // pane unchanged.
                event.navigationFragment.first?.let { replace(R.id.nav_content, it, event.navigationFragment.second) }
                event.contentFragment.first?.let { replace(R.id.data_content, it, event.contentFragment.second) }
                // Both pane changes share one transaction, so one back press undoes them together.
                if (event.addToBackStack) addToBackStack(null)
            }.commit()
        }

        mainViewModel.getUserConfig().observe(viewLifecycleOwner) { binding.imgLogo.load(it?.logo) }
        mainViewModel.getClock().observe(viewLifecycleOwner) {
            binding.txtTime.text = formatDate(it, mainViewModel.timeFormat)
        }
        mainViewModel.backdrop.observe(viewLifecycleOwner) { binding.backdropView.setBackdrop(it) }
        mainViewModel.getMessages().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        // The corner layout, kept so showScreenState can restore it after fullscreen.
        previewParams = binding.preview.layoutParams
        // Stays hidden until playPreview finds a channel, a user and a server.
        binding.preview.visibility = View.INVISIBLE
        // Posted, so a player screen being closed releases the controller before the preview
        // starts again.
        mainViewModel.getSelectedChannel().observe(viewLifecycleOwner) { view.post(::playPreview) }
        // Starts disabled and is enabled only in fullscreen, so otherwise back reaches the other
        // handlers.
        val backToPreview = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                mainViewModel.exitFullscreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backToPreview)
        mainViewModel.getScreenState().observe(viewLifecycleOwner) {
            showScreenState(it)
            backToPreview.isEnabled = it == DisplayMode.FULLSCREEN
        }
        binding.preview.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_UP -> mainViewModel.nextChannel()
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_DOWN -> mainViewModel.previousChannel()
                // Keeps the focus on the fullscreen picture.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {}
                else -> return@setOnKeyListener false
            }
            // Consumed, so focus search does not move off the preview for these keys.
            true
        }
    }

    private fun playPreview() {
        // A posted call can run after the view is destroyed, when binding still holds the old
        // view.
        if (view == null) return
        // If any of the three is missing, nothing changes until the next call.
        val channel = mainViewModel.getSelectedChannel().value ?: return
        val user = mainViewModel.user ?: return
        val server = mainViewModel.server ?: return
        binding.preview.visibility = View.VISIBLE
        // Set on every call, since a player screen may have used the controller in between.
        playerController.setDisplay(binding.preview)
        playerController.setMediaOptions(PlayerConfig().apply {
            url = channel.channelUrl(user, server)
            isLive = true
        })
        playerController.start()
    }

    /**
     * Fullscreen stretches the preview over the whole screen and gives it the focus; preview puts
     * it back in its corner and the focus where it was.
     */
    private fun showScreenState(state: DisplayMode?) {
        if (state == DisplayMode.FULLSCREEN) {
            // Taken before the preview takes focus; null if nothing in this screen had it.
            focusBeforeFullscreen = binding.root.findFocus()
            // Size 0 with all four sides tied to the parent means match constraints, so the
            // preview fills the screen.
            binding.preview.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.preview.isFocusable = true
            binding.preview.requestFocus()
        } else {
            binding.preview.layoutParams = previewParams
            binding.preview.isFocusable = false
            // With nothing saved, focus stays where the framework puts it.
            focusBeforeFullscreen?.requestFocus()
            focusBeforeFullscreen = null
        }
    }

    override fun onStart() {
        super.onStart()
        if (previewStopped) {
            previewStopped = false
            playPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        // A player screen opened from here has already taken the controller over (players start
        // before this screen stops); otherwise the preview stops until onStart.
        if (findNavController().currentDestination?.id !in playerScreens) {
            playerController.release()
            previewStopped = true
        }
    }
}
