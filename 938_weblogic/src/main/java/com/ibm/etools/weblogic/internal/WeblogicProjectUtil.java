/*
 * Checks whether the module projects mapped in an EAR project carry the WebLogic natures for the
 * version "wls61" or "wls70". The version string picks an IProjectNatureVerifier.
 * verifyEarProjectNature then classifies each mapped module as EJB or web. It fails at the first
 * module that lacks the nature the verifier expects for that kind. The public checks differ only
 * in which kinds of module they verify.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature61;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature70;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.StaticWebNatureRuntime;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class WeblogicProjectUtil {
	
	/**
	 * Any version other than the two known strings, including null, gives null, which the callers
	 * below treat as not enabled.
	 */
	public static IProjectNatureVerifier getProjectNatureVerifier(String version) {
		IProjectNatureVerifier natureVerifier = null;
		if ("wls61".equals(version)) {					
			natureVerifier = new Weblogic61NatureVerifier();
		} else if ("wls70".equals(version)) {
			natureVerifier = new Weblogic70NatureVerifier();
		}
		return natureVerifier;
	}
	

	/**
	 * Counts each known version for which the whole EAR passes, so the result is 0, 1 or 2.
	 */
	public static int getSupportedVersionCount(IProject target) {
		int supportedVersionCount = 0;
		if (isEarEnabledForVersion(target, "wls61")) {
			supportedVersionCount++;
		}
		if (isEarEnabledForVersion(target, "wls70")) {
			supportedVersionCount++;
		}
		return supportedVersionCount;
	}

	public static boolean isEarEnabledForVersion(IProject target, String version) {
		IProjectNatureVerifier natureVerifier = getProjectNatureVerifier(version);
		if (natureVerifier != null) {
			// Both EJB and web modules must carry the version's nature.
			return verifyEarProjectNature(target, natureVerifier, true, true);
		}
		return false;
	}
	
	/**
	 * Only EJB modules are verified here and web modules are accepted as they are; the project
	 * passed in must itself have an EAR runtime, or the result is false.
	 */
	public static boolean isEjbEnabledForVersion(IProject ejbProject, String version) {
		IProjectNatureVerifier natureVerifier = getProjectNatureVerifier(version);
		if (natureVerifier != null) {
			return verifyEarProjectNature(ejbProject, natureVerifier, true, false);
		}
		return false;
	}
	
	private static boolean verifyEarProjectNature(IProject earProject, IProjectNatureVerifier natureVerifier, boolean verifyEjb, boolean verifyWeb) {
		// A project without an EAR runtime fails outright instead of being treated as having no
		// modules.
		if (!EARNatureRuntime.hasRuntime(earProject)) {
			return false;
		}
		// get all module projects mapped in this ear project
		Set mappedModuleProjects = EARNatureRuntime.getRuntime(earProject).getEarEditModelForRead(WeblogicProjectUtil.class)
			.getModuleMappedModuleProjects();
		// An EAR with no mapped modules passes, because the loop finds nothing to reject.
		Iterator it = mappedModuleProjects.iterator();
		while (it.hasNext()) {
			IProject module = (IProject) it.next();
			// The EJB check comes first, so a module with both EJB and web runtimes is verified
			// only as EJB; modules with neither are skipped.
			if (EJBNatureRuntime.hasRuntime(module)) {
				if (verifyEjb && !natureVerifier.hasEjbNature(module)) {
					return false;
				}
			} else if (J2EEWebNatureRuntime.hasRuntime(module) || StaticWebNatureRuntime.hasRuntime(module)) {
				if (verifyWeb && !natureVerifier.hasWebNature(module)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * One implementation per server version, so adding a version means adding a verifier and a
	 * branch in getProjectNatureVerifier.
	 */
	public interface IProjectNatureVerifier {
		
      boolean hasEjbNature(IProject project);
      boolean hasWebNature(IProject project);   	 	   
	}
	
	public static class Weblogic61NatureVerifier implements IProjectNatureVerifier {

		public boolean hasEjbNature(IProject project) {
			return WeblogicEJBNature61.hasRuntime(project);
		}

		public boolean hasWebNature(IProject project) {
			return WeblogicWebNature61.hasRuntime(project);
		}		
	}
	
	public static class Weblogic70NatureVerifier implements IProjectNatureVerifier {

		public boolean hasEjbNature(IProject project) {
			return WeblogicEJBNature70.hasRuntime(project);
		}

		public boolean hasWebNature(IProject project) {
			return WeblogicWebNature70.hasRuntime(project);
		}
	}
}
