/*
 * The weblogic-application element has single ejb, xml and security children with setters, and
 * lists of JDBC pools and application parameters that callers edit in place.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;weblogic-application&gt;</code> element of the descriptor.
 */
public interface WeblogicApplicationType extends EObject {
	EjbType getEjb();

	void setEjb(EjbType value);

	XmlType getXml();

	void setXml(XmlType value);

	EList getJdbcConnectionPool();

	SecurityType getSecurity();

	void setSecurity(SecurityType value);

	EList getApplicationParam();
}
