/*
 * Shows games as selectable items in a RecyclerView and highlights the one whose uuid equals
 * selectedGame. Selection is stored by uuid rather than by position, so it still applies after
 * setItems replaces the list. Tapping a row records its uuid, redraws every row and then calls the
 * optional selected callback. setSelected changes the highlight without calling that callback.
 */
package gg.fendetro.app.ui.editor.publish

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import gg.fendetro.app.R
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.inflateView

class GamesAdapter(
    private val selected: ((Game, position: Int) -> Unit)? = null,
    var selectedGame: String? = null
) : RecyclerView.Adapter<GamesAdapter.GameViewHolder>() {

    /**
     * This is the adapter's own copy. setItems copies into it, so later changes to the caller's
     * list are not shown.
     */
    private val items: MutableList<Game> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return GameViewHolder(parent.inflateView(R.layout.item_game))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(items: List<Game>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }


    /**
     * A position outside items throws IndexOutOfBoundsException.
     */
    fun setSelected(position: Int) {
        selectedGame = items[position].uuid
        notifyDataSetChanged()
    }

    private fun setSelectedGame(game: Game, position: Int) {
        selectedGame = game.uuid
        // Redrawing every row also clears the highlight on the previously selected row.
        notifyDataSetChanged()
        selected?.invoke(game, position)
    }
    inner class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.title)

        init {
            itemView.clipToBackground()
        }

        @SuppressLint("ResourceAsColor")
        fun bind(game: Game) {
            // The listener is set again on every bind because holders are recycled.
            // adapterPosition is read when the click happens, so it reflects the row's current
            // place in the list.
            itemView.setOnClickListener {
                setSelectedGame(game, adapterPosition)
            }
            textView.text = game.shortName
            // Both branches set the text colour and the tint, so a recycled view never keeps the
            // highlight from the game it showed before.
            if (game.uuid == selectedGame) {
                textView.setTextColor(Color.WHITE)
                itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#8258ED"))
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grayText))
                itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#101318"))
            }

        }
    }
}
