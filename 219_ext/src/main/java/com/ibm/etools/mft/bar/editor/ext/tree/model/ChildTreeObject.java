/*
 * Records where a tree entry sits. It sits either directly under a container node (an application,
 * library, service or similar) or inside a library that itself hangs under an application, service
 * or REST API. The has- and get-parent queries read these two fields to classify the entry.
 * getAppLibOrServiceParent prefers the nested library over its outer container, and
 * ChildCompilerTreeObject relies on this when it groups resources.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

public class ChildTreeObject {

	AppLibServiceProjTreeObject fAppLibServiceParent;
	LibraryChildTreeObject fLibraryRefdByApp;
	
	public ChildTreeObject(AppLibServiceProjTreeObject p) {
		this.fAppLibServiceParent = p;
	}
	
	/**
	 * The outer container is copied from the library's own getParent(). When p is null, both
	 * fields stay null, so every has-query answers false and getAppLibOrServiceParent returns
	 * null.
	 */
	public ChildTreeObject(LibraryChildTreeObject p) { 
		if(p!=null) {
			this.fLibraryRefdByApp = p;
			this.fAppLibServiceParent = this.fLibraryRefdByApp.getParent();
		}
	}
	
	public boolean hasParentApplication() {
		// A nested library can sit under a service or REST API as well, so being nested alone is
		// not enough; its application parent must be set or the outer container must be an
		// application.
		if(this.fLibraryRefdByApp != null) {
			// Do some additional checking since you don't know whether the library/shared library is directly under the Applications compiler or is referenced by the Application.
			if(this.fLibraryRefdByApp.getApplicationParent() != null || fAppLibServiceParent instanceof ApplicationTreeObject)
				return true;
			else
				return false;
		}
		else {
			if(fAppLibServiceParent instanceof ApplicationTreeObject)
				return true;
		}
		return false;
	}
	
	public boolean hasParentLibrary() {
		// Any entry inside a nested library counts as having a library parent, whatever its outer
		// container is.
		if(this.fLibraryRefdByApp != null || fAppLibServiceParent instanceof LibraryTreeObject)
			return true;
		return false;
	}
	
	public boolean hasParentSharedLibrary() {
		// A nested library also makes this true, yet getParentSharedLibrary still returns null
		// unless the stored container itself is a shared library node.
		if(this.fLibraryRefdByApp != null || fAppLibServiceParent instanceof SharedLibraryTreeObject)
			return true;
		return false;
	}
	
	public boolean hasParentService() {
		if(this.fAppLibServiceParent instanceof ServiceResourcesTreeObject)
			return true;
		return false;
	}
	
	public boolean hasParentRESTAPI() {
		if(this.fAppLibServiceParent instanceof RESTAPIResourcesTreeObject)
			return true;
		return false;
	}
	
	public boolean belongsToLibraryReferencedByAnAppOrService() {
		if(this.fLibraryRefdByApp != null)
			return true;
		return false;
	}
	
	public ApplicationTreeObject getParentApplication() {
		if(hasParentApplication()) {
			if(this.fAppLibServiceParent instanceof ApplicationTreeObject)
				return (ApplicationTreeObject)this.fAppLibServiceParent;
			else {
				if(fLibraryRefdByApp != null && this.fLibraryRefdByApp.getApplicationParent() != null) {
					return this.fLibraryRefdByApp.getApplicationParent();
				}
			}
		}
		return null;
	}
	
	public LibraryTreeObject getParentLibrary() {
		if(hasParentLibrary()) {
			if(this.fAppLibServiceParent instanceof LibraryTreeObject)
				return (LibraryTreeObject)this.fAppLibServiceParent;
			else {
				// For a nested entry the nested library node itself is returned, since
				// LibraryChildTreeObject extends LibraryTreeObject.
				if(fLibraryRefdByApp != null)
					return this.fLibraryRefdByApp;
				else
					return null;
			}
		}
		return null;
	}
	
	public SharedLibraryTreeObject getParentSharedLibrary() {
		if(hasParentSharedLibrary()) {
			if(this.fAppLibServiceParent instanceof SharedLibraryTreeObject)
				return (SharedLibraryTreeObject)this.fAppLibServiceParent;
		}
		return null;
	}
	
	public ServiceResourcesTreeObject getParentService() {
		if(hasParentService()) {
			return (ServiceResourcesTreeObject)this.fAppLibServiceParent;
		}
		return null;
	}
	
	public RESTAPIResourcesTreeObject getParentRESTAPI() {
		if(hasParentRESTAPI()) {
			return (RESTAPIResourcesTreeObject)this.fAppLibServiceParent;
		}
		return null;
	}
	
	/**
	 * The nested library wins, so a resource inside a library under an application is grouped
	 * under that library and not under the application.
	 */
	public AppLibServiceProjTreeObject getAppLibOrServiceParent() {
		if(fLibraryRefdByApp!=null) {
			return fLibraryRefdByApp;
		}
		return fAppLibServiceParent;
	}	
	
}
