package com.ibm.etools.tiles.links;

import com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Tiles link factory
 * <p>
 * Base class that sets the attributes of links created for Tiles tags
 * </p>
 */
public class TilesLinkFactory extends XMLJSPLinkFactory {

	/**
	 * Tiles links are treated as document root relative regardless of tag or attribute; the HTML
	 * base href is ignored and external validation is allowed.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link){
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(true);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(false);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
		link.setForceMakeDocRootRelative(true);
	}
}
