/*
 * Adds or removes the 6.1 WebLogic nature on an EJB project and adjusts validation to match. run
 * lets the inherited action act first, then reads the action's checked state. When it is checked,
 * the EJB validators are disabled on this project and every server project gets auto-validation
 * under its own override. When it is unchecked, the project's override of global validation
 * preferences is dropped once no WebLogic EJB nature remains. The other methods tie the inherited
 * steps to the wls61 folder, the 6.1 jar path, the 6.1 descriptors and the 6.1 home check.
 * resetClasspath removes the jar entry and the markers after the nature is gone.
 */
package com.ibm.etools.weblogic.ui.action;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.validate.InternalPreferenceManager;
import com.ibm.etools.validate.registry.ValidatorMetaData;
import com.ibm.etools.validation.ejb.EJBValidator;
import com.ibm.etools.weblogic.WeblogicPlugin;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ejb.action.CreateEJBDescriptorOperation;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.internal.action.SetWeblogicNatureAction;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Server;
import com.ibm.etools.weblogic.util.StatusUtil;
import com.ibm.etools.xml.tools.validation.XMLEJBValidator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;

public class SetWeblogicEJBNatureAction61 extends SetWeblogicNatureAction {

	public String getNatureID() {
		return "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61";
	}

	public void run(IAction action) {
		// The checked state and the nature checks in the reset branch are both read after
		// super.run, so they see the project as super.run left it.
		super.run(action);
		if (action.isChecked()) {
			modifyProjectValidationProperties();
			modifyServerProjectValidationProperties();
		} else {
			resetProjectValidationProperties();
		}
	}

	//Overrides the global preferences for the project and disables the EJB validators.
	protected void modifyProjectValidationProperties() {
		IProject project = getProject();
		InternalPreferenceManager pm = InternalPreferenceManager.getManager();
		// The override is set before the enabled set is written, so the project's own validator
		// set is the one in effect rather than the global one.
		pm.setProjectOverrideGlobalPreferences(project, true);
		Set validators = pm.getProjectEnabledValidators(project);
		Set newValidators = new HashSet();

		for (Iterator iter = validators.iterator(); iter.hasNext();) {
			ValidatorMetaData vmd = (ValidatorMetaData) iter.next();
			// Keeps every validator that is neither an EJBValidator nor an XMLEJBValidator; e.g.
			// an enabled set of {XML, EJB, XMLEJB} becomes {XML}, and an empty set stays empty.
			if (!(vmd.getValidator() instanceof EJBValidator) && !(vmd.getValidator() instanceof XMLEJBValidator)) {
				newValidators.add(vmd);
			}
		}
		pm.setProjectEnabledValidators(project, newValidators);
	}
	
	protected void resetProjectValidationProperties() {
		//Only remove override preference from project if not other WL nature exists.
		IProject project = getProject();
		// Nothing changes while isWeblogicProject still reports a WebLogic EJB nature; when the
		// override is cleared, the validator set written earlier is left stored.
		if (!WeblogicEJBNature.isWeblogicProject(project)) {
			InternalPreferenceManager pm = InternalPreferenceManager.getManager();
			if (pm.getProjectOverrideGlobalPreferences(project)) {
				pm.setProjectOverrideGlobalPreferences(project, false);
			}
		}
	}

	protected void modifyServerProjectValidationProperties() {
		InternalPreferenceManager pm = InternalPreferenceManager.getManager();
		List serverProjects = ServerCore.getServerProjects();
		// Every project that ServerCore lists as a server project is changed, not only those tied
		// to this EJB project.
		for (Iterator iter = serverProjects.iterator(); iter.hasNext();) {
			IProject project = (IProject) iter.next();
			pm.setProjectOverrideGlobalPreferences(project, true);
			pm.setProjectAutoValidate(project, true);
		}
	}

	protected IFolder getWlsDir() {
		return getProject().getFolder("wls61");
	}

	protected boolean shouldAddNature(IProject project) {
		return !WeblogicEJBNature61.hasRuntime(project);
	}

	protected boolean hasValidWLSHome() {
		return Weblogic61Server.isWls61HomeDirValid();
	}

	protected EARNatureRuntime[] getReferencingEARProjects() {
		J2EENature nature = (J2EENature) EJBNatureRuntime.getRuntime(getProject());
		// Referencing EAR projects come from the project's EJB nature runtime, viewed as a
		// J2EENature.
		return nature.getReferencingEARProjects();
	}

	protected IPath getWeblogicJarPath() {
		return CommonPlugin.getWeblogicJar61Path();
	}

	protected void createNecessaryDescriptors() {
		new CreateEJBDescriptorOperation(getProject()).createDescriptors61();
	}

	protected boolean hasWeblogicNatures() {
		return WeblogicEJBNature.isWeblogicProject(getProject());
	}

	protected String getUnableToAddWeblogicJarErrMessage() {
		return WeblogicPlugin.getResource("%unableToAdd61Jar");
	}

	protected boolean hasOnlySelectedWeblogicNature() {
		IProject project = getProject();
		// True only when 6.1 is present and 7.0 is absent, e.g. a project carrying both natures
		// gives false.
		return WeblogicEJBNature61.hasRuntime(project) && !WeblogicEJBNature70.hasRuntime(project);
	}

	protected void resetClasspath() {
		IPath wlsJarPath = CommonPlugin.getWeblogicJar61Path();
		IClasspathEntry wlsClasspath = JavaCore.newLibraryEntry(wlsJarPath, null, null);
		IProject project = getProject();

		// The 6.1 jar entry is removed only once the 6.1 nature is gone; a JavaModelException from
		// the removal is swallowed and the marker step still runs.
		if (!WeblogicEJBNature61.hasRuntime(project)) {
			try {
				ProjectUtilities.removeFromJavaClassPath(project, wlsClasspath);
			} catch (JavaModelException jme) {
			}
		}
		// Markers are cleared only when hasWeblogicNatures finds no WebLogic EJB nature left, so
		// they stay while another release's nature remains.
		if (!hasWeblogicNatures()) {
			StatusUtil.clearAllMarkers(project);
		}
	}

}
