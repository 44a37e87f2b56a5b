/*
 * Aggregates one entity bean's settings into nested model objects: pool, cache or cache reference,
 * persistence, clustering and invalidation target, plus a dynamic queries string. Each child is
 * read through its own getter and replaced whole by its setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityDescriptorType extends EObject {
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType getPool();

	void setPool(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType value);

	/**
	 * The inline cache and the cache reference are separate features, so code reading a descriptor
	 * checks both.
	 */
	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	EntityCacheRefType getEntityCacheRef();

	void setEntityCacheRef(EntityCacheRefType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType getPersistence();

	void setPersistence(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType getEntityClustering();

	void setEntityClustering(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType value);

	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType getInvalidationTarget();

	void setInvalidationTarget(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType value);

	java.lang.String getEnableDynamicQueries();

	void setEnableDynamicQueries(java.lang.String value);

}
