/*
 * Immutable holder for one navigation link: the text shown, its target, and whether it should be
 * drawn with the highlighted style.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class AnchorPair {
	private String name;
	private String link;
	private boolean highlighted;

	public AnchorPair(String name , String link , boolean highlighted) {
		this.name = name;
		this.link = link;
		this.highlighted = highlighted;
	}

	public String getName() {
		return this.name;
	}

	public String getLink() {
		return this.link;
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

}
