/*
 * Holds cache limit, idle and read timeouts and a concurrency strategy; every value is unparsed
 * text.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityCacheType extends EObject
{
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(String value);

	String getConcurrencyStrategy();

	void setConcurrencyStrategy(String value);
}
