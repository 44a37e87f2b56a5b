/*
 * Holds entity cache limits as strings: maximum cached beans, idle and read timeouts, concurrency
 * strategy and between-transaction caching; callers parse numeric ones.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityCacheType extends EObject {
	java.lang.String getMaxBeansInCache();

	void setMaxBeansInCache(java.lang.String value);

	java.lang.String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(java.lang.String value);

	java.lang.String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(java.lang.String value);

	java.lang.String getConcurrencyStrategy();

	void setConcurrencyStrategy(java.lang.String value);

	java.lang.String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(java.lang.String value);

}
