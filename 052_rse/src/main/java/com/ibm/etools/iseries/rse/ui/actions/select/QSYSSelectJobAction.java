package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectJobDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * An action to prompt a user to select a QSYS Job on a remote system,
 * and return the selected job.
 */
public class QSYSSelectJobAction extends SystemBaseDialogAction {

	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$

	/**
	 * The type of job this action can select
	 */
	protected int selectionType;

	/**
	 * This is set each time createDialog runs and cleared by reset. setJobFilterString forwards to
	 * it only while it is non-null.
	 */
	protected QSYSSelectJobDialog selectJobDialog = null; // the dialog, once created
	protected IBMiConnection connection = null; // user preset system
	protected String jobFilterString = null; // user preset job filter
	protected String title;
	protected String verbage;
	protected String treeTip;
	protected String preSelectObjectName;
	protected boolean showJobListOnStartup = true; // allow user to only see prompt and not the list?
	protected boolean multipleSelectionMode = false; // allow multiple selection?

	private IValidatorRemoteSelection selectionValidator; // for selection validation

	protected static final IQSYSJob[] EMPTY_JOB_ARRAY = new IQSYSJob[0];
	protected static final String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	 * Constructor for QSYSSelectJobAction.
	 * @param shell The parent shell for the dialog
	 * @param title The text label of the action
	 * @param tooltip The tooltip text for the action
	 * @param connection The connection to use for listing the jobs
	 * @param type The type of job this action can select.
	 */
	public QSYSSelectJobAction(Shell shell, String title, String tooltip, IBMiConnection connection, int type) {
		super(title, tooltip, null, shell);
		super.setNeedsProgressMonitor(true);
		this.connection = connection;
		this.selectionType = type;

		// The action itself is disabled when several items are selected. This is separate from
		// multipleSelectionMode, which governs selection inside the dialog.
		allowOnMultipleSelection(false);
	}

	/**
	 * Set the connection to use from which objects are to be selected from.
	 */
	public void setConnection(IBMiConnection connection) {
		this.connection = connection;
	}

	/**
	 * Set the boolean to control if the system should show the list of jobs
	 * or if it should stop and make the user refresh to get a list.
	 * @param show If true (default true) show the list in the select job dialog.
	 */
	public void setShowJobListOnStartup(boolean show) {
		showJobListOnStartup = show;
	}

	/**
	 * Sets a wildcard string for optionally joblist filtering.<br>
	 * Default is null.
	 * @param filterString A wildcard pattern to match jobs to be listed.
	 */
	public void setJobFilterString(String filterString) {
		jobFilterString = filterString;
		// A filter set after the dialog exists is pushed to it immediately. Without this, the
		// change would only apply to the next dialog created.
		if (selectJobDialog != null) {
			selectJobDialog.setJobFilterString(filterString);
		}
	}

	/**
	 * Controls whether multiple selection is desired. Default is single selection mode only.
	 */
	public void setMultipleSelectionMode(boolean multiple) {
		multipleSelectionMode = multiple;
	}

	/**
	 * Sets a selection validator to test if the selection is valid.
	 * <p>
	 * Default is null (no validator).
	 */
	public void setSelectionValidator(IValidatorRemoteSelection selectionValidator) {
		this.selectionValidator = selectionValidator;
	}

	/**
	 * reset does not clear jobFilterString, title, verbage or treeTip, so those settings survive a
	 * reset.
	 */
	public void reset() {
		this.connection = null;
		this.showJobListOnStartup = true;
		this.multipleSelectionMode = false;
		this.preSelectObjectName = null;
		this.selectionValidator = null;
		this.selectJobDialog = null;
	}

	/**
	 * Sets a text label to be displayed as the main title on the dialog.
	 */
	public void setDialogTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets a text label to display below the dialog title, but above the tree.
	 */
	public void setMessage(String message) {
		this.verbage = message;
	}

	/**
	 * Sets the tooltip for the QSYS Job tree
	 */
	public void setSelectionTreeToolTipText(String tip) {
		this.treeTip = tip;
	}

