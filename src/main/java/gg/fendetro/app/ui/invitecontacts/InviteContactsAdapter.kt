/*
 * Backs an invite list that mixes section dividers, contacts linked to a user and plain contacts,
 * choosing each row's view type from the item itself. addItems appends rows and redraws the whole
 * list. Follow taps on linked contacts call the user repository and record the new state by user
 * uuid, so a recycled row shows that state on rebind. Plain contacts hand their phone number to
 * the supplied OnSendSms callback.
 */
package gg.fendetro.app.ui.invitecontacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Contact
import gg.fendetro.app.data.entity.Section
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.utils.setInitials
import gg.fendetro.app.utils.setNickname
import gg.fendetro.app.views.FollowButton

/**
 * items may hold only Contact and Section objects; any other type makes getItemViewType throw.
 */
class InviteContactsAdapter(
    private val authProvider: AuthProvider,
    private val userRepository: UserRepository,
    private val sendSms: OnSendSms,
    private val items: MutableList<Any> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Follow state set by taps in this adapter, keyed by user uuid; it lasts as long as the
     * adapter and outranks User.isFollowed in isFollow.
     */
    private val changesStatuses = mutableMapOf<String, Boolean>()
    /**
     * Read from the auth provider on each use, so a later sign-in is seen when rows are bound
     * again.
     */
    private val isAuthorized: Boolean get() = authProvider.isAuthorized

    /**
     * Section.type is returned unchanged as the view type, so a section must carry one of these
     * constants; for example, TYPE_DIVIDER_LETTER (5) inflates the letter divider layout.
     */
    companion object {
        const val TYPE_AUTH_CONTACT = 1
        const val TYPE_CONTACT = 2
        const val TYPE_DIVIDER_JOIN = 3
        const val TYPE_DIVIDER_JOINED = 4
        const val TYPE_DIVIDER_LETTER = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_AUTH_CONTACT -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_invite_contacts_joined,
                    parent,
                    false
                )

                return AuthContactViewHolder(view)
            }
            TYPE_CONTACT -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_invite_contacts_join,
                    parent,
                    false
                )

                return ContactViewHolder(view)
            }

            // Both join dividers share one layout and holder, and only the section text differs.
            TYPE_DIVIDER_JOIN,
            TYPE_DIVIDER_JOINED -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_invite_contacts_divider_join,
                    parent,
                    false
                )
                return DividerViewHolder(view)
            }

            TYPE_DIVIDER_LETTER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_invite_contacts_divider_letter,
                    parent,
                    false
                )
                return DividerViewHolder(view)
            }

            else -> throw Exception("Unsupported type of viewHolder")
        }
    }

    override fun getItemCount() = items.size

    /**
     * A Contact with a linked user is checked first, so it becomes TYPE_AUTH_CONTACT (1) rather
     * than TYPE_CONTACT (2).
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is Contact && item.user != null) {
            return TYPE_AUTH_CONTACT
        } else if (item is Contact) {
            return TYPE_CONTACT
        } else if (item is Section) {
            return item.type
        }

        throw java.lang.IllegalArgumentException()
    }

    /**
     * Appends after the existing rows without removing duplicates, then reports a full data change
     * rather than an inserted range.
     */
    fun addItems(itemsToAdd: List<Any>) {
        this.items.addAll(itemsToAdd)
        notifyDataSetChanged()
    }

    /**
     * getItemViewType picks the holder class from the item kind, so these casts match the item at
     * each position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is AuthContactViewHolder -> holder.bind(item as Contact)
            is ContactViewHolder -> holder.bind(item as Contact)
            is DividerViewHolder -> holder.bind(item as Section)
        }
    }

    /**
     * Row for a contact linked to a user; bind expects item.user to be non-null, which
     * getItemViewType ensures by choosing this row only then.
     */
    inner class AuthContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var contact: Contact? = null
        private val followButton: FollowButton = itemView.findViewById(R.id.follow_button)

        fun bind(item: Contact) {
            contact = item
            val avatarView: AppCompatImageView = itemView.findViewById(R.id.avatar)
            val containerInitials: LinearLayout = itemView.findViewById(R.id.containerInitials)
            val initialsView: TextView = itemView.findViewById(R.id.initials)
            val nameView: TextView = itemView.findViewById(R.id.name)
            val nicknameView: TextView = itemView.findViewById(R.id.nickname)
            nameView.text = item.name
            nicknameView.setNickname(item.user!!.nickname)
            // An empty avatar URL shows initials from the contact name in place of an image;
            // otherwise Glide loads the URL and shows the default avatar on error.
            if (item.user.avatar.url == "") {
                avatarView.visibility = View.GONE
                containerInitials.visibility = View.VISIBLE
                initialsView.setInitials(item.name)
            } else {
                avatarView.visibility = View.VISIBLE
                containerInitials.visibility = View.GONE
                Glide.with(itemView)
                    .load(item.user.avatar.url)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarView)
            }

            // The user's own row hides the follow button. Other rows show the recorded or loaded
            // follow state without animation, because this is a rebind and not a tap.
            if (isMe(item.user.uuid)) {
                followButton.visibility = View.GONE
            } else if (isFollow(item.user)) {
                followButton.visibility = View.VISIBLE
                followButton.setFollowing(value = true, animate = false)
            } else {
                followButton.visibility = View.VISIBLE
                followButton.setFollowing(value = false, animate = false)
            }

            // Signed-out users are sent to login from the follow button. Signed-in users get a
            // profile link on the whole row, keyed by uuid, plus follow toggling.
            if (!isAuthorized) {
                followButton.setOnClickListener(
                    Navigation.createNavigateOnClickListener(R.id.login_navigation)
                )
            } else {
                val bundle = Bundle().apply { putString("uuid", item.user.uuid) }
                itemView.setOnClickListener(
                    Navigation.createNavigateOnClickListener(R.id.navigation_profile_uuid, bundle)
                )
                // The repository call, the recorded status and the animated button change happen
                // together, so a later rebind of this row matches what the user saw.
                followButton.setOnClickListener {
                    if (followButton.isFollowing) {
                        userRepository.unfollowUser(item.user.uuid)
                        changesStatuses[item.user.uuid] = false
                        followButton.setFollowing(value = false, animate = true)
                    } else {
                        userRepository.followUser(item.user.uuid)
                        changesStatuses[item.user.uuid] = true
                        followButton.setFollowing(value = true, animate = true)
                    }
                }
            }
        }

        // Local follow changes take precedence over the state loaded with the user
        private fun isFollow(user: User): Boolean {
            // containsKey is checked first so that a recorded false still overrides a loaded true.
            return if (changesStatuses.containsKey(user.uuid)) {
                changesStatuses[user.uuid]!!
            } else {
                user.isFollowed
            }
        }

        /**
         * Compares against the auth provider's uuid at bind time.
         */
        private fun isMe(uuid: String): Boolean {
            return uuid == authProvider.uuid
        }
    }

    /**
     * Plain contacts always show initials and put the phone number in the nickname view.
     */
    inner class ContactViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private var contact: Contact? = null

        fun bind(item: Contact) {
            contact = item
            val avatarView: AppCompatImageView = itemView.findViewById(R.id.avatar)
            val containerInitials: LinearLayout = itemView.findViewById(R.id.containerInitials)
            val initialsView: TextView = itemView.findViewById(R.id.initials)
            val nameView: TextView = itemView.findViewById(R.id.name)
            val phoneView: TextView = itemView.findViewById(R.id.nickname)
            val sendSmsButton: Button = itemView.findViewById(R.id.sendSms)
            nameView.text = item.name
            phoneView.text = item.phone
            avatarView.visibility = View.GONE
            containerInitials.visibility = View.VISIBLE
            initialsView.setInitials(item.name)

            // The handler captures this item's phone, and each rebind replaces it, so a recycled
            // row sends to its current contact.
            sendSmsButton.setOnClickListener {
                sendSms.send(item.phone)
            }
        }
    }

    inner class DividerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private var dividerContact: Section? = null

        fun bind(item: Section) {
            dividerContact = item
            val textView: TextView = itemView.findViewById(R.id.text_divider)
            textView.text = item.text
        }
    }

    /**
     * Supplied by the adapter's owner to send an invite SMS to the given phone number.
     */
    interface OnSendSms {
        fun send(phone: String)
    }
}
