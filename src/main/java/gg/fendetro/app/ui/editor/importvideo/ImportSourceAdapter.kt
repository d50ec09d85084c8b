/*
 * Lists import sources as clickable tabs and tints the selected one. Selection is held as an
 * ImportSource and changes either through setSelected, called by the pager, or through a tap,
 * which also reports the tapped position to the owner. Both paths redraw every item so the old and
 * new selections repaint.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.databinding.ItemImportBinding
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.inflateView

class ImportSourceAdapter(private val importPositionClicked: (Int) -> Unit, private val importSources : List<ImportSource>, var selectedImport: ImportSource) : RecyclerView.Adapter<ImportSourceAdapter.ImportSourceViewHolder>(){

    fun setSelected(position: Int){
        // The position must be a valid index into importSources, or this throws.
        selectedImport = importSources[position]
        notifyDataSetChanged()
    }

    inner class ImportSourceViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        private val views: ItemImportBinding = ItemImportBinding.bind(itemView)

        init {
            views.containerIcon.clipToBackground()
        }

        fun bind(importSource: ImportSource){

            views.image.setImageResource(importSource.image)
            views.title.setText(importSource.title)
            // The selected tab uses the source's own tint; every other tab uses a translucent
            // black.
            val color =  if(selectedImport == importSource) itemView.context.getColor(importSource.selectedTintColorRes)
            else {
                ColorUtils.setAlphaComponent(itemView.context.getColor(R.color.base_black),163) // alpha = 64% black
            }
            views.containerIcon.backgroundTintList = (ColorStateList.valueOf(color))

            itemView.setOnClickListener{
                selectedImport = importSource
                // adapterPosition is read at click time, so it gives the holder's current position
                // rather than the one it had when bound.
                importPositionClicked(adapterPosition)
                notifyDataSetChanged()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportSourceViewHolder =
        ImportSourceViewHolder(parent.inflateView(R.layout.item_import))

    override fun getItemCount() = importSources.size

    override fun onBindViewHolder(holder: ImportSourceViewHolder, position: Int) {
        holder.bind(importSources[position])
    }
}
