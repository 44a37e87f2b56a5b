/*
 * Holds only the transaction timeout, stored as a string rather than a number.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;transaction-descriptor&gt;</code> element of the descriptor.
 */
public interface TransactionDescriptorType extends EObject {
	String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(String value);
}
