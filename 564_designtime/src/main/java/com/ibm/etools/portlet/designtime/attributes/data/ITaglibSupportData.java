package com.ibm.etools.portlet.designtime.attributes.data;

/**
 * Exposes the taglib URI and the unresolved local tag names.
 */
public interface ITaglibSupportData {
	public String getTaglibURI();

	public String[] getLocalNames();

}
