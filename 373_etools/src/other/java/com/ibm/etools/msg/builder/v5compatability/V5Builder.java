/*
 * Loads the V5 builder compatibility extensions on the first build and lets each one adjust the
 * project description. The description is written back only when at least one extension reports a
 * change.
 */
package com.ibm.etools.msg.builder.v5compatability;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Builder that lets the registered V5 builder compatibility extensions prime
 * the project's build commands, and stores the project description if any of
 * them changed it.
 */
public class V5Builder extends IncrementalProjectBuilder {

	/**
	 * Filled on the first build and reused by later builds of this builder instance, so extensions
	 * are created only once.
	 */
	private List extensions;

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		if (extensions == null)
			extensions = getV5BuilderCompatabilityExtension();

		IProject project = getProject();
		// Every extension receives this same description object, so later extensions see the edits
		// made by earlier ones.
		IProjectDescription proj = project.getDescription();
		boolean hasToBuild = false;

		//Now priming the extensions

		for (int i = 0; i < extensions.size(); i++) {
			IV5BuilderCompatabilityExtension currentExtension = (IV5BuilderCompatabilityExtension) extensions.get(i);
			boolean changesMade = currentExtension.primeBuildCommand(proj);

			// The loop does not stop at the first change, so every extension still gets to prime
			// the description.
			if (changesMade)
				hasToBuild = true;
		}

		// Saving only on change avoids rewriting an unchanged project description.
		if (hasToBuild)
			project.setDescription(proj, new NullProgressMonitor());

		return null;
	}

	public List getV5BuilderCompatabilityExtension() {
		List extensions = new ArrayList();
		try {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = registry.getExtensionPoint("com.ibm.etools.msg.validation", "v5BuilderCompatabilityExtension");
			IExtension[] extensionArray = extensionPoint.getExtensions();
			for (int i = 0; i < extensionArray.length; i++) {
				IConfigurationElement[] elementArray = extensionArray[i].getConfigurationElements();
				for (int j = 0; j < elementArray.length; j++) {
					// Only elements with this name are used. Each element's class attribute is
					// instantiated and must implement IV5BuilderCompatabilityExtension, or the
					// cast fails.
					if ("v5BuilderCompatabilityExtension".equals(elementArray[j].getName()))
						extensions.add((IV5BuilderCompatabilityExtension) elementArray[j].createExecutableExtension("class"));
				}
			}

		}
		catch (CoreException cexc) {
			// A CoreException ends the scan, and the extensions loaded so far are returned and
			// cached.
			cexc.printStackTrace();
		}

		return extensions;
	}

}
