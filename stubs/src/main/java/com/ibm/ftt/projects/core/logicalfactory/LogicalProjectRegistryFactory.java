// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.core.logicalfactory;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.projects.core.logical.ILogicalProject;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

/** Hands out the registry of logical projects and the factory of their resources. */
public class LogicalProjectRegistryFactory {

	/** The projects registered with the registry. */
	public static class Registry implements ILogicalProjectRegistry {
		private final List<ILogicalProject> projects = new ArrayList<ILogicalProject>();

		public synchronized Object[] getProjects() {
			return projects.toArray();
		}

		public synchronized Object[] getSubProjects() {
			List<Object> result = new ArrayList<Object>();
			for (ILogicalProject p : projects) {
				for (Object child : p.getChildren()) {
					if (child instanceof ILogicalSubProject)
						result.add(child);
				}
			}
			return result.toArray();
		}

		public synchronized void addProject(ILogicalProject project) {
			if (!projects.contains(project))
				projects.add(project);
		}

		public synchronized void removeProject(ILogicalProject project) {
			projects.remove(project);
		}
	}

	private static final Registry SINGLETON = new Registry();

	private static final ILogicalResourceFactory RESOURCES = new ILogicalResourceFactory() {
		public Object getLogicalResource(ILogicalContainer container, IPhysicalResource resource) throws OperationFailedException {
			if (!(container instanceof LZOSSubProject))
				throw new OperationFailedException("Not an MVS sub-project: " + container); //$NON-NLS-1$
			if (resource == null)
				throw new OperationFailedException("No resource to add"); //$NON-NLS-1$
			return ((LZOSSubProject) container).add(resource);
		}
	};

	public static ILogicalProjectRegistry getSingleton() {
		return SINGLETON;
	}

	public static ILogicalResourceFactory getResourceFactory() {
		return RESOURCES;
	}
}
