package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;

import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for the QSYS select actions. Setters only record state, and nothing reaches the dialog
 * until createDialog runs, so every setter must be called before prompt().
 */
public abstract class QSYSSelectAbstractAction extends SystemBaseDialogAction
  implements IIBMiConstants, IIBMiSelectAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
	protected SelectQSYSDialog dlg;
	protected int selectionType;
	/**
	 * -1 means leave the dialog's own expansion alone; createDialog forwards only values of zero
	 * or more.
	 */
	protected int autoExpandDepth = -1;
	protected IHost onlyConnection;
	protected IHost defaultConnection;
	protected IRemoteSelectionAddListener addButtonCallback;
	/**
	 * Reset to a new empty Vector in reset(), so filters never carry over to the next prompt.
	 */
	protected Vector<String> addFilterStrings = new Vector<>();
	protected String title;
	protected String verbage;
	protected String treeTip;
	protected String addLabel;
	protected String addToolTipText;
	protected String rootLibraryName;
	protected String preSelectLibraryName;
	protected String preSelectObjectName;
	protected String[] objTypes;
	protected boolean addButton;
	protected boolean showPropertySheet = false;
	protected boolean showPropertySheetDetailsButtonInitialState;
	protected boolean showPropertySheetDetailsButton = false;
	protected boolean showNewConnectionPrompt = true;
	protected boolean showYourLibrariesPrompt = true;
	protected boolean showLiblFilter = true;
	// support for multiple selection...
	protected boolean multipleSelectionMode = false;
	/**
	 * Only meaningful when multipleSelectionMode is true; it is always passed to the dialog
	 * together with it.
	 */
	protected boolean multipleSelectionWithDifferentParents = false;
	// support for selection validation...
	private IValidatorRemoteSelection selectionValidator;
	/**
	 * Filled by getDialogValue and null after a cancel or before any prompt.
	 */
	protected IHost outputConnection;
	protected static final IQSYSObject[] EMPTY_OBJECT_ARRAY = new IQSYSObject[0];
	protected static final String[] EMPTY_STRING_ARRAY = new String[0];

	public QSYSSelectAbstractAction(Shell shell, String label, String tooltip, int selectionType)
	{
		super(label, tooltip, null, shell);
		// A progress monitor is requested because createDialog may connect the subsystem before
		// the dialog opens.
		super.setNeedsProgressMonitor(true);
		// The action itself runs on a single workbench selection; this is separate from the
		// dialog's multiple selection mode.
		allowOnMultipleSelection(false);
		this.selectionType = selectionType;
	}

	// ----------------------
	// SETTERS...
	// ----------------------
	/**
	 * Set system connection to reference. This means the tree view will NOT show any
	 * connections except this one.
	 * @param connection
	 */
	public void setSystemConnection(IHost connection)
	{
		onlyConnection = connection;
	}
	/**
	 * Optionally pass in a connection to be defaulted to in the new connection list. This
	 * does NOT restrict the tree view (unlike setSystemConnection), but rather merely influences
	 * the new connection defaulting.
	 * @see #setSystemConnection(IHost)
	 */
	public void setDefaultConnection(IHost connection)
	{
		defaultConnection = connection;
	}
	/**
	 * Determine if the New System portion of the dialog shows up on first view or not.
	 */
	public void setShowNewConnectionPrompt(boolean show)
	{
		showNewConnectionPrompt = show;
	}
	/**
	 * Determine if the Your Libraries item shows in filters
	 */
	public void setShowYourLibrariesPrompt(boolean show)
	{
		showYourLibrariesPrompt = show;
	}
	/**
	 * Determine if the LIBL filter buttons show.
	 * This can be turned off if the filters are determined.
	 * Example: Save File Dialog when libname is specified.
	 */
	public void setShowLiblFilter(boolean show)
	{
		showLiblFilter = show;
	}
	/**
	 * Determines if the "Add" feature is present in this dialog. The add
	 * feature is to support adhoc libraries.
	 */
	protected void enableAddMode(boolean enable)
	{
		addButton = enable;
	}
	/**
	 * Provide label to use on the add button
	 * @param addLabel label for add button
	 * @param addToolTipText tool tip for add button
	 */
	public void setAddModeLabel(String addLabel, String addToolTipText)
	{
		this.addLabel = addLabel;
		this.addToolTipText = addToolTipText;
	}
	/**
	 * Determines if the "Add" feature is present in this dialog. The add
	 * feature is to support adhoc libraries and to have no filtering on the
	 * library list in remote systems.
	 */
	public void enableAddMode(IRemoteSelectionAddListener caller)
	{
		addButtonCallback = caller;
		// A null caller turns add mode off, so the button and the callback stay consistent.
		enableAddMode(caller != null);
	}
	/**
	 * Specify that a property sheet should be shown in the expanded part of the dialog
	 */
	public void setShowPropertySheet(boolean show)
	{
		showPropertySheet = show;
	}
	/**
	 * Specify that a property sheet should be shown in the expanded part of the dialog
	 */
	public void setShowPropertySheet(boolean show, boolean initialState)
	{
		setShowPropertySheet(show);
		if (show)
		{
			// The details button is only turned on when the sheet is shown; show=false leaves the
			// button flags untouched.
			showPropertySheetDetailsButton = true;
			showPropertySheetDetailsButtonInitialState = initialState;
		}
	}

	/**
	 * Add a filter string to the list of filters for the composed dialog.
	 * Filter strings specified generically as any value that can be set in the input AS/400
	 * object variables in callers before bringing up the appropriate AS/400 select dlg.
	 * Example: XYZ* QS36F.* F*.XYZ4 XYZ4 FW902704 QS36F.XYZ2
	 * @param filterString - the object filter string you wish to add.
	 */
	public void addFilter(String filterString)
	{
		addFilterStrings.addElement(filterString);
	}
	/**
	 * Add a library filter string to the list of filters for the composed dialog.
	 * Filter strings specified generically as any value that can be set in the AS/400
	 * LIBRARY variable in callers before bringing up the appropriate AS/400 select dlg.
	 * Example: A* Q* *LIB QS* QXY?* QSYS
	 * @param libraryFilter - the library filter string you wish to add.
	 */
	public void addLibraryFilter(String libraryFilter)
	{
		// Library filters share the same list as object filters; the dialog tells them apart by
		// content.
		addFilter(libraryFilter);
	}
	/**
	 * Only show objects of the types specified
	 * @param objTypes array of *typeName or *CATEGORY types
	 */
	public void setObjectTypes(String[] objTypes)
	{
		this.objTypes = objTypes;
	}

	/**
	 * Set the root library for the generated select dialog so that all that is
	 * shown is the contents of this library. This also restricts the dialog
	 * to the given connection.
	 * @param connection for which the root library will be set
	 * @param libraryName - library to use as root
	 */
	public void setRootLibrary(IHost connection, String libraryName)
	{
		// A root library also pins the dialog to this connection, overwriting any earlier
		// setSystemConnection.
		onlyConnection = connection;
		rootLibraryName = libraryName;
	}
	/**
	 * Pre-select a library and expand it so its contents show.
	 * The given connection becomes the default connection.
	 * @param connection for which the pre-select will be set
	 * @param libraryName - library to preselect
	 * @see #setRootLibrary
	 */
	public void setPreSelection(IHost connection, String libraryName)
	{
		defaultConnection = connection;
		preSelectLibraryName = libraryName;
	}
	/**
	 * Pre-select a object and expand it so the objects show.
	 * The given connection becomes the default connection.
	 * @param connection - for which the pre-select will be set
	 * @param libraryName - library containing object to preselect
	 * @param objectName - object to preselect
	 * @see #setRootLibrary
	 */
	public void setPreSelection(IHost connection, String libraryName, String objectName)
	{
		defaultConnection = connection;
		preSelectLibraryName = libraryName;
		preSelectObjectName = objectName;
	}


	/**
	 * Set the prompting dialog to either sinlge or multiple selection mode.
	 * The default is single selection mode (allow only one selection).
	 */
	public void setMultipleSelectionMode(boolean multiple)
	{
		// Single-parent restriction is the default when only the mode is given.
		setMultipleSelectionMode(multiple,false);
	}
	/**
	 * Set the prompting dialog to either sinlge or multiple selection mode.
	 * The default is single selection mode (allow only one output selection).
	 * The second parameter controls whether, in multiple selection mode, the
	 * selected items may come from different parents. This is useful when you
	 * want to allow multiple selection but only within a given parent.
	 */
	public void setMultipleSelectionMode(boolean multiple, boolean withDifferentParents)
	{
		multipleSelectionMode = multiple;
		multipleSelectionWithDifferentParents = withDifferentParents;
	}



	/**
	 * Supply an instance of a class that implements IValidatorRemoteSelection
	 * for validating the user's selection(s). If validation fails, the user
	 * is prompted to fix the selection and is not allowed to close the dialog
	 * until validation passes.
	 */
	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator)
	{
		this.selectionValidator = selectionValidator;
	}
	/**
	 * If you want the initially displayed tree select view (aka object filter view)
	 * to be expanded you can specify the depth. A negative depth leaves the
	 * dialog's default expansion unchanged.
	 */
	public void setAutoExpandDepth(int depth)
	{
		autoExpandDepth = depth;
	}

	// ----------
	// INTERNALS
	// ----------
	/**
	 *  Reset for a fresh composition of dialog.
	 *  After all objects selected, you must call this for the next prompt.
	 */
	public void reset()
	{
		// Title, message, tree tip, root library, object types, selectionType and
		// showYourLibrariesPrompt are not cleared here and survive into the next prompt.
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
		addFilterStrings = new Vector<>();
		multipleSelectionMode = false;
		preSelectLibraryName = null;
		preSelectObjectName = null;
		selectionValidator = null;
		autoExpandDepth = -1;
		// Dropping the dialog means a fresh one is always built by the next createDialog.
		dlg = null; // cant hurt
		outputConnection = null;
	}

	//---------
	// RESETTERS...
	//---------
	public void setDialogTitle(String title)
	{
		this.title = title;
	}
	public void setMessage(String message)
	{
		verbage = message;
	}
	public void setSelectionTreeToolTipText(String tip)
	{
		treeTip = tip;
	}
	// ----------------------
	// GETTERS...
	// ----------------------
	public Object getSelected()
	{
		// Multiple selection mode yields an Object[]; only its first element is returned here, and
		// an empty array would throw.
		Object remoteObject = getValue();
		if (remoteObject == null)
			return null;
		else if (remoteObject instanceof Object[])
			return ((Object[])remoteObject)[0];
		else
			return remoteObject;
	}
	public Object[] getSelectedObjects()
	{
		Object remoteObject = getValue();
		if (remoteObject == null)
			return null;
		else if (remoteObject instanceof Object[])
			return (Object[])remoteObject;
		else if (remoteObject instanceof Object)
			return new Object[] { remoteObject };
		else
			return null;
	}
	/**
	 *	To be called after prompt() returns non-null.
	 *  Return the user has chosen, as a IHost object.
	 */
	public IHost getSelectedConnection()
	{
		return outputConnection;
	}
	protected Dialog createDialog(Shell shell)
	{
		// A root library needs a live subsystem; without it the dialog is not opened at all and
		// null is returned.
		if (rootLibraryName != null)
		{
			// If the connection has no QSYS object subsystem this is null and the isConnected call
			// below throws.
			ISubSystem ss = getFileSubSystem(onlyConnection);
			if (!ss.isConnected())
			{
				// Connect failures are swallowed; the isConnected check that follows decides the
				// outcome.
				try{ ss.connect(new NullProgressMonitor(), false); } catch (Exception e) {}
			}
			if (!ss.isConnected())
				return null;
		}
		// only now create the dialog object...
		dlg = getSelectDialog(shell);
		// Only non-negative depths are forwarded.
		if (autoExpandDepth > -1)
			dlg.setAutoExpandDepth(autoExpandDepth);
		dlg.setShowNewConnectionPrompt(showNewConnectionPrompt);
		dlg.setShowYourLibrariesPrompt(showYourLibrariesPrompt);
		dlg.setShowLiblFilter(showLiblFilter);
		if (rootLibraryName != null)
			dlg.setRootLibrary(onlyConnection, rootLibraryName);
		if (addFilterStrings != null && addFilterStrings.size() > 0)
			dlg.addFilters(addFilterStrings);
		if (objTypes != null)
			dlg.setObjectTypes(objTypes);
		if (onlyConnection != null)
			dlg.setSystemConnection(onlyConnection);

		// Defaults to valid so that a default connection with no single-connection restriction is
		// always applied.
		boolean isDefaultConnectionValid = true;
		if (defaultConnection != null)
		{
			// when restricted to one connection, the default must be that connection.
			if (onlyConnection != null)
			{
				// Identity comparison: a different IHost instance for the same system counts as
				// not valid, and the default and pre-selections are then dropped silently.
				if (defaultConnection == onlyConnection)
					isDefaultConnectionValid = true;
				else
					isDefaultConnectionValid = false;
			}
			// if we have pre-selects too, activate those
			if (isDefaultConnectionValid)
			{
				// Pre-selection takes the place of setDefaultConnection; the dialog is given one
				// or the other, never both.
				if (preSelectLibraryName != null)
				{
					if (preSelectObjectName != null)
						dlg.setPreSelection(defaultConnection, preSelectLibraryName, preSelectObjectName);
					else
						dlg.setPreSelection(defaultConnection, preSelectLibraryName);
				}
				else
					dlg.setDefaultConnection(defaultConnection);
			}
		}

		if (showPropertySheet)
		{
			if (showPropertySheetDetailsButton)
				dlg.setShowPropertySheet(true, showPropertySheetDetailsButtonInitialState);
			else
				dlg.setShowPropertySheet(true);
		}
		if (addButton)
		{
			// The label is applied when either text is set; the other may be passed as null.
			if (addLabel != null || addToolTipText != null)
				dlg.setAddModeLabel(addLabel, addToolTipText);
			// Add mode turned on through enableAddMode(boolean) without a callback shows only the
			// label settings.
			if (addButtonCallback != null)
				dlg.enableAddMode(addButtonCallback);
		}

		// Always sent, so the dialog mode matches this action even when left at the defaults.
		dlg.setMultipleSelectionMode(multipleSelectionMode, multipleSelectionWithDifferentParents);
		if (selectionValidator != null)
			dlg.setSelectionValidator(selectionValidator);		

		if (verbage!=null)
			dlg.setMessage(verbage);
		
		if (treeTip!=null)
			dlg.setSelectionTreeToolTipText(treeTip);

		return dlg;
	}
	protected ISubSystem getFileSubSystem(IHost connection)
	{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
		IQSYSObjectSubSystem subSystem = null;
		// If several QSYS object subsystems exist, the last one in registry order is used.
		for (int i=0; i<sses.length; i++)
		{
			if (sses[i] instanceof IQSYSObjectSubSystem)
				subSystem = (IQSYSObjectSubSystem)sses[i];
		}
		return subSystem;
	}
	protected SelectQSYSDialog getSelectDialog(Shell shell)
	{
	    return new SelectQSYSDialog(shell, title, selectionType, false);
	}

	protected Object getDialogValue(Dialog dlg)
	{
		SelectQSYSDialog ourDlg = (SelectQSYSDialog)dlg;
		Object outputObject = null;
		// Cleared first so a cancel never leaves the connection from an earlier prompt.
		outputConnection = null;
		if (!ourDlg.wasCancelled())
		{
			outputConnection = ourDlg.getSelectedConnection();
			// The result is an array in multiple mode and a single object otherwise; the getters
			// accept both shapes.
			if (multipleSelectionMode)
				outputObject = ourDlg.getSelectedObjects();
			else
				outputObject = ourDlg.getSelectedObject();
		}
		// Clears only the parameter, not the dlg field.
		dlg = null; // cant hurt
		return outputObject;
	}

}
