/*
 * Tracks whether the selected nodes are elements whose names appear in the given tag list, as a
 * boolean kept in the inherited value field. update sets it from the first node and marks the data
 * ambiguous when a later node disagrees.
 */
package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TagData extends PropertyData implements IBooleanData {

	private String[] tagNames;

	/**
	 * Constructor
	 * @param tags java.lang.String[]
	 */
	public TagData(String[] tags) {
		tagNames = tags;
	}

	/**
	 * Constructor
	 * @param tagName java.lang.String
	 */
	public TagData(String tagName) {
		tagNames = new String[] { tagName };
	}

	public boolean compare(IBooleanData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * Gets the boolean attribute associates with the element. 
	 * @return boolean
	 */
	public boolean getBoolean() {
		// setBoolean stores "" for true and null for false, so the boolean is read back as value
		// being non-null.
		return (value != null);
	}

	/**
	 * @return java.lang.String
	 */
	public String getTagName() {
		// Returns only the first name of the list.
		return tagNames[0];
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getTagNames() {
		return tagNames;
	}

	/**
	 * Updates the boolean attribute with this method.
	 * @param newBoolean boolean
	 */
	public void setBoolean(boolean newBoolean) {
		specified = true;
		value = (newBoolean) ? "" : null;
	}

	public void setValue(IBooleanData data) {
		if (data.isSpecified()) {
			setBoolean(data.getBoolean());
		} else {
			reset();
		}
	}

	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		reset();

		if (nodeList == null) {
			return;
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			String name = node.getNodeName();

			if (i == 0) {
				// A first node outside the tag list leaves the data unspecified rather than false.
				if (StringUtil.belongsToIgnoreCase(name, tagNames)) {
					setBoolean(true);
				} else {
					reset();
				}
			} else {
				// A later match after an unmatched first node, or a mismatch after a matched one,
				// marks ambiguity; e.g. TD then TH against {"TD"} ends specified true and
				// ambiguous.
				if (StringUtil.belongsToIgnoreCase(name, tagNames)) {
					if (!isSpecified()) {
						setAmbiguous(true);
					}
					continue;
				}
				if (isSpecified()) {
					setAmbiguous(true);
				}
			}
		}
	}
}
