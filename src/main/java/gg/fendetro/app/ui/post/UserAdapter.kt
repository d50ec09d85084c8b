/*
 * Lists users for tagging in a RecyclerView and calls the selected callback with the tapped user.
 * setItems replaces the whole backing list and clear empties it, each followed by a full
 * notifyDataSetChanged. Each row shows nickname and name, and loads the avatar through Glide with
 * a cross-fade and a default avatar on error.
 */
package gg.fendetro.app.ui.post

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gg.fendetro.app.R
import gg.fendetro.app.data.entity.User

class UserAdapter(
    private val selected: (User) -> Unit,
    private val items: MutableList<User> = mutableListOf(),
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_taging_user, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only UserViewHolder is ever created, so any other holder type would simply be left
        // unbound.
        when (holder) {
            is UserViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * Copies the given elements into the backing list. Passing the adapter's own list would empty
     * it, because the list is cleared before the copy.
     */
    fun setItems(items: List<User>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var item: User
        private val context: Context = itemView.context

        fun bind(user: User) {
            // Holders are reused, so the stored item makes each click report the user bound most
            // recently.
            this.item = user
            // Views are looked up again on every bind rather than cached in the holder.
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val nickname = itemView.findViewById<TextView>(R.id.nickname)
            val name = itemView.findViewById<TextView>(R.id.name)

            nickname.text = this.item.nickname
            name.text = this.item.name

            Glide.with(context).load(this.item.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatar)

            itemView.setOnClickListener {
                selected(this.item)
            }
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
