package com.ibm.etools.webedit.core;

import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * A workspace project seen as a web project (the site tag visualizers' callers): its web nature and
 * document root. Written here (no part holds this class of the web edit core); the members are those
 * the site editor calls, as the Page Designer's own viewer.internal.utils.WebProject computes them.
 */
public class WebProject {

	private final IProject project;

	public WebProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/** The runtime of the project's web nature, or null when it has none. */
	public IBaseWebNature getWebNatureRuntime() {
		return project == null ? null : WebNatureRuntimeUtilities.getRuntime(project);
	}

	/**
	 * The file-system location of the document root with a trailing separator: the web nature's root
	 * publishable folder, else the project location; null without a project.
	 */
	public IPath getDocumentRoot() {
		if (project == null || project.getLocation() == null)
			return null;
		IBaseWebNature nature = getWebNatureRuntime();
		IPath root = nature != null ? nature.getRootPublishableFolder().getLocation() : project.getLocation();
		return root.addTrailingSeparator();
	}

	/** The open workspace project whose location holds the file-system path (the deepest one), or null. */
	public static IProject getProjectForIPath(IPath path) {
		if (path == null)
			return null;
		// callers strip "file:///" (a drive-letter path on Windows; absolute again here elsewhere)
		if (path.getDevice() == null)
			path = path.makeAbsolute();
		IProject found = null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IPath location = projects[i].isOpen() ? projects[i].getLocation() : null;
			if (location != null && location.isPrefixOf(path)
					&& (found == null || location.segmentCount() > found.getLocation().segmentCount()))
				found = projects[i];
		}
		return found;
	}
}
