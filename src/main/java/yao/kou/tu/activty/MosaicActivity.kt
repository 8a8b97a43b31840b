package yao.kou.tu.activty

import android.content.Context
import yao.kou.tu.ad.AdActivity

/** SKELETON: to be written. */
class MosaicActivity : AdActivity() {
    companion object {
        fun show(context: Context?, path: String) {}
    }

    override fun getContentViewId(): Int = yao.kou.tu.R.layout.activity_launcher

    override fun init() {}
}
