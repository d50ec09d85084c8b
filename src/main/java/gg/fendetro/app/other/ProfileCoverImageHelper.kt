/*
 * Shows a cover image in an ImageView through Glide with a cross-fade, or, when there is no image,
 * clears the view and hides it.
 */
package gg.fendetro.app.other

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gg.fendetro.app.data.entity.Cover

object ProfileCoverImageHelper {

    fun setImage(image: Cover.Image?, imageView: ImageView) {
        if (image == null) {
            // Clearing cancels any pending Glide load, so an earlier request cannot fill the view
            // after it is hidden.
            Glide.with(imageView).clear(imageView)
            imageView.background = null
        } else {
            Glide
                .with(imageView)
                .load(image.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }

        imageView.visibility = if (image != null) View.VISIBLE else View.GONE
    }

}
