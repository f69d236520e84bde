/*
 * Shows a splash video, then moves to the auth screen. onAttach injects the dependencies, and
 * onViewCreated observes the configuration LiveData from the view model. Each non-null value
 * starts playSplashVideo, which streams the configured URL through the injected caching proxy.
 * Completion, a playback error and a config without a URL all lead to navigateToAuth.
 */
package com.welbera.androidiptv.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.dagger
import app.ui.binding.SplashBinding
import com.danikula.videocache.HttpProxyCacheServer
import com.easydeluxe.qd.R
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.dataprovider.models.UserConfig
import javax.inject.Inject

class SplashFragment : BaseFragment() {

    lateinit var binding: SplashBinding

    @Inject
    lateinit var server: HttpProxyCacheServer

    val viewModel: SplashViewModel by viewModels {
        factory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dagger.splashFactory().createComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SplashBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view registers again.
        viewModel.config.observe(viewLifecycleOwner, configObserver)
    }

    private fun navigateToAuth() {
       findNavController().navigate(R.id.action_splashFragment_to_authFragment)
    }

    private fun playSplashVideo(config: UserConfig) {
        val splashUrl = config.url?: run {
            navigateToAuth()
            return
        }
        // The video plays from the proxy URL rather than from splashUrl, so HttpProxyCacheServer
        // can cache it.
        val videoProxyUrl = server.getProxyUrl(splashUrl)
        binding.videoView.apply {
            setVideoPath(videoProxyUrl)
            start()
            setOnCompletionListener {
                navigateToAuth()
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not also call the completion listener.
            setOnErrorListener { _, _, _ ->
                navigateToAuth()
                return@setOnErrorListener true
            }
        }
    }

    /**
     * Null configs are ignored, so the splash stays on screen until a config arrives.
     */
    private val configObserver = Observer<UserConfig?> { config ->
        config?.let { playSplashVideo(it) }
    }

}
