/*
 * Project nature that gives access to the faces-config edit model of a workspace project.
 * getJSFNature finds the nature on a project or installs it first; callers then obtain the edit
 * model for read or write under the FACESCONFIG_EDITING key, which matches getEditModelKey, and
 * hand it back through releaseFacesConfigEditModel with the same accessor object. The EMF context
 * contribution methods store the supplied context and switch it to MOF5 compatibility.
 */
package com.ibm.etools.jsf.nature;

import com.ibm.etools.application.Module;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContextBase;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.edit.EditModelNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class JSFNature extends EditModelNature implements IJSFNature {

	/**
	 * Returns null for a null project or when CoreException is raised; otherwise a project lacking
	 * the nature has it added first, so calling this can change the project as a side effect.
	 */
	public static IJSFNature getJSFNature(IProject project) {
		if (project == null)
			return null;
		try {
			// if nature is already here...
			IJSFNature nature = null;
			if (project.hasNature("com.ibm.etools.jsf.JSFNature")) { //$NON-NLS-1$
				nature = (IJSFNature) project.getNature("com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
			} else {
				ProjectUtilities.addNatureToProject(project, "com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
				nature = (IJSFNature) project.getNature("com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
			}
			return nature;
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * @return com.ibm.etools.j2ee.commonarchivecore.Archive
	 */
	public com.ibm.etools.j2ee.commonarchivecore.Archive asArchive()
		throws OpenFailureException {
		return null;
	}
	/**
	 * @return com.ibm.etools.j2ee.commonarchivecore.Archive
	 * @param includeTimeStamps boolean
	 */
	public com.ibm.etools.j2ee.commonarchivecore.Archive asArchive(
		boolean includeTimeStamps)
		throws OpenFailureException {
		return null;
	}
	/**
	 * @return com.ibm.etools.application.Module
	 */
	public Module createNewModule() {
		return null;
	}
	/**
	 * @return java.lang.String
	 */
	protected String getEditModelKey() {
		return "FACESCONFIG_EDITING"; //$NON-NLS-1$
	}
	/**
	 * @return java.lang.String
	 */
	public String getNatureID() {
		return "com.ibm.etools.jsf.JSFNature"; //$NON-NLS-1$
	}
	/**
	 * @return java.lang.String
	 */
	protected String getPluginID() {
		return "com.ibm.etools.jsf"; //$NON-NLS-1$
	}

	public JSFNature() {
		super();
	}
	
	/**
	 * Pass the same reader object to releaseFacesConfigEditModel when done; the key here must stay
	 * equal to getEditModelKey.
	 */
	public synchronized FacesConfigEditModel getFacesConfigEditModelForRead(
		Object reader) {
		return (FacesConfigEditModel) getEditModelForRead(
			"FACESCONFIG_EDITING", //$NON-NLS-1$
			reader);
	}
	/**
	 * Same pairing rule as the read variant: release with the same writer object.
	 */
	public synchronized FacesConfigEditModel getFacesConfigEditModelForWrite(
		Object writer) {
		return (FacesConfigEditModel) getEditModelForWrite(
			"FACESCONFIG_EDITING", //$NON-NLS-1$
			writer);
	}
	public synchronized void releaseFacesConfigEditModel(
		FacesConfigEditModel aModel,
		Object accessor) {
		// aModel must be non-null; access is released for the accessor given when the model was
		// obtained.
		aModel.releaseAccess(accessor);
	}
	public void primaryContributeToContext(EMFWorkbenchContextBase oldCtx) {
		// Reference comparison: handing in the context already held returns early and skips
		// reapplying the compatibility setting.
		if (emfContext == oldCtx)
			return;
		emfContext = oldCtx;
		getEmfContext().setDefaultToMOF5Compatibility(true);
	}
	public void secondaryContributeToContext(EMFWorkbenchContextBase oldCtx) {
		// Secondary contribution is handled exactly like the primary one.
		primaryContributeToContext(oldCtx);
	}
}
