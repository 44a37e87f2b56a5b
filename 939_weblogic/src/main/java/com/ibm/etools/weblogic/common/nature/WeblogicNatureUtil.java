/*
 * Checks whether the modules of an EAR project carry the WebLogic 6.1 or 7.0 natures, using one
 * verifier object per version that tests a single project for its EJB or web nature id. The
 * version strings "wls61" and "wls70" pick the verifier. verifyEarProjectNature then walks the
 * EAR's module projects and applies that verifier to each one.
 */
package com.ibm.etools.weblogic.common.nature;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.StaticWebNatureRuntime;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WeblogicNatureUtil implements IWeblogicNatureConstants {
	public static class Weblogic61NatureVerifier implements
			IProjectNatureVerifier {
		public boolean hasEjbNature(IProject project) {
			try {
				return project.hasNature("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61");
			} catch (CoreException e) {
				Log.trace("Unable to verify nature.", e); //$NON-NLS-1$
			}
			return false;
		}

		public boolean hasWebNature(IProject project) {
			try {
				return project.hasNature("com.ibm.etools.weblogic.web.WeblogicWebNature61");
			} catch (CoreException e) {
				Log.trace("Unable to verify nature.", e); //$NON-NLS-1$
			}
			return false;
		}
	}

	public static class Weblogic70NatureVerifier implements
			IProjectNatureVerifier {
		public boolean hasEjbNature(IProject project) {
			try {
				return project.hasNature("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70");
			} catch (CoreException e) {
				Log.trace("Unable to verify nature.", e); //$NON-NLS-1$
			}
			return false;
		}

		public boolean hasWebNature(IProject project) {
			try {
				return project.hasNature("com.ibm.etools.weblogic.web.WeblogicWebNature70");
			} catch (CoreException e) {
				Log.trace("Unable to verify nature.", e); //$NON-NLS-1$
			}
			return false;
		}
	}

	public interface IProjectNatureVerifier {
		public boolean hasEjbNature(IProject project);

		public boolean hasWebNature(IProject project);
	}

	/**
	 * Any version other than these two gives null, which the callers below turn into false.
	 */
	public static IProjectNatureVerifier getProjectNatureVerifier(String version) {
		if ("wls61".equals(version)) { 
			return new Weblogic61NatureVerifier();
		}
		if ("wls70".equals(version)) { 
			return new Weblogic70NatureVerifier();
		}
		return null;
		
	}

	/**
	 * Ranges from 0 to 2: one is added for each version whose natures cover every EJB and web
	 * module of the EAR.
	 */
	public static int getSupportedVersionCount(IProject project) {
		int count = 0;
		if (isEarEnabledForVersion(project, "wls61"))
			count++;
		if (isEarEnabledForVersion(project, "wls70"))
			count++;
		return count;
	}

	public static boolean isEarEnabledForVersion(IProject earProject,
			String version) {
		IProjectNatureVerifier verifier = getProjectNatureVerifier(version);
		if (verifier != null) {
			return verifyEarProjectNature(earProject, verifier, true, true);
		}
		return false;
	}

	public static boolean isEjbEnabledForVersion(IProject earProject,
			String version) {
		IProjectNatureVerifier verifier = getProjectNatureVerifier(version);
		if (verifier != null) {
			// Only EJB modules are checked; web modules pass whatever natures they have.
			return verifyEarProjectNature(earProject, verifier, true, false);
		}
		return false;
	}

	/**
	 * Returns true only if the project is an EAR and no checked module lacks the nature, so an EAR
	 * without modules gives true. For example, with an EJB module that has the 6.1 EJB nature and
	 * a web module with no WebLogic nature, forEjb and forWeb both true give false at the web
	 * module.
	 */
	public static boolean verifyEarProjectNature(IProject earProject,
			IProjectNatureVerifier verifier, boolean forEjb, boolean forWeb) {
		// No runtime found
		if (!EARNatureRuntime.hasRuntime(earProject)) {
			return false;
		}

		// Check all projects of this ear
		EARNatureRuntime runtime = EARNatureRuntime.getRuntime(earProject);
		for (IProject project : (Set<IProject>) (Set) runtime.getEarEditModelForRead(WeblogicNatureUtil.class)
				.getModuleMappedModuleProjects()) {
			// EJB is tested first, so a project with both an EJB runtime and a web runtime is only
			// checked for the EJB nature, and projects with neither runtime are skipped.
			if (EJBNatureRuntime.hasRuntime(project)) {
				if (forEjb && !verifier.hasEjbNature(project)) {
					return false;
				}
			} else if (J2EEWebNatureRuntime.hasRuntime(project)
					|| StaticWebNatureRuntime.hasRuntime(project)) {
				if (forWeb && !verifier.hasWebNature(project)) {
					return false;
				}
			}
		}
		return true;
	}
}
