/*
 * Shows one of two tab fragments in the same container, switched by the two tab buttons. Both
 * fragments are added once and after that are only shown or hidden, so each keeps its views and
 * state across switches.
 */
package yao.kou.tu;

import android.view.View;

import androidx.fragment.app.Fragment;

import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.fragment.HomeFrament;
import yao.kou.tu.fragment.Tab2Frament;

/**
 * The home tab (my works, cut out, crop) and the tools tab.
 */
public class MainActivity extends AdActivity {
    private final Fragment[] tabs = {new HomeFrament(), new Tab2Frament()};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, tabs[0])
                .add(R.id.container, tabs[1])
                .hide(tabs[1])
                .commitNow();
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_tools).setOnClickListener(v -> showTab(1));
        showTab(0);
    }

    /**
     * index must be 0 or 1, because 1 - index picks the other tab to hide; setSelected marks the
     * matching button.
     */
    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .show(tabs[index])
                .hide(tabs[1 - index])
                .commitNow();
        findViewById(R.id.tab_home).setSelected(index == 0);
        findViewById(R.id.tab_tools).setSelected(index == 1);
    }
}
