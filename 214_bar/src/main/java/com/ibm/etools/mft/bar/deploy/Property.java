/*
 * Written for this build: the deploy model's property (value and override value); its
 * metadata is DeployPackageImpl's Property class.
 */
package com.ibm.etools.mft.bar.deploy;

import org.eclipse.emf.ecore.EObject;

public interface Property extends EObject {
	String getOverrideValue();
	void setOverrideValue(String value);
	String getValue();
	void setValue(String value);
}
