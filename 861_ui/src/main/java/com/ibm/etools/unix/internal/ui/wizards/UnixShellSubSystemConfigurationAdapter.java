/*
 * Supplies the shell subsystem configuration adapter whose server launcher form is a
 * UnixServerLauncherForm; the configuration argument is ignored.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.shells.ui.view.ShellServiceSubSystemConfigurationAdapter;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.widgets.IServerLauncherForm;
import org.eclipse.swt.widgets.Shell;

/**
 * This class instantiates the server launcher form.
 * 
 *
 */
public class UnixShellSubSystemConfigurationAdapter extends ShellServiceSubSystemConfigurationAdapter {
	         
   /**
    * Return the server launcher form
    */
   public IServerLauncherForm getServerLauncherForm(ISubSystemConfiguration config, Shell shell, ISystemMessageLine msgLine)
   {
   		// A new form is built on every call, so no widget state is shared between the pages or
   		// dialogs that ask for one.
   		return new UnixServerLauncherForm(shell, msgLine);
   }
}
