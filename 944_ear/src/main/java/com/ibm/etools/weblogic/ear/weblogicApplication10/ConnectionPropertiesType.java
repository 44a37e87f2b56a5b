/*
 * Login user, URL and driver class of a connection as strings, plus a connection-params list that
 * callers change in place since it has no setter.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;connection-properties&gt;</code> element of the descriptor.
 */
public interface ConnectionPropertiesType extends EObject {
	String getUserName();

	void setUserName(String value);

	String getUrl();

	void setUrl(String value);

	String getDriverClassName();

	void setDriverClassName(String value);

	EList getConnectionParams();
}
