/*
 * Holds stateful session bean cache settings as strings: maximum cached beans, idle timeout and
 * cache type.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionCacheType extends EObject {
	java.lang.String getMaxBeansInCache();

	void setMaxBeansInCache(java.lang.String value);

	java.lang.String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(java.lang.String value);

	java.lang.String getCacheType();

	void setCacheType(java.lang.String value);

}
