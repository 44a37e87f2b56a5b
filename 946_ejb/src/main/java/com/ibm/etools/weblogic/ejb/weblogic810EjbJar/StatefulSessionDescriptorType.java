/*
 * Aggregates stateful session bean settings: nested cache and clustering objects, a persistent
 * store directory, and flags for concurrent calls and removal during a transaction, all kept as
 * strings, not booleans.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionDescriptorType extends EObject {
		
	
	StatefulSessionCacheType getStatefulSessionCache();
	
	void setStatefulSessionCache(StatefulSessionCacheType value);	

	java.lang.String getPersistentStoreDir();

	void setPersistentStoreDir(java.lang.String value);

	StatefulSessionClusteringType getStatefulSessionClustering();

	void setStatefulSessionClustering(StatefulSessionClusteringType value);
	
	java.lang.String getAllowConcurrentCalls();

	void setAllowConcurrentCalls(java.lang.String value);

	java.lang.String getAllowRemoveDuringTransaction();

	void setAllowRemoveDuringTransaction(java.lang.String value);

}
