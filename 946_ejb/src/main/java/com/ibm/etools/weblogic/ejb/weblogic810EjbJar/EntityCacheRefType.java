/*
 * Points an entity bean at a cache by name with per-bean cache strings: read timeout, concurrency
 * strategy, between-transaction caching and estimated size, but no maximum bean count.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityCacheRefType extends EObject {
	java.lang.String getEntityCacheName();

	void setEntityCacheName(java.lang.String value);

	java.lang.String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(java.lang.String value);

	java.lang.String getConcurrencyStrategy();

	void setConcurrencyStrategy(java.lang.String value);

	java.lang.String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(java.lang.String value);

	java.lang.String getEstimatedBeanSize();

	void setEstimatedBeanSize(java.lang.String value);

}
