/*
 * A library node that wraps a library file and takes its project from that file.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class LibraryTreeObject extends AppLibServiceProjTreeObject {

	public LibraryTreeObject(IFile p, ParentCompilerTreeObject parentCompiler, BarEditorBuildPage fBP, boolean lazyLoadingAllowed) {
		super(p, parentCompiler, fBP);
		// LibraryChildTreeObject passes false here and builds the children itself once its
		// container field is set.
		if(lazyLoadingAllowed)
			super.setChildren();
	}
	
	public IFile getLibraryFile() {
		return this.fFile;
	}
	
	public IProject getLibraryProject() {
		return this.fFile.getProject();
	}

}
