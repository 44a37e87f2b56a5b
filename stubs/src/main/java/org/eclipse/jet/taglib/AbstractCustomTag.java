/*
 * Stand-in for JET's custom tag base (org.eclipse.jet.taglib.AbstractCustomTag, EMF Model-to-Text),
 * which no registry serves: the tag being run (its attributes) as the engine hands it over.
 */
package org.eclipse.jet.taglib;

public abstract class AbstractCustomTag {
	private TagInfo tagInfo;

	/** Set by the engine before the tag runs. */
	public void setTagInfo(TagInfo tagInfo) {
		this.tagInfo = tagInfo;
	}

	public TagInfo getTagInfo() {
		return tagInfo;
	}

	/** @return the value of the running tag's attribute, or null when it does not have it */
	public String getAttribute(String name) {
		return tagInfo == null ? null : tagInfo.getAttribute(name);
	}
}
