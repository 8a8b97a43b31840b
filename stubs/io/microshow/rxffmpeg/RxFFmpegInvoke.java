package io.microshow.rxffmpeg;

import android.media.MediaMetadataRetriever;

/**
 * Stand-in for RxFFmpeg (not served): the media info of a file as "key=value unit;" entries, read
 * through Android's MediaMetadataRetriever instead of FFmpeg.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    public String getMediaInfo(String path) {
        StringBuilder info = new StringBuilder();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Android gives the whole file's average bit rate in bits/s here, not the video
            // stream's own rate that FFmpeg reports under this key.
            String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (bitRate != null) {
                info.append("videostream_codecpar_bit_rate=").append(Long.parseLong(bitRate) / 1000).append(" kb/s;");
            }
            if (frameRate != null) {
                info.append("videostream_r_frame_rate=").append(frameRate).append(" fps;");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info.toString();
    }
}
