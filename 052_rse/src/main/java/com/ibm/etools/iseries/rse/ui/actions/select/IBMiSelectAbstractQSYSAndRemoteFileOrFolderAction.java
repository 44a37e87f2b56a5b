package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectQSYSAndRemoteFileOrFolderDialog;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the abstract class that the various subclasses, for selecting different types of objects,
 * inherit from.
 */
public abstract class IBMiSelectAbstractQSYSAndRemoteFileOrFolderAction extends SystemBaseDialogAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    protected QSYSSelectQSYSAndRemoteFileOrFolderDialog dlg; // for reset
	protected int selectionType;
	protected boolean fileMode;
	protected int autoExpandDepth = -1;
	protected IHost onlyConnection, defaultConnection;
	protected IRemoteSelectionAddListener addButtonCallback;
	/**
	 * This is a raw Vector, and addFilter stores strings in it that are passed as-is to the
	 * dialog.
	 */
	protected Vector addFilterStrings = new Vector();
	protected String title, verbage, treeTip, addLabel, addToolTipText;
	protected String rootLibraryName;
	protected String preSelectLibraryName;
	protected String preSelectObjectName;
	protected boolean addButton;
	protected boolean showPropertySheet = false, showPropertySheetDetailsButtonInitialState;
	protected boolean showPropertySheetDetailsButton = false;

	protected boolean showNewConnectionPrompt = true;
	protected boolean showYourLibrariesPrompt = false;
	protected boolean showLiblFilter = true;

	protected String[] objTypes;

	protected boolean multipleSelectionMode = false;
	private IValidatorRemoteSelection selectionValidator;

	protected IHost outputConnection;
	protected static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
	protected static final String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	* Constructor when item is used standalone (eg in a popup menu or in an menu bar)
	* 
	* @param shell The parent shell for this dialog.
	* 
	* @param label Optional label for this menu action.
	* 
	* @param tooltip Optional tooltip for this menu action.
	* @param selectionType - one of the SELECT_xxx constants in the {@link org.eclipse.rse.ui.dialogs.ISelectionDialogConstants} base interface
	* @param fileMode passed on to the selection dialog
	*/
	public IBMiSelectAbstractQSYSAndRemoteFileOrFolderAction(Shell shell, String label, String tooltip, int selectionType,
			boolean fileMode)
	{
		super(label, tooltip, null, shell);
		super.setNeedsProgressMonitor(true);
		// A multi-selection does not enable this action.
		allowOnMultipleSelection(false);
		this.selectionType = selectionType;
		this.fileMode = fileMode;
	}

	public void setSystemConnection(IHost conn)
	{
		onlyConnection = conn;
	}

	public void setDefaultConnection(IHost conn)
	{
		defaultConnection = conn;
	}

	public void setShowNewConnectionPrompt(boolean show)
	{
		showNewConnectionPrompt = show;
	}

	public void setShowYourLibrariesPrompt(boolean show)
	{
		showYourLibrariesPrompt = show;
	}

	public void setShowLiblFilter(boolean show)
	{
		showLiblFilter = show;
	}

	/**
	* When add mode is enabled, an "Add" button shows on the dialog. Override to
	*  enable in the dialog page.
	*/
	protected void enableAddMode(boolean enable)
	{
		addButton = enable;
	}

	/**
	* Change the labels for the "add" button 
	*/
	public void setAddModeLabel(String addLabel, String addToolTipText)
	{
		this.addLabel = addLabel;
		this.addToolTipText = addToolTipText;
	}

	/**
	* Enable add mode. In this mode, the user's selection is immediately returned, rather than dismissing the dialog.
	* This is only useful for multi-select dialogs.
	*/
	public void enableAddMode(IRemoteSelectionAddListener caller)
	{
		addButtonCallback = caller;
		// A null listener also turns add mode off.
		enableAddMode(caller != null);
	}
	/**
	* Set the flag for whether or not to show a property sheet view of the selected object.
	* By default it does not appear.
	*/
	public void setShowPropertySheet(boolean show)
	{
		showPropertySheet = show;
	}

	/**
	* Set the flag for whether or not to show a property sheet view of the selected object.
	* By default it does not appear.
	* @param show Show the property sheet view?
	* @param initialState, show the property sheet initially?  If true, detailsButton image/tooltip want "Hide".  If false, "Show".
	*/
	public void setShowPropertySheet(boolean show, boolean initialState)
	{
		setShowPropertySheet(show);
		// With show false, the earlier details-button settings stay as they were.
		if (show)
		{
			showPropertySheetDetailsButton = true;
			showPropertySheetDetailsButtonInitialState = initialState;
		}
	}

	// --------------------
	// FILTER SPECIFICATION METHODS...
	// --------------------

	/**
	* With this method, you can optionally add a filter string filter as a way to filter
	*  the tree immediately. More than one call is supported.
	*/
	public void addFilter(String filterString)
	{
		addFilterStrings.addElement(filterString);
	}

	/**
	* With this method, you can optionally add a filter string filter as a way to filter
	*  the tree immediately. More than one call is supported.
	*/
	public void addLibraryFilter(String libraryFilter)
	{
		addFilter(libraryFilter);
	}

	/**
	* By default, all object types are shown. If you set this, only those objects matching these
	*  prefixes are shown.
	*/
	public void setObjectTypes(String[] objTypes)
	{
		this.objTypes = objTypes;
	}

	// --------------------
	// PRESELECTION METHODS...
	// --------------------

	/**
	* Call if you want to restrict the user's selection be scoped to an expansion 
	* of this remote library. In this mode, the connection combo box is hidden and the only connection
	* allowed is the one owning the given library name
	*/
	public void setRootLibrary(IHost connection, String libraryName)
	{
		// The library's connection also becomes the only-connection offered by the dialog.
		onlyConnection = connection;
		rootLibraryName = libraryName;
	}

	/**
	* Call if you want to pre-select a given remote library on the given connection.
	*/
	public void setPreSelection(IHost connection, String libraryName)
	{
		defaultConnection = connection;
		preSelectLibraryName = libraryName;
	}

	/**
	* Call if you want to pre-select a given remote object in the given library
	*  on the given connection.
	*/
	public void setPreSelection(IHost connection, String libraryName, String objectName)
	{
		defaultConnection = connection;
		preSelectLibraryName = libraryName;
		preSelectObjectName = objectName;
	}

	// ------------------------------------------
	// METHODS FOR ENABLING MULTI SELECTION MODE...
	// ------------------------------------------

	/**
	 * Set the multiple selection mode. When true, will always show checkboxes on the 
	 * tree views so the user may select multiple objects for return
	 */
	public void setMultipleSelectionMode(boolean multiple)
	{
		multipleSelectionMode = multiple;
	}

	/**
	 * Set the callback to be invoked before we dismiss the dialog
	 */
	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator)
	{
		this.selectionValidator = selectionValidator;
	}

	/**
	 * After you create and initialize from one of the above creation methods, you can optionally
	 *  override the default # of levels that get automatically expanded. Value 0 means don't
	 *  autoexpand anything
	 */
	public void setAutoExpandDepth(int depth)
	{
		autoExpandDepth = depth;
	}

	/**
	 * This optional method resets the dialog completely. Use this if after using the
	 * dialog, you want to reuse the same dialog but with completely different settings.
	 */
	public void reset()
	{
		// Fields cleared here go back to their declared defaults before the next createDialog.
		onlyConnection = null;
		defaultConnection = null;
		showPropertySheet = false;
		showPropertySheetDetailsButton = false;
		showPropertySheetDetailsButtonInitialState = false;
		showNewConnectionPrompt = true;
		showLiblFilter = true;
		addButton = false;
		addLabel = null;
		addToolTipText = null;
		addButtonCallback = null;
		addFilterStrings = new Vector();
		multipleSelectionMode = false;
		preSelectLibraryName = null;
		preSelectObjectName = null;
		selectionValidator = null;
		autoExpandDepth = -1;

		dlg = null;
		outputConnection = null;
	}

	// -------------------------------------
	// METHODS FOR OVERRIDING STANDARD TEXT...
	// -------------------------------------

	/**
	* Set the dialog title for your situation
	* @exclude
	*/
	public void setDialogTitle(String title)
	{
		this.title = title;
	}

	/**
	* Set the message for your situation
	* @exclude
	*/
	public void setMessage(String message)
	{
		this.verbage = message;
	}

	/**
	* Set the tooltip text for your situation
	* @exclude
	*/
	public void setSelectionTreeToolTipText(String tip)
	{
		this.treeTip = tip;
	}

	// -----------------------------------------------------
	// METHODS FOR GETTING SELECTION OUT OF THE DIALOG PAGE...
	// -----------------------------------------------------

	/**
	 * After the dialog is dismissed, you use this to inquire the single
	 *  or remote object the user selected.
	 */
	public Object getSelected()
	{
		Object remoteObject = getValue();
		if (remoteObject == null)
			return null;
		else if (remoteObject instanceof Object[])
			return ((Object[]) remoteObject)[0];
		else
			return remoteObject;
	}
	/**
	 * After the dialog is dismissed, you use this to inquire the single
	 *  or multiple remote objects the user selected, if in multi-mode.
	 * In single-mode, it returns a single-entry array, except if the users
	 *  cancelled, then it returns null
	 */
	public Object[] getSelectedObjects()
	{
		Object remoteObject = getValue();
		if (remoteObject == null)
			return null;
		else if (remoteObject instanceof Object[])
			return (Object[]) remoteObject;
		else if (remoteObject instanceof Object)
			return new Object[] { remoteObject };
		else
			return null;
	}
	/**
	 * After the dialog is dismissed, you use this to inquire the connection which
	 *  the selected objects belong to.
	 */
	public IHost getSelectedConnection()
	{
		return outputConnection;
	}

	// ---------------
	// UTILITY METHODS
	// ---------------

	/** 
	 * Get the dialog widget from the subclass. Called after parent shell known
	 * @param shell The parent shell for this dialog.
	 */
	protected Dialog createDialog(Shell shell)
	{
		// A root library needs a live QSYS object subsystem on the only connection, so it connects
		// first and gives no dialog if that fails.
		if (rootLibraryName != null)
		{
			SubSystem ss = getFileSubSystem(onlyConnection);
			if (ss == null)
				return null;
			if (!ss.isConnected())
			{
				try
				{
					IProgressMonitor monitor = new NullProgressMonitor();
					// Failures are caught here, and the isConnected check below decides the
					// outcome instead.
					ss.connect(monitor, false);
				}
				catch (Exception e)
				{
				}
			}
			// This check covers both a connect that threw and one that returned without
			// connecting.
			if (!ss.isConnected())
				return null;
		}
		// All settings are copied onto a new dialog here, so later setter calls take effect only
		// on the next createDialog.
		dlg = getSelectDialog(shell);
		// The default of -1 keeps the dialog's own expand depth, while 0 or more, including 0,
		// overrides it.
		if (autoExpandDepth > -1)
			dlg.setAutoExpandDepth(autoExpandDepth);
		dlg.setShowNewConnectionPrompt(showNewConnectionPrompt);
		// Here the default is false, unlike the QSYS-only action, so the libraries prompt is
		// hidden unless it is requested.
		dlg.setShowYourLibrariesPrompt(showYourLibrariesPrompt);
		dlg.setShowLiblFilter(showLiblFilter);
		if (rootLibraryName != null)
			dlg.setRootLibrary(onlyConnection, rootLibraryName);
		// The filters are sent only when at least one was added.
		if (addFilterStrings != null && addFilterStrings.size() > 0)
			dlg.addFilters(addFilterStrings);
		if (objTypes != null)
			dlg.setObjectTypes(objTypes);
		if (onlyConnection != null)
			dlg.setSystemConnection(onlyConnection);
		// The default connection is used only when no only-connection is set or when it is the
		// same object, compared by reference.
		boolean isDefaultConnectionValid = true;
		if (defaultConnection != null)
		{
			if (onlyConnection != null)
			{
				if (defaultConnection == onlyConnection)
				{
					isDefaultConnectionValid = true;
				}
				else
				{
					isDefaultConnectionValid = false;
				}
			}
			if (isDefaultConnectionValid)
			{
				// An object preselection also needs a library name, and without one only the
				// default connection is set.
				if (preSelectLibraryName != null)
					if (preSelectObjectName != null)
						dlg.setPreSelection(defaultConnection, preSelectLibraryName, preSelectObjectName);
					else
						dlg.setPreSelection(defaultConnection, preSelectLibraryName);
				else
					dlg.setDefaultConnection(defaultConnection);
			}
		}
		// The details-button flags take effect only when the property sheet is shown.
		if (showPropertySheet)
		{
			if (showPropertySheetDetailsButton)
				dlg.setShowPropertySheet(true, showPropertySheetDetailsButtonInitialState);
			else
				dlg.setShowPropertySheet(true);
		}
		// The label and the callback are forwarded only in add mode, and labels only when one of
		// them is non-null.
		if (addButton)
		{
			if (addLabel != null || addToolTipText != null)
				dlg.setAddModeLabel(addLabel, addToolTipText);
			if (addButtonCallback != null)
				dlg.enableAddMode(addButtonCallback);
		}
		// This flag must match the one getDialogValue uses to choose between an array and a single
		// object.
		dlg.setMultipleSelectionMode(multipleSelectionMode);
		if (selectionValidator != null)
			dlg.setSelectionValidator(selectionValidator);
		if (verbage != null)
			dlg.setMessage(verbage);
		if (treeTip != null)
			dlg.setSelectionTreeToolTipText(treeTip);
		return dlg;
	}

	// Looks for the QSYS object subsystem of the connection; returns null if there is none.
	protected SubSystem getFileSubSystem(IHost connection)
	{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
		int i;
		for (i = 0; i < sses.length; i++)
		{
			if (sses[i] instanceof IQSYSObjectSubSystem)
			{
				IQSYSObjectSubSystem subSystem = (IQSYSObjectSubSystem) sses[i];
				return (SubSystem) subSystem;

			}
		}

		return null;
	}

	/**
	 * Get the actual dialog. Subclasses may override.
	 */
	protected QSYSSelectQSYSAndRemoteFileOrFolderDialog getSelectDialog(Shell shell)
	{
		// fileMode is the value given to the constructor and stays fixed for this action.
		return new QSYSSelectQSYSAndRemoteFileOrFolderDialog(shell, title, selectionType, false, fileMode);
	}

	/**
	 * Messaged when dialog succeeds to return the selected object(s).
	 */
	protected Object getDialogValue(Dialog dlg)
	{
		// This assumes the dialog was built by getSelectDialog.
		QSYSSelectQSYSAndRemoteFileOrFolderDialog ourDlg = (QSYSSelectQSYSAndRemoteFileOrFolderDialog) dlg;
		Object outputObject = null;
		// Clearing the connection first makes a cancel report no connection.
		outputConnection = null;
		if (!ourDlg.wasCancelled())
		{
			outputConnection = ourDlg.getSelectedConnection();
			// Multi mode yields an array, which getSelected reduces to its first element.
			if (multipleSelectionMode)
				outputObject = ourDlg.getSelectedObjects();
			else
				outputObject = ourDlg.getSelectedObject();
		}
		dlg = null;
		return outputObject;
	}
}
