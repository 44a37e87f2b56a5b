/*
 * Holds home clustering settings: clusterable flag, load algorithm, call router class and stub
 * usage, each stored as an unparsed String.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface EntityClusteringType extends EObject
{
	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);
}
