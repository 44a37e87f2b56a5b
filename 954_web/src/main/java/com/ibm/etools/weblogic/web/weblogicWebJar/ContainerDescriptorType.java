package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface ContainerDescriptorType extends EObject {
	CheckAuthOnForwardType getCheckAuthOnForward();

	void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward);

	String getRedirectContentType();

	void setRedirectContentType(String newRedirectContentType);

	String getRedirectContent();

	void setRedirectContent(String newRedirectContent);

	String getRedirectWithAbsoluteUrl();

	void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl);
}
