package com.pelmebex.share;

/**
 * What a page shares: its page type (for the share stats), a title, a text and a link. The
 * channel is set when the user picks one, or given where the page has its own channel buttons.
 */
public class ShareContent {
	public String pageType;
	public String title;
	public String content;
	public String link;
	public String channel;

	public ShareContent(String pageType, String title, String content, String link) {
		this.pageType = pageType;
		this.title = title;
		this.content = content;
		this.link = link;
	}

	public ShareContent(String pageType, String channel, String title, String content, String link) {
		this(pageType, title, content, link);
		this.channel = channel;
	}
}
