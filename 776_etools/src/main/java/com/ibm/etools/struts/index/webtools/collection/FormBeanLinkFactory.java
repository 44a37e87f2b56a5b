/*
 * Builds one FormBeanLink per attribute of a tag, keeping each attribute's name, value and
 * location, so form bean names used in config files can be resolved to their declarations.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * Factory for FormBean links.
 */
public class FormBeanLinkFactory extends HTMLLinkFactory {
	
	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		// The inherited link array is reused across calls, so it is initialized first to keep
		// earlier tags' links out of this result.
		linkTagArray.initialize();
	
		for (int i = 0; i < attributes.length; i++) {
			FormBeanLink newLink = new FormBeanLink(tagname, attributes[i].name, attributes[i].value);
			newLink.setLocation(attributes[i].location);
			linkTagArray.addLink(newLink);
		}
	
		return linkTagArray.getLinkArray();
	}
	
}
