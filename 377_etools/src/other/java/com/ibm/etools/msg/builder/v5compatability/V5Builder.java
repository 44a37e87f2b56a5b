/*
 * Acts as an Eclipse project builder that compiles nothing. On first build it loads objects
 * contributed to the "v5BuilderCompatabilityExtension" extension point of
 * com.ibm.etools.msg.validation and caches them for later builds. Each build passes the project
 * description to every extension to prime its build commands, and saves the description only if
 * some extension reports a change.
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

public class V5Builder extends IncrementalProjectBuilder
{

	/**
	 * Filled once, lazily, by build and reused afterwards.
	 */
	private List extensions;

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException
	{
		if (extensions == null)
		{
			extensions = getV5BuilderCompatabilityExtension();
		}

		IProject project = getProject();
		IProjectDescription description = project.getDescription();
		boolean refreshDescription = false;
		// No early exit, so every extension edits the same description.
		for (int i = 0; i < extensions.size(); i++)
		{
			if (((IV5BuilderCompatabilityExtension) extensions.get(i)).primeBuildCommand(description))
			{
				refreshDescription = true;
			}
		}
		if (refreshDescription)
		{
			project.setDescription(description, new NullProgressMonitor());
		}

		// Null asks for no other projects' deltas.
		return null;// we don't really build anything
	}

	public List getV5BuilderCompatabilityExtension()
	{
		String v5CompatabilityExtensionName = "v5BuilderCompatabilityExtension";
		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint("com.ibm.etools.msg.validation", v5CompatabilityExtensionName);

		List theList = new ArrayList();
		try
		{
			IExtension[] extensions = ep.getExtensions();

			for (int i = 0; i < extensions.length; i++)
			{

				IConfigurationElement[] configElements = extensions[i].getConfigurationElements();

				for (int j = 0; j < configElements.length; j++)
				{
					String elementName = configElements[j].getName();

					// Other element names are skipped without being instantiated.
					if (v5CompatabilityExtensionName.equals(elementName))
					{
						theList.add((IV5BuilderCompatabilityExtension) configElements[j].createExecutableExtension("class"));
					}
				}
			}
		}
		catch (CoreException e)
		{
			// One failure ends the whole scan, returning only extensions created before it.
			e.printStackTrace();
		}

		return theList;
	}

}
