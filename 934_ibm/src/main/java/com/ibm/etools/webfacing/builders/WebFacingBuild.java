/*
 * Eclipse builder that acts only on WebFacing projects and switches the project's style definition
 * to "website" when the project has the site-edit web site nature. build chooses fullBuild or
 * incrementalBuild, and both can reach updateWebFacingStyle. That method loads the project model
 * from the shared model manager, or parses config/configuration.xml when no model exists, and then
 * checks the project natures. It can run a style-only WebFacingProcessControl.
 * updateWebFacingStyle leaves its project in the wfProject field, and incrementalBuild later uses
 * that field to refresh the workspace.
 */
package com.ibm.etools.webfacing.builders;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.WebfacingModel;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.j2ee.util.J2EEUtil;

import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingBuild extends IncrementalProjectBuilder {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved");

	private WebFacingProjectDefinition projectDef;
	
	private IWebFacingProject wfProject = null;

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IncrementalProjectBuilder#build(int, java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)	throws CoreException {

		// The delta is read before the project check, and a null delta on any non-full build is
		// sent to fullBuild.
		IResourceDelta delta = getDelta(getProject());

		/*
		 * make sure the project is a WebFacing project
		 */
		if (!J2EEUtil.isWebFacingProject(getProject()))
			return null; // not a webfacing, nothing to do here

		if (kind == FULL_BUILD) {
			fullBuild(delta, monitor);
		} else {
			if (delta == null) {
				fullBuild(delta, monitor); // for safety
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		return null;
	}

	protected void fullBuild(IResourceDelta delta, IProgressMonitor monitor)
			throws CoreException {
			// The delta is passed through unchanged, and when it is null updateWebFacingStyle
			// skips the nature check, so isWebSite stays false and no style change happens.
			updateWebFacingStyle(getProject(),monitor, delta);
	}
	
	protected void incrementalBuild(IResourceDelta delta,	IProgressMonitor monitor) throws CoreException {

		// Only a CHANGED root delta is examined, and any other kind returns without work.
		if (delta.getKind() != IResourceDelta.CHANGED)
			return; // nothing to see here

		/* build based on delta */
		IResource resource = delta.getResource();
		IResourceDelta[] resDeltas;
		resDeltas = delta.getAffectedChildren(IResourceDelta.CHANGED,
				256);
		
		// getAffectedChildren returns direct children only, so only files at the project root,
		// such as .classpath or .websettings, are matched.
		if (resource.getType() == IResource.PROJECT) {
			boolean updated = false;
			for (int i = 0; i < resDeltas.length; i++) {
			    IResource res = resDeltas[i].getResource();
			    int kind = resDeltas[i].getKind();
			    if (res.getType() == IResource.FILE) {
			         String resourceName = res.getName();
			         if (resourceName.equals(".classpath"))
			         {
			        	 updated = true;
			         }
			         if (resourceName.equals(".websettings") && kind == IResourceDelta.ADDED)
			         {
			        	 // The root delta passed here is non-null, so the nature check in
			        	 // updateWebFacingStyle runs.
			        	 updateWebFacingStyle(res.getProject(),monitor, delta);
			        	 updated = true;
			         }
			    }
			}
			if ( updated )
			{
				try {
					// This uses wfProject as last set by updateWebFacingStyle, and any Throwable
					// from the refresh is caught and only a message is printed.
					wfProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (Throwable e) {
					System.out.println("WebFacing incremental build problem - WebFacingBuild::incrementalBuild()");
				}
			}
		}
	}

	private void updateWebFacingStyle(IProject prj, IProgressMonitor monitor, IResourceDelta delta) {
		
	    boolean isWebSite = false;
	    
		/*
		 * If the model is available right now, use it to pick up the project-related information.
		 * Otherwise, operate directly by analyzing the properties and XML definition file.
		 */
		WebfacingModelManager webfacingModelManager = WebfacingModelManager.getWebfacingModelManager();
		
		WebfacingModel wfModel = webfacingModelManager.getModel();
		// The shared model is preferred, and getProjectInfo builds a project straight from the
		// configuration file only when no model is loaded.
		if (wfModel != null)
			wfProject = wfModel.getWebfacingProject(prj);
		else
			wfProject = getProjectInfo(prj);
		
	    /* Now see if project has the correct natures */
		try {
			if ( delta != null )
			{
				IProjectDescription desp = prj.getDescription();
				String[] natureIds = desp.getNatureIds();
				// The loop stops at the first matching nature id.
				for ( int i=0; i<natureIds.length && !isWebSite; i++)
				{
					if ( natureIds[i].equals("com.ibm.etools.siteedit.WebSiteNature"))
						isWebSite = true;
				}
			}
		}
		catch (Exception e)
		{
			WFTrace.logError("WebFacingBuild.updateWebFacingStyle", e);
		}
		
		if ( wfProject != null ) //is WebFacing
		{
			WebFacingProjectDefinition wfDef = wfProject.getDefinition();
			Vector v = wfDef.getStyleInfo();
			if ( v != null )
			{
				// Only the first style entry is inspected, and an empty vector makes elementAt
				// throw here, outside the try block.
				StyleName stylename = (StyleName)v.elementAt(0);
				if ( stylename != null && !stylename.equals("website") && isWebSite )
				{
					// The whole style list is replaced by a single "website" entry and then stored
					// back on the definition.
					v.clear();
					StyleName fStyle = new StyleName();
					fStyle.setStyleName("website");
					v.addElement(fStyle);
					
					wfDef.setStyleInfo(v);
					// The process control is set up for a style change only, with project
					// creation, CL and DDS changes all turned off.
					WebFacingProcessControl wfC = new WebFacingProcessControl();
					wfC.setProject(wfProject);
					wfC.setProjectCreation(false);
					wfC.setChgCL(false);
					wfC.setChgDDS(false);
					wfC.setChgStyle(true);
					wfC.setDataObject(wfDef);
					
					try {							
						// Failures of the style run are logged and not rethrown, so the build
						// itself still completes.
						wfC.run(monitor);
					} 
					catch (Exception e) {
						WFTrace.logError("Style changed to web-site: ", e);
					}	
				}
			}
		}
	}

	private IWebFacingProject getProjectInfo(IProject prj) {
		// The result stays null if an exception occurs before the WebFacingProject is constructed.
		// A later failure returns that project without its definition or configuration file set.
		IWebFacingProject project = null;
		
		try {
			/*
			 * Read the project information directly from the file system.
			 */
			IFile file = prj.getFolder("config").getFile("configuration.xml"); 
			project = new WebFacingProject(prj);
			WebFacingXMLParser xml = new WebFacingXMLParser();
			// The parsed definition is also kept in the projectDef field.
			projectDef = xml.getProjectDefinition(file, project);
			project.setDefinition(projectDef);
			project.setCfgFile(file);
		} catch (Exception e) {
			WFTrace.logError("WebFacingBuild.getProjectInfo()",e);
		} 		
		return project;
	}

}
