package com.ibm.etools.webedit.editor.internal.attrview.style;

/**
 * The filter chosen in the style table: a tag name (null for any tag) and a property group (a
 * group key or a style pair, null for all properties).
 */
public class StyleTableSelection {
	private String tagName;
	private Object propGroup;

	public StyleTableSelection(String tagName, Object propGroup) {
		this.tagName = tagName;
		this.propGroup = propGroup;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public Object getPropGroup() {
		return propGroup;
	}

	public void setPropGroup(Object propGroup) {
		this.propGroup = propGroup;
	}
}
