/*
 * Gathers an entity bean's runtime settings into child objects for the pool, its cache, a shared
 * cache reference, persistence, clustering and invalidation target, plus a dynamic query flag as
 * text.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-descriptor&gt;</code> element of the descriptor.
 */
public interface EntityDescriptorType extends EObject {
	PoolType getPool();

	void setPool(PoolType value);

	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	/**
	 * EntityCacheRefType refers to a cache by name, whereas EntityCacheType carries no name.
	 */
	EntityCacheRefType getEntityCacheRef();

	void setEntityCacheRef(EntityCacheRefType value);

	PersistenceType getPersistence();

	void setPersistence(PersistenceType value);

	EntityClusteringType getEntityClustering();

	void setEntityClustering(EntityClusteringType value);

	InvalidationTargetType getInvalidationTarget();

	void setInvalidationTarget(InvalidationTargetType value);

	String getEnableDynamicQueries();

	void setEnableDynamicQueries(String value);
}
