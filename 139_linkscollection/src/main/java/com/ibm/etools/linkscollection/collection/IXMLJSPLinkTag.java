package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linksmanagement.collection.IUrlEncoder;

/** A link found in a JSP or XML document, possibly in a METADATA comment or codebase-relative. */
public interface IXMLJSPLinkTag extends IXMLLinkTag {

	String getAttributeName();

	/** True when the link was found in a METADATA comment. */
	void setMetaData(boolean metaData);

	boolean isBroken();

	/** The encoder of the project's server-specific URLs, or null. */
	void setEncoder(IUrlEncoder encoder);

	/** The tag library (its TLD or URI) of the tag the link is in. */
	void setTaglibName(String taglibName);

	/** Whether an empty link is valid, as the links rules of its tag or attribute say. */
	void setEmptyAllowed(boolean empty);

	/** Whether a link to an anchor of a page is checked, as the links rules say. */
	void setAnchorsAllowed(boolean allowed);
}
