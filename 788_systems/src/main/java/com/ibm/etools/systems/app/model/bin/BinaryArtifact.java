/*
 * Artifact that adds a list of modules and a typed list of Library objects returned by
 * getBindings.
 */
package com.ibm.etools.systems.app.model.bin;

import com.ibm.etools.systems.app.model.Artifact;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface BinaryArtifact extends Artifact {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	EList getModules();
	
	/**
	 * BinPackage assigns no feature ID to this list, unlike the modules list at 6.
	 */
	List<Library> getBindings();

}
