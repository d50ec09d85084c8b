/*
 * Loads bounding-box settings from JSON once, then handles each frame in two steps for a chosen
 * box: crop a region of the frame and optionally black out non-red pixels, then fuzzily match
 * recognized text from that region against the box's phrases and words. Both public methods take
 * the same box index, from 0 to numberOfBoundingBoxes - 1. Matching trims leading and trailing
 * digits and whitespace from the recognized text and lowercases it. A match is accepted when its
 * Levenshtein distance to a lowercased target is at most 40% of the target's length.
 */
package gg.fendetro.app.screen_recording

import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.GsonBuilder
import com.google.mlkit.vision.text.Text
import gg.fendetro.app.data.entity.Channel
import gg.fendetro.app.data.entity.GameInfo
import gg.fendetro.app.utils.LevenshteinDistanceUtils
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.roundToInt

class FrameProcessor(infoStream: InputStream, private val videoWidth: Int, private val videoHeight: Int) {
    /**
     * Parsed with lenient Gson while the object is built; this class reads the stream but does not
     * close it.
     */
    private val gameInfo: GameInfo = GsonBuilder().setLenient().create().fromJson(infoStream.reader(), GameInfo::class.java)

    val numberOfBoundingBoxes: Int = gameInfo.boundingBoxes.size

    fun preprocessFrame(boundingBoxIndex: Int, frame: Bitmap): Bitmap {
        require(boundingBoxIndex in 0..gameInfo.boundingBoxes.size - 1)

        val boundingBox = gameInfo.boundingBoxes[boundingBoxIndex]
        val cropped = cropFrame(boundingBox, frame)

        applyColorFilter(boundingBox, cropped)

        return cropped
    }


    /**
     * Phrases are tried before words, so a whole-line phrase match wins over any word match. The
     * result is interesting only when one of the two matched.
     */
    fun getFrameInfo(boundingBoxIndex: Int, frameText: Text): FrameInfo {
        require(boundingBoxIndex in 0..gameInfo.boundingBoxes.size - 1)

        val boundingBox = gameInfo.boundingBoxes[boundingBoxIndex]

        val recognizedPhrase = lookupPhrases(boundingBox, frameText)
        if (recognizedPhrase != null) {
            return FrameInfo(true, foundPhrase = recognizedPhrase, null)
        }

        val recognizedWord = lookupWords(boundingBox, frameText)
        if (recognizedWord != null) {
            return FrameInfo(true, null, foundWord = recognizedWord)
        }

        return FrameInfo(false, null, null)
    }

    /**
     * Compares each whole OCR line with every phrase and returns the first pair within threshold,
     * searching in block, line, phrase order.
     */
    private fun lookupPhrases(boundingBox: GameInfo.BoundingBox, boundingBoxText: Text): TextDifference? {
        for(textBlock in boundingBoxText.textBlocks) {
            for(line in textBlock.lines) {
                val preprocessedRecognizedPhrase = preprocessRecognizedText(line.text)
                for(definedPhrase in boundingBox.phrases) {
                    val definedPhraseLower = definedPhrase.lowercase(Locale.getDefault())
                    // The threshold is truncated: a 7-letter phrase gives 0.4 * 7 = 2.8, so at
                    // most 2 edits pass.
                    val levenshteinThreshold = (LEVENSHTEIN_THRESHOLD * definedPhraseLower.length).toInt()
                    val diff = LevenshteinDistanceUtils.getLevenshteinDistance(preprocessedRecognizedPhrase, definedPhraseLower)

                    if (diff <= levenshteinThreshold) {
                        return TextDifference(
                            source = preprocessedRecognizedPhrase,
                            target = definedPhraseLower,
                            difference = diff,
                            differenceThreshold = levenshteinThreshold
                        )
                    }
                }
            }
        }

        return null
    }

