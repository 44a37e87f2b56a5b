/*
 * EMF extension model of a portlet: remote cache scope and href strings, plus a
 * remote-cache-dynamic flag whose unset and isSet calls tell an absent value from false.
 */
package com.ibm.etools.portal.model.app10.ext;

import org.eclipse.emf.ecore.EObject;

public interface PortletType extends EObject {
	String getRemoteCacheScope();

	void setRemoteCacheScope(String value);

	boolean isRemoteCacheDynamic();

	void setRemoteCacheDynamic(boolean value);

	void unsetRemoteCacheDynamic();

	boolean isSetRemoteCacheDynamic();

	String getHref();

	void setHref(String value);

}
