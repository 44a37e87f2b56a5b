package com.ibm.etools.webservice.common;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * Lookups over the J2EE projects of the workspace: enterprise applications, their EJB modules and
 * the beans of an EJB module.
 */
public class J2EEUtils {

	/** The project itself when it is an EAR project, otherwise the EAR projects holding it as a module. */
	public static EARNatureRuntime[] getEARProjects(IProject project) {
		EARNatureRuntime ear = EARNatureRuntime.getRuntime(project);
		if (ear != null)
			return new EARNatureRuntime[] { ear };
		return getEJBEARProjects(project);
	}

	/** The EAR projects of the workspace that hold the given (EJB) project as a module. */
	public static EARNatureRuntime[] getEJBEARProjects(IProject project) {
		Vector ears = new Vector();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			EARNatureRuntime ear = EARNatureRuntime.getRuntime(projects[i]);
			if (ear != null && ear.getModuleProjects().containsKey(project))
				ears.add(ear);
		}
		return (EARNatureRuntime[]) ears.toArray(new EARNatureRuntime[ears.size()]);
	}

	/** The EJB natures (EJBNatureRuntime) of the EJB module projects of the EAR project. */
	public static Vector getEJBProjects(EARNatureRuntime earProject) {
		Vector ejbProjects = new Vector();
		for (Iterator it = earProject.getModuleProjects().values().iterator(); it.hasNext();) {
			Object nature = it.next();
			if (nature instanceof EJBNatureRuntime)
				ejbProjects.add(nature);
		}
		return ejbProjects;
	}

	/** The names of the beans of the EJB jar, in descriptor order; empty for a null jar. */
	public static Vector getBeanNames(EJBJar jar) {
		Vector names = new Vector();
		if (jar != null)
			for (Iterator it = jar.getEnterpriseBeans().iterator(); it.hasNext();)
				names.add(((EnterpriseBean) it.next()).getName());
		return names;
	}
}
