/*
 * Keeps the JSP factory's link settings, then also allows links relative to the server context
 * root or web app.
 */
package com.ibm.etools.jsf.validation.links.collection;

import com.ibm.etools.linkscollection.collection.xmljsp.JSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

public class JsfLinkFactory extends JSPLinkFactory {

	protected void setAttributes(String fileType, String attrName, Link l){
		super.setAttributes(fileType,  attrName, l);
		l.setAllowServerContextRootAndWebAppRelative(true);
		};

}
