package com.ibm.etools.jsf.library.emf;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ServletType extends EObject{
	/**
	 * @generated
	 */
	ServletMapping getMappings();

	/**
	 * @generated
	 */
	void setMappings(ServletMapping servletMapping);

	/**
	 * @generated
	 */
	String getClassName();

	/**
	 * @generated
	 */
	void setClassName(String string);

	/**
	 * @generated
	 */
	BigInteger getLoadOnStartup();

	/**
	 * @generated
	 */
	void setLoadOnStartup(BigInteger bigInteger);

	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String string);

} // ServletType
