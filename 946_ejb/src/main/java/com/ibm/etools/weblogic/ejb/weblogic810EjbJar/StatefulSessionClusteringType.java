/*
 * Holds stateful session clustering settings as strings: the four home clustering values also
 * found on EntityClusteringType, plus a replication type. Callers convert each value themselves.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionClusteringType extends EObject {
	java.lang.String getHomeIsClusterable();

	void setHomeIsClusterable(java.lang.String value);

	java.lang.String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(java.lang.String value);

	java.lang.String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(java.lang.String value);

	java.lang.String getUseServersideStubs();

	void setUseServersideStubs(java.lang.String value);

	java.lang.String getReplicationType();

	void setReplicationType(java.lang.String value);

}
