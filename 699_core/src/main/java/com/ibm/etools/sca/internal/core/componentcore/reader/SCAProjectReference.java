/*
 * Immutable holder for one SCA project reference: the referenced project plus its shared-asset and
 * jar-in-jar flags, all set only by the constructor.
 */
package com.ibm.etools.sca.internal.core.componentcore.reader;

import org.eclipse.core.resources.IProject;

public class SCAProjectReference {

	private boolean isSharedAsset;
	private boolean isJarInJar;
	private IProject referencedProject;
	
	public SCAProjectReference(boolean isSharedAsset, boolean isJarInJar, IProject referencedProject) {
		this.isSharedAsset = isSharedAsset;
		this.isJarInJar = isJarInJar;
		this.referencedProject = referencedProject;
	}

	
	public boolean isSharedAsset() {
		return this.isSharedAsset;
	}
	
	public boolean isJarInJar() {
		return this.isJarInJar;
	}
	
	public IProject getReferencedProject() {
		return this.referencedProject;
	}
}
