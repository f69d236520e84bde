/*
 * A diff callback for movie lists. Movies with the same streamId are the same item, and they are
 * rebound only when equals reports a change.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.Movie

class MovieDiffCallback : DiffUtil.ItemCallback<Movie>() {
    override fun areContentsTheSame(oldItem: Movie, newItem: Movie) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
        return oldItem.streamId == newItem.streamId
    }
}
