/*
 * Holds stateless session clustering settings as strings in two groups. One group has the home
 * interface values matching EntityClusteringType. The other has the same kinds of values for the
 * bean itself, plus a methods-are-idempotent flag.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface StatelessClusteringType extends EObject {
	java.lang.String getHomeIsClusterable();

	void setHomeIsClusterable(java.lang.String value);

	java.lang.String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(java.lang.String value);

	java.lang.String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(java.lang.String value);

	java.lang.String getUseServersideStubs();

	void setUseServersideStubs(java.lang.String value);

	/**
	 * The stateless bean group mirrors the home group member by member, so setting a home value
	 * leaves its bean counterpart unchanged; each pair is set separately.
	 */
	java.lang.String getStatelessBeanIsClusterable();

	void setStatelessBeanIsClusterable(java.lang.String value);

	java.lang.String getStatelessBeanLoadAlgorithm();

	void setStatelessBeanLoadAlgorithm(java.lang.String value);

	java.lang.String getStatelessBeanCallRouterClassName();

	void setStatelessBeanCallRouterClassName(java.lang.String value);

	java.lang.String getStatelessBeanMethodsAreIdempotent();

	void setStatelessBeanMethodsAreIdempotent(java.lang.String value);

}
