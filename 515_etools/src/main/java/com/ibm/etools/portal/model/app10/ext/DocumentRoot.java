/*
 * EMF document root for the extension schema: beside mixed content, the namespace prefix map and
 * the schema location map, it holds the portlet-app and portlet elements and global attributes.
 * Its boolean attributes come with unset and isSet, so an absent value is told apart from an
 * explicit false.
 */
package com.ibm.etools.portal.model.app10.ext;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	boolean isAnonymousSession();

	void setAnonymousSession(boolean value);

	void unsetAnonymousSession();

	boolean isSetAnonymousSession();

	PortletType getPortlet();

	void setPortlet(PortletType value);

	PortletAppType getPortletApp();

	void setPortletApp(PortletAppType value);

	// attributes
	boolean isRemoteCacheDynamic();

	void setRemoteCacheDynamic(boolean value);

	void unsetRemoteCacheDynamic();

	boolean isSetRemoteCacheDynamic();

	/**
	 * Unlike the two booleans, the scope string has no unset or isSet pair.
	 */
	String getRemoteCacheScope();

	void setRemoteCacheScope(String value);

}
