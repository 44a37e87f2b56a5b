/*
 * Sets link resolution flags by source tag name: icon tags resolve relative to the web app, all
 * other tags resolve as class links, and no link gets external validation.
 */
package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.linksmodel.Link;

public class FacesConfigXMLLinkFactory extends XMLJSPLinkFactory{

	protected  void setAttributes(String tagName, String attributeName, Link link){
		// let's create the right link attributes
        if (tagName.endsWith("small-icon") || tagName.endsWith("large-icon"))
        {
        	// endsWith also matches prefixed names, such as a namespaced small-icon tag.
        	link.setClassLink(false);					
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(true);
			link.setRelative2WebApp(true);	
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(false);
			link.setCodebaseRelative(false);
        }
        else
        {
        	link.setClassLink(true);					
			link.setFullpath2WebApp(false);
		    link.setIgnoreHTMLBaseHref(true);
		    link.setRelative2WebApp(false);
		    link.setServletMapping(false);
		    link.setUseServerContextRootSensitive(false);
		    link.setCodebaseRelative(false);

        }
        // These flags are set after both branches, so every tag may target WEB-INF.
        link.setAllowExternalValidation(false);
        link.setWEBINFTargetAllowed(true);
	}
}
