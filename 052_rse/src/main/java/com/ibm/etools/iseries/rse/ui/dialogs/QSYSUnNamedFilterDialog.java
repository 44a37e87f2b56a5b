/*
 * Builds a prompt dialog whose content depends on the type string passed to the constructor. For
 * "Library" the content is one labeled text field, and for any other type it is a member or object
 * filter string edit pane. Which one was built is recorded by whether library or pane is non-null.
 * getInitialFocusControl and processOK branch on that same test. processOK validates the input and
 * stores it in filterString, and getFilterString hands it back unless the dialog was cancelled.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.QSYSFilterStringBaseEditPane;
import com.ibm.etools.iseries.rse.ui.QSYSFilterStringEditPaneMembers;
import com.ibm.etools.iseries.rse.ui.QSYSFilterStringEditPaneObjects;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Prompts a filter that is not saved: a library name ("Library"), or an object or member filter
 * string ("Object", "Member") in the filter string edit pane of that type. After OK,
 * getFilterString gives the filter string.
 */
public class QSYSUnNamedFilterDialog extends SystemPromptDialog {

	private final String type;
	private final boolean showConnectionPrompt;
	private final IHost connection;
	private QSYSFilterStringBaseEditPane pane;
	private Text library;
	private String filterString;

	public QSYSUnNamedFilterDialog(Shell shell, String type, boolean showConnectionPrompt, IHost connection) {
		// "Library" and "Member" get their own titles; any other type, null included, gets the
		// object filter title, matching the object pane that createInner falls back to.
		super(shell, "Library".equals(type) ? IBMiUIResources.RESID_NEWLIBRARYFILTER_TITLE //$NON-NLS-1$
				: "Member".equals(type) ? IBMiUIResources.RESID_NEWMEMBERFILTER_TITLE : IBMiUIResources.RESID_NEWOBJECTFILTER_PAGE1_TITLE); //$NON-NLS-1$
		this.type = type;
		this.showConnectionPrompt = showConnectionPrompt;
		this.connection = connection;
	}

	protected Control createInner(Composite parent) {
		if ("Library".equals(type)) { //$NON-NLS-1$
			Composite c = SystemWidgetHelpers.createComposite(parent, 2);
			library = SystemWidgetHelpers.createLabeledTextField(c, null, IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL, null);
			return c;
		}
		// Every type other than "Member" gets the objects pane, so an unknown type behaves like
		// "Object".
		pane = "Member".equals(type) ? new QSYSFilterStringEditPaneMembers(getShell(), this) : new QSYSFilterStringEditPaneObjects(getShell(), this); //$NON-NLS-1$
		pane.setShowConnectionPrompt(showConnectionPrompt, connection);
		return pane.createContents(parent);
	}

	protected Control getInitialFocusControl() {
		// library is set only when createInner built the library field; otherwise focus goes to
		// the pane's control.
		return library != null ? library : pane.getInitialFocusControl();
	}

	protected boolean processOK() {
		if (library != null) {
			// The trimmed name is checked with special names allowed; a non-null result is the
			// error text, and returning false keeps the dialog open.
			String error = new ValidatorIBMiLibrary(false, true).setSpecialNamesAllowed(true).isValid(library.getText().trim());
			if (error != null) {
				setErrorMessage(error);
				return false;
			}
			// Stored trimmed and uppercased, so " mylib " becomes "MYLIB".
			filterString = library.getText().trim().toUpperCase();
			return true;
		}
		SystemMessage error = pane.verify();
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		filterString = pane.getFilterString();
		return true;
	}

	/** The filter string entered; null when cancelled. */
	public String getFilterString() {
		// Even after OK the value is withheld if the dialog ended cancelled.
		return wasCancelled() ? null : filterString;
	}
}
