/*
 * Link factory for the Struts html taglib: getLinks fixes the taglib to "html" and delegates, so
 * html tag and attribute pairs are checked against StrutsLinkFactory's special key sets.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class StrutsHtmlLinkFactory extends StrutsLinkFactory {
	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text,
			LinkLocation textLocation) {
		return super.getLinks("html", tagname, attributes, text, textLocation);
	}

}
