/*
 * One preview payment channel; its key tags the row and selects the payment request code.
 */
package com.pelmebex.pay;

public class ChannelItem {
	public String key;
	public String iconUrl;
	public String name;
}
