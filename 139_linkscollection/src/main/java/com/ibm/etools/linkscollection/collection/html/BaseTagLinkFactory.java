package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.IXMLLinkTag;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * A <code>BaseTagLinkFactory</code> object creates either an empty link array or one holding
 * a Link object for the <code>HREF</code> attribute of a <code>BASE</code> element.
 */
public class BaseTagLinkFactory extends HTMLLinkFactory {	
	/**
	 * @param tagName the tag name of the element that has attributes.
	 * @param attributes LinkTagAttribute objects.
	 * @param text the tag content, if any, of the element that has attributes.
	 * @param textLocation the location of the tag content, if it exists.
	 */
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {				
		linkTagArray.initialize();
		int numOfAttributes = 0;
		if (attributes != null){
			numOfAttributes = attributes.length;
		}
		IXMLLinkTag link = null;
		for(int i=0; i<numOfAttributes; i++) {
			// Null entries are skipped.
			if (attributes[i] != null) {
				link = new Link(tagName, attributes[i].name, attributes[i].value, attributes[i].valueCouldBeDynamic);
			    link.setLocation(attributes[i].location);
			    setAttributes(tagName, attributes[i].name, (Link)link);
			    // Only an href becomes a link, and the first one found ends the search; other
			    // attributes are built and then dropped.
			    if (attributes[i].name.compareToIgnoreCase("href") == 0) { //$NON-NLS-1$
				    linkTagArray.addLink(link);
				    return linkTagArray.getLinkArray();
			    }
			}
		}
		return linkTagArray.getLinkArray();		
	}
	/**
	 *  The href of a base is neither refactored nor validated.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(true); // don't consider any bases
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(true);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
		if (attributeName != null && attributeName.compareToIgnoreCase("href") == 0) { //$NON-NLS-1$
			// A base href is never refactored or validated because it defines how other links
			// resolve.
			link.setUnRefactorable(true);
			link.setUnValidatable(true);
		} 				
	}	
}
