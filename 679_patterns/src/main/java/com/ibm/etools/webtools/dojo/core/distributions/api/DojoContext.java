package com.ibm.etools.webtools.dojo.core.distributions.api;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/** Dojo in a project: Dojo Mobile is there when the project holds a dojox/mobile folder. */
public class DojoContext {
	public static boolean projectHasDojoMobile(IProject project) {
		final boolean[] found = { false };
		try {
			project.accept(r -> {
				if (found[0]) return false;
				if (r.getType() == IResource.FOLDER && "mobile".equals(r.getName()) && r.getParent() != null
						&& "dojox".equals(r.getParent().getName())) found[0] = true;
				return !found[0];
			});
		} catch (CoreException e) { return false; }
		return found[0];
	}
}
