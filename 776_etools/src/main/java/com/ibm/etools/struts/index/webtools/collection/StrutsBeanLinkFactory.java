/*
 * Delegates link creation to the parent factory's five-argument getLinks, always passing "bean"
 * ahead of the tag name, attributes, page context and location.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class StrutsBeanLinkFactory extends StrutsLinkFactory {
	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] tagAttributes, String pageContext, LinkLocation linkLocation) {
		return super.getLinks("bean", tagname, tagAttributes, pageContext, linkLocation);
	}
}
