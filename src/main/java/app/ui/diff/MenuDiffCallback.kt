/*
 * A generic RecyclerView diff callback shared by lists that hold several model types. Content
 * equality uses equals, while item identity is matched per type by that type's identifier field.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.model.SettingItem
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.SearchResult
import com.welbera.dataprovider.models.Series

class MenuDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        when {
            // Channel and Movie are keyed by streamId and Series by seriesId; the other types use
            // id.
            oldItem is Channel && newItem is Channel ->
                oldItem.streamId == newItem.streamId
            oldItem is Movie && newItem is Movie -> oldItem.streamId == newItem.streamId
            oldItem is AppNotification && newItem is AppNotification -> oldItem.id == newItem.id
            oldItem is Series && newItem is Series -> oldItem.seriesId == newItem.seriesId
            oldItem is Episode && newItem is Episode -> oldItem.id == newItem.id
            oldItem is AppItem && newItem is AppItem -> oldItem.id == newItem.id
            oldItem is Catchup && newItem is Catchup -> oldItem.id == newItem.id
            oldItem is Menu && newItem is Menu -> oldItem.id == newItem.id
            // Two results with the same id but a different type count as different items.
            oldItem is SearchResult && newItem is SearchResult -> oldItem.id == newItem.id && oldItem.type == newItem.type
            oldItem is SettingItem && newItem is SettingItem -> oldItem.id == newItem.id
            else -> false
        }
}
