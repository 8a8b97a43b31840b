/*
 * Builder-style options for a media picker request, passed as a Parcelable when the picker is
 * launched. Callers chain picture(), video() or audio() with min, max, pickerData and requestCode,
 * and each of these returns the same instance. Only type, min and max are written to and read from
 * the Parcel, in that order. A copy rebuilt from a Parcel therefore has requestCode
 * DEFAULT_REQUEST_CODE and an empty pickerData list.
 */
package yao.kou.tu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {
    //选项
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    //返回数据
    public static final String PICKER_MEDIA_DATA = "PickerMedia";
    //返回码
    public static final int RESULT_OK = 1000;
    //默认请求码
    public static final int DEFAULT_REQUEST_CODE = 1001;
    //图片
    public static final int TYPE_PICTURE = 1;
    //视频
    public static final int TYPE_VIDEO = 2;
    //音频
    public static final int TYPE_AUDIO = 3;

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    public PickerMediaParameter() {
    }

    private int type = TYPE_PICTURE;                                        //类型（图片，视频，音频）
    private int min = 1;                                                    //最小数量
    private int max = 1;                                                    //最大数量

    private int requestCode = DEFAULT_REQUEST_CODE;                                  //暂时无法序列化

    private final ArrayList<MediaModel> pickerData = new ArrayList<>();     //暂时随便加一个，以便显示已有数据

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other would swap type, min and max.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this parameter.
     */
    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    //图片
    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    //视频
    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    //音频
    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    //最小数量
    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    //最大数量
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    //已选择数据
    public PickerMediaParameter pickerData(List<MediaModel> data) {
        // Replaces the list rather than appending to it, so a second call keeps only the second
        // list; a null argument would throw from addAll.
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }

    //请求码
    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