    /**
     * Same search as lookupPhrases, but per OCR element rather than per line, against the box's
     * word list.
     */
    private fun lookupWords(boundingBox: GameInfo.BoundingBox, boundingBoxText: Text): TextDifference? {
        for(textBlock in boundingBoxText.textBlocks) {
            for(line in textBlock.lines) {
                for(element in line.elements) {
                    val preprocessedRecognizedWord = preprocessRecognizedText(element.text)
                    for(definedWord in boundingBox.words) {
                        val definedWordLower = definedWord.lowercase(Locale.getDefault())
                        val levenshteinThreshold = (LEVENSHTEIN_THRESHOLD * definedWordLower.length).toInt()
                        val diff = LevenshteinDistanceUtils.getLevenshteinDistance(preprocessedRecognizedWord, definedWordLower)

                        if (diff <= levenshteinThreshold) {
                            return TextDifference(
                                source = preprocessedRecognizedWord,
                                target = definedWordLower,
                                difference = diff,
                                differenceThreshold = levenshteinThreshold
                            )
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Box values are fractions of the video size: a center, with Y measured from the bottom, plus
     * half-width and half-height. Example: width 1000, centerX 0.5 and deltaX 0.1 give x = 400 and
     * width 200. The crop uses videoWidth and videoHeight, so the frame must be at least that
     * large or createBitmap throws.
     */
    private fun cropFrame(boundingBox: GameInfo.BoundingBox, frame: Bitmap): Bitmap{
        val centerXPx = (videoWidth * boundingBox.centerX).roundToInt()
        val centerYPx = (videoHeight * (1 - boundingBox.centerY)).roundToInt()
        val semiWidthPx = (videoWidth * boundingBox.deltaX).roundToInt()
        val semiHeightPx = (videoHeight * boundingBox.deltaY).roundToInt()

        val croppedFrame = Bitmap.createBitmap(frame, centerXPx - semiWidthPx, centerYPx - semiHeightPx, semiWidthPx * 2, semiHeightPx * 2)

        if (croppedFrame == frame) {
            // Bitmap.createBitmap returns the same image if the size is the same
            // so in order to avoid mutating base images later on we resort to copying in this case
            return frame.copy(frame.config, /*mutable=*/true)
        }

        return croppedFrame
    }

    /**
     * Changes the cropped bitmap in place. It does nothing when the box has no filter or its
     * channel is not red.
     */
    private fun applyColorFilter(boundingBox: GameInfo.BoundingBox, frame: Bitmap) {
        val colorFilter = boundingBox.colorFilter ?: return
        if (colorFilter.channel != Channel.RED) {
            // TODO: support other channels
            return
        }

        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, /*offset=*/0, /*stride=*/frame.width, /*x=*/0, /*y=*/0, /*width=*/frame.width, /*height=*/frame.height)

        for(i in pixels.indices) {
            val pixel = pixels[i]

            // Reads ARGB parts: red from bits 16 to 23, green from bits 8 to 15, blue from the low
            // byte.
            val r = ((pixel shr 4*4) and 0xff)
            val g = ((pixel shr 4*2) and 0xff)
            val b = (pixel and 0xff)

            // A pixel stays only if red is at least each other channel times the multiplier. With
            // 1.2, r = 200 and g = 180 gives 216 > 200, so the pixel turns black.
            if ((r.toFloat() < g.toFloat() * colorFilter.otherChannelsMultiplier) || (r.toFloat() < b.toFloat() * colorFilter.otherChannelsMultiplier)) {
                pixels[i] = Color.BLACK
            }
        }

        frame.setPixels(pixels, /*offset=*/0, /*stride=*/frame.width, /*x=*/0, /*y=*/0, /*width=*/frame.width, /*height=*/frame.height)
    }

    /**
     * At most one of foundPhrase and foundWord is set, and neither when isInteresting is false.
     */
    data class FrameInfo(
        val isInteresting: Boolean,
        val foundPhrase: TextDifference?,
        val foundWord: TextDifference?
    )

    data class TextDifference(
        val source: String,
        val target: String,
        val difference: Int,
        val differenceThreshold: Int
    )

    companion object {
        @Deprecated(message = "Tune this value if needed")
        private const val LEVENSHTEIN_THRESHOLD = 0.4

        /**
         * Example: "12 Victory 3" becomes "victory". An empty or all-digit string becomes empty,
         * because start moves past end.
         */
        private fun preprocessRecognizedText(text: String): String {
            var start = 0
            var end = text.length - 1
            var trimStart = false
            // The first phase moves start forward to the first kept character; the second phase
            // then moves end back. The loop stops once they cross.
            while (start <= end) {
                val n = if (!trimStart) start else end
                val char = text[n]
                val shouldTrim = char.isDigit() || char.isWhitespace()
                if (!trimStart) {
                    if (shouldTrim) {
                        start++
                    } else {
                        trimStart = true
                    }
                } else {
                    if (shouldTrim) {
                        end--
                    } else {
                        break
                    }
                }
            }

            return text.subSequence(start, end + 1).toString().lowercase(Locale.getDefault())
        }
    }
}
