/*
 * Describes a purchase site by code, title, main and help URLs and an availability flag.
 * getDefault lazily creates one shared unavailable entry with code noservice whose two URLs are
 * the same.
 */
package com.pelmebex.core.model;

public class Website {
	private static Website defaultInstance = null;
	public String code;
	public String title;
	public String url;
	public String helpUrl;
	public boolean available;

	/**
	 * The parameter order is helpUrl then url, which differs from the field order.
	 */
	public Website(final String code,
			final String title,
			final String helpUrl,
			final String url,
			final boolean available) {
		this.code = code;
		this.title = title;
		this.url = url;
		this.helpUrl = helpUrl;
		this.available = available;
	}

	public static Website getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new Website("noservice","停售通知","http://service.example/static/lottery/buy_desc.html", "http://service.example/static/lottery/buy_desc.html",false);
		}
		return defaultInstance;
	}
}
