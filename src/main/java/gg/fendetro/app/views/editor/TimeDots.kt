/*
 * Draws one line of round dots along the view's longer axis. The line is horizontal along the top
 * edge when height is at most width, and vertical along the left edge otherwise. setDistance or
 * setDistanceInPixel rebuilds the dash effect and requests a redraw, and onDraw strokes a path
 * with that effect.
 */
package gg.fendetro.app.views.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View

import gg.fendetro.app.R

class TimeDots @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val paint = Paint()
	private val path = Path()
	private var distance = 60f
	private var density = resources.displayMetrics.density
	private var effects: PathEffect? = null
	private var size = 0f

	init {
		paint.style = Paint.Style.STROKE
		paint.color = context.resources.getColor(R.color.effect_value_color, null)
		paint.strokeCap = Paint.Cap.ROUND
		countDotsDistance(distance)
	}

	fun setDistance(res: Int) {
		setDistanceInPixel(resources.getDimensionPixelSize(res))
	}

	fun setDistanceInPixel(distance: Int) {
		this.distance = distance.toFloat()
		countDotsDistance(this.distance)
		invalidate()
	}

	/**
	 * Zero-length dashes with round caps show as dots of diameter size, which is always 2 dp, one
	 * every distance px. For example, at density 2 with distance 60 this gives 4 px dots 60 px
	 * apart.
	 */
	private fun countDotsDistance(distance: Float) {
		this.size = 2 * density
		paint.strokeWidth = size
		effects = DashPathEffect(floatArrayOf(0f, distance), 0f)
	}


	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		paint.pathEffect = effects
		val height = measuredHeight
		val width = measuredWidth
		// A square view counts as horizontal.
		if (height <= width) {
			path.moveTo(size / 2, size / 2)
			path.lineTo(width.toFloat(), size / 2)
			canvas.drawPath(path, paint)
		} else {
			path.moveTo(0f, size / 2)
			path.lineTo(0f, height.toFloat())
			canvas.drawPath(path, paint)
		}

	}
}
