/*
 * Configures a stateless session bean by nesting a clustering object and a pool object, the same
 * PoolType that message-driven descriptors use.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;stateless-session-descriptor&gt;</code> element of the descriptor.
 */
public interface StatelessSessionDescriptorType extends EObject {
	PoolType getPool();

	void setPool(PoolType value);

	StatelessClusteringType getStatelessClustering();

	void setStatelessClustering(StatelessClusteringType value);
}