	/**
	 * Return the selected QSYS Jobs
	 * @return The array of QSYS Jobs chosen by the user, or
	 *   an empty array if nothing was chosen
	 */
	public IQSYSJob[] getSelectedObjects() {

		Object remoteObjects = getValue();

		// getValue may hold a typed job array, a single job or a generic Object array. Each form
		// is normalised to an IQSYSJob array.
		if (remoteObjects instanceof IQSYSJob[]) {
			return (IQSYSJob[])remoteObjects;
		}
		else if (remoteObjects instanceof IQSYSJob) {
			return new IQSYSJob[] {(IQSYSJob)remoteObjects};
		}
		else if (remoteObjects instanceof Object[]) {
			Object[] objects = (Object[])remoteObjects;

			// Only the first element is type-checked. A mixed array would throw ClassCastException
			// in the copy loop, and an empty array gives EMPTY_JOB_ARRAY.
			if (objects.length > 0 && objects[0] instanceof IQSYSJob) {

				IQSYSJob as400Objects[] = new IQSYSJob[objects.length];
				for (int i = 0; i < as400Objects.length; i++) {
					as400Objects[i] = (IQSYSJob)objects[i];
				}

				return as400Objects;
			}
			else {
				return EMPTY_JOB_ARRAY;
			}
		}
		else {
			return EMPTY_JOB_ARRAY;
		}
	}

	/**
	 * Return the selected QSYS Job
	 * @return The QSYS Job chosen by the user, or
	 *   null if nothing was chosen
	 */
	public IQSYSJob getSelectedObject() {

		// The Object[] test comes before the IQSYSJob[] test, and a typed job array also matches
		// it. So the IQSYSJob[] branch is only reached for values that are not Object arrays.
		Object object = getValue();
		if (object == null) {
			return null;
		}
		else if (object instanceof IQSYSJob) {
			return (IQSYSJob)object;
		}
		else if (object instanceof Object[]) {
			Object[] objects = (Object[])object;

			if (objects.length > 0 && objects[0] instanceof IQSYSJob) {
				return (IQSYSJob)objects[0];
			}
			else {
				return null;
			}
		}
		else if (object instanceof IQSYSJob[]) {
			IQSYSJob[] objects = (IQSYSJob[])object;
			if (objects.length > 0) {
				return objects[0];
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Return the connection being used
	 */
	public IBMiConnection getConnection() {
		return connection;
	}

	// ---------------------
	// OVERRIDDEN METHODS...
	// ---------------------


	protected Dialog createDialog(Shell shell)
	{ // create a dialog
		// Valid the connection is up and connected before trying to create a valid dialog
		try {
			// A failed connect is swallowed, and the isConnected check below decides the outcome
			// instead.
			connection.connect();
		} catch (SystemMessageException e) {}
		// Returning null means no dialog is opened, so the action ends without a value and without
		// an error message.
		if (!connection.isConnected()) return null; // if dialog is not created, we silently cancel is the user is not connected.

		// The field is replaced so that later calls to setJobFilterString reach the dialog that is
		// now showing.
		selectJobDialog = getSelectJobDialog(shell);

		// set Dialog details from data members
		selectJobDialog.setJobFilterString(jobFilterString);
		selectJobDialog.setShowJobListOnStartup(showJobListOnStartup);
		selectJobDialog.setMultipleSelectionMode(multipleSelectionMode);

		if (selectionValidator != null) {
			selectJobDialog.setSelectionValidator(selectionValidator);
		}

		// set Dialog details from optional data members
		if (verbage != null)
			selectJobDialog.setMessage(verbage);
		if (treeTip != null)
			selectJobDialog.setSelectionTreeToolTipText(treeTip);

		// return Dialog, which is not yet open
		return selectJobDialog;
	}

	/**
	 * Creates the select job dialog used by this action.
	 */
	protected QSYSSelectJobDialog getSelectJobDialog(Shell shell) {
		return new QSYSSelectJobDialog(shell,
				title,
				connection,
				selectionType);
	}

	/**
	 * Returns the job or jobs selected in the dialog, or null if it was cancelled.
	 */
	protected Object getDialogValue(Dialog dialog) {
		QSYSSelectJobDialog selectJobDialog = (QSYSSelectJobDialog)dialog;

		Object outputObject = null;

		// A cancelled dialog yields null. The getSelected* methods then return null or an empty
		// array.
		if (!selectJobDialog.wasCancelled()) {
			// This must match the mode given to the dialog in createDialog. Otherwise the single
			// or multiple getter may read a selection shape the dialog did not produce.
			if (multipleSelectionMode) {
				outputObject = selectJobDialog.getSelectedObjects();
			}
			else {
				outputObject = selectJobDialog.getSelectedObject();
			}
		}
		dialog = null;

		return outputObject;
	}



}
