/*
 * Feeds a RecyclerView with a fixed preview header at position 0, followed by a mixed list of
 * videos: local files, posts, Twitter videos and Twitch videos. Each adapter position is one more
 * than its list index. getItemViewType picks a holder type from the item's runtime class, and
 * onBindViewHolder casts the item to match. The current selection lives in a LiveData that every
 * holder reads when it binds. A tap calls selectItem, which repaints the old and new rows, and
 * then the SelectVideo callback. setItems, addItems and deleteItem change the list and notify the
 * RecyclerView.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import gg.fendetro.app.R
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.TwitchVideo
import gg.fendetro.app.data.entity.TwitterVideo
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.DisplayUtils
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.inflateView

import java.io.File

/**
 * The adapter owns items and changes it in place, so a list passed in here is modified by the
 * methods below.
 */
class ImportVideoAdapter(private val selectVideo: SelectVideo,
                         private val items: MutableList<Any> = mutableListOf()):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. PREVIEW is returned only for position 0.
     */
    companion object {
        const val PREVIEW = 0
        const val LOCAL = 1
        const val REMOTE = 2
        const val TWITTER = 3
        const val TWITCH = 4
    }

    /**
     * URL shown in the header. When it is null, the header shows its description text instead of
     * an image.
     */
    private var previewUrl: String? = null

    private val _selectedItemLive = MutableLiveData<Any?> (null)
    /**
     * Reads and writes go straight to the LiveData value, so observers of selectedItem see every
     * change. MutableLiveData.setValue has to be called on the main thread.
     */
    private var _selectedItem: Any?
        get() = _selectedItemLive.value
        set(value) {_selectedItemLive.value = value}
    val selectedItem: LiveData<Any?>
        get() = _selectedItemLive

    /**
     * Implemented by the owner of the adapter. Posts, Twitter videos and Twitch videos all arrive
     * through onClickRemoteVideo as Any.
     */
    interface SelectVideo {
        fun onClickLocalVideo(localVideo: LocalVideo)
        fun onClickRemoteVideo(remote: Any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PREVIEW -> PreviewViewHolder(parent.inflateView(R.layout.item_preview_video))
            LOCAL -> LocalViewHolder(parent.inflateView(R.layout.item_user_clip))
            REMOTE -> RemoteViewHolder(parent.inflateView(R.layout.item_user_clip))
            TWITTER -> TwitterViewHolder(parent.inflateView(R.layout.item_user_clip))
            TWITCH -> TwitchViewHolder(parent.inflateView(R.layout.item_user_clip))
            else -> throw Exception("Unsupported type of viewHolder: $viewType")
        }

    /**
     * The extra slot is the header, so an empty list still yields one row.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Class checks run against items[position - 1]. For example, position 3 reads items[2]. Any
     * item that is not one of the three named classes is treated as REMOTE and later cast to Post.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> PREVIEW
        items[position - 1] is LocalVideo -> LOCAL
        items[position - 1] is TwitterVideo -> TWITTER
        items[position - 1] is TwitchVideo -> TWITCH
        else -> REMOTE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreviewViewHolder -> holder.bind(previewUrl)
            is LocalViewHolder -> holder.bind(items[position - 1] as LocalVideo)
            is RemoteViewHolder -> holder.bind(items[position - 1] as Post)
            is TwitterViewHolder -> holder.bind(items[position - 1] as TwitterVideo)
            is TwitchViewHolder -> holder.bind(items[position - 1] as TwitchVideo)
        }
    }

    /**
     * Replaces the whole list. With clearSelected = false, the current selection and preview are
     * kept, and a kept selection is highlighted again if an equal item is still in the new list.
     */
    fun setItems(items: List<Any>, clearSelected: Boolean = true) {
        this.items.clear()
        this.items.addAll(items)

        if (clearSelected) {
            _selectedItem = null
            previewUrl = null
        }

        notifyDataSetChanged()
    }

    /**
     * Appends items without touching the selection, then redraws every row.
     */
    fun addItems(items: List<Any>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setPreview(previewUrl: String?) {
        this.previewUrl = previewUrl
        // Only the header row is rebound.
        notifyItemChanged(0)
    }

    inner class PreviewViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val emptyPreview = itemView.findViewById<View>(R.id.empty_preview)
        private val preview = itemView.findViewById<ImageView>(R.id.preview)
        private val description = itemView.findViewById<TextView>(R.id.description)

        init {
            // The empty placeholder gets 5dp corners and the loaded image gets 6dp corners.
            val radius = DisplayUtils.dpToPxSize(itemView.context, 5f)
            emptyPreview.outlineProvider = RoundedRectOutlineProvider(radius)
            emptyPreview.clipToOutline = true

            val previewRadius = DisplayUtils.dpToPxSize(itemView.context, 6f)
            preview.outlineProvider = RoundedRectOutlineProvider(previewRadius)
            preview.clipToOutline = true
        }

        fun bind(previewUrl: String?) {
            if (previewUrl == null) {
                description.visibility = View.VISIBLE
                // Clearing the Glide request stops a pending load from filling the image after the
                // header has been reset.
                Glide.with(itemView).clear(preview)
                preview.setImageDrawable(null)
                return
            }

            description.visibility = View.GONE

            Glide.with(itemView)
                .load(Utils.convertHttpToHttps(previewUrl))
                .into(preview)
        }

    }

    inner class LocalViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val selectedOverlay = itemView.findViewById<View>(R.id.selected_overlay)

        init {
            val radius = DisplayUtils.dpToPxSize(itemView.context, 6f)
            itemView.outlineProvider = RoundedRectOutlineProvider(radius)
            itemView.clipToOutline = true
        }

        fun bind(localVideo: LocalVideo) {
            Glide.with(itemView)
                .load(localVideo.uri)
                .into(image)

            // The selection is compared with ==, which uses equals, so an equal instance from a
            // reloaded list also shows as selected.
            selectedOverlay.visibility = if (localVideo == _selectedItem) {
                View.VISIBLE
            }else {
                View.GONE
            }

            // Local and post tiles listen on the image, while Twitter and Twitch tiles listen on
            // the whole item view. selectItem runs before the callback, so selectedItem is already
            // updated when the callback fires.
            image.setOnClickListener {
                selectItem(localVideo)
                selectVideo.onClickLocalVideo(localVideo)
            }
        }

    }

    inner class RemoteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val selectedOverlay = itemView.findViewById<View>(R.id.selected_overlay)

        init {
            val radius = DisplayUtils.dpToPxSize(itemView.context, 6f)
            itemView.outlineProvider = RoundedRectOutlineProvider(radius)
            itemView.clipToOutline = true
        }

        fun bind(post: Post) {
            Glide.with(itemView)
                .load(post.preview.url)
                .into(image)

            selectedOverlay.visibility = if (post == _selectedItem) View.VISIBLE else View.GONE

            image.setOnClickListener {
                selectItem(post)
                selectVideo.onClickRemoteVideo(post)
            }
        }
    }

    inner class TwitterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val selectedOverlay = itemView.findViewById<View>(R.id.selected_overlay)

        init {
            val radius = DisplayUtils.dpToPxSize(itemView.context, 6f)
            itemView.outlineProvider = RoundedRectOutlineProvider(radius)
            itemView.clipToOutline = true
        }

        fun bind(twitterVideo: TwitterVideo) {
            Glide.with(itemView)
                .load(Utils.convertHttpToHttps(twitterVideo.imageUrl))
                .into(image)

            selectedOverlay.visibility = if (twitterVideo == _selectedItem) View.VISIBLE else View.GONE

            // Twitter images go through the same http-to-https conversion as the header.
            itemView.setOnClickListener {
                selectItem(twitterVideo)
                selectVideo.onClickRemoteVideo(twitterVideo)
            }
        }
    }

    inner class TwitchViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val selectedOverlay = itemView.findViewById<View>(R.id.selected_overlay)

        init {
            val radius = DisplayUtils.dpToPxSize(itemView.context, 6f)
            itemView.outlineProvider = RoundedRectOutlineProvider(radius)
            itemView.clipToOutline = true
        }

        fun bind(twitchVideo: TwitchVideo) {
            Glide.with(itemView)
                .load(Utils.generatePreviewUrlForTwitch(twitchVideo.imageUrl))
                .into(image)

            selectedOverlay.visibility = if (twitchVideo == _selectedItem) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                selectItem(twitchVideo)
                selectVideo.onClickRemoteVideo(twitchVideo)
            }
        }
    }

    /**
     * Returns early when the item is already selected. Both indexes are looked up before the field
     * changes and are shifted by one for the header. Example: with items [a, b, c] and a selected,
     * selectItem(c) refreshes positions 3 and 1. Passing null refreshes only the old row. An item
     * not in the list still becomes the selection, but no row for it is refreshed.
     */
    fun selectItem(item: Any?) {
        if (_selectedItem == item) return

        val indexNew = if(item != null) items.indexOf(item) else -1
        val indexOld = if(_selectedItem != null) items.indexOf(_selectedItem) else -1

        _selectedItem = item

        if(indexNew != -1) notifyItemChanged(indexNew + 1)
        if(indexOld != -1) notifyItemChanged(indexOld + 1)
    }

    /**
     * The list must not be empty and its last element must be a Post, or the cast or index throws.
     * The result is that post's published timestamp minus one microsecond.
     */
    fun getLastTimestamp() = (items[items.size - 1] as Post).run {
        timestampMicroPublished - 1
    }

    /**
     * Only LocalVideo has a name. Any other type throws.
     */
    fun getItemName(item: Any): String {
        return when (item) {
            is LocalVideo -> File(item.path).nameWithoutExtension
            else -> throw IllegalStateException("No actions available for item type: ${item.javaClass}")
        }
    }

    /**
     * An item that is not in the list is ignored. For a non-local item, the exception is thrown
     * before the list changes.
     */
    fun deleteItem(item: Any) {
        val index = items.indexOf(item)
        if (index < 0) return

        when (item) {
            is LocalVideo -> {
                val file = File(item.path)
                if (file.exists()) {
                    file.delete()
                }
            }
            else -> throw IllegalStateException("No actions available for item type: ${item.javaClass}")
        }
        // The row is removed only after the file has been handled. The notify position is index +
        // 1 to skip the header.
        items.removeAt(index)
        notifyItemRemoved(index + 1)

        // If the deleted item was selected, the selection and the header preview are both reset.
        // Because the item is already gone, selectItem finds no old row to refresh.
        if (_selectedItem == item) {
            selectItem(null)
            setPreview(null)
        }
    }

}
