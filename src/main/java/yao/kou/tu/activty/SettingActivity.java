/*
 * Titles the screen, lets its back button close it, and puts a new SettingFragment into the
 * container. Using replace means a fragment restored after a recreate is swapped out, so only one
 * sits there.
 */
package yao.kou.tu.activty;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.fragment.SettingFragment;

/** Hosts SettingFragment: feedback, privacy policy, user agreement. */
public class SettingActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("设置");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SettingFragment())
                .commitNow();
    }
}
