/*
 * Shows a season's episodes as one list that is replaced whole, so assigning episodes redraws
 * every row. Each holder reads its episode by adapter position when focus arrives or a click
 * happens. It drops the event while it has no position, such as during removal.
 */
package com.welbera.androidiptv.main.series.episodes.di

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.EpisodeItemBinding
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Episode

/**
 * One-column list of a season's episodes; focus reports the episode as selected, a click as
 * chosen for playing.
 */
class EpisodesAdapter : RecyclerView.Adapter<EpisodesAdapter.EpisodeViewHolder>() {

    var episodes: List<Episode> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so every row is rebound even when only one episode changed.
            notifyDataSetChanged()
        }

    var onEpisodeSelected: ((Episode) -> Unit)? = null
    var onEpisodeClicked: ((Episode) -> Unit)? = null

    override fun getItemCount() = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(EpisodeItemBinding.inflate(parent.layoutInflator, parent, false))

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position])
    }

    inner class EpisodeViewHolder(private val binding: EpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && adapterPosition != RecyclerView.NO_POSITION)
                    onEpisodeSelected?.invoke(episodes[adapterPosition])
            }
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onEpisodeClicked?.invoke(episodes[adapterPosition])
            }
        }

        fun bind(episode: Episode) {
            // The same poster drawable is shown while loading and on error, including when info or
            // its cover is null.
            binding.imgPoster.load(episode.info?.cover) {
                placeholder(R.drawable.horiontal_poster)
                error(R.drawable.horiontal_poster)
            }
            binding.txtLine1.text = episode.title
            // For episodeNum 3 this reads "Episode 3".
            binding.txtLine2.text = "Episode ${episode.episodeNum}"
        }
    }
}
