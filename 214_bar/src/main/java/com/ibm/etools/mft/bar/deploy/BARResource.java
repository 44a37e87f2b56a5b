/*
 * Written for this build: the deploy model's BAR entry of a deployable (the name of the
 * entry in the broker archive); its metadata is DeployPackageImpl's BARResource class.
 */
package com.ibm.etools.mft.bar.deploy;

import org.eclipse.emf.ecore.EObject;

public interface BARResource extends EObject {
	String getName();
	void setName(String value);
}
