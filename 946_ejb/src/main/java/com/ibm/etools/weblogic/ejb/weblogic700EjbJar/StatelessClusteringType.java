/*
 * Holds clustering settings for a stateless session bean as strings, split into settings for the
 * home and settings for the bean.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;stateless-clustering&gt;</code> element of the descriptor.
 */
public interface StatelessClusteringType extends EObject {
	/**
	 * These four home accessors mirror those of StatefulSessionClusteringType, but the two
	 * interfaces share no supertype.
	 */
	String getHomeIsClusterable();

	void setHomeIsClusterable(String value);

	String getHomeLoadAlgorithm();

	void setHomeLoadAlgorithm(String value);

	String getHomeCallRouterClassName();

	void setHomeCallRouterClassName(String value);

	String getUseServersideStubs();

	void setUseServersideStubs(String value);

	/**
	 * The remaining four accessors apply to the bean rather than its home.
	 */
	String getStatelessBeanIsClusterable();

	void setStatelessBeanIsClusterable(String value);

	String getStatelessBeanLoadAlgorithm();

	void setStatelessBeanLoadAlgorithm(String value);

	String getStatelessBeanCallRouterClassName();

	void setStatelessBeanCallRouterClassName(String value);

	String getStatelessBeanMethodsAreIdempotent();

	void setStatelessBeanMethodsAreIdempotent(String value);
}
