/*
 * Registry of the WebFacing projects in one workspace, kept in a Vector in insertion order. Lookup
 * by IProject or by name is a linear scan that returns the first match or null. The registry can
 * be read as an array copy or as the live Vector itself.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IWebFacingModel;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingElement;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;

public class WebfacingModel extends WebFacingElement implements IWebFacingModel {
	
	private Vector fWebfacingProjects = null;
	private IWorkspace fWorkspace = null;

    public IWebFacingModel getWebfacingModel()
    {
    	return this;
    	
    }

   	/**
   	 * The hash is the workspace's, so two models over the same workspace hash alike.
   	 */
   	public int hashCode() {
		return fWorkspace.hashCode();
};

	public WebfacingModel(IWorkspace workspace) throws Error {
		super();
		fWorkspace = workspace;
		// Starts with room for 10 entries and grows 5 at a time.
		fWebfacingProjects = new Vector(10, 5);
	}

	public IWorkspace getWorkspace() {
		return fWorkspace;
	}
	public void addWebFacingProject(IWebFacingProject webFacingProject) {
	    // No duplicate check; a project added twice appears twice, and the lookups return the
	    // earlier entry.
	    fWebfacingProjects.addElement(webFacingProject);
	}
	public IWebFacingProject getWebfacingProject(IProject project) {
		IWebFacingProject pi = null;
		int i = 0;		
		IWebFacingProject pj = null;
		while ( i < fWebfacingProjects.size())
		{
			pj = (IWebFacingProject)fWebfacingProjects.elementAt(i);
			IProject p2 = pj.getProject();
			// Uses IProject.equals, and the first match wins.
			if (p2.equals(project))
				return pj;
			i++;				
			
		}

		return pi;
	}

	public IWebFacingProject getWebfacingProject(String projName) {
		IWebFacingProject pi = null;
		int i = 0;		
		IWebFacingProject pj = null;
		while ( i < fWebfacingProjects.size())
		{
			pj = (IWebFacingProject)fWebfacingProjects.elementAt(i);
			String p2 = pj.getProject().getName();
			// The match ignores case, so "Foo" finds a project named "foo".
			if (p2.equalsIgnoreCase(projName))
				return pj;
			i++;				
			
		}

		return pi;
	}
	public IWebFacingProject[] getWebfacingProjectsArray() 
	{
		IWebFacingProject[] webfacingProjectsArray = null;

		try
		{
	  	  WFTrace.logInfo("WebfacingModel.getWebfacingProjectsArray() - size =" + fWebfacingProjects.size());
	  	  // Copies into a new array, so changing the array leaves the registry alone; on any
	  	  // exception it logs and returns null.
	  	  webfacingProjectsArray = new IWebFacingProject[fWebfacingProjects.size()];
			fWebfacingProjects.copyInto(webfacingProjectsArray);
		} catch ( Exception e) {WFTrace.logError("WebfacingModel.getWebfacingProjectsArray()",e);}
		return webfacingProjectsArray;
	}
	
	public Vector getWebfacingProjectsVector()
	{
		// Returns the live Vector, not a copy, so changes made through it alter the registry.
		return fWebfacingProjects;
	}

}
