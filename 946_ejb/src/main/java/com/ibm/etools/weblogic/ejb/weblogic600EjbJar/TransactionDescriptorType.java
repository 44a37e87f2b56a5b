/*
 * Holds only a transaction timeout, stored as a String and not parsed here.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface TransactionDescriptorType extends EObject
{
	String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(String value);
}
