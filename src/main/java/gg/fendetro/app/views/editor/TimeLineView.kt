/*
 * Renders a strip of video thumbnails sized to the view's width. setVideo and setVideoRange must
 * be called before the width first changes, because onSizeChanged then starts a background task
 * that reads both. That task decodes and crops frames with MediaMetadataRetriever and passes the
 * finished list to returnBitmaps. returnBitmaps stores the list on the UI thread and invalidates,
 * and onDraw then draws the bitmaps left to right.
 */
package gg.fendetro.app.views.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View

import gg.fendetro.app.R
import gg.fendetro.app.utils.BackgroundExecutor
import gg.fendetro.app.utils.UiThreadExecutor
import gg.fendetro.app.utils.VideoRange

import kotlin.math.ceil

class TimeLineView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	companion object {
		const val MIN_FRAMES = 11
	}

	private var mVideoUri: Uri? = null
	private var mBitmapList: LongSparseArray<Bitmap?>? = null
	private lateinit var videoRange: VideoRange
	private var mHeightView = 0

	init {
		init()
	}

	private fun init() {
		mHeightView = context.resources.getDimensionPixelOffset(R.dimen.frames_video_height)
	}


	/**
	 * Height is the padding plus the frames_video_height dimension.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		setMeasuredDimension(
			resolveSizeAndState(paddingLeft + paddingRight + suggestedMinimumWidth, widthMeasureSpec, 1),
			resolveSizeAndState(paddingBottom + paddingTop + mHeightView, heightMeasureSpec, 1)
		)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Thumbnail count and crop width depend on the width, so a change of height alone does not
		// rebuild the strip.
		if (w != oldw) getBitmap(w)
	}

	private fun getBitmap(viewWidth: Int) {
		BackgroundExecutor.execute(object : BackgroundExecutor.Task("", 0L, "") {
			override fun execute() {
				val mediaMetadataRetriever = MediaMetadataRetriever()
				try {
					val thumbnailList = LongSparseArray<Bitmap?>()

					mediaMetadataRetriever.setDataSource(context, mVideoUri)

					// Scaled by 1000 for getFrameAtTime, which takes microseconds.
					val videoLength = videoRange.cutDuration() * 1000

					val thumbHeight = mHeightView

					// Frame used only for its aspect ratio
					val bitmap = mediaMetadataRetriever.getFrameAtTime(
						videoRange.startPosition,
						MediaMetadataRetriever.OPTION_CLOSEST_SYNC
					)!!

					// Thumb width keeps the frame's aspect ratio at the view height
					val w = (bitmap.width.toFloat() / bitmap.height.toFloat() * thumbHeight).toInt()

					// One thumbnail per w px of width, but never fewer than MIN_FRAMES. For
					// example, with a 1920×1080 frame, a thumbHeight of 100 and a 1080 px view, w
					// is 177, ceil(6.1) gives 7, and the count is raised to 11.
					var thumbnailsCount =
						ceil(viewWidth.toFloat() / w).toInt()

					if (thumbnailsCount < MIN_FRAMES) {
						thumbnailsCount = MIN_FRAMES
					}
					// In that example each thumbnail is cropped to the left 98 px, and 11 of them
					// span 1078 px.
					val size = viewWidth / MIN_FRAMES

					// Example: a 5,000,000 µs cut over 11 thumbnails puts frames 454,545 µs apart.
					val interval: Long = videoLength / thumbnailsCount

					var i = 0
					while (i < thumbnailsCount) {
						var frame = mediaMetadataRetriever
							.getFrameAtTime(
								(videoRange.startPosition * 1000 + i * interval),
								MediaMetadataRetriever.OPTION_CLOSEST_SYNC
							)
						if (frame != null) {
							try {
								frame = Bitmap.createScaledBitmap(
									frame,
									w,
									thumbHeight,
									false
								)

								// If size exceeds w, this throws, and the catch keeps the
								// uncropped scaled frame.
								frame = Bitmap.createBitmap(
									frame!!, 0, 0, size, frame.height
								)
							} catch (e: Exception) {
								e.printStackTrace()
							}

							thumbnailList.put(i.toLong(), frame)
						}
						i++
					}

					returnBitmaps(thumbnailList)
				} catch (t: Throwable) {
					// Failures go to the default uncaught handler, and finally still releases the
					// retriever.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t)
				} finally {
					mediaMetadataRetriever.release()
				}
			}
		})
	}

	private fun returnBitmaps(thumbnailList: LongSparseArray<Bitmap?>) {
		// Replacing the whole list on the UI thread means onDraw never sees a partly built list.
		UiThreadExecutor.runTask("", Runnable {
			mBitmapList = thumbnailList
			invalidate()
		}, 0L)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (mBitmapList != null) {
			canvas.save()
			val listSize = mBitmapList?.size() ?: 0
			var x = 0
			if (listSize > 0) {
				var i = 0
				while (i < listSize) {
					val bitmap = mBitmapList?.get(i.toLong())
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, x.toFloat(), 0f, null)
						// Each bitmap starts where the previous one ended, so the thumbnails sit
						// edge to edge.
						x += bitmap.width
					}
					i += 1
				}
			}
		}
	}

	fun setVideo(data: Uri) {
		mVideoUri = data
	}

	fun setVideoRange(range: VideoRange) {
		videoRange = range
	}
}
