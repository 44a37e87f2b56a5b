/*
 * Combines a PoolType with a StatelessClusteringType, each settable separately through its own
 * setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatelessSessionDescriptorType extends EObject
{
	PoolType getPool();

	void setPool(PoolType value);

	StatelessClusteringType getStatelessClustering();

	void setStatelessClustering(StatelessClusteringType value);
}
