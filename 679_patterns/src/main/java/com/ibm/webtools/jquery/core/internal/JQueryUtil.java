/*
 * Walks a project's resource tree to tell whether it holds a jQuery script, or separately a jQuery
 * Mobile script. Both public checks call hasScript, which differs only in whether the file name
 * must start with jquery.mobile.
 */
package com.ibm.webtools.jquery.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/** jQuery in a project: a jquery*.js script (jquery.mobile*.js for jQuery Mobile) somewhere in the project. */
public class JQueryUtil {
	public static boolean isJQueryAvailable(IProject project) {
		return hasScript(project, false);
	}

	public static boolean isJQueryMobileAvailable(IProject project) {
		return hasScript(project, true);
	}

	private static boolean hasScript(IProject project, final boolean mobile) {
		final boolean[] found = { false };
		try {
			project.accept(r -> {
				String n = r.getName().toLowerCase();
				// Names are lowercased first, so JQuery-1.9.JS counts; jquery.mobile-1.4.js
				// matches only when mobile is true, jquery-1.9.js only when it is false.
				if (r.getType() == IResource.FILE && n.startsWith("jquery") && n.endsWith(".js")
						&& n.startsWith("jquery.mobile") == mobile) found[0] = true;
				// Returning false once the flag is set stops the walk from going below the current
				// resource, and nothing clears the flag again.
				return !found[0];
			});
		} catch (CoreException e) { return false; }
		return found[0];
	}
}
