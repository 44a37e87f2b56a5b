/*
 * Artifact that also implements IDebuggable. It links to one BinaryArtifact and one
 * SourceContainer, stores its own debuggable flag and holds a list of callable blocks.
 */
package com.ibm.etools.systems.app.model.bin;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import org.eclipse.emf.common.util.EList;

public interface BoundModule extends Artifact, IDebuggable {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	BinaryArtifact getBinaryContainer();

	void setBinaryContainer(BinaryArtifact value);

	SourceContainer getSourceContainer();

	void setSourceContainer(SourceContainer value);

	/**
	 * Declared both here and in IDebuggable; setDebuggable makes it the settable attribute
	 * numbered 8 in BinPackage.
	 */
	boolean isDebuggable();

	void setDebuggable(boolean value);

	EList getCallableBlocks();
	
}
