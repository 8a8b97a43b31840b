/*
 * Links the picker screen to the Activity Result API. createIntent puts the parameter into the
 * launch intent and stores its request code in a field. parseResult then wraps the returned list,
 * or no list, in a result tagged with that stored code.
 */
package yao.kou.tu.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import yao.kou.tu.activty.PickerMediaActivity;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;
import yao.kou.tu.entity.PickerMediaResutl;

/**
 * Opens the picker with the parameter as the PICKER_MEDIA extra. The request code does not go
 * through the parcel, so the result carries the one of the last launch.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    /**
     * The default is used when parseResult runs on an instance that has never built an intent.
     */
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaParameter.PICKER_MEDIA, input);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PickerMediaResutl parseResult(int resultCode, @Nullable Intent intent) {
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        // If the picker is cancelled or no intent comes back, a result is still returned; it
        // carries only the request code and no data.
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            result.addData((ArrayList<MediaModel>) intent.getSerializableExtra(PickerMediaParameter.PICKER_MEDIA_DATA));
        }
        return result;
    }
}
