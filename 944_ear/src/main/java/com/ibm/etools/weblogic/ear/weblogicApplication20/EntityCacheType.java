/*
 * Describes one named entity cache; its limits are a bean count string and a MaxCacheSizeType
 * child holding byte and megabyte values.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-cache&gt;</code> element of the descriptor.
 */
public interface EntityCacheType extends EObject {
	String getEntityCacheName();

	void setEntityCacheName(String value);

	/**
	 * Kept as text: loading a max-beans-in-cache of 100 yields "100", not a number.
	 */
	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	MaxCacheSizeType getMaxCacheSize();

	void setMaxCacheSize(MaxCacheSizeType value);

	String getCachingStrategy();

	void setCachingStrategy(String value);
}
