/*
 * Holds a flag for whether a video can be deleted, which LocalClipsFragment observes and passes to
 * its parent.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import javax.inject.Inject

class LocalClipsSharedViewModel @Inject constructor() : ViewModel() {

    private val _canDeleteVideo = MutableLiveData<Boolean>()
    /**
     * Observers see nothing until the first post, and repeated equal values are dropped.
     */
    val canDeleteVideo: LiveData<Boolean> = _canDeleteVideo.distinctUntilChanged()

    fun onVideoDeletionAvailabilityChanged(canDelete: Boolean) {
        _canDeleteVideo.postValue(canDelete)
    }
}
