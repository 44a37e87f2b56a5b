/*
 * Wraps the RSE remote selection actions as a simple modal chooser that returns the chosen remote
 * files. The constructors only record settings. open() then picks one of two paths: a single-file
 * chooser when folders-only is off, or a folder chooser configured from the stored flags, title
 * key and validator. Any validator and filter must be set before open() is called, because they
 * are read only there.
 */
package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFolderAction;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.jface.viewers.ViewerFilter;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import java.util.ResourceBundle;

import org.eclipse.swt.widgets.Shell;

/**
 * Standalone dialog for adding Remote Source Containers
 */
public class RemoteSourceContainerDialog implements IUniversalLaunchConstants
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2004.  All Rights Reserved."; //$NON-NLS-1$
	private Shell shell;
	private int style;
	private boolean showOnlyDirectories = true;
	private boolean isMultiSelection = true;
	private boolean showAnyConnection = true;
	private IHost connection = null;
	private String root = null;
	private String resourceKey = null;
	private ResourceBundle resourceBundle = null;
	private IValidatorRemoteSelection selectionValidator = null;
	
	// constructor without ResourceBundle
	public RemoteSourceContainerDialog(Shell shell, int style,
									   boolean showDirectoriesOnly, boolean isMultiSelection,
									   boolean showAnyConnection, IHost connection, String root)
	{
		this(shell, style,
			 showDirectoriesOnly, isMultiSelection,
			 showAnyConnection, connection, root,
			 LaunchPlugin.getStringsResourceBundle(), null);
	}
	
	public RemoteSourceContainerDialog(Shell shell, int style,
								       boolean showDirectoriesOnly, boolean isMultiSelection,
								       boolean showAnyConnection, IHost connection, String root,
								       ResourceBundle resourceBundle, String resourceKey)
	{
		super();
		
		this.shell = shell;
		this.style = style;
		this.showOnlyDirectories = showDirectoriesOnly;
		this.isMultiSelection = isMultiSelection;
		this.showAnyConnection = showAnyConnection;
		this.connection = connection;
		this.root = root;
		
		this.resourceBundle = resourceBundle;
		this.resourceKey = resourceKey;
	}
	
	// constructor of 800_remoteJava's callers: selectionMode 0 shows folders only, any other value
	// files too (then one file is chosen, through the filter when one is given)
	public RemoteSourceContainerDialog(Shell shell, int style, int selectionMode,
									   boolean isMultiSelection, boolean showAnyConnection,
									   IHost connection, String root)
	{
		// Maps the integer mode to the folders-only flag. Mode 0 gives true (a folder chooser).
		// Any other value, such as 1, gives false, so open() shows the single-file chooser. The
		// resource key stays null here, so no custom title is set.
		this(shell, style, selectionMode == 0, isMultiSelection, showAnyConnection, connection, root);
	}

	public RemoteSourceContainerDialog(Shell shell, int style, int selectionMode,
									   boolean isMultiSelection, boolean showAnyConnection,
									   IHost connection, String root, ViewerFilter filter)
	{
		this(shell, style, selectionMode, isMultiSelection, showAnyConnection, connection, root);
		// The field's "= null" initializer runs inside the chained this(...) call, before this
		// assignment, so it does not clear the filter. The filter is read only on the file branch
		// of open().
		this.filter = filter;
	}

	private ViewerFilter filter = null;

	public IRemoteFile[] open()
	{
		// The file branch uses only the connection, root and filter. The resource key, validator,
		// multi-selection and any-connection flags do not affect it.
		if (!showOnlyDirectories)
		{
			SystemSelectRemoteFileAction fileAction = new SystemSelectRemoteFileAction(shell, null, null);
			fileAction.setRootFolder(connection, root);
			fileAction.setCustomViewerFilter(filter);
			fileAction.run();
			IRemoteFile file = fileAction.getSelectedFile();
			// A single chosen file is wrapped in a one-element array. If no file is returned, the
			// result is null.
			return file == null ? null : new IRemoteFile[] { file };
		}
		SystemSelectRemoteFolderAction selectAction = null;
		// A bundle-based action is built only when a key is given. The 7-argument constructor
		// passes a null key, so it always gets the default action and title.
		if (resourceKey != null)
			selectAction = new SystemSelectRemoteFolderAction(shell, resourceBundle, resourceKey);
		else
			selectAction = new SystemSelectRemoteFolderAction(shell);
	
		// restrict browsing to the given connection's root folder
	    if ((connection != null) && (showAnyConnection == false))
    		selectAction.setRootFolder(connection, root);

	    // set general action parameters
		selectAction.setShowNewConnectionPrompt(false);
		selectAction.setShowPropertySheet(true, false);
		selectAction.setMultipleSelectionMode(isMultiSelection);        
		selectAction.setAllowForMultipleParents(true);
		
		// set the title of the dialog.
		if (resourceKey != null)
			selectAction.setDialogTitle(resourceBundle.getString(resourceKey+"title")); //$NON-NLS-1$
		
		// set select filter
		if (null != selectionValidator) {
			// The validator applies only to the folder chooser. It is read at this point, so it
			// must be set before open() is called.
			selectAction.setSelectionValidator(selectionValidator);
		}
		// open the dialog
		selectAction.run();
		IRemoteFile selectedFolders[] = selectAction.getSelectedFolders();

		if (null != selectedFolders)
			return selectedFolders;
		else
			return null;
	}
	
	public void setSelectionValidator(IValidatorRemoteSelection select)
	{
		this.selectionValidator = select;
	}

}
