/*
 * Holds cache size, idle timeout and cache type for a stateful session, all as unparsed Strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionCacheType extends EObject
{
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	String getCacheType();

	void setCacheType(String value);
}
