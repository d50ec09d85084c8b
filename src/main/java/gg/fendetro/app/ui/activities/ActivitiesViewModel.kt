package gg.fendetro.app.ui.activities

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import gg.fendetro.app.R
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Events
import gg.fendetro.app.data.entity.Section
import gg.fendetro.app.ui.activities.ActivitiesAdapter.DividerType
import gg.fendetro.app.utils.getTypeAgoForActivities
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

class ActivitiesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
    private val timeProvider: () -> Long
) : ViewModel() {

    /**
     * Type of the last Section handed out, so a page that continues the same group gets no second
     * header. Reset when a first-page result is processed.
     */
    private var lastSectionType: Int? = null

    /**
     * A getter, so every read (the first load and each refresh) requests the newest page anew.
     * Null on any failure.
     */
    val activities: LiveData<List<Any>?>
        get() {
            return loadActivities(null)
        }

    /**
     * The page of events older than thresholdTimestampMicro, with a Section before each group
     * that has not been shown yet.
     */
    fun getActivities(thresholdTimestampMicro: Long): LiveData<List<Any>?> =
        loadActivities(thresholdTimestampMicro)

    private fun loadActivities(thresholdTimestampMicro: Long?): LiveData<List<Any>?> {
        val result = MutableLiveData<List<Any>?>()
        userRepository.getActivities(ActivitiesFragment.LIMIT_ACTIVITIES, thresholdTimestampMicro)
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(if (it.status == "ok") withSections(it.events, thresholdTimestampMicro == null) else null)
            }, {
                result.postValue(null)
            })
        return result
    }

    /**
     * Events arrive newest first, so each group starts where the age type changes.
     */
    @Synchronized
    private fun withSections(events: List<Events>, firstPage: Boolean): List<Any> {
        if (firstPage) lastSectionType = null
        val items = mutableListOf<Any>()
        for (event in events) {
            // timestampMicro is in microseconds and Date takes milliseconds.
            val type = getTypeAgoForActivities(Date(event.timestampMicro / 1000), timeProvider)
            if (type != lastSectionType) {
                lastSectionType = type
                items.add(Section(type, context.getString(sectionTitle(type))))
            }
            items.add(event)
        }
        return items
    }

    private fun sectionTitle(type: Int): Int = when (type) {
        DividerType.TODAY -> R.string.activities_today
        DividerType.THIS_WEEK -> R.string.activities_this_week
        DividerType.THIS_MONTHS -> R.string.activities_this_month
        else -> R.string.activities_previously
    }
}
