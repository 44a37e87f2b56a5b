package com.ibm.etools.team.sclm.bwb.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.team.core.RepositoryProvider;

/**
 * The team provider of workspace projects that are mapped to an SCLM project (the project's SCLM
 * name, definition and location are in its persistent properties, see PrptyMng).
 */
public class SCLMProvider extends RepositoryProvider {

	public static final String ID = "com.ibm.etools.team.sclm.bwb.provider.SCLMProvider"; //$NON-NLS-1$

	public String getID() {
		return ID;
	}

	public void configureProject() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	/** The open workspace projects mapped to SCLM. */
	public static List<IProject> getSCLMProjects() {
		List<IProject> result = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isAccessible() && RepositoryProvider.getProvider(projects[i], ID) != null) {
				result.add(projects[i]);
			}
		}
		return result;
	}

	/**
	 * Whether a resource is (or lies in) a linked resource: its contents are elsewhere than the
	 * project's folder, so SCLM leaves it alone.
	 */
	public static boolean isLinkedResource(IResource resource) {
		return resource != null && resource.isLinked(IResource.CHECK_ANCESTORS);
	}
}
