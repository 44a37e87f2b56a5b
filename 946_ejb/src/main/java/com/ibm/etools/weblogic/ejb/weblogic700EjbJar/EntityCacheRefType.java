/*
 * Points at a shared entity cache by its name and sets the read timeout, concurrency strategy,
 * caching between transactions and estimated bean size, all held as strings.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-cache-ref&gt;</code> element of the descriptor.
 */
public interface EntityCacheRefType extends EObject {
	String getEntityCacheName();

	void setEntityCacheName(String value);

	String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(String value);

	String getConcurrencyStrategy();

	void setConcurrencyStrategy(String value);

	String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(String value);

	String getEstimatedBeanSize();

	void setEstimatedBeanSize(String value);
}
