package gg.fendetro.app.editor

import com.daasuu.mp4compose.VideoFormatMimeType
import com.daasuu.mp4compose.composer.Mp4Composer
import com.daasuu.mp4compose.filter.GlBrightnessFilter
import com.daasuu.mp4compose.filter.GlContrastFilter
import com.daasuu.mp4compose.filter.GlFilter
import com.daasuu.mp4compose.filter.GlFilterGroup
import com.daasuu.mp4compose.filter.GlSaturationFilter
import gg.fendetro.app.ui.editor.main.effect_delegates.BrightnessEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.ContrastEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.EffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.SaturationEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.SpeedEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.TrimEffectDelegate
import gg.fendetro.app.utils.VideoRange
import java.io.File

class AsyncVideoEditor {
    private var builder: Mp4Composer? = null
    private var output: File? = null

    fun editVideo(
        input: File,
        output: File,
        effects: Map<Class<out EffectDelegate>, Any>,
        listener: Mp4Composer.Listener,
    ) {
        // The output is set before composing starts, so getOutputFile returns it even if composing
        // fails.
        this.output = output
        val filters = mutableListOf<GlFilter>()
        for (entry in effects) {
            // Keys other than these three are skipped here. Speed and trim are applied separately
            // below.
            when (entry.key) {
                ContrastEffectDelegate::class.java -> {
                    filters += GlContrastFilter().apply { contrast = entry.value as Float }
                }
                BrightnessEffectDelegate::class.java -> {
                    filters += GlBrightnessFilter().apply { brightness = entry.value as Float }
                }
                SaturationEffectDelegate::class.java -> {
                    filters += GlSaturationFilter().apply { saturation = entry.value as Float }
                }
            }
        }

        val builder = Mp4Composer(input.path, output.path)
        // All colour filters go into one group, in the map's iteration order.
        if (filters.isNotEmpty()) builder.filter(GlFilterGroup(filters))
        builder.listener(listener)

        //Video Filters
        if (effects.containsKey(SpeedEffectDelegate::class.java)) {
            builder.timeScale(effects[SpeedEffectDelegate::class.java] as Float)
        }
        if (effects.containsKey(TrimEffectDelegate::class.java)) {
            (effects[TrimEffectDelegate::class.java] as VideoRange).also {
                builder.trim(it.startPosition, it.endPosition)
            }
        }
        builder.videoFormatMimeType(VideoFormatMimeType.AVC)
        builder.start()
        // The reference is saved only after start. A second editVideo replaces it, so cancel then
        // reaches only the newest job.
        this.builder = builder
    }

    fun cancel() {
        // This does nothing before editVideo has been called.
        builder?.cancel()
    }

    fun getOutputFile(): File? {
        return output
    }
}
