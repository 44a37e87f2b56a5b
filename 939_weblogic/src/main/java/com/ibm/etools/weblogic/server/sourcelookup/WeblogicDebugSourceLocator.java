/*
 * Resolves debugger stack frames to source files for the projects deployed on a WebLogic server.
 * The constructor calls initialize, which walks each given project. For each one it collects Java
 * project source locations for the project itself and, when it is an EAR, for each module-mapped
 * EJB or web module project. It also adds an archive location for an EJB module's generated jar
 * and a JSP/servlet location for web modules. Each project's locations are wrapped in one
 * JavaSourceLocator, and getSourceElement asks these in project order. cleanup releases the
 * archives and empties the locators, so later lookups return null.
 */
package com.ibm.etools.weblogic.server.sourcelookup;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Server;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Server;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.sourcelookup.IJavaSourceLocation;
import org.eclipse.jdt.launching.sourcelookup.JavaProjectSourceLocation;
import org.eclipse.jdt.launching.sourcelookup.JavaSourceLocator;

public class WeblogicDebugSourceLocator implements ISourceLocator
{

	private static final IProject[] NO_CHILD_PROJECT = new IProject[0];
	private static final ISourceLocator[] NO_LOCATOR = new ISourceLocator[0];
	protected WeblogicServer server;
	protected WeblogicConfiguration config;
	protected IProject[] projects;
	/**
	 * Starts as the empty array, so getSourceElement returns null until initialize has filled it,
	 * and again after cleanup.
	 */
	protected ISourceLocator[] sourceLocators = NO_LOCATOR;
	/**
	 * Keeps the archive locations that initialize created, which also sit inside the locators, so
	 * that cleanup can release their archives.
	 */
	protected ArrayList archiveLocationList = new ArrayList();


	/**
	 * Constructor
	 */
	public WeblogicDebugSourceLocator(WeblogicServer server, IProject[] projects) {
		super();
		this.server = server;
		this.config = server.getWeblogicConfiguration();
		this.projects = projects;
		// initialize reads config for the EJB archive folder, so config must be assigned before
		// this call.
		initialize();
	}

	/**
	 * @see ISourceLocator#getSourceElement(IStackFrame)
	 */
	public Object getSourceElement(IStackFrame stackFrame) {
		// Reads the field once, so the loop runs over a single array even if cleanup replaces the
		// field during a lookup.
		ISourceLocator[] locators = sourceLocators;
		for (int i = 0, n = locators.length;i < n; i++) {
			Object result = locators[i].getSourceElement(stackFrame);
			if (result != null)
				return result;
		}
		return null;
	}

	public String getWeblogicVersion() {
		// The 7.0 class is tested first, so a server that is an instance of both classes gets
		// "wls70".
		if (server instanceof Weblogic70Server) {
			return "wls70";
		} else if (server instanceof Weblogic61Server) {
			return "wls61";
		}
		return null;
	}


	/**
	 * Frees the archives held by the source locations and drops all locators
	 */
	public void cleanup() {
		// The cast holds because initialize adds only ModifiableArchiveSourceLocation objects to
		// this list.
		for (int i = 0; i < archiveLocationList.size(); i++) {
			((ModifiableArchiveSourceLocation) archiveLocationList.get(i)).releaseArchive();
		}
		archiveLocationList.clear();
		sourceLocators = NO_LOCATOR;
	}

	/**
	 * Does nothing; source locations are built in initialize().
	 */
	public void addSourceLocation(IProject addedProject) {
	}

	/**
	 * Builds one Java source locator per project, covering the project and its EJB and web modules.
	 */
	protected void initialize() {
		Log.trace("Initializing WebLogic Debug Source Locator...");
		ArrayList sourceLocatorArray = new ArrayList();
		// Reused for each project and cleared after its locations are wrapped, so no locations
		// carry over from one project to the next.
		ArrayList localArray = new ArrayList();
		if (projects != null) {
			for (int i = 0; i < projects.length; i++) {
				IProject project = projects[i];

				// add the EJB and/or WEB project if it is being run on the server
				safeAdd(localArray, project);

				// Only the following nodes in an EAR can contain source
				IProject[] ejb = getModuleMappedModuleProjects(project);
				// Module projects with neither an EJB nor a web runtime are skipped.
				for (int j = 0; j < ejb.length; j++) {
					IProject projectNode = ejb[j];

					// if we ahve an associated EJB project, add it
					if (EJBNatureRuntime.hasRuntime(projectNode)) {
						safeAdd(localArray, projectNode);

						IResource resource = getGeneratedEjbSourceJarFile(projectNode);
						if (resource != null) {
							// Uses the jar's filesystem path in the operating system's form.
							String path = (resource.getLocation()).toOSString();
							ModifiableArchiveSourceLocation archive =
								new ModifiableArchiveSourceLocation(path, null);
							localArray.add(archive);
							archiveLocationList.add(archive);
						}

					} else if (J2EEWebNatureRuntime.hasRuntime(projectNode)) {
						safeAdd(localArray, projectNode);
						String version = getWeblogicVersion();
						// A null version means the server is neither known class, so the web
						// module gets no JSP/servlet location.
						if (version != null) {
							localArray.add(new JspServletSourceLocation(projectNode, version));
						}
					}
				}

				// A project that yields no locations adds no locator, so sourceLocators can be
				// shorter than projects.
				if (!localArray.isEmpty()) {
					// Now add this to the global array which collects source locations
					IJavaSourceLocation[] currentProjectlocators = new IJavaSourceLocation[localArray.size()];
					localArray.toArray(currentProjectlocators);
					sourceLocatorArray.add(new JavaSourceLocator(currentProjectlocators));
					localArray.clear();
				}
			}
		}
		Log.trace("Finalizing the creation of WebLogic Debug Source Locator...");
		// Locators keep the order of the projects array, and this order decides which match
		// getSourceElement returns first.
		sourceLocators = new ISourceLocator[sourceLocatorArray.size()];
		sourceLocatorArray.toArray(sourceLocators);
	}

	protected IProject[] getModuleMappedModuleProjects(IProject p) {
		if (EARNatureRuntime.hasRuntime(p)) {
			EARNatureRuntime earNatureRuntime = EARNatureRuntime.getRuntime(p);
			Set projects = earNatureRuntime.getEarEditModelForRead(this).getModuleMappedModuleProjects();
			IProject[] returnedProjects = new IProject[projects.size()];
			projects.toArray(returnedProjects);
			return returnedProjects;
		} else {
			Log.trace("Project " + p.getName() + " has no EAR nature.");
			// An empty array makes the module loop in initialize run zero times for a project that
			// is not an EAR.
			return NO_CHILD_PROJECT;
		}
	}


	/**
	 * Returns the generated EJB jar of the project in the EJB archive folder,
	 * or null if it does not exist.
	 */
	protected IFile getGeneratedEjbSourceJarFile(IProject project) {
		IFolder ejbArchiveFolder = this.config.getEjbArchiveFolder();
		IFile returnFile = null;
		if (ejbArchiveFolder != null) {
			// File name is project name + ".jar"
			IFile sourceGenJar =
				ejbArchiveFolder.getFile((project).getName() + ".jar");
			if (sourceGenJar != null && sourceGenJar.exists())
				returnFile = sourceGenJar;
		}
		return returnFile;
	}

	private void safeAdd(List list, IProject p) {
		IJavaProject jp = JavaCore.create(p);
		// If no Java project is returned, nothing is added for this project.
		if(jp != null)
			list.add(new JavaProjectSourceLocation(jp));
	}

}
