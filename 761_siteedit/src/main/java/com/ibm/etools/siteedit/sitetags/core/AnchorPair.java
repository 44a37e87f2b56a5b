/*
 * Holds an anchor's name, its link target and whether it is highlighted; all three are set in the
 * constructor and have no setters.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class AnchorPair {
	
	private String name;
	private String link;
	private boolean highlighted;
	
	public AnchorPair(String name, String link, boolean highlighted) {
		this.name = name;
		this.link = link;
		this.highlighted = highlighted;
	}
	
	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}
	/**
	 * Returns the highlighted.
	 * @return boolean
	 */
	public boolean isHighlighted() {
		return highlighted;
	}

}
