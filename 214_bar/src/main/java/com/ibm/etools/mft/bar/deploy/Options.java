/*
 * Written for this build: the deploy model's Options interface, derived from OptionsImpl in
 * com.ibm.etools.mft.bar.deploy.impl (the members its implementation and callers use).
 */
package com.ibm.etools.mft.bar.deploy;


import org.eclipse.emf.ecore.EObject;

public interface Options extends EObject {
	String getName();
	void setName(String newName);
	String getValue();
	void setValue(String newValue);
}
