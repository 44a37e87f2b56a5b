package com.ibm.etools.ejb.cache.eclipse;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * The deployment descriptor (META-INF/ejb-jar.xml) of an EJB project, held open for reading until
 * {@link #cleanup()}.
 */
public class EJBProjectResources {

	private EJBEditModel editModel;

	public EJBProjectResources(IProject project) {
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null)
			editModel = nature.getEJBEditModelForRead();
	}

	/** The project's EJB jar, or null when the project is no EJB project or has no descriptor. */
	public EJBJar getEJBJar() {
		return editModel == null ? null : editModel.getEJBJar();
	}

	/** Releases the descriptor opened by this object. */
	public void cleanup() {
		if (editModel != null) {
			editModel.releaseAccess();
			editModel = null;
		}
	}
}
