/*
 * Turns an object selected by the server framework into a WeblogicDeployableObject, or into null
 * when no deployable fits. Only an IResource with the extension "jar" qualifies. Its project must
 * also yield a deployable from an EJB, J2EE web or static web nature runtime, and these are tried
 * in that order.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.IDeployableObjectAdapterDelegate;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.StaticWebNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class WeblogicDeployableObjectAdapterDelegate implements
		IDeployableObjectAdapterDelegate {

	public WeblogicDeployableObjectAdapterDelegate() {
		super();
	}

	public IDeployableObject getDeployableObject(Object object) {
		Log.trace("object: " + object);
		// Any other kind of object, including null, gives null without further checks.
		if (object instanceof IResource) {
			return getDeployableObject((IResource) object);
		}
		return null;
	}

	protected IDeployableObject getDeployableObject(IResource file) {

		Log.trace("file: " + file.getLocation().toOSString());

		// getFileExtension has no value for files without an extension, and calling equals on the
		// constant keeps that case false.
		if (JAR.equals(file.getFileExtension())) {
			IDeployable deployable = getDeployable(file.getProject());
			// A jar in a project with none of the three natures is not deployable, so the method
			// returns null.
			if (deployable != null) {
				return new WeblogicDeployableObject(deployable, file);
			}
		}
		return null;
	}

	protected IDeployable getDeployable(IProject project) {
		Log.trace("project: " + (project != null ? project.getName() : null));
		if (project != null) {
			// EJB comes first, so a project that has both an EJB and a web runtime is deployed
			// through its EJB deployable.
			J2EENature nature = EJBNatureRuntime.getRuntime(project);
			if (nature != null) {
				return nature.getDeployable();
			}
			nature = J2EEWebNatureRuntime.getRuntime(project);
			if (nature != null) {
				return nature.getDeployable();
			}
			// The static web runtime is checked last and only when neither J2EE runtime exists.
			StaticWebNatureRuntime natureSW = StaticWebNatureRuntime.getRuntime(project);
			if (natureSW != null) {
				return natureSW.getDeployable();
			}
			
		}
		return null;
	}

	private final String JAR = "jar";

}
