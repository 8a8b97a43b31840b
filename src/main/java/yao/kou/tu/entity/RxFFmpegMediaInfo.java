/*
 * Reads a media file's video bit rate and frame rate from RxFFmpeg's media-info string when
 * constructed, and keeps 400 and 50 when those keys are absent. The string is split on ';' into
 * key=value pairs. For the two known keys, the value is cut at its last space and parsed as a
 * float.
 */
package yao.kou.tu.entity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * @desc : 媒体信息
 */
public class RxFFmpegMediaInfo {
    private static final String BIT_RATE_TITLE      = "videostream_codecpar_bit_rate";  //比特率
    private static final String FRAME_RATE_TITLE    = "videostream_r_frame_rate";       //帧率

    private float bitRate    = 400;
    private float frameRate  = 50;

    private final String path;

    public RxFFmpegMediaInfo(String inPath) {
        path = inPath;
        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        System.out.println(mediaInfo);
        String[] split = mediaInfo.split(";");
        for (String s : split) {
            // A pair without '=' gives a single element and is skipped by the length check below.
            String[] split1 = s.split("=");
            if (split1.length > 1) {
                if (split1[0].equals(BIT_RATE_TITLE)) {
                    String bit_rate = split1[1];
                    // For a value such as "1200 kb/s", the text before the last space, "1200",
                    // becomes 1200.0f. A value with no space makes lastIndexOf return -1, and
                    // substring then throws.
                    bitRate = Float.parseFloat(bit_rate.substring(0, bit_rate.lastIndexOf(" ")));
                }
                if (split1[0].equals(FRAME_RATE_TITLE)) {
                    String frame_rate = split1[1];
                    frameRate = Float.parseFloat(frame_rate.substring(0, frame_rate.lastIndexOf(" ")));
                }
            }
        }
    }

    public String getPath() {
        return path;
    }

    public float getBitRate() {
        return bitRate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                '\'' + '}');
    }

}
