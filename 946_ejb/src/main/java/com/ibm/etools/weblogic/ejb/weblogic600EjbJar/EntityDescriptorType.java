/*
 * Groups settings into nested objects: pool, cache, lifecycle, persistence, clustering and
 * invalidation target. Each has its own getter and setter, so one part can be replaced without
 * touching the rest.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityDescriptorType extends EObject
{
	PoolType getPool();

	void setPool(PoolType value);

	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	LifecycleType getLifecycle();

	void setLifecycle(LifecycleType value);

	PersistenceType getPersistence();

	void setPersistence(PersistenceType value);

	EntityClusteringType getEntityClustering();

	void setEntityClustering(EntityClusteringType value);

	InvalidationTargetType getInvalidationTarget();

	void setInvalidationTarget(InvalidationTargetType value);
}
