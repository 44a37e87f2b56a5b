/*
 * Adapts Unix file subsystem configurations for the RSE user interface, overriding only the server
 * launcher form so that a Unix-specific form is shown.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.files.ui.view.RemoteFileSubSystemConfigurationAdapter;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.widgets.IServerLauncherForm;
import org.eclipse.swt.widgets.Shell;

public class UnixFileSubSystemConfigurationAdapter extends RemoteFileSubSystemConfigurationAdapter
{

	/**
	 * @see org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter#getServerLauncherForm(ISubSystemConfiguration, Shell, ISystemMessageLine)
	 */
	public IServerLauncherForm getServerLauncherForm(ISubSystemConfiguration factory, Shell parent, ISystemMessageLine msgLine) 
	{
		// Each call builds a new form from just the parent shell and message line; the
		// configuration argument is not used.
		IServerLauncherForm form = new UnixServerLauncherForm(parent, msgLine);
		return form;
	}

}
