/*
 * Represents a whole project listed under a compiler node, rather than a single file, by reusing
 * the resource entry.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import org.eclipse.core.resources.IProject;

public class DFDLProjectTreeObject extends ChildResourceTreeObject {
	
	IProject fProjectResource;

	public DFDLProjectTreeObject(IProject resource, ChildCompilerTreeObject parentCompiler, LibraryChildTreeObject p) {
		// The file is passed as null, so getResource returns null for these entries, and the
		// project must be read through getProject.
		super(null, parentCompiler, p);
		this.fProjectResource = resource;
	}
	
	public DFDLProjectTreeObject(IProject resource, ChildCompilerTreeObject parentCompiler, AppLibServiceProjTreeObject p) {
		super(null, parentCompiler, p);
		this.fProjectResource = resource;
	}
	
	public IProject getProject() {
		return fProjectResource;
	}

}
