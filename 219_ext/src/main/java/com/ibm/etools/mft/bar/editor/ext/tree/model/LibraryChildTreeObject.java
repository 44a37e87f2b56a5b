/*
 * A library node nested inside an application, service or REST API node. Each constructor stores
 * one container and builds the children with initializeChildren only after that field is set.
 * Child compiler nodes created here reach the container through getParent() in the ChildTreeObject
 * constructor. getParent picks the container in a fixed order (application, then REST API, then
 * service). createNewChildCompilerObject makes each compiler node point back to this nested
 * library.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;

import org.eclipse.core.resources.IFile;

public class LibraryChildTreeObject extends LibraryTreeObject {
	
	ApplicationTreeObject fAppParent;
	ServiceResourcesTreeObject fServiceParent;
	RESTAPIResourcesTreeObject fRESTAPIParent;

	public LibraryChildTreeObject(IFile p, ParentCompilerTreeObject parentCompiler, ApplicationTreeObject app, BarEditorBuildPage fBP, boolean lazyLoadingAllowed) {
		// Passing false stops the superclass from setting up children before fAppParent is
		// assigned.
		super(p, parentCompiler, fBP, false);
		this.fAppParent = app;
		super.initializeChildren();
	}
	
	public LibraryChildTreeObject(IFile p, ParentCompilerTreeObject parentCompiler, ServiceResourcesTreeObject svc, BarEditorBuildPage fBP, boolean lazyLoadingAllowed) {
		super(p, parentCompiler, fBP, false);
		this.fServiceParent = svc;
		super.initializeChildren();
	}
	
	public LibraryChildTreeObject(IFile p, ParentCompilerTreeObject parentCompiler, RESTAPIResourcesTreeObject svc, BarEditorBuildPage fBP, boolean lazyLoadingAllowed) {
		super(p, parentCompiler, fBP, false);
		this.fRESTAPIParent = svc;
		super.initializeChildren();
	}

	public boolean hasAppParent() {
		if(fAppParent != null)
			return true;
		return false;
	}
	
	public boolean hasRESTAPIParent() {
		if(fRESTAPIParent != null)
			return true;
		return false;
	}
	
	public ApplicationTreeObject getApplicationParent() {
		return fAppParent;
	}
	
	public RESTAPIResourcesTreeObject getRESTAPIParent() {
		return fRESTAPIParent;
	}
	
	public ServiceResourcesTreeObject getServiceParent() {
		return fServiceParent;
	}
	
	// To verify if Library belongs to a Application or Service or REST APIs
	public boolean hasParent() {
		// False only when the constructor was given a null container.
		if(getParent() != null)
			return true;
		else
			return false;
	}
	
	/**
	 * If no container was given, this falls through and returns the null service field.
	 */
	public AppLibServiceProjTreeObject getParent() {
		if(hasAppParent())
			return fAppParent;
		else if (hasRESTAPIParent())
			return fRESTAPIParent;
		else
			return fServiceParent;
	}
	
	/**
	 * The same fixed id that ParentCompilerTreeObject.isLibraryCompiler matches against.
	 */
	public String getLibraryCompilerId() {
		return "com.ibm.etools.mft.bar.compiler.library.LibraryCompiler";
	}
	
	@Override
	public ChildCompilerTreeObject createNewChildCompilerObject(IBarGeneratorDelegate compiler) {
		// Passing this makes the compiler node's getAppLibOrServiceParent return this library and
		// its outer container become getParent().
		ChildCompilerTreeObject obj = new ChildCompilerTreeObject(compiler, this, this.fbuildPage, true);
		return obj;
	}
	
}
