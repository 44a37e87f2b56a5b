/*
 * Container-level settings of a web application descriptor, each a single optional value with a
 * getter and setter pair. Every setting except the auth-on-forward marker is held as a string, so
 * numeric and flag values are not parsed or checked here.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ContainerDescriptorType extends EObject {
	CheckAuthOnForwardType getCheckAuthOnForward();

	void setCheckAuthOnForward(CheckAuthOnForwardType value);

	String getRedirectContentType();

	void setRedirectContentType(String value);

	String getRedirectContent();

	void setRedirectContent(String value);

	String getRedirectWithAbsoluteUrl();

	void setRedirectWithAbsoluteUrl(String value);

	String getIndexDirectoryEnabled();

	void setIndexDirectoryEnabled(String value);

	String getIndexDirectorySortBy();

	void setIndexDirectorySortBy(String value);

	/**
	 * The number of seconds is kept as text, so callers must parse and validate it themselves.
	 */
	String getServletReloadCheckSecs();

	void setServletReloadCheckSecs(String value);

	String getSingleThreadedServletPoolSize();

	void setSingleThreadedServletPoolSize(String value);

	String getSessionMonitoringEnabled();

	void setSessionMonitoringEnabled(String value);

	String getSaveSessionsEnabled();

	void setSaveSessionsEnabled(String value);

	String getPreferWebInfClasses();

	void setPreferWebInfClasses(String value);

	String getDefaultMimeType();

	void setDefaultMimeType(String value);

}
