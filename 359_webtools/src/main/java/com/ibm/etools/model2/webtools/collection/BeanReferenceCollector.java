/*
 * Converts each tag passed to getLinks into a bean reference record for the shared
 * WebToolsIndexer, copying every attribute name and value, and reports no links back.
 */
package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.webtools.BeanReferenceData;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

public class BeanReferenceCollector extends HTMLLinkFactory {

	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		BeanReferenceData data = new BeanReferenceData(tagname, textLocation);
		for (int i = 0; i < attributes.length; i++) {
			data.addBeanReferenceAttribute(attributes[i].name, attributes[i].value);

		}
		WebToolsIndexer.getIndexer().addBeanReference(data);
		// An empty array, not null, tells the caller this tag yields no links.
		return new IGeneralLinkTag[0];
	}

}
