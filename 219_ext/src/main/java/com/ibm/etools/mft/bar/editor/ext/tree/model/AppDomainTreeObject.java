/*
 * Leaf node holding one deployable file and the compiler node that listed it; it passes null to
 * its superclass and asks that parent for the compiler id.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import org.eclipse.core.resources.IFile;

public class AppDomainTreeObject extends ChildTreeObject {

	private IFile fresource;
	private CompilerTreeObjectInterface fparent;

	public AppDomainTreeObject(IFile file, CompilerTreeObjectInterface parent){
		super(null);
		fresource = file;
		fparent = parent;
	}
	public IFile getResource(){
		return fresource;
	}
	public CompilerTreeObjectInterface getParentCompilerTreeObject(){
		return fparent;
	}
	public String getParentCompilerId() {
		return fparent.getCompilerId();
	}
}
