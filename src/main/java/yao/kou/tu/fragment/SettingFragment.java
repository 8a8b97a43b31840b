/*
 * Settings fragment with no setup of its own; three clicks bound by butterknife open the feedback
 * screen or one of two rule pages.
 */
package yao.kou.tu.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import yao.kou.tu.R;
import yao.kou.tu.activty.FeedbackActivity;
import yao.kou.tu.activty.PrivacyActivity;
import yao.kou.tu.ad.AdFragment;

public class SettingFragment extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {

    }

    /**
     * Both rule screens open the same activity; the second argument, ShowPolicy or
     * ShowUserAgreement, tells them apart.
     */
    @OnClick({R.id.feedback,R.id.layoutPrivacy,R.id.policy})
    public void viewClick(View view){
        // A view id outside the three cases does nothing. Feedback starts FeedbackActivity with no
        // extras.
        switch (view.getId()){
            case R.id.feedback:
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(),PrivacyActivity.ShowPolicy);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(getContext(),PrivacyActivity.ShowUserAgreement);
                break;
        }
    }
}
