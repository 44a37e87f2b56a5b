/*
 * Binary artifact that is also IDebuggable. It adds a list of callable exports and a typed list of
 * binary artifacts from getUsedBy.
 */
package com.ibm.etools.systems.app.model.bin;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface Library extends BinaryArtifact, IDebuggable {

	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	EList getCallableExports();

	List<BinaryArtifact> getUsedBy();

}
