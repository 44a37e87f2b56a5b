package com.ibm.etools.weblogic.internal.action;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.common.nature.IWeblogicNatureConstants;
import com.ibm.etools.weblogic.util.StatusUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Action that adds a WebLogic nature to the selected project, or removes it
 * again if the project already has it.
 */
public abstract class SetWeblogicNatureAction extends com.ibm.etools.weblogic.internal.action.WeblogicWorkbenchWindowActionDelegate
		implements IWeblogicNatureConstants { 

	/**
	 * @return the id of the nature this action toggles
	 */
	public abstract String getNatureID();

	/**
	 * The action has been activated. The argument of the method represents the
	 * 'real' action underlying this delegate.
	 */
	public void run(org.eclipse.jface.action.IAction action) 
	{
		try {
			Log.trace("SetWeblogicEJBNatureAction - init");
			IProject proj = getProject();
			// shouldAddNature decides the direction of the toggle, so the same menu action both
			// adds and removes the nature and the checked state mirrors the result.
			if ( shouldAddNature(proj) ) {
				// Descriptors are created before the nature is added, so they already exist when
				// the nature is attached to the project.
				createNecessaryDescriptors();
				ProjectUtilities.addNatureToProject(proj, getNatureID());
				// Supporting descriptors follow the nature, since they may rely on it being
				// present; the default implementation does nothing.
				createSupportingDescriptors();
			    // The library entry is appended only when this is the project's only selected
			    // WebLogic nature; otherwise a warning is reported instead.
			    setClasspath();
				action.setChecked(true);
			} else {
				// Removal runs in the reverse order of adding: the nature goes first, then the
				// folders, then the classpath.
				ProjectUtilities.removeNatureFromProject(proj, getNatureID());
				cleanup();
				resetClasspath();
				action.setChecked(false);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	protected abstract void createNecessaryDescriptors(); 
	
	protected void createSupportingDescriptors() {
	    // do nothing
	} 

	/**
	 * Deletes the WebLogic folder of the project and of the referencing EAR projects.
	 */
	protected void cleanup() { 
		deleteFolder(getWlsDir()); 
		cleanupAssociatedEARFolders();
	}
	/**
	 * @param f the folder to delete
	 */
	private void deleteFolder(IFolder f) 
	{ 
		try {
			if (f != null){
				// Forced, history-keeping delete; any exception is printed and swallowed, so
				// cleanup carries on with the EAR folders.
				f.delete(true, true, null /* no progress monitoring */);
			}
		} catch (Exception e) {
			// just report all exceptions here, regardless
			e.printStackTrace();
		}
	}

	protected abstract com.ibm.etools.ear.earproject.EARNatureRuntime[] getReferencingEARProjects();

	/**
	 * Deletes the wls70 folder of each referencing EAR project, unless another
	 * project of that EAR still has a WebLogic 7.0 nature.
	 */
	protected void cleanupAssociatedEARFolders() 
	{
		IProject proj = getProject();
		
		EARNatureRuntime[] earProjs = getReferencingEARProjects();		
		for (int i = 0; i < earProjs.length; i++) {
			IProject earProj = earProjs[i].getProject();			
			// now we need to verify whether there are any other projects that share this prefix.
			IProject[] projs = null;
			try {
				projs = earProj.getReferencedProjects();
			} catch (CoreException ce) {
				// Nothing we can do of a recoverable nature here.
				continue;
			}			
			boolean sharePrefix = false;
			if (projs != null){
				for (int j = 0; j < projs.length; j++) {
					IProject atProj = projs[j];
					// The project being cleaned is skipped, so it cannot keep its own EAR folder
					// alive.
					if (proj.equals(atProj))
						continue;
					// check whether other project adds Weblogic 7.0 nature to earProj.				
					if (J2EENature.hasRuntime(atProj,"com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")	||	 J2EENature.hasRuntime(atProj,"com.ibm.etools.weblogic.web.WeblogicWebNature70")) {
						sharePrefix = true;
						break;
					}
				}
				// don't remove.
				if (sharePrefix)
					continue;
			
				// delete wls70 folder from ear
				IFolder descFolder = earProj.getFolder("wls70");			
				// Reached only when no other referenced project of this EAR has either 7.0
				// runtime, so a shared wls70 folder survives until its last user is gone.
				deleteFolder(descFolder);
			}
		}
	}
	/**
	 * @return IFolder
	 */
	protected abstract IFolder getWlsDir();
	protected abstract boolean shouldAddNature(IProject proj);
	protected abstract boolean hasValidWLSHome();

	/**
	 * Disables the action without a valid WebLogic home and checks it when the
	 * project already has the nature.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The base class enables the action for an open, writable project first; this override may
		// then only disable it.
		super.selectionChanged(action, selection);
		if ( false == hasValidWLSHome() )
			((org.eclipse.jface.action.Action) action).setEnabled(false);			
		// Checked means the project already has the nature, so that the next run removes it.
		action.setChecked(false == shouldAddNature(getProject())); 
	}

	protected abstract IPath getWeblogicJarPath();

	protected abstract boolean hasWeblogicNatures();
	protected abstract boolean hasOnlySelectedWeblogicNature();
	
	protected abstract String getUnableToAddWeblogicJarErrMessage();

	
	/**
	 * Method setClasspath.
	 */
	private void setClasspath() {
		IClasspathEntry	e = JavaCore.newLibraryEntry(getWeblogicJarPath(), null, null);
		IProject proj = getProject();

		// With more than one WebLogic nature the jar is not added, which keeps a single entry on
		// the classpath.
		if ( hasOnlySelectedWeblogicNature() ) {
            try {
                // A JavaModelException here is ignored, leaving the classpath without the jar and
                // reporting nothing.
                ProjectUtilities.appendJavaClassPath(proj, e );
            } catch (JavaModelException ex) {
            }
		}
		else {
		    StatusUtil.warningStatus(getUnableToAddWeblogicJarErrMessage(), null, proj);
		}

	}

	protected abstract void resetClasspath();

}
