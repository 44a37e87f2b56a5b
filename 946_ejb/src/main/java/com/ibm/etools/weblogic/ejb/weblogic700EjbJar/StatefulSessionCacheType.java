/*
 * Holds the stateful session cache size, idle timeout and cache type as strings, and the shown
 * implementation stores them without parsing or range checks.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;stateful-session-cache&gt;</code> element of the descriptor.
 */
public interface StatefulSessionCacheType extends EObject {
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	String getCacheType();

	void setCacheType(String value);
}
