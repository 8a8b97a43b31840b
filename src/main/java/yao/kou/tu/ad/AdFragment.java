/*
 * Base for fragments: inflates getLayoutId, binds views with ButterKnife, calls init once the view
 * exists, and unbinds when the view is destroyed. showVideoAd plays a full-screen video ad and
 * then reaches fragmentAdClose, the hook where a subclass continues its work.
 */
package yao.kou.tu.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public abstract class AdFragment extends Fragment {
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Holds the host from attach on; it is what the ad loader is created with.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Binds, then runs init while the fragment is still CREATED, so init may register for
     * activity results.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    protected void init() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the references to the destroyed views, since the fragment can
        // outlive its view.
        unbinder.unbind();
    }

    /**
     * Plays a video ad, then calls fragmentAdClose once it closes or fails to load; at once when
     * ads are off or one was watched less than AdDelay ago.
     */
    protected void showVideoAd() {
        // Example: with AdDelay 30000 and a video closed 10 s ago, 10000 < 30000, so no video
        // plays and the caller goes straight on.
        if (AdConfig.adDisable || System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            fragmentAdClose();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        TTAdManagerHolder.get().createAdNative(mContext).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fragmentAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    // The close time is stored first, so the spacing check covers the next
                    // showVideoAd on any screen.
                    AdActivity.lastWatchVideo = System.currentTimeMillis();
                    fragmentAdClose();
                });
                ad.showFullScreenVideoAd(requireActivity());
            }
        });
    }

    protected void fragmentAdClose() {
    }
}
