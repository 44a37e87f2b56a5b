package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseDialogAction;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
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
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the base class that the various subclasses, for selecting different types of objects,
 * inherit from.
 */
public class IBMiSelectAbstractAction extends QSYSSystemBaseDialogAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    protected SelectQSYSDialog dlg; // for reset
	protected int selectionType;
	protected int autoExpandDepth = -1;
	protected IHost onlyConnection, defaultConnection;
	protected IRemoteSelectionAddListener addButtonCallback;
	protected Vector<String> addFilterStrings = new Vector<String>();
	protected String title, verbage, treeTip, addLabel, addToolTipText;
	protected String rootLibraryName;
	protected String preSelectLibraryName;
	protected String preSelectObjectName;
	protected boolean addButton;
	protected boolean showPropertySheet = false, showPropertySheetDetailsButtonInitialState;
	protected boolean showPropertySheetDetailsButton = false;

	protected boolean showNewConnectionPrompt = true;
	protected boolean showYourLibrariesPrompt = true;
	protected boolean showLiblFilter = true;

	protected String[] objTypes;

	protected boolean multipleSelectionMode = false;
	private IValidatorRemoteSelection selectionValidator;

	protected IHost outputConnection;
	protected static final IQSYSObject[] EMPTY_OBJECT_ARRAY = new IQSYSObject[0];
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
	*/
	public IBMiSelectAbstractAction(Shell shell, String label, String tooltip, int selectionType)
	{
		super(label, tooltip, null, shell);
		super.setNeedsProgressMonitor(true);
		// Each instance runs against one selection, so a multi-selection does not enable the
		// action.
		allowOnMultipleSelection(false);
		this.selectionType = selectionType;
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
		// A null listener turns add mode off as well as clearing the callback.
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
		// The details button is set up only when the sheet is shown, so calling with false keeps
		// the earlier button settings.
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
		// This also becomes the only-connection, so the dialog passes it to both setRootLibrary
		// and setSystemConnection.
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
		// Every field cleared here returns to the same value as its declaration, which gives the
		// next createDialog a fresh start.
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
		addFilterStrings = new Vector<String>();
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
		// For an array value, only its first element is returned.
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
	 * @param parent The parent shell for this dialog.
	 */
	protected Dialog createDialog(Shell parent)
	{
		// A root library needs a live QSYS object subsystem on the only connection, so it connects
		// before the dialog is built and returns no dialog if it cannot.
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
					// Any exception from connecting is caught here, and the isConnected check
					// below decides the outcome instead.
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
		// Every setting below is pushed onto a freshly built dialog, so changes made after this
		// call reach the dialog only through the next createDialog.
		dlg = getSelectDialog(shell);
		// The default of -1 leaves the dialog's own expand depth alone, while 0 or more, including
		// 0, overrides it.
		if (autoExpandDepth > -1)
			dlg.setAutoExpandDepth(autoExpandDepth);
		dlg.setShowNewConnectionPrompt(showNewConnectionPrompt);
		dlg.setShowYourLibrariesPrompt(showYourLibrariesPrompt);
		dlg.setShowLiblFilter(showLiblFilter);
		if (rootLibraryName != null)
			dlg.setRootLibrary(onlyConnection, rootLibraryName);
		// The filters go to the dialog only when at least one was added, so an empty list leaves
		// the tree unfiltered.
		if (addFilterStrings != null && addFilterStrings.size() > 0)
			dlg.addFilters(addFilterStrings);
		if (objTypes != null)
			dlg.setObjectTypes(objTypes);
		if (onlyConnection != null)
			dlg.setSystemConnection(onlyConnection);
		// A default connection counts only when no only-connection is set or when it is the same
		// object, compared by reference.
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
				// The three-argument preselection needs both a library and an object name, and an
				// object name without a library is ignored.
				if (preSelectLibraryName != null)
					if (preSelectObjectName != null)
						dlg.setPreSelection(defaultConnection, preSelectLibraryName, preSelectObjectName);
					else
						dlg.setPreSelection(defaultConnection, preSelectLibraryName);
				else
					dlg.setDefaultConnection(defaultConnection);
			}
		}
		// Nothing is pushed when the property sheet is off, so the details-button flags matter
		// only together with it.
		if (showPropertySheet)
		{
			if (showPropertySheetDetailsButton)
				dlg.setShowPropertySheet(true, showPropertySheetDetailsButtonInitialState);
			else
				dlg.setShowPropertySheet(true);
		}
		if (addButton)
		{
			// Custom labels are sent only in add mode and only when at least one of the two texts
			// is set.
			if (addLabel != null || addToolTipText != null)
				dlg.setAddModeLabel(addLabel, addToolTipText);
			if (addButtonCallback != null)
				dlg.enableAddMode(addButtonCallback);
		}
		// Selection mode is always pushed, and getDialogValue reads the same flag to pick an array
		// or a single object.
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
	protected SelectQSYSDialog getSelectDialog(Shell shell)
	{
		// The fourth argument is always false here, and subclasses that need a different dialog
		// override this method.
		return new SelectQSYSDialog(shell, title, selectionType, false);
	}

	/**
	 * Messaged when dialog succeeds to return the selected object(s).
	 */
	protected Object getDialogValue(Dialog dlg)
	{
		// This cast assumes the dialog came from getSelectDialog.
		SelectQSYSDialog ourDlg = (SelectQSYSDialog) dlg;
		Object outputObject = null;
		// Clearing the connection first means a cancel leaves getSelectedConnection returning
		// null.
		outputConnection = null;
		if (!ourDlg.wasCancelled())
		{
			outputConnection = ourDlg.getSelectedConnection();
			// In multi mode the value is the dialog's array, which getSelected and
			// getSelectedObjects then unwrap.
			if (multipleSelectionMode)
				outputObject = ourDlg.getSelectedObjects();
			else
				outputObject = ourDlg.getSelectedObject();
		}
		dlg = null;
		return outputObject;
	}
}
