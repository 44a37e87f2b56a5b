/*
 * Holds the clustering settings of an entity home, all as strings: whether it is clusterable, its
 * load algorithm, its call router class and its server-side stub flag.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;entity-clustering&gt;</code> element of the descriptor.
 */
public interface EntityClusteringType extends EObject {
	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);
}
