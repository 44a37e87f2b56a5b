/*
 * Chooses a COBOL parser name for a project and file by asking every resolver contributed to the
 * cobolParserResolver extension point for its support level and taking the highest. Resolvers are
 * loaded into a static list on the first call. While that list stays empty, each call queries the
 * extension registry again.
 */
package com.ibm.etools.systems.editor.cobol;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class CobolParserManager
{
    /**
     * Shared by all callers; null until initialize first runs.
     */
    private static List<ICobolParserResolver> resolverFactories = null;

    /**
     * Builds a new list on each call. Elements whose "factory" cannot be created, or whose result
     * is not an ICobolParserResolver, are skipped.
     */
    protected static void initialize()
    {
		resolverFactories = new LinkedList<ICobolParserResolver>();

		IExtensionRegistry extReg = Platform.getExtensionRegistry();

		IConfigurationElement[] configEles =
			extReg.getConfigurationElementsFor("com.ibm.etools.systems.editor.cobolParserResolver"); //$NON-NLS-1$

		if (configEles == null)
		{
			return;
		}

		for (int i = 0; i < configEles.length; ++i)
		{
			try
			{
				Object obj =
				configEles[i].createExecutableExtension("factory"); //$NON-NLS-1$

				if (obj instanceof ICobolParserResolver)
				{
					resolverFactories.add((ICobolParserResolver)obj);
				}
			}
			catch (CoreException e)
			{
				// Ignore.
			}
		}
    }

	/**
	 * Get the cobol parser name
	 * @return the parser name
	 */
	public static String getParserName(IProject prj, IFile file)
	{
		if (resolverFactories == null || resolverFactories.size() == 0)
		{
			initialize();
		}

		if (resolverFactories != null && resolverFactories.size() != 0)
		{
			// find the support level.
			int supportLevel = ICobolParserResolver.NONE;

			// Defaults to the first resolver when none claims support.
			ICobolParserResolver associator = resolverFactories.get(0);

			for (ICobolParserResolver assoc : resolverFactories)
			{
				int sl;
				// A strict greater-than means the earliest resolver wins ties: levels WEAK,
				// STRONG, STRONG select the second resolver.
				if ((sl = assoc.supportLevel(prj, file)) > supportLevel)
				{
					supportLevel = sl;
					associator = assoc;
				}
			}

			return associator.getParserName();
		}

		// Reached only when no resolver could be loaded.
		return null;
	}
}
