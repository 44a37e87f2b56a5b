/*
 * Builds one HrefReferenceLink per tag attribute, carrying each attribute's name, value, location
 * and whether its value may be dynamic, so that these links are validated through link resolution.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * Factory for HrefReference links.
 */
public class HrefReferenceLinkFactory extends HTMLLinkFactory {
	
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		linkTagArray.initialize();
	
		for (int i = 0; i < attributes.length; i++) {
			// valueCouldBeDynamic is passed on so the link can tell a literal value from one that
			// may be computed at run time.
			HrefReferenceLink newLink = new HrefReferenceLink(tagName, attributes[i].name, attributes[i].value, attributes[i].valueCouldBeDynamic);
			newLink.setLocation(attributes[i].location);
			// Unlike the other Struts link factories, this one also applies the inherited per-tag
			// attribute settings to each new link before storing it.
			setAttributes(tagName, attributes[i].name, newLink);
			linkTagArray.addLink(newLink);
		}
	
		return linkTagArray.getLinkArray();
	}

}
