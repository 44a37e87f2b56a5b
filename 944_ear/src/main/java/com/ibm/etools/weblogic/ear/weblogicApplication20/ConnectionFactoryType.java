/*
 * Names a connection factory and holds its connection properties object, which the setter replaces
 * whole.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;connection-factory&gt;</code> element of the descriptor.
 */
public interface ConnectionFactoryType extends EObject {
	String getFactoryName();

	void setFactoryName(String value);

	ConnectionPropertiesType getConnectionProperties();

	void setConnectionProperties(ConnectionPropertiesType value);
}
