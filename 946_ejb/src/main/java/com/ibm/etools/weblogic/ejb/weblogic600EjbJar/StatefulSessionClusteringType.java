/*
 * Holds home clustering settings plus a replication type. The first four fields match
 * EntityClusteringType, yet the two interfaces share no common supertype besides EObject.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatefulSessionClusteringType extends EObject
{
	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);

	String getReplicationType();

	void setReplicationType(String value);
}
