/*
 * Shows a feedback form under a titled top bar whose back image button closes the screen. The
 * submit click, wired through ButterKnife's OnClick binding, rejects empty text with a toast.
 * Otherwise it confirms with a toast, clears the field and finishes.
 */
package yao.kou.tu.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(artifact.kdotq.koutu.R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topbar.setTitle("建议反馈");
        QMUIAlphaImageButton left = topbar.addLeftImageButton(R.mipmap.back1_icon, R.id.top_bar_left_image);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {

        // The id check keeps the method limited to btnSubmit, the only view bound to it.
        if (view.getId() == R.id.btnSubmit) {
            // Only zero-length text is rejected; text made only of spaces passes this check.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                Toast.makeText(activity, "请输入您的反馈建议", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

            etContent.setText("");
            finish();
        }
    }
}
