/*
 * Holds one follow banner's title, link, image, priority, highlight flag and tag. Each constructor
 * fills a longer prefix of title, url, imageUrl, highlighted and tag, and createDefault builds a
 * fixed sample banner with the three-argument form.
 */
package com.pelmebex.rank.model;

/**
 * 彩种关注微信公众号布告
 */
public class FollowBanner {
    /**
     * Text fields default to "", so a banner from the no-argument constructor holds no null
     * strings. No constructor sets priority, so it stays 0 unless assigned.
     */
    public String title = "";
    public String url = "";
    public String imageUrl = "";
    public int priority = 0;
    public boolean highlighted = false;
    public String tag = "";

    public FollowBanner() {
    }

    public FollowBanner(String title, String url, String imageUrl) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public FollowBanner(String title, String url, String imageUrl, boolean highlighted) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.highlighted = highlighted;
    }

    public FollowBanner(String title, String url, String imageUrl, boolean highlighted, String tag) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.highlighted = highlighted;
        this.tag = tag;
    }

    public static FollowBanner createDefault() {
        String title = "示例预测微信公众号";
        String url = "http://lottery.example/static/lottery/weixin/follow_demo.htm";
        String imageUrl = "http://cdn.example/banner_follow_weixin.png";
        return new FollowBanner(title, url, imageUrl);
    }
}
