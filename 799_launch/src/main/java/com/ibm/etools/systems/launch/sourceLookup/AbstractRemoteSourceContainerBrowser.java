/*
 * Opens a remote folder selection dialog and turns each chosen folder into a source container.
 * Subclasses supply the validator, the container factory, and the resource bundle and key for the
 * dialog. A cancelled dialog or an empty selection yields an empty array.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.ui.sourcelookup.AbstractSourceContainerBrowser;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Abstract base for implementing the source container browser.
 */
public abstract class AbstractRemoteSourceContainerBrowser extends AbstractSourceContainerBrowser implements IUniversalLaunchConstants{

	protected ResourceBundle stringsResourceBundle = LaunchPlugin.getStringsResourceBundle();

	public ISourceContainer[] addSourceContainers(Shell shell, ISourceLookupDirector director)
	{
		// The dialog is rooted at "/" and uses the subclass's bundle and key.
		RemoteSourceContainerSelectionDialog dialog = new RemoteSourceContainerSelectionDialog(shell, 43104, "", false, false, true, true, null, "/", getResourceBundle(), getResourceKey());
		dialog.setSelectionValidator(getSelectionValidator());
		// anything but OK (0) adds nothing
		if (dialog.open() != 0) {
			return new ISourceContainer[0];
		}		
		IRemoteFile[] selections = dialog.getSelections();

		if(selections == null || selections.length == 0)
		{
			return new ISourceContainer[0];
		}

		ISourceContainer[] containers = new ISourceContainer[selections.length];

		for(int i = 0; i < selections.length; i++)
		{
			// The path carries the connection as a prefix. If the subclass builds an
			// AbstractRemoteSourceContainer, that constructor splits everything up to the first
			// colon off as the device. Local copy first is always true, and case sensitivity comes
			// from the dialog.
			containers[i] = createSourceContainer(selections[i].getHost(), new Path(selections[i].getAbsolutePathPlusConnection()), true, dialog.isCaseSensitive());
		}

		return containers;
	}

	abstract protected IValidatorRemoteSelection getSelectionValidator();
	
	abstract protected ISourceContainer createSourceContainer(IHost connection, IPath path, boolean useLocalCopyFirst, boolean caseSensitive);
	
	abstract protected ResourceBundle getResourceBundle();
	abstract protected String getResourceKey();

}
