package gg.fendetro.app.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled by hand like Cover.Image, since Cover reads it through createFromParcel.
 */
data class Video(
    val uuid: String,
    val urlMp4: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * uuid, then urlMp4: createFromParcel reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(urlMp4)
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            val uuid = parcel.readString()!!
            val urlMp4 = parcel.readString()!!
            return Video(uuid, urlMp4)
        }
        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
}
