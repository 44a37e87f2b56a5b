/*
 * Describes a bean's own entity cache, each value a string: size, idle and read timeouts,
 * concurrency strategy and caching between transactions. Unlike the application model's class of
 * the same name, it has no cache name.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-cache&gt;</code> element of the descriptor.
 */
public interface EntityCacheType extends EObject {
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	String getIdleTimeoutSeconds();

	void setIdleTimeoutSeconds(String value);

	String getReadTimeoutSeconds();

	void setReadTimeoutSeconds(String value);

	String getConcurrencyStrategy();

	void setConcurrencyStrategy(String value);

	String getCacheBetweenTransactions();

	void setCacheBetweenTransactions(String value);
}
