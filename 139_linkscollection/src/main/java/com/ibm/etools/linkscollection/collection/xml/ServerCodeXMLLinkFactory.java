/*
 * Builds XML links with the parent's flags, plus forced document-root-relative resolution.
 */
package com.ibm.etools.linkscollection.collection.xml;

import com.ibm.etools.linkscollection.linksmodel.Link;

public class ServerCodeXMLLinkFactory extends XMLLinkFactory{
	
	protected void setAttributes(String tagName, String attributeName,
			Link link) {
		super.setAttributes(tagName, attributeName, link);
		// Runs after super, so it adds to the inherited flags.
		link.setForceMakeDocRootRelative(true);
		
	}

}
