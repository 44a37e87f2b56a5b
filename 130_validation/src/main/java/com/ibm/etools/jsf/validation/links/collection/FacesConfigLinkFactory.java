/*
 * Builds link records for faces configuration tags so that the resources and classes they name can
 * be located and checked. getLinks drops wildcard view patterns before the superclass collects
 * links, and setAttributes decides how each link is resolved.
 */
package com.ibm.etools.jsf.validation.links.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class FacesConfigLinkFactory extends XMLJSPLinkFactory {


	protected void setAttributes(String tagName,  String element, Link l){

		// Icon paths and view ids resolve as web-app-relative resources; every other tag becomes a
		// class link.
		if (tagName.equals("small-icon") || tagName.equals("large-icon")
			||tagName.equals("from-view-id")||tagName.equals("to-view-id")){
			l.setClassLink(false);
			l.setFullpath2WebApp(false);
			l.setIgnoreHTMLBaseHref(true);
			l.setRelative2WebApp(true);
			l.setServletMapping(false);
			l.setUseServerContextRootSensitive(false);
			l.setCodebaseRelative(false);
		}
		else 
		{
			l.setClassLink(true);
			l.setFullpath2WebApp(false);
			l.setIgnoreHTMLBaseHref(true);
			l.setRelative2WebApp(false);
			l.setServletMapping(false);
			l.setUseServerContextRootSensitive(false);
			l.setCodebaseRelative(false);
		}
			
	
		// Both branches share these settings: external validation stays off and targets under
		// WEB-INF are accepted.
		l.setAllowExternalValidation(false);
		l.setWEBINFTargetAllowed(true);
		
	}
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attr, String tagContent, LinkLocation tagLocation) {
		// do not process from-view-id if it has '*' or '?'
		if (tagName.equals("from-view-id") && tagContent != null) {
			if (tagContent.indexOf('*') != -1 || tagContent.indexOf('?') != -1) {
				return new IGeneralLinkTag[0];
			}
		}
		
		return super.getLinks(tagName, attr, tagContent, tagLocation);
	}


}
