/*
 * Wraps a QSYSSelectQSYSForm in a prompt dialog. The constructor builds the form through the
 * overridable getForm, and the setters pass options straight to it before the dialog opens.
 * createInner, createMessageLine and getInitialFocusControl let the form fill the dialog area and
 * report to the dialog's message line. On OK, processOK asks the form to verify, then stores the
 * selection as the output object together with the selected connection. In multiple selection mode
 * that output is an array, otherwise one object. getSelectedObject and getSelectedObjects read it
 * back in either shape.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import java.util.Vector;

import com.ibm.etools.iseries.rse.ui.widgets.QSYSSelectQSYSForm;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.IRemoteSelectionAddListener;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog that selects a QSYS library, object, member, record, field or command (the selection
 * type, as IQSYSSelectionTypes) from the Remote Systems tree. Its form does the work; the
 * dialog forwards the settings, and on OK keeps the form's selection and connection.
 */
public class SelectQSYSDialog extends SystemPromptDialog {

	protected int selectionType;
	protected boolean srcFilesOnly;
	protected QSYSSelectQSYSForm form;
	/**
	 * Set by processOK from the form; reset to null by getForm and by a failed verification.
	 */
	protected IHost outputConnection;

	public SelectQSYSDialog(Shell shell, int selectionType, boolean srcFilesOnly) {
		this(shell, null, selectionType, srcFilesOnly);
	}

	public SelectQSYSDialog(Shell shell, String title, int selectionType, boolean srcFilesOnly) {
		// A null title becomes an empty string.
		super(shell, title == null ? "" : title); //$NON-NLS-1$
		// open() blocks until the dialog closes, so a caller can read the selection as soon as
		// open returns.
		setBlockOnOpen(true);
		this.selectionType = selectionType;
		this.srcFilesOnly = srcFilesOnly;
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initializers have run.
		form = getForm(selectionType, srcFilesOnly);
	}

	/** The form that shows the tree; subclasses give their own. */
	protected QSYSSelectQSYSForm getForm(int selectionTypes, boolean srcFilesOnly) {
		// Clears any earlier output so a new form starts with no selection and no connection.
		setOutputObject(null);
		outputConnection = null;
		// The form gets the current message line now; createMessageLine hands it the line that is
		// actually built for the dialog.
		return new QSYSSelectQSYSForm(getMessageLine(), this, selectionTypes, srcFilesOnly);
	}

	public void setAutoExpandDepth(int depth) { form.setAutoExpandDepth(depth); }
	public void setShowNewConnectionPrompt(boolean show) { form.setShowNewConnectionPrompt(show); }
	public void setShowYourLibrariesPrompt(boolean show) { form.setShowYourLibrariesPrompt(show); }
	public void setShowLiblFilter(boolean show) { form.setShowLiblFilter(show); }
	public void setRootLibrary(IHost connection, String libraryName) { form.setRootLibrary(connection, libraryName); }
	public void addFilters(Vector<String> filterStrings) { form.addFilters(filterStrings); }
	public void setObjectTypes(String[] objTypes) { form.setObjectTypes(objTypes); }
	public void setMemberTypes(String[] mbrTypes) { form.setMemberTypes(mbrTypes); }
	public void setSystemConnection(IHost connection) { form.setSystemConnection(connection); }
	public void setDefaultConnection(IHost connection) { form.setDefaultConnection(connection); }
	public void setPreSelection(IHost connection, String libraryName) { form.setPreSelection(connection, libraryName); }
	public void setPreSelection(IHost connection, String libraryName, String objectName) { form.setPreSelection(connection, libraryName, objectName); }
	public void setMultipleSelectionMode(boolean multiple) { form.setMultipleSelectionMode(multiple); }
	public void setMultipleSelectionMode(boolean multiple, boolean differentParents) { form.setMultipleSelectionMode(multiple, differentParents); }
	public void setSelectionValidator(IValidatorRemoteSelection validator) { form.setSelectionValidator(validator); }
	public void setMessage(String message) { form.setMessage(message); }
	public void setSelectionTreeToolTipText(String tip) { form.setSelectionTreeToolTipText(tip); }

	public void setShowPropertySheet(boolean show) {
		form.setShowPropertySheet(show);
	}

	/** Shows the property sheet, with a Details button that hides or shows it (shown at first when expanded). */
	public void setShowPropertySheet(boolean show, boolean expanded) {
		// The sheet is shown at first only when both flags are true; the Details button is set up
		// from the same two flags.
		form.setShowPropertySheet(show && expanded);
		setShowDetailsButton(show, expanded);
	}

	public void setAddModeLabel(String label, String tooltip) {
		// A null label or tooltip leaves the current one unchanged.
		if (label != null)
			setAddButtonLabel(label);
		if (tooltip != null)
			setAddButtonToolTipText(tooltip);
	}

	/** Add mode: an Add button hands each selection to the listener, which decides if it may be added. */
	public void enableAddMode(IRemoteSelectionAddListener listener) {
		form.enableAddMode(listener);
		// A null listener hides the Add button.
		setShowAddButton(listener != null);
	}

	protected Control getInitialFocusControl() {
		return form.getInitialFocusControl();
	}

	protected Control createInner(Composite parent) {
		return form.createContents(getShell(), parent);
	}

	protected ISystemMessageLine createMessageLine(Composite c) {
		ISystemMessageLine msgLine = super.createMessageLine(c);
		// The form needs the created line to show its own messages and errors.
		form.setMessageLine(msgLine);
		return msgLine;
	}

	protected boolean processOK() {
		boolean ok = form.verify();
		if (ok) {
			// In multiple selection mode the whole array is stored as the single output object;
			// getSelectedObject and getSelectedObjects unpack it.
			setOutputObject(form.getMultipleSelectionMode() ? (Object) form.getSelectedObjects() : form.getSelectedObject());
			outputConnection = form.getSelectedConnection();
		} else {
			// Clearing the output on a failed check makes both getters return null.
			setOutputObject(null);
			outputConnection = null;
		}
		return ok;
	}

	public Object getSelectedObject() {
		Object out = getOutputObject();
		// For an array output, the first element, or null when empty: [a, b] gives a.
		if (out instanceof Object[])
			return ((Object[]) out).length == 0 ? null : ((Object[]) out)[0];
		return out;
	}

	public Object[] getSelectedObjects() {
		Object out = getOutputObject();
		if (out instanceof Object[])
			return (Object[]) out;
		// A single object is wrapped in a one-element array, so a gives [a]; null stays null.
		return out == null ? null : new Object[] { out };
	}

	/** The connection of the selection; null when cancelled. */
	public IHost getSelectedConnection() {
		return outputConnection;
	}
}
