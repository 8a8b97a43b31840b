/*
 * Stateless helpers on a companion object: reading a video's duration, formatting the current date
 * and a countdown as text, and converting dp to pixels.
 */
package yao.kou.tu.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class KtUtil {
    companion object {
        /**
         * Returns the duration metadata in milliseconds, or 0 when the source cannot be opened,
         * the key is missing (the null assertion throws) or the value does not parse as an Int.
         */
        fun getDuration(videoPath: String): Int {
            return try {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(videoPath)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt()
                } finally {
                    // Runs in finally so the retriever is released even when reading fails.
                    retriever.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun getSpeedTestTimeStr(): String {
            return SimpleDateFormat("MM-dd HH:mm").format(Date())
        }

        /**
         * Scales by the display density, then truncates: 1 dp at density 1.5 gives 1.5, returned
         * as 1.
         */
        fun dp2px(context: Context, dp: Float) =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()


        fun getCurrDateStr(): String {
            val date = Date()
            return SimpleDateFormat("yyyy/M/d").format(date)
        }

        // Formats a countdown given in milliseconds as mm:ss.
        fun formatDaojishu(milSecond: Long): String {
            // Formats in UTC so the zone's offset is not added; 90_000 gives 01:30, and hours are dropped.
            val date = Date(milSecond)
            return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        }
    }
}
