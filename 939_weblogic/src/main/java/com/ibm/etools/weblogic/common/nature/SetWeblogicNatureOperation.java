/*
 * Defines the steps for adding or removing a WebLogic project nature: descriptor files, the nature
 * id, the WebLogic jar on the Java classpath, and folders in the EAR projects that reference the
 * project. setNature and unsetNature run these steps in a fixed order. Subclasses supply the
 * nature id, the output folder, the jar path, the referencing EARs and the descriptor creation.
 * The protected project field is the project every step works on.
 */
package com.ibm.etools.weblogic.common.nature;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.validate.InternalPreferenceManager;
import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.util.StatusUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public abstract class SetWeblogicNatureOperation implements IWeblogicNatureConstants {
	
	protected IProject project;
	/**
	 * Only stored here for subclasses to read; it stays false unless set.
	 */
	private boolean overwriteDescriptor;

	public SetWeblogicNatureOperation(IProject project) {
		super();
		this.project = project;
	}

	public void setShouldOverwriteExistingDescriptor(boolean overwrite) {
		this.overwriteDescriptor = overwrite;
	}
	public boolean shouldOverwriteExistingDescriptor() {
		return overwriteDescriptor;
	}
	/**
	 * Creates the descriptors, adds the nature and sets the classpath.
	 */
	public boolean setNature() {
		// Of these steps only addNatureToProject declares CoreException, so a failure there leaves
		// the necessary descriptors in place and skips the supporting descriptors and the
		// classpath.
		try { 
			createNecessaryDescriptors();
			addNatureToProject();
			createSupportingDescriptors();
			setClasspath();
			return true;
		}
		catch (CoreException e) { 
			Log.major("Unable to set nature.", e);
			return false;
		}
	}
	/**
	 * Removes the nature, deletes the descriptors and unsets the classpath.
	 */
	public boolean unsetNature(IProject project)  { 
		try { 
			// Removes the nature first; if that throws, the descriptors and classpath are left as
			// they are. Every step works on the field project, not on the parameter.
			removeNatureFromProject();
			deleteDescriptors();
			unsetClasspath();
			return true; 
		}
		catch (CoreException e) { 
			Log.trace("Unable to set nature.", e);
			return false;
		}
	}

	public abstract String getNatureID();

	public void addNatureToProject() throws CoreException { 
		ProjectUtilities.addNatureToProject(project, getNatureID());
	}
	
	public void removeNatureFromProject() throws CoreException { 
		ProjectUtilities.removeNatureFromProject(project, getNatureID());
	}

	public abstract IFolder getOutputFolder();

	public abstract boolean shouldAddNature(IProject project);

	/* Validation preference handling */
	
	public void setProjectValidationProperties() { 
	}
	public void unsetProjectValidationProperties() { 
	}
	public void setServerProjectValidationProperties() { 
        InternalPreferenceManager prefMgr = InternalPreferenceManager.getManager();
        List serverProjects = ServerCore.getServerProjects();
        	// Turns on project-level override and auto-validation for every server project,
        	// whatever nature is being set; the loop variable hides the project field.
        	for (Iterator itty = serverProjects.iterator(); itty.hasNext(); ) { 
        		IProject project = (IProject)itty.next();
        		prefMgr.setProjectOverrideGlobalPreferences(project, true);
        		prefMgr.setProjectAutoValidate(project, true);
        	}
	}
	
	protected abstract void createNecessaryDescriptors();

	protected void createSupportingDescriptors() { 
	}

	protected void deleteDescriptors() { 
		// Removes the subclass's output folder first, then each referencing EAR's wls70 folder.
		FileUtil.safeDelete(getOutputFolder());
		deleteAssociatedEARFolders();
	}
	
		protected abstract EARNatureRuntime[] getReferencingEARProjects();
	
	// Deletes the EAR's "wls70" folder unless another referenced project still has a WebLogic 7.0 nature
	protected void deleteAssociatedEARFolders() { 
		EARNatureRuntime[] runtimes = getReferencingEARProjects();
			for(int i = 0; i < runtimes.length; i++) { 
				IProject aProject = runtimes[i].getProject();
				IProject[] projects = null;
				try {
					// If listing the references fails, projects stays null and this EAR's wls70
					// folder is kept.
					projects = aProject.getReferencedProjects();
				} catch (CoreException e) {				
				}
				boolean foundAnotherServer = false;
				if (projects != null) {
					for (int j = 0; j < projects.length; j++) {
						IProject proj = (IProject)projects[j];
						// Skips the project whose nature is being removed, so that project's own
						// 7.0 nature does not keep the folder alive.
						if (project.equals(proj)) continue;
						if (J2EENature.hasRuntime(proj, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70") || J2EENature.hasRuntime(proj, "com.ibm.etools.weblogic.web.WeblogicWebNature70")) {
							foundAnotherServer = true;
							break;
						}
					}
					if (!foundAnotherServer) {
						IFolder wls70 = aProject.getFolder("wls70");
						FileUtil.safeDelete(wls70);
					}
				}
			}
		}
		protected abstract IPath getWeblogicJarPath();
	
	protected String getUnableToAddWeblogicJarErrMessage() { 
		return "";
	}
	
	protected void setClasspath() { 
		IPath weblogic70JarPath = getWeblogicJarPath();
			
		// A null or relative path adds nothing. An absolute path is appended only when
		// hasOnlySelectedWeblogicNature holds, and a failing append is ignored. Otherwise a
		// warning with the subclass's message is raised.
		if(weblogic70JarPath != null && weblogic70JarPath.isAbsolute()) { 
			IClasspathEntry entry = JavaCore.newLibraryEntry(weblogic70JarPath, null, null);
			if(hasOnlySelectedWeblogicNature()) { 
				try {
					ProjectUtilities.appendJavaClassPath(project, entry);
				} catch (JavaModelException e) {
				}
			}
			else
				StatusUtil.warningStatus(getUnableToAddWeblogicJarErrMessage(), null, project);
		}
	}
	protected void unsetClasspath() { // Stubbed out here.  Override if necessary.
	}
	protected abstract boolean hasOnlySelectedWeblogicNature(); // should match the type this nature operation is installing.
}
