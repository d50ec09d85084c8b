/*
 * Shows each Effect constant as a clickable row in a RecyclerView and passes the clicked effect to
 * the callback given to the constructor. The item count and the mapping from position to effect
 * both come from Effect.values(), so the rows follow the enum's declaration order.
 */
package gg.fendetro.app.ui.editor.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import gg.fendetro.app.R

class EffectsAdapter(private val effectClicked: (Effect) -> Unit) : RecyclerView.Adapter<EffectsAdapter.EffectViewHolder>() {

    inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up again on each bind, and the click listener is replaced, so a
         * recycled row reports the effect it now shows.
         */
        fun bind(effect: Effect) {
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(effect.image)
            itemView.findViewById<TextView>(R.id.title).setText(effect.title)
            itemView.setOnClickListener { effectClicked(effect) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return EffectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_effect, parent, false))
    }

    override fun getItemCount(): Int = Effect.values().size

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        holder.bind(Effect.values()[position])
    }

    companion object {
        /**
         * Unlike ScreenRecorderTab, the title string comes before the drawable here.
         */
        enum class Effect(@StringRes val title: Int, @DrawableRes val image: Int) {
            TRIM(R.string.effect_trim, R.drawable.ic_effect_trim),
            SPEED(R.string.effect_speed, R.drawable.ic_effect_speed),
            CONTRAST(R.string.effect_contrast, R.drawable.ic_effect_contrast),
            BRIGHTNESS(R.string.effect_brightness, R.drawable.ic_effect_brightness),
            SATURATION(R.string.effect_saturation, R.drawable.ic_effect_saturation)
        }
    }
}
