/*
 * EMF model object for container settings: one nested CheckAuthOnForwardType child plus nine
 * string-valued settings. Every setting is typed as String, including those whose names suggest a
 * flag, a sort key, a reload interval in seconds or a pool size. Callers must therefore parse and
 * check such values themselves.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ContainerDescriptorType extends EObject
{
	/**
	 * The child declares no properties, so it is set or read as a whole object.
	 */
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
	 * Kept as text, and the interface does no numeric conversion, so a value such as "0" or "-1"
	 * passes through unchanged.
	 */
	String getServletReloadCheckSecs();

	void setServletReloadCheckSecs(String value);

	String getSingleThreadedServletPoolSize();

	void setSingleThreadedServletPoolSize(String value);

	String getSessionMonitoringEnabled();

	void setSessionMonitoringEnabled(String value);

	String getPreferWebInfClasses();

	void setPreferWebInfClasses(String value);

}
