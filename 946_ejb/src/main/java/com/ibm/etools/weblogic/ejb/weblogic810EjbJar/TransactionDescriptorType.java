package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Configures the transaction characteristics of a bean.
 */
public interface TransactionDescriptorType extends EObject {
	/**
	 * The timeout is kept as text; nothing here parses or checks it.
	 */
	String getTransTimeoutSeconds();

	void setTransTimeoutSeconds(String value);
}
