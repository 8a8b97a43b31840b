/*
 * Tools tab fragment whose five tool buttons and wode icon each show a video ad before acting. A
 * click stores the chosen view in mToolView or mSettingView. fragmentAdClose then maps the tool id
 * to a picker request code from 0 to 4, or opens settings, and clears both fields. The picker
 * launcher registered in init sends the chosen picture paths to the matching editor by that same
 * code, so the codes in fragmentAdClose and in the result switch must stay in step.
 */
package yao.kou.tu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import yao.kou.tu.R;
import yao.kou.tu.activty.MosaicActivity;
import yao.kou.tu.activty.PictureEditorActivity;
import yao.kou.tu.activty.SettingActivity;
import yao.kou.tu.activty.SplicingHorizontalActivity;
import yao.kou.tu.activty.SplicingVerticalActivity;
import yao.kou.tu.activty.TzActivity;
import yao.kou.tu.ad.AdFragment;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;
import yao.kou.tu.view.PickerMediaContract;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.u1)
    ImageView u1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    private View mToolView;
    @Override
    protected void init() {
        super.init();

        // Registered in init rather than onAttach. This works only if init runs before the
        // fragment is started, because registerForActivityResult rejects registration after that.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                switch (result.getRequestCode()) {
                    // Codes 0 to 2 use only the first picked picture, which matches the default
                    // max of 1 for those launches.
                    case 0:
                        MosaicActivity.Companion.show(getContext(),result.getResultData().get(0).getPath());
                        break;
                    case 1:
                        PictureEditorActivity.show(mContext,result.getResultData().get(0).getPath(),1);
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), TzActivity.class);
                        intent.putExtra("picturePath",result.getResultData().get(0).getPath());
                        startActivity(intent);
                        break;
                    case 3:
                        // Codes 3 and 4 collect every picked path, between 2 and 20 as requested
                        // in fragmentAdClose, and pass them as a string list under the extra
                        // paths.
                        ArrayList<String> paths = new ArrayList<>();
                        for (MediaModel model:result.getResultData()){
                            paths.add(model.getPath());
                        }
                        Intent intent2 = new Intent(getContext(), SplicingHorizontalActivity.class);
                        intent2.putExtra("paths",paths);
                        startActivity(intent2);
                        break;
                    case 4:
                        ArrayList<String> paths2 = new ArrayList<>();
                        for (MediaModel model:result.getResultData()){
                            paths2.add(model.getPath());
                        }
                        Intent intent3 = new Intent(getContext(), SplicingVerticalActivity.class);
                        intent3.putExtra("paths",paths2);
                        startActivity(intent3);
                    default:
                        break;
                }
            }
        });
        wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSettingView marks the settings entry, apart from mToolView, which holds the tool buttons.
                mSettingView = wode;
                // Settings open only after the ad closes and only when no tool view is pending.
                showVideoAd();
            }
        });

    }

    @OnClick({R.id.lvjing,R.id.masaike,R.id.tiezhi,R.id.hengxiang,R.id.zongxiang})
    public void OnClick(View v) {
        // Any of the five tool views can arrive here; its id picks the request code after the ad.
        mToolView = v;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        u1.post(new Runnable() {
            @Override
            public void run() {
                // Tool buttons take priority over the settings icon when both fields are set.
                if (mToolView!=null){
                    switch (mToolView.getId()){
                        case R.id.masaike:
                            // Example: a tap on masaike launches with code 0, and the result
                            // callback in init opens MosaicActivity with the first picked path.
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(0));
                            break;
                        case R.id.lvjing:
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(1));
                            break;
                        case R.id.tiezhi:
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(2));
                            break;
                        case R.id.hengxiang:
                            // Horizontal and vertical splicing ask for 2 to 20 pictures; the other
                            // tools keep the defaults of min 1 and max 1.
                            pickerMedia.launch(new PickerMediaParameter().picture().min(2).max(20).requestCode(3));
                            break;
                        case R.id.zongxiang:
                            pickerMedia.launch(new PickerMediaParameter().picture().min(2).max(20).requestCode(4));
                            break;
                        default:
                            break;
                    }

                } else if (mSettingView!=null){
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
                // Both fields are cleared after every ad close, so each ad opens at most one
                // screen.
                mSettingView = null;
                mToolView = null;
            }
        });

    }

    @BindView(R.id.wode)
    ImageView wode;
    private View mSettingView;

}
