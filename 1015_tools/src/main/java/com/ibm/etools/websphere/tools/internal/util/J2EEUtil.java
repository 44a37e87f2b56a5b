/*
 * Answers containment questions by scanning every deployable that the server core's resource
 * manager returns, on each call, with no caching. Enterprise applications are matched on their
 * module lists, and WebSphere applications and web modules on their loose archives. Projects are
 * matched through DeployableUtil.getProject, so only project deployables can match. The array
 * lookups give an empty array when nothing matches, and the project lookups give the first match
 * in the resource manager's order, or null.
 */
package com.ibm.etools.websphere.tools.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereEnterpriseApplication;
import com.ibm.etools.websphere.tools.model.IWebSphereWebModule;

/**
 * Finds the J2EE containers of modules and loose archives among the deployables the server core
 * knows.
 */
public class J2EEUtil {
	private J2EEUtil() {
	}

	/**
	 * Tests identity first, then o.equals, so null elements in the array cause no error. A null
	 * array or null target never matches, which is why a null module or archive finds no
	 * containers.
	 */
	private static boolean contains(Object[] array, Object o) {
		if (array == null || o == null)
			return false;
		for (int i = 0; i < array.length; i++) {
			if (o == array[i] || o.equals(array[i]))
				return true;
		}
		return false;
	}

	/** The enterprise applications that contain the module (none for a null module). */
	public static IEnterpriseApplication[] getEnterpriseApplications(IJ2EEModule module) {
		List list = new ArrayList();
		// Example: with deployables [ear1 holding m, ear2 holding n, m] and module m, only ear1 is
		// returned; m itself is skipped because it is no enterprise application.
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] instanceof IEnterpriseApplication
					&& contains(((IEnterpriseApplication) deployables[i]).getModules(), module))
				list.add(deployables[i]);
		}
		// The typed array argument makes the cast to IEnterpriseApplication[] valid; the
		// no-argument toArray would return Object[] and the cast would fail.
		return (IEnterpriseApplication[]) list.toArray(new IEnterpriseApplication[list.size()]);
	}

	/** The enterprise applications that map the loose archive. */
	public static IWebSphereEnterpriseApplication[] getEnterpriseApplications(ILooseArchive archive) {
		List list = new ArrayList();
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] instanceof IWebSphereEnterpriseApplication
					&& contains(((IWebSphereEnterpriseApplication) deployables[i]).getLooseArchives(), archive))
				list.add(deployables[i]);
		}
		return (IWebSphereEnterpriseApplication[]) list.toArray(new IWebSphereEnterpriseApplication[list.size()]);
	}

	/** The web modules that map the loose archive. */
	public static IWebSphereWebModule[] getWebModules(ILooseArchive archive) {
		List list = new ArrayList();
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] instanceof IWebSphereWebModule
					&& contains(((IWebSphereWebModule) deployables[i]).getLooseArchives(), archive))
				list.add(deployables[i]);
		}
		return (IWebSphereWebModule[]) list.toArray(new IWebSphereWebModule[list.size()]);
	}

	/** The J2EE module of the project, or null. */
	public static IJ2EEModule getJ2EEModule(IProject project) {
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			// A null project short-circuits before equals, so it yields null rather than an
			// exception; if several modules share a project, the first one found wins.
			if (deployables[i] instanceof IJ2EEModule && project != null
					&& project.equals(DeployableUtil.getProject(deployables[i])))
				return (IJ2EEModule) deployables[i];
		}
		return null;
	}

	/** The web module of the project, or null. */
	public static IWebModule getWebModule(IProject project) {
		IJ2EEModule module = getJ2EEModule(project);
		// A project whose module is not an IWebModule also gives null.
		if (module instanceof IWebModule)
			return (IWebModule) module;
		return null;
	}

	/** The enterprise application of the EAR project, or null. */
	public static IEnterpriseApplication getEnterpriseApplication(IProject project) {
		// The same first-match scan as getJ2EEModule, limited to enterprise applications.
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] instanceof IEnterpriseApplication && project != null
					&& project.equals(DeployableUtil.getProject(deployables[i])))
				return (IEnterpriseApplication) deployables[i];
		}
		return null;
	}
}
