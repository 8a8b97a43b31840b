/*
 * Splice screen that stacks the pictures top to bottom.
 */
package yao.kou.tu.activty;

public class SplicingVerticalActivity extends SplicingActivity {
    public SplicingVerticalActivity() {
        super(false, "纵向拼接");
    }
}
