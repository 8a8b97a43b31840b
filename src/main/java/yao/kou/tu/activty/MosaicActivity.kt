/*
 * Maps each touch on the picture to bitmap pixels and paints the mosaic in place on a mutable
 * copy. bitmap, canvas and block are set once in init and then shared with mosaic.
 */
package yao.kou.tu.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import yao.kou.tu.R
import yao.kou.tu.ad.AdActivity
import yao.kou.tu.util.FileUtils

/** Dragging over the picture fills each block under the finger with the colour of its centre. */
class MosaicActivity : AdActivity() {
    companion object {
        fun show(context: Context?, path: String) {
            context?.startActivity(Intent(context, MosaicActivity::class.java).putExtra("path", path))
        }
    }

    private lateinit var bitmap: Bitmap
    private lateinit var canvas: Canvas
    private val paint = Paint()
    private var block = 1

    override fun getContentViewId(): Int = R.layout.activity_tool_picture

    override fun init() {
        val topbar = findViewById<QMUITopBarLayout>(R.id.topbar)!!
        topbar.setTitle("马赛克")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener {
            if (FileUtils.saveToWorks(this, bitmap) != null) finish()
        }
        // decodeFile gives an immutable bitmap and a Canvas needs a mutable one, hence the copy.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path")).copy(Bitmap.Config.ARGB_8888, true)
        canvas = Canvas(bitmap)
        // Cells are one 25th of the longer side and at least 1 pixel: a 1000x800 picture gives 40,
        // and a 20x10 one gives 25/25 = 1.
        block = maxOf(bitmap.width, bitmap.height, 25) / 25
        val picture = findViewById<ImageView>(R.id.picture)!!
        picture.setImageBitmap(bitmap)
        picture.setOnTouchListener { _, e ->
            val p = floatArrayOf(e.x, e.y)
            val m = Matrix()
            // The inverted image matrix maps the touch from view coordinates to bitmap pixels.
            picture.imageMatrix.invert(m)
            m.mapPoints(p)
            mosaic(p[0].toInt(), p[1].toInt())
            picture.invalidate()
            true
        }
        showBanner(findViewById(R.id.bannerView))
    }

    /**
     * Visits the cells that reach one block either side of (x, y), at most three by three. With
     * block 40 and x 100, bx runs from 60/40 = 1 to 140/40 = 3, which covers pixels 40 to 159. A
     * cell keeps its centre colour, so painting it again changes nothing.
     */
    private fun mosaic(x: Int, y: Int) {
        for (bx in maxOf(x - block, 0) / block..minOf(x + block, bitmap.width - 1) / block) {
            for (by in maxOf(y - block, 0) / block..minOf(y + block, bitmap.height - 1) / block) {
                val l = bx * block
                val t = by * block
                val r = minOf(l + block, bitmap.width)
                val b = minOf(t + block, bitmap.height)
                paint.color = bitmap.getPixel((l + r) / 2, (t + b) / 2)
                canvas.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), paint)
            }
        }
    }
}
