/*
 * Browser that adds remote archive source containers. It supplies a selection validator that
 * accepts only archive files, creates a RemoteArchiveSourceContainer for each chosen path, and
 * gives the resource bundle and key prefix for the dialog's strings. The validator signals
 * rejection by returning a message, and acceptance by returning null.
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
 * Dialog for adding Remote Archive Source Containers
 */
public class RemoteArchiveSourceContainerBrowser extends AbstractRemoteSourceContainerBrowser implements IUniversalLaunchConstants
{
	private IValidatorRemoteSelection selectionValidator = null;
	
	public RemoteArchiveSourceContainerBrowser()
	{
	}
		
	// this class allows only archives to be selected
	private class RemoteArchiveSelectionValidator implements IValidatorRemoteSelection
	{
		public RemoteArchiveSelectionValidator()
		{
			super();
		}
		
		/**
		 * A null selection is rejected. Otherwise the first IRemoteFile that is not an archive
		 * rejects the whole selection. Elements that are not IRemoteFile are skipped, so an empty
		 * array, or one holding no remote files, is accepted. If building the message throws
		 * IndicatorException, null is returned, which is the same result as an accepted selection.
		 */
		public SystemMessage isValid(IHost connection, Object[] srcSelection, ISystemRemoteElementAdapter remoteAdapter[])
		{
			// nothing selected
			if (null == srcSelection) {
				try {
					return new SystemMessage("", "", "", 'I', stringsResourceBundle.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.invalidArchiveSelection"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				} catch (IndicatorException e) {
					return null;
				}
			}
			else {
				for (int i = 0; i < srcSelection.length; ++i) {
					if (srcSelection[i] instanceof IRemoteFile) { 
						if (!((IRemoteFile)srcSelection[i]).isArchive()) {
							try {
								return new SystemMessage("", "", "", 'I', stringsResourceBundle.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.invalidArchiveSelection"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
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
	 * Returns the field when it is set. Otherwise a new validator is built on each call and is not
	 * stored.
	 */
	protected IValidatorRemoteSelection getSelectionValidator()
	{
		if (selectionValidator != null) {
			return selectionValidator;
		}
		else {
			return new RemoteArchiveSelectionValidator();
		}
	}
	
	protected ISourceContainer createSourceContainer(IHost connection, IPath path, boolean caseSensitive, boolean searchSubfolders)
	{
		return new RemoteArchiveSourceContainer(connection, path, caseSensitive, searchSubfolders);
	}
	
	protected ResourceBundle getResourceBundle()
	{
		return LaunchPlugin.getStringsResourceBundle();
	}
	
	protected String getResourceKey()
	{
		// The prefix ends in a dot so that suffixes can be appended to it. The dialogs in this
		// package append "title", which gives "...lookup.archive.title".
		return "com.ibm.etools.systems.launch.ui.remotesourcecontainer.lookup.archive."; //$NON-NLS-1$
	}
}
