package com.ibm.webtools.jquery.core.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/** jQuery in a project: a jquery*.js script (jquery.mobile*.js for jQuery Mobile) somewhere in the project. */
public class JQueryUtil {
	public static boolean isJQueryAvailable(IProject project) {
		return !find(project, false, ".js").isEmpty();
	}

	public static boolean isJQueryMobileAvailable(IProject project) {
		return !find(project, true, ".js").isEmpty();
	}

	/** The jQuery core scripts (jquery*.js, not jQuery Mobile) in the project of the given resource. */
	public static List<IResource> getAvailableJQueries(IResource resource) {
		return find(resource == null ? null : resource.getProject(), false, ".js");
	}

	/** The jQuery Mobile scripts (jquery.mobile*.js) in the project of the given resource. */
	public static List<IResource> getAvailableJQueryMobiles(IResource resource) {
		return find(resource == null ? null : resource.getProject(), true, ".js");
	}

	/** The jQuery Mobile stylesheets (jquery.mobile*.css) in the project of the given resource. */
	public static List<IResource> getAvailableJQueryMobileStylesheets(IResource resource) {
		return find(resource == null ? null : resource.getProject(), true, ".css");
	}

	private static List<IResource> find(IProject project, final boolean mobile, final String extension) {
		final List<IResource> found = new ArrayList<IResource>();
		if (project == null || !project.isAccessible()) return found;
		try {
			project.accept(r -> {
				String n = r.getName().toLowerCase();
				if (r.getType() == IResource.FILE && n.startsWith("jquery") && n.endsWith(extension)
						&& n.startsWith("jquery.mobile") == mobile) found.add(r);
				return true;
			});
		} catch (CoreException e) { /* an unreadable project has no scripts */ }
		return found;
	}
}
