/*
 * Tests helpers that read media metadata, format a countdown and parcel the picker parameter.
 * Robolectric's shadow retriever returns metadata registered per path, so each path is given its
 * keys before the object that reads them is built.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import yao.kou.tu.entity.PickerMediaParameter;
import yao.kou.tu.entity.RxFFmpegMediaInfo;
import yao.kou.tu.util.KtUtil;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void mediaInfoReadsRatesAndKeepsDefaultsForMissingOnes() {
        // The bit rate is given in bits per second and is expected back as 1200, that is, divided
        // by 1000.
        ShadowMediaMetadataRetriever.addMetadata("/v/a.mp4", MediaMetadataRetriever.METADATA_KEY_BITRATE, "1200000");
        ShadowMediaMetadataRetriever.addMetadata("/v/a.mp4", MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "30");
        ShadowMediaMetadataRetriever.addMetadata("/v/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        RxFFmpegMediaInfo info = new RxFFmpegMediaInfo("/v/a.mp4");
        assertEquals(1200, info.getBitRate(), 0);
        assertEquals(30, info.getFrameRate(), 0);
        assertEquals(1500, KtUtil.Companion.getDuration("/v/a.mp4"));
        // b.mp4 has only a title, so the 400, 50 and 0 below are the values used when a key is
        // absent.
        ShadowMediaMetadataRetriever.addMetadata("/v/b.mp4", MediaMetadataRetriever.METADATA_KEY_TITLE, "b");
        RxFFmpegMediaInfo none = new RxFFmpegMediaInfo("/v/b.mp4");
        assertEquals(400, none.getBitRate(), 0);
        assertEquals(50, none.getFrameRate(), 0);
        assertEquals(0, KtUtil.Companion.getDuration("/v/b.mp4"));
    }

    @Test
    public void countdownKeepsMinutesInHalfHourTimeZones() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata is UTC+5:30, so 90 000 ms read as a time of day there is 05:31:30. A result of
        // 31:30 would show the zone leaking into the countdown.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:30", KtUtil.Companion.formatDaojishu(90_000));
        } finally {
            // The default zone is JVM-wide, so it is put back even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pickerParameterParcelKeepsTypeMinMaxButNotRequestCode() {
        Parcel parcel = Parcel.obtain();
        new PickerMediaParameter().video().min(2).max(20).requestCode(3).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PickerMediaParameter copy = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        assertEquals(PickerMediaParameter.TYPE_VIDEO, copy.getType());
        assertEquals(2, copy.getMin());
        assertEquals(20, copy.getMax());
        // The request code is not parcelled, so the copy holds the default rather than 3.
        assertEquals(PickerMediaParameter.DEFAULT_REQUEST_CODE, copy.getRequestCode());
    }
}
