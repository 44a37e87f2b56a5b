/*
 * Configures a stateful session bean by nesting a cache object and a clustering object alongside
 * three string settings; each nested object is replaced as a whole through its setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;stateful-session-descriptor&gt;</code> element of the descriptor.
 */
public interface StatefulSessionDescriptorType extends EObject {
	StatefulSessionCacheType getStatefulSessionCache();

	void setStatefulSessionCache(StatefulSessionCacheType value);

	String getPersistentStoreDir();

	void setPersistentStoreDir(String value);

	StatefulSessionClusteringType getStatefulSessionClustering();

	void setStatefulSessionClustering(StatefulSessionClusteringType value);

	String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(String value);

	String getAllowRemoveDuringTransaction();

	void setAllowRemoveDuringTransaction(String value);
}
