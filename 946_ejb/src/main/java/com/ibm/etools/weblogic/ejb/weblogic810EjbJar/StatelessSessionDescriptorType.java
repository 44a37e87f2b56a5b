package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * StatelessSessionDescriptor defines any elements that apply to stateless session beans.
 */
public interface StatelessSessionDescriptorType extends EObject {
	/**
	 * Holds a single pool and a single clustering child, not lists.
	 */
	PoolType getPool();

	void setPool(PoolType value);

	StatelessClusteringType getStatelessClustering();

	void setStatelessClustering(StatelessClusteringType value);
}
