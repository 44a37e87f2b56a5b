/*
 * Wraps one deployable file that is listed under a compiler node of the build tree. It keeps the
 * file and the compiler node that owns it, so the entry can report which compiler it belongs to.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import org.eclipse.core.resources.IFile;

public class ChildResourceTreeObject extends ChildTreeObject {

	IFile fresource;
	ChildCompilerTreeObject fparent;
		
	public ChildResourceTreeObject(IFile resource, ChildCompilerTreeObject parentCompiler, AppLibServiceProjTreeObject ap) {
		super(ap);
		this.fresource = resource;
		this.fparent = parentCompiler;
	}
	
	public ChildResourceTreeObject(IFile resource, ChildCompilerTreeObject parentCompiler, LibraryChildTreeObject lcto) {
		super(lcto);
		this.fresource = resource;
		this.fparent = parentCompiler;
	}
	
	public IFile getResource() {
		return this.fresource; 
	}
	
	public ChildCompilerTreeObject getParentCompilerTreeObject() {
		return this.fparent;
	}
	
	/**
	 * Reads the id from the owning compiler node, so the entry must have been built with a
	 * non-null parent compiler.
	 */
	public String getParentCompilerId() {
		return this.fparent.getCompilerId();
	}
	

	
}
