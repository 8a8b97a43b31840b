/*
 * Home screen fragment that lists stored pictures in a two-column grid and shows a video ad before
 * any action. A tap on a grid item, on the wode icon or on the caijian or koutu button only
 * records the target in mediaModel, mSettingView or mToolView and calls showVideoAd. When the ad
 * closes, fragmentAdClose reads those fields in a fixed priority, starts the matching screen or
 * picker, and then clears all three. Picker results come back through the launcher registered in
 * onAttach and are routed by request code. onResume reloads the pictures each time once storage
 * permission is granted.
 */
package yao.kou.tu.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import artifact.kdotq.koutu.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import yao.kou.tu.App;
import yao.kou.tu.activty.CutoutActivity;
import yao.kou.tu.activty.PictureEditorActivity;
import yao.kou.tu.activty.PreviewActivity;
import yao.kou.tu.activty.SettingActivity;
import yao.kou.tu.ad.AdFragment;
import yao.kou.tu.adapter.HomeAdapte;
import yao.kou.tu.decoration.GridSpaceItemDecoration;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;
import yao.kou.tu.util.MediaUtils;
import yao.kou.tu.view.PickerMediaContract;

public class HomeFrament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    private HomeAdapte homeAdapte;

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    private View mToolView;

    private String imgurl;

    @Override
    protected int getLayoutId() {
        return yao.kou.tu.R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {

        homeAdapte = new HomeAdapte();
        // The two columns here must match the span count given to GridSpaceItemDecoration below,
        // whose two spacing arguments are both 15dp converted to pixels.
        list.setLayoutManager(new GridLayoutManager(requireContext(),2));
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(),15),QMUIDisplayHelper.dp2px(getContext(),15)));
        list.setAdapter(homeAdapte);
        homeAdapte.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Only stores the tapped item; PreviewActivity opens from fragmentAdClose after
                // the ad has closed.
                mediaModel = homeAdapte.getItem(position);
                showVideoAd();
            }
        });



        wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSettingView is the lowest-priority target in fragmentAdClose, so settings open
                // only when no tool or grid item is pending.
                mSettingView = wode;
                showVideoAd();
            }
        });

    }

    @OnClick({yao.kou.tu.R.id.caijian,yao.kou.tu.R.id.koutu})
    public void OnClick(View v) {
        // The clicked view is kept so that fragmentAdClose can pick request code 1 for caijian or
        // 2 for koutu.
        mToolView = v;
        showVideoAd();
    }

    private MediaModel mediaModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because registerForActivityResult needs registration before the
        // fragment is started.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            // A result with no pick is ignored. Each case uses only the first item, which matches
            // the default max of 1 in the launched parameters. Code 1 opens the editor with mode
            // 2, and code 2 passes the path to CutoutActivity under imgPath.
            if (result.isPicker()) {
                switch (result.getRequestCode()) {
                    case 1:
                        PictureEditorActivity.show(mContext,result.getResultData().get(0).getPath(),2);
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), CutoutActivity.class);
                        intent.putExtra("imgPath",result.getResultData().get(0).getPath());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @BindView(yao.kou.tu.R.id.wode)
    ImageView wode;
    private List<String> mImgs = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an editor refreshes the grid. Pictures load
        // only when all requested permissions are granted, and nothing here handles a refusal.
        XXPermissions.with(requireContext())
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            MediaUtils.loadPictures(requireActivity(), App.getContext().getImgPath(), false, new MediaUtils.LoadMediaCallback() {
                                @Override
                                public void callback(ArrayList<MediaModel> pictures) {
                                    // Replaces the adapter's data with the newly loaded list
                                    // instead of adding to it.
                                    homeAdapte.setNewInstance(pictures);
                                }
                            });
                        }
                    }
                });

    }

    private View mSettingView;

    @Override
    protected void fragmentAdClose() {
        // Posted to the list's queue so that navigation runs on the main thread after the ad-close
        // callback has returned.
        list.post(new Runnable() {
            @Override
            public void run() {
                // Priority is a tool button first, then a grid item, then settings; only one
                // target acts per ad close. Example: if mToolView is caijian and mediaModel is
                // also set, only the picker with request code 1 launches.
                if (mToolView != null){
                    switch (mToolView.getId()){
                        case yao.kou.tu.R.id.caijian:
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(1));
                            break;
                        case yao.kou.tu.R.id.koutu:
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(2));
                            break;
                    }
                } else if (mediaModel!=null){
                    imgurl = mediaModel.getPath();
                    Intent intent = new Intent(getContext(), PreviewActivity.class);
                    intent.putExtra("path",imgurl);
                    startActivity(intent);
                } else if (mSettingView != null){
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
                // All three fields are cleared even when none was set, so a later ad close without
                // a fresh tap launches nothing.
                mSettingView = null;
                mediaModel = null;
                mToolView = null;
            }
        });

    }


}
