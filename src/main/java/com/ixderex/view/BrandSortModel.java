package com.ixderex.view;

/**
 * One brand of the brand grid: its shown name and the index letter it sorts under.
 */
public class BrandSortModel {

	private String name;
	// "A" to "Z", or "#" for a name that starts with anything else
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
