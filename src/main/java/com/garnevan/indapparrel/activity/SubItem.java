/*
 * Immutable holder filled once in the constructor. The adapter files each item under the title
 * getGroup returns, matching titles with equals, so items with equal titles share one group.
 */
package com.garnevan.indapparrel.activity;

/**
 * One list item: its name, the title of the group it is listed under, and what the web view needs
 * to open it.
 */
public class SubItem {
	private final String name;
	private final String group;
	private final String url;
	private final String currency;
	private final String tabName;

	public SubItem(String name, String group, String url, String currency, String tabName) {
		this.name = name;
		this.group = group;
		this.url = url;
		this.currency = currency;
		this.tabName = tabName;
	}

	public String getName() {
		return name;
	}

	public String getGroup() {
		return group;
	}

	public String getUrl() {
		return url;
	}

	public String getTabName() {
		return tabName;
	}
}
