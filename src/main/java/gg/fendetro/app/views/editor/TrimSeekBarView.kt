package gg.fendetro.app.views.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import gg.fendetro.app.R
import gg.fendetro.app.utils.getBitmap

class TrimSeekBarView @JvmOverloads constructor(
	context: Context,
	set: AttributeSet? = null,
	defStyle: Int = 0
) : View(context, set, defStyle) {

	companion object {
		enum class POSITION {
			LEFT, RIGHT
		}
	}

	private var listener: OnTrimSeekBarListener? = null
	private val radiusPx = resources.getDimensionPixelSize(R.dimen.thumb_radius).toFloat()
	private val leftThumb = Thumb(context, R.drawable.ic_trim_left, POSITION.LEFT)
	private val rightThumb = Thumb(context, R.drawable.ic_trim_right, POSITION.RIGHT)
	private var currentThumb: Thumb? = null
	private val thumbs = listOf(
		leftThumb, rightThumb
	)
	private val shadowPaint: Paint
	private val bgColor = ContextCompat.getColor(context, R.color.colorAccent)
	private val leftShadow = RectF()
	private val rightShadow = RectF()
	private val strokePaint: Paint

	var max: Long = 1000

	// The value of the left thumb handle, in the range from zero to [max]
	// Setting this value will move the left thumb to the relevant position on the seek bar
	var leftValue: Long
		get() = leftThumb.value
		set(value) = leftThumb.setValue(value)

	var rightValue: Long
		get() = rightThumb.value
		set(value) = rightThumb.setValue(value)

	init {

		shadowPaint = Paint().apply {
			isAntiAlias = true
			color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
			alpha = 177
		}
		strokePaint = Paint().apply {
			isAntiAlias = true
			color = bgColor
			strokeWidth = radiusPx * 2
		}
	}

	fun setOnTrimSeekBarListener(listener: OnTrimSeekBarListener?) {
		this.listener = listener
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		// Recalculate the thumb positions for the new width
		leftThumb.setValue(leftValue)
		rightThumb.setValue(rightValue)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		leftShadow.apply {
			left = 0f
			top = 0f
			// The left shade reaches the left thumb's right edge and the right shade starts at the
			// right thumb's left edge, so the thumbs sit over the shading.
			right = leftThumb.positionPx + leftThumb.width.toFloat()
			bottom = measuredHeight.toFloat()
		}
		rightShadow.apply {
			left = rightThumb.positionPx.toFloat()
			top = 0f
			right = measuredWidth.toFloat()
			bottom = measuredHeight.toFloat()
		}
		canvas.drawRoundRect(leftShadow, 0f, 0f, shadowPaint)
		canvas.drawRoundRect(rightShadow, 0f, 0f, shadowPaint)

		// Strokes are centred on the top and bottom edges, so half of each falls outside the view.
		val leftCenter = leftThumb.positionPx + leftThumb.width / 2f
		val rightCenter = rightThumb.positionPx + rightThumb.width / 2f
		leftThumb.let {
			canvas.drawLine(leftCenter, 0f, rightCenter, 0f, strokePaint)
			canvas.drawLine(leftCenter, measuredHeight.toFloat(), rightCenter, measuredHeight.toFloat(), strokePaint)
		}

		// Thumbs are drawn last so they cover the shading and the strokes.
		canvas.drawBitmap(leftThumb.getBitmap(measuredHeight), leftThumb.positionPx.toFloat(), 0f, null)
		canvas.drawBitmap(rightThumb.getBitmap(measuredHeight), rightThumb.positionPx.toFloat(), 0f, null)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		return when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				currentThumb = getClosestThumb(event.x)
				if (currentThumb != null) {
					// Keeps a scrolling parent from taking over the drag.
					parent.requestDisallowInterceptTouchEvent(true)
					listener?.onSeekStart(currentThumb!!.position, currentThumb!!.value)
					true
				} else super.onTouchEvent(event)
			}
			MotionEvent.ACTION_MOVE -> {
				currentThumb?.let {
					val xTouch: Int = event.x.toInt()

					val xPosition = if (it.position == POSITION.LEFT) {
						// Clamping against the other thumb keeps the two from overlapping; the
						// touch x becomes the thumb's left edge.
						xTouch.coerceIn(0, rightThumb.positionPx - rightThumb.width)
					} else {
						xTouch.coerceIn(leftThumb.positionPx + leftThumb.width, measuredWidth)
					}
					it.setPositionPx(xPosition)
					listener?.onSeek(it.position, it.value)
					invalidate()
					true
				} ?: false
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				currentThumb?.let {
					listener?.onSeekEnd(it.position, it.value)
					currentThumb = null
					parent.requestDisallowInterceptTouchEvent(false)
					true
				} ?: super.onTouchEvent(event)
			}
			else -> super.onTouchEvent(event)
		}
	}

	// The last thumb whose touch area contains the coordinate
	private fun getClosestThumb(coordinate: Float): Thumb? {
		var thumb: Thumb? = null
		// Walking from the end checks the right thumb first, so it wins where the touch areas
		// overlap.
		val iterator = thumbs.listIterator(thumbs.size)
		while (iterator.hasPrevious()) {
			val t = iterator.previous()
			if (t.leftEdge <= coordinate && coordinate <= t.rightEdge) {
				thumb = t
				break
			}
		}
		return thumb
	}

	private inner class Thumb(
		val context: Context,
		@DrawableRes icon: Int,
		val position: POSITION
	) {

		private val paint = Paint().apply {
			isAntiAlias = true
			color = ContextCompat.getColor(context, R.color.colorAccent)
		}

		private val iconBitmap = getBitmap(context, icon)

		// How much extra room is around the bitmap that is drawn for user touch detection,
		// so they don't have to press it directly on the bitmap to drag it
		val width = iconBitmap.width * 2
		var positionPx: Int = 0
			private set
		/**
		 * The left thumb's value follows its left edge, the right thumb's its right edge: in a
		 * 1000 px view with 48 px thumbs, the right thumb at 952 reads max.
		 */
		var value: Long = 0
			private set

		// Calculate values for left and right touch areas
		val leftEdge get() = positionPx
		val rightEdge get() = positionPx + width

		/**
		 * Largest left edge that keeps the whole thumb inside the view.
		 */
		private fun maximumWidth() = measuredWidth - width

		fun getBitmap(height: Int): Bitmap {
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)

			val iconTop = (height - iconBitmap.height) / 2f
			canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radiusPx, radiusPx, paint)
			// width is twice the icon width, so width / 4 centres the icon, e.g. a 24 px icon in a
			// 48 px thumb sits 12 px in.
			canvas.drawBitmap(iconBitmap, width / 4f, iconTop, null)

			return bitmap
		}

		fun setValue(value: Long) {
			this.value = value
			// Maps 0..max onto 0..measuredWidth for the left edge of the left thumb and the right
			// edge of the right thumb, e.g. 500 of 1000 in a 1000 px view with 48 px thumbs puts the
			// left thumb at 500. Before layout the width is zero, so this clamps to 0 until
			// onSizeChanged reapplies it.
			val px = (value.toFloat().div(max).times(measuredWidth)).toInt() - if (position == POSITION.RIGHT) width else 0
			positionPx = Math.max(0, Math.min(maximumWidth(), px))
		}

		// Set thumb position
		fun setPositionPx(positionPx: Int) {
			// Only once the view width has been calculated
			if (measuredWidth > 0) {
				// Maximum width that the thumb can be moved (to allow for the width of the thumb itself)
				this.positionPx = positionPx.coerceIn(0, maximumWidth())

				// Work out what the value in the thumb should be based on its position
				value = if (position == POSITION.LEFT) {
					(this.positionPx.toFloat().div(measuredWidth) * max).toLong()
				} else {
					((this.positionPx.toFloat() + width).div(measuredWidth) * max).toLong()
				}
			}
			Log.d("TrimSeekBar", "value $value")
		}
	}

	/**
	 * Called with the dragged thumb and its value in max's scale: on press, on each move and on
	 * release.
	 */
	interface OnTrimSeekBarListener {
		fun onSeekStart(position: POSITION, value: Long)
		fun onSeek(position: POSITION, value: Long)
		fun onSeekEnd(position: POSITION, value: Long)
	}
}
