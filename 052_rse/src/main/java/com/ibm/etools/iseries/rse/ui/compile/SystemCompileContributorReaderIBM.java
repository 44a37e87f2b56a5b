package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileContributor;

/**
 * Reads the compile commands that plug-ins contribute (extension point com.ibm.etools.iseries.rse.ui.compileCommands,
 * elements "compilecommand") and registers one contributor per element.
 */
public class SystemCompileContributorReaderIBM
{
	public static final String EXTENSION_POINT = "com.ibm.etools.iseries.rse.ui.compileCommands"; //$NON-NLS-1$

	public void readCompileContributors(SystemCompileContributorManagerIBM manager)
	{
		if (Platform.getExtensionRegistry() == null)
			return;
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT))
			if ("compilecommand".equals(e.getName())) //$NON-NLS-1$
				manager.registerContributor(new SystemCompileContributor(e));
	}
}
