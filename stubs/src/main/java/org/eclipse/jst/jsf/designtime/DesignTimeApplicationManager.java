/* Stand-in: the WTP JSF tools' design-time application manager (org.eclipse.jst.jsf.designtime, not served): called members only. */
package org.eclipse.jst.jsf.designtime;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The per-project design-time JSF application: which variable, property and method resolver
 * providers (by id) design-time EL resolution uses.
 */
public final class DesignTimeApplicationManager {

	private static final Map<IProject, DesignTimeApplicationManager> INSTANCES = new HashMap<IProject, DesignTimeApplicationManager>();

	private String variableResolverProvider;
	private String propertyResolverProvider;
	private String methodResolverProvider;

	private DesignTimeApplicationManager() {
	}

	/** The manager of an open project (one per project), or null for a missing or closed project. */
	public static synchronized DesignTimeApplicationManager getInstance(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		DesignTimeApplicationManager manager = INSTANCES.get(project);
		if (manager == null) {
			manager = new DesignTimeApplicationManager();
			INSTANCES.put(project, manager);
		}
		return manager;
	}

	public synchronized void setVariableResolverProvider(String resolverProviderId) throws CoreException {
		variableResolverProvider = resolverProviderId;
	}


	public synchronized void setPropertyResolverProvider(String resolverProviderId) throws CoreException {
		propertyResolverProvider = resolverProviderId;
	}


	public synchronized void setMethodResolverProvider(String resolverProviderId) throws CoreException {
		methodResolverProvider = resolverProviderId;
	}

}
