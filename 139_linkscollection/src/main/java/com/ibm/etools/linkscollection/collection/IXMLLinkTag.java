package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linksmanagement.collection.LinkLocation;

/** A link found in an XML document. */
public interface IXMLLinkTag extends IGeneralLinkTag {

	void setLocation(LinkLocation location);
}
