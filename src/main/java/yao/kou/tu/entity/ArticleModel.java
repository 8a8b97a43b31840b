/*
 * Serializable holder for an article's title, description, link and image; the three-argument
 * constructor leaves des null.
 */
package yao.kou.tu.entity;

import java.io.Serializable;

/**
 * 热点文章
 */
public class ArticleModel implements Serializable {
    public String title;
    public String des;
    public String url;
    public String img1;



    public ArticleModel(String title,String img1,String url){
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title,String des,String img1,String url){
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
