package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.ServletMapping;
import com.ibm.etools.jsf.library.emf.ServletType;

import java.math.BigInteger;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Servlet Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.SERVLET_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class ServletTypeImpl extends EObjectImpl implements ServletType {
	/**
	 * Protected, so instances come from the factory's createServletType.
	 */
	protected ServletTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.SERVLET_TYPE);
	}

	public ServletMapping getMappings() {
		return (ServletMapping) eGet(FacesLibraryPackage.Literals.SERVLET_TYPE__MAPPINGS, true);
	}

	public void setMappings(ServletMapping servletMapping) {
		eSet(FacesLibraryPackage.Literals.SERVLET_TYPE__MAPPINGS, servletMapping);
	}

	public String getClassName() {
		return (String) eGet(FacesLibraryPackage.Literals.SERVLET_TYPE__CLASS_NAME, true);
	}

	public void setClassName(String string) {
		eSet(FacesLibraryPackage.Literals.SERVLET_TYPE__CLASS_NAME, string);
	}

	public BigInteger getLoadOnStartup() {
		return (BigInteger) eGet(FacesLibraryPackage.Literals.SERVLET_TYPE__LOAD_ON_STARTUP, true);
	}

	public void setLoadOnStartup(BigInteger bigInteger) {
		eSet(FacesLibraryPackage.Literals.SERVLET_TYPE__LOAD_ON_STARTUP, bigInteger);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.SERVLET_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.SERVLET_TYPE__NAME, string);
	}
}
