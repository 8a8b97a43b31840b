/*
 * Result of one picker request: it carries the request code it answers and the chosen media, and
 * isPicker becomes true only after addData has been called.
 */
package yao.kou.tu.entity;

import java.util.ArrayList;

//返回结果
public class PickerMediaResutl {

    private boolean isPicker = false;                                   //是否选择
    private final ArrayList<MediaModel> resultData;
    //请求码
    private final int requestCode;

    public PickerMediaResutl(int requestCode) {
        resultData = new ArrayList<>();
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * Sets the picked flag even when the given list is empty, and replaces any data added earlier.
     */
    public void addData(ArrayList<MediaModel> data) {
        this.isPicker = true;
        resultData.clear();
        resultData.addAll(data);
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
