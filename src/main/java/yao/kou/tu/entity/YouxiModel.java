/*
 * LitePal-persisted record of nine public string fields, sysId through image, all stored as text.
 */
package yao.kou.tu.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String sysId;
    public String title;
    public String type;
    public String biaoqian;
    public String yunyingshang;
    public String huamian;
    public String renqi;
    public String score;
    public String image;
}
