/*
 * Browser that adds remote folder source containers, mirroring the archive browser with the
 * opposite test. Its validator rejects any selected archive and lets folders through. It creates a
 * RemoteFolderSourceContainer for each chosen path, passing on the subfolder flag. The strings
 * come from the launch plug-in's bundle, under the folder key prefix.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.rse.services.clientserver.messages.IndicatorException;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;

/**
 * Dialog for adding Remote Folder Source Containers
 */
public class RemoteFolderSourceContainerBrowser extends AbstractRemoteSourceContainerBrowser implements IUniversalLaunchConstants
{
	private IValidatorRemoteSelection selectionValidator = null;	
	
	public RemoteFolderSourceContainerBrowser()
	{
	}
	
	// this class prevents selection of archives
	private class RemoteFolderSelectionValidator implements IValidatorRemoteSelection
	{
		public RemoteFolderSelectionValidator()
		{
			super();
		}
	
		/**
		 * A null selection is rejected. Otherwise the first IRemoteFile that is an archive rejects
		 * the whole selection. Elements that are not IRemoteFile are ignored, so an empty array is
		 * accepted. As in the archive validator, an IndicatorException while building the message
		 * returns null, which is the accepted result.
		 */
		public SystemMessage isValid(IHost connection, Object[] srcSelection, ISystemRemoteElementAdapter remoteAdapter[])
		{
			// nothing selected
			if (null == srcSelection) {
				try {
					return new SystemMessage("", "", "", 'I', stringsResourceBundle.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.invalidFolderSelection"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				} catch (IndicatorException e) {
					return null;
				}
			}
			else {
				for (int i = 0; i < srcSelection.length; ++i) {
					if (srcSelection[i] instanceof IRemoteFile) {
						
						if (((IRemoteFile)srcSelection[i]).isArchive()) {
							try {
								return new SystemMessage("", "", "", 'I', stringsResourceBundle.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.invalidFolderSelection"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							} catch (IndicatorException e) {
								return null;
							}
						}
					}					
				}
				return null;	
			}
		}
	}
	
	/**
	 * Uses the field if set. Otherwise a new folder validator is made on each call and not kept.
	 */
	protected IValidatorRemoteSelection getSelectionValidator()
	{
		if (selectionValidator != null) {
			return selectionValidator;
		}
		else {
			return new RemoteFolderSelectionValidator();
		}
	}
	
	protected ISourceContainer createSourceContainer(IHost connection, IPath path, boolean caseSensitive, boolean searchSubfolders)
	{
		return new RemoteFolderSourceContainer(connection, path, caseSensitive, searchSubfolders);
	}
	
	protected ResourceBundle getResourceBundle()
	{
		return LaunchPlugin.getStringsResourceBundle();
	}
	
	protected String getResourceKey()
	{
		// The trailing dot lets callers append a suffix. For example, adding "title" gives
		// "...lookup.folder.title", the key the dialogs read for their title.
		return "com.ibm.etools.systems.launch.ui.remotesourcecontainer.lookup.folder."; //$NON-NLS-1$
	}
}
