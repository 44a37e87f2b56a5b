/*
 * Records each Struts tag given to getLinks as a bean reference. The tag name, location and every
 * attribute go into a BeanReferenceData, which gets one extra pair flagging it as Struts taglib
 * based before it is added to the shared indexer.
 */
package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.webtools.BeanReferenceData;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

public class StrutsTagBasedBeanReferenceCollector extends HTMLLinkFactory {

	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		BeanReferenceData data = new BeanReferenceData(tagname, textLocation);

		for (int i = 0; i < attributes.length; i++) {
			data.addBeanReferenceAttribute(attributes[i].name, attributes[i].value);
		}
		// StrutsOptScopedBeanReferenceCollector adds this same marker plus a scope search pair.
		data.addBeanReferenceAttribute("struts tag lib based bean reference", "true");

		WebToolsIndexer.getIndexer().addBeanReference(data);
		return new IGeneralLinkTag[0];
	}

}
