/*
 * Wraps an avatar url and makes it Parcelable by writing and reading that single string.
 */
package gg.fendetro.app.data.entity

import android.os.Parcel
import android.os.Parcelable

data class Avatar(val url: String): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR:Parcelable.Creator<Avatar> {
        /**
         * The url is written as a non-null string, so readString() is expected to return it here;
         * the !! throws if the parcel holds null.
         */
        override fun createFromParcel(parcel: Parcel): Avatar = Avatar(parcel.readString()!!)
        override fun newArray(size: Int): Array<Avatar?> = arrayOfNulls(size)
    }
}
