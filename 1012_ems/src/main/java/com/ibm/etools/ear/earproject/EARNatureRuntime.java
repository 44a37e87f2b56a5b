package com.ibm.etools.ear.earproject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * The runtime of the nature of an enterprise application (EAR) project (id {@link #NATURE_ID}).
 * Its modules are the projects the EAR project references.
 */
public class EARNatureRuntime {

	public static final String NATURE_ID = "com.ibm.etools.j2ee.EARNature"; //$NON-NLS-1$

	private final IProject project;

	protected EARNatureRuntime(IProject project) {
		this.project = project;
	}

	/** The runtime of the project's EAR nature, or null when the project is closed or has none. */
	public static EARNatureRuntime getRuntime(IProject project) {
		return hasRuntime(project) ? new EARNatureRuntime(project) : null;
	}

	/** Whether the project is open and has the EAR nature. */
	public static boolean hasRuntime(IProject project) {
		try {
			return project != null && project.isAccessible() && project.hasNature(NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The module projects of the application that carry a J2EE project nature, each mapped to that
	 * nature.
	 */
	public Map getModuleProjects() {
		Map map = new HashMap();
		EAREditModel model = getEarEditModelForRead(this);
		try {
			Object[] projects = model.getModuleMappedModuleProjects().toArray();
			for (int i = 0; i < projects.length; i++) {
				IProject module = (IProject) projects[i];
				EJBNatureRuntime ejb = EJBNatureRuntime.getRuntime(module);
				if (ejb != null)
					map.put(module, ejb);
			}
		} finally {
			model.releaseAccess(this);
		}
		return map;
	}

	/** Access to the application's edit model for reading; release it when done. */
	public EAREditModel getEarEditModelForRead(Object accessorKey) {
		return new EAREditModel(this);
	}

	/** Access to the application's edit model for writing; release it when done. */
	public EAREditModel getEarEditModelForWrite(Object accessorKey) {
		EAREditModel model = new EAREditModel(this);
		model.access(accessorKey);
		return model;
	}
}
