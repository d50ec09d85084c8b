/*
 * Makes a cover of a color, an optional image and an optional video parcelable, with a nested
 * parcelable Image. writeToParcel and createFromParcel have to agree on one field order: the color
 * string, then a flag and body for the image, then a flag and body for the video. The video body
 * is handled by Video's own parcel methods. Changing the order or a field type on one side alone
 * would break reading on the other.
 */
package gg.fendetro.app.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Instances come from JSON, from createFromParcel or from the constructor.
 */
data class Cover(
    val color: CoverColor,
    val image: Image?,
    val video: Video?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color.value)
        // Each optional part starts with an int flag, 1 when present and 0 when null, so the
        // reader knows whether a body follows; for example, an image with no video writes color,
        // 1, six image fields, 0.
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (video != null) {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Cover> {
        /**
         * Reads in exactly the order writeToParcel wrote, so each read continues where the last
         * one stopped.
         */
        override fun createFromParcel(parcel: Parcel): Cover {
            val color = CoverColor(parcel.readString()!!)
            // Any nonzero flag means an Image body follows, and reading it moves past its six
            // fields before the video flag is read.
            val image = if (parcel.readInt() != 0) {
                Image.createFromParcel(parcel)
            } else {
                null
            }
            val video = if (parcel.readInt() != 0) {
                Video.createFromParcel(parcel)
            } else {
                null
            }
            return Cover(color, image, video)
        }

        override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)

    }

    /**
     * Describes an image by id, url, extension, width, height and size, and parcels the three
     * strings first and then the three longs.
     */
    data class Image(
        val uuid: String,
        val url: String,
        val ext: String,
        val width: Long,
        val height: Long,
        val size: Long
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(url)
            dest.writeString(ext)
            dest.writeLong(width)
            dest.writeLong(height)
            dest.writeLong(size)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            /**
             * A read out of order would shift every later value, so this has to match
             * writeToParcel field for field.
             */
            override fun createFromParcel(parcel: Parcel): Image {
                val uuid = parcel.readString()!!
                val url = parcel.readString()!!
                val ext = parcel.readString()!!
                val width = parcel.readLong()
                val height = parcel.readLong()
                val size = parcel.readLong()
                return Image(uuid, url, ext, width, height, size)
            }
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
