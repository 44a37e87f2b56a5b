/*
 * Ties an entity, by public and system identifier, to an entity URI, with a when-to-cache choice
 * and a cache timeout interval, each field a plain string with its own getter and setter.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-mapping&gt;</code> element of the descriptor.
 */
public interface EntityMappingType extends EObject {
	String getEntityMappingName();

	void setEntityMappingName(String value);

	String getPublicId();

	void setPublicId(String value);

	String getSystemId();

	void setSystemId(String value);

	String getEntityUri();

	void setEntityUri(String value);

	String getWhenToCache();

	void setWhenToCache(String value);

	String getCacheTimeoutInterval();

	void setCacheTimeoutInterval(String value);
}
