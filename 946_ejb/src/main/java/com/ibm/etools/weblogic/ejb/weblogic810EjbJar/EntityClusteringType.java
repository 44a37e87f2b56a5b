/*
 * Groups the home interface clustering settings of an entity bean as strings: clusterable flag,
 * load algorithm, call router class name and server-side stub use.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityClusteringType extends EObject {
	java.lang.String getHomeIsClusterable();

	void setHomeIsClusterable(java.lang.String value);

	java.lang.String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(java.lang.String value);

	java.lang.String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(java.lang.String value);

	java.lang.String getUseServersideStubs();

	void setUseServersideStubs(java.lang.String value);

}
