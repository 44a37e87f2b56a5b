/*
 * Fills in the WebLogic 7.0 specifics that the shared SetWeblogicNatureAction base works with:
 * nature ID, "wls70" folder, 7.0 jar path, home-directory check, 7.0 web descriptors and error
 * text. Unlike the 6.1 action it also extends the supporting descriptors with a 7.0 application
 * descriptor. Nature checks consult both the 7.0 and 6.1 runtimes, and resetClasspath removes the
 * 7.0 jar only once the 7.0 runtime is gone.
 */
package com.ibm.etools.weblogic.ui.action;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.WeblogicPlugin;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ear.action.CreateApplicationDescriptor70Operation;
import com.ibm.etools.weblogic.internal.action.SetWeblogicNatureAction;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Server;
import com.ibm.etools.weblogic.util.StatusUtil;
import com.ibm.etools.weblogic.web.action.CreateWebDescriptor70Operation;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature61;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature70;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class SetWeblogicWebNature70Action extends SetWeblogicNatureAction {

	public String getNatureID() {
		return "com.ibm.etools.weblogic.web.WeblogicWebNature70";
	}

	protected IFolder getWlsDir() {
		return getProject().getFolder("wls70");
	}

	/**
	 * Returns false once the 7.0 nature runtime exists, so an already configured project is not
	 * set up again.
	 */
	protected boolean shouldAddNature(IProject project) {
		return !WeblogicWebNature70.hasRuntime(project);
	}

	protected boolean hasValidWLSHome() {
		return Weblogic70Server.isWls70HomeDirValid();
	}

	protected EARNatureRuntime[] getReferencingEARProjects() {
		J2EENature nature = J2EENature.getRuntime(getProject(), J2EEWebNatureRuntime.J2EE_NATURE_ID);
		return nature.getReferencingEARProjects();
	}

	protected IPath getWeblogicJarPath() {
		return CommonPlugin.getWeblogicJar70Path();
	}

	protected void createNecessaryDescriptors() {
		new CreateWebDescriptor70Operation(getProject()).createDescriptors();
	}

	/**
	 * The base class's supporting descriptors are created first, then the 7.0 application
	 * descriptor for this project, keyed by the same nature ID getNatureID returns.
	 */
	protected void createSupportingDescriptors() {
		super.createSupportingDescriptors();
		new CreateApplicationDescriptor70Operation(getProject(), getNatureID()).createDescriptors();
	}

	protected boolean hasWeblogicNatures() {
		return WeblogicWebNature.isWeblogicProject(getProject());
	}

	/**
	 * True only with the 7.0 runtime present and the 6.1 one absent; a project holding both yields
	 * false.
	 */
	protected boolean hasOnlySelectedWeblogicNature() {
		IProject project = getProject();
		return WeblogicWebNature70.hasRuntime(project) && !WeblogicWebNature61.hasRuntime(project);
	}
	

	protected String getUnableToAddWeblogicJarErrMessage() {
		return WeblogicPlugin.getResource("%unableToAdd70Jar");
	}
	
	protected void resetClasspath() {
		IPath wlsJarPath = CommonPlugin.getWeblogicJar70Path();
		IClasspathEntry wlsClasspath = JavaCore.newLibraryEntry(wlsJarPath, null, null);
		IProject project = getProject();

		// The entry is built from the same 7.0 jar path, so it matches what was added; a
		// JavaModelException is ignored so the marker step below still runs.
		if (!WeblogicWebNature70.hasRuntime(project)) {
			try {
				ProjectUtilities.removeFromJavaClassPath(project, wlsClasspath);
			} catch (JavaModelException jme) {
			}
		}
		// Markers survive while any WebLogic web nature, such as 6.1, remains on the project.
		if (!hasWeblogicNatures()) {
			StatusUtil.clearAllMarkers(project);
		}
	}
}
