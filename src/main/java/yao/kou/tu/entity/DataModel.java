/*
 * LitePal-persisted record that stores one path string per row.
 */
package yao.kou.tu.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String path;
}
