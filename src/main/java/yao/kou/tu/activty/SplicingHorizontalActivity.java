/*
 * Splice screen that joins the pictures left to right.
 */
package yao.kou.tu.activty;

public class SplicingHorizontalActivity extends SplicingActivity {
    public SplicingHorizontalActivity() {
        super(true, "横向拼接");
    }
}
