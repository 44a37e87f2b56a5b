package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;security&gt;</code> element of the descriptor.
 */
public interface SecurityType extends EObject {
	String getRealmName();

	void setRealmName(String value);
}
