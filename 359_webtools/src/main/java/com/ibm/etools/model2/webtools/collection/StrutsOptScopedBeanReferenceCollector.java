/*
 * Records a Struts tag as a bean reference in the shared indexer. It copies every attribute and
 * adds two marker pairs: one flags the reference as Struts taglib based, and one requests a scope
 * search. The scope search marker is what sets it apart from its parent, and like the parent it
 * returns no links.
 */
package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.webtools.BeanReferenceData;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

/**
 * This class builds the Bean Reference object found from Struts tags,
 * marked for a scope search.
 */
public class StrutsOptScopedBeanReferenceCollector extends StrutsTagBasedBeanReferenceCollector {

	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {

		BeanReferenceData data = new BeanReferenceData(tagname, textLocation);

		for (int i = 0; i < attributes.length; i++) {
			data.addBeanReferenceAttribute(attributes[i].name, attributes[i].value);
		}
		data.addBeanReferenceAttribute("struts tag lib based bean reference", "true");
		data.addBeanReferenceAttribute("scope search", "true");

		WebToolsIndexer.getIndexer().addBeanReference(data);
		// Returns an empty array because the work is the indexing side effect, not link
		// collection.
		return new IGeneralLinkTag[0];
	}

}
