/*
 * Holds the four home fields shared with the other clustering types, plus four stateless-bean
 * fields: clusterable flag, load algorithm, call router class and idempotency. Every flag is a
 * String, so a value like "true" is kept as text, not as a boolean.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatelessClusteringType extends EObject
{
	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);

	String getStatelessBeanIsClusterable();

	void setStatelessBeanIsClusterable(String value);

	String getStatelessBeanLoadAlgorithm();

	void setStatelessBeanLoadAlgorithm(String value);

	String getStatelessBeanCallRouterClassName();

	void setStatelessBeanCallRouterClassName(String value);

	String getStatelessBeanMethodsAreIdempotent();

	void setStatelessBeanMethodsAreIdempotent(String value);
}
