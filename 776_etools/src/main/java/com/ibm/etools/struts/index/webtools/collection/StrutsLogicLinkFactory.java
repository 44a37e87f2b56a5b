/*
 * Link factory for the Struts logic taglib: getLinks fixes the taglib to "logic" and delegates, so
 * logic:redirect:page gets module-relative, web-app-relative handling, while other logic
 * attributes fall through to the HTML factory.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class StrutsLogicLinkFactory extends StrutsLinkFactory {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory#getLinks(java.lang.String,
	 *      com.ibm.etools.linksmanagement.collection.LinkTagAttribute[], java.lang.String,
	 *      com.ibm.etools.linksmanagement.collection.LinkLocation)
	 */
	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		return super.getLinks("logic", tagname, attributes, text, textLocation);
	}

}
