package com.ibm.etools.sca.internal.ejb.core.model;

import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Top node for one root project, which may be an application client project or an EJB project.
 */
public class EJBRoot {

	private IProject rootProject; // can either be a app client project or ejb project
	private String name;

	/**
	 * 
	 * @param root
	 */
	public EJBRoot(IProject root) {
		rootProject = root;
		name = root.getName();
	}

	/**
	 * 
	 * @return list of EJB projects that contain beans
	 */
	public List<EJBProject> getProjects() {
		// Every call builds new EJBProject objects again; none are cached.
		List<IProject> ejbProjects = new ArrayList<IProject>();
		// For an application project the EJB modules are found through the EAR's jar names.
		if (EJBUtil.isAppProjAll(rootProject)) {
			// add other ejb projs
			List<String> ejbMod = EJBUtil.getEJBProjsInEar(rootProject);
			ejbProjects = EJBUtil.getProjectsFromJarNames(ejbMod, rootProject);
		} else if (EJBUtil.isEJBProj(rootProject)) {
			// ejb project case
			ejbProjects.add(rootProject);
		}

		List<EJBProject> ejbModules = new ArrayList<EJBProject>();

		EJBProject e;
		for (IProject ejbProj : ejbProjects) {
			e = new EJBProject(ejbProj, rootProject);
			// Projects without beans are left out, so an empty list means no beans anywhere.
			if (e.hasBeans()) {
				ejbModules.add(e);
			}
		}
		return ejbModules;
	}

	public String getName() {
		return name;
	}
}
