/*
 * Model object carrying one string value, with a getter and setter.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import org.eclipse.emf.ecore.EObject;

public interface WorkManager extends EObject {
	String getValue();

	void setValue(String value);

}
