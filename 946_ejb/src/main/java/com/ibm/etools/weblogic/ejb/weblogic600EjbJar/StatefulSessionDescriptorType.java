/*
 * Groups a stateful session's cache, lifecycle and clustering objects with two String settings.
 * These are a persistent store directory and whether concurrent calls are allowed, kept as text
 * rather than as a boolean.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionDescriptorType extends EObject
{
	StatefulSessionCacheType getStatefulSessionCache();

	void setStatefulSessionCache(StatefulSessionCacheType value);

	LifecycleType getLifecycle();

	void setLifecycle(LifecycleType value);

	String getPersistentStoreDir();

	void setPersistentStoreDir(String value);

	StatefulSessionClusteringType getStatefulSessionClustering();

	void setStatefulSessionClustering(StatefulSessionClusteringType value);

	String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(String value);
}
