package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.ui.remoteexternaltools.RemoteProgramEnvironmentTab;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.core.model.IHost;

/**
 * Environment tab of the Unix PDT launches: the remote program environment tab, whose connection
 * is the one of the PDT main tab. That tab stores the connection alias as a
 * ${remote_connection:project} variable when the project context is used, so the alias is
 * resolved before the connection is looked up.
 */
public class UniversalProgramEnvironmentTab extends RemoteProgramEnvironmentTab {

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			String profileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String aliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			aliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(aliasName);
			IHost host = UniversalLaunchUtil.getSystemConnection(profileName, aliasName);
			if (host != null) {
				setSystemConnection(host);
			}
		} catch (CoreException e) {
			// the connection stays as the remote program environment tab finds it
		}
		super.initializeFrom(configuration);
	}
}
