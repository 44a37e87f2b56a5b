package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Base for small add dialogs: subclasses supply the controls and validatePage, and OK is enabled
 * only while validatePage returns null.
 */
public abstract class BaseAddDialog extends Dialog
implements
	SelectionListener,
	ModifyListener {

	public final static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government "//$NON-NLS-1$
			+ "Users Restricted Rights - Use,duplication or disclosure restricted by "//$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	protected Button fOKButton;

	protected String fTitle;
	/**
	 * True while controls are being built, so modify and selection events from initial setText
	 * calls do not reach updateErrorMessage before fMessageArea and fOKButton exist.
	 */
	protected boolean fIsBuildingPage = false;

	// Optional description text shown above the main contents of the dialog.
	private String fDescription;

	private final static int SIZING_SELECTION_PANE_WIDTH = 430;

	private Composite fMessageComposite;
	private Label fMessageArea;
	private EditorWidgetFactory fWidgetFactory;

	/**
	* The default constructor - this method simply creates a new instance of this
	* class given a Shell and the title of this dialog.
	*
	* @param  parentShell   the parent Shell
	* @param  title         the String title of this dialog
	*/
	public BaseAddDialog(Shell parentShell, String title) {
		this(parentShell, title, null);
	}

	public BaseAddDialog(Shell parentShell, String title, String description) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		fTitle = title;
		// the description is optional
		fDescription = description != null ? description : ""; //$NON-NLS-1$

	}

	/**
	* Configures the shell of this dialog by setting the title of the dialog.
	* @param  newShell   the Shell for this dialog
	* @see    Dialog#configureShell(Shell)
	*/

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (fTitle != null)
			newShell.setText(fTitle);
	}

	protected void okPressed() {
		super.okPressed();
	}

	/**
	 * The factory is disposed and cleared on close; a later getWidgetFactory call would create a
	 * fresh one.
	 */
	public boolean close() {
		getWidgetFactory().dispose();
		fWidgetFactory = null;

		return super.close();
	}

	/**
	* Creates the OK and Cancel buttons for the button bar of this dialog.
	* The OK button is assigned to the <code>fOKButton</code> variable.
	* @param  parent   the parent composite of the buttons
	*/
	protected void createButtonsForButtonBar(Composite parent) {
		// OK/Cancel buttons
		fOKButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// OK starts disabled and is set from the first validation, which runs here because the
		// dialog area, and so the fields it reads, is created before the button bar.
		fOKButton.setEnabled(false);
		createButton(
			parent,
			IDialogConstants.CANCEL_ID,
			IDialogConstants.CANCEL_LABEL,
			false);

		updateErrorMessage(validatePage());
	}

	/**
	* Creates the main dialog area of this class. The optional description is
	* added first, next the main contents are added to the dialog area using the
	* createMainContents() method, followed by the error message area.
	* @param  parent   the Composite that is the parent of this created dialog area  
	* @return the Control element as the main component of this dialog
	* @see    BaseAddDialog#createMainContents(Composite)
	*/
	protected Control createDialogArea(Composite parent) {
		fIsBuildingPage = true;
		// create the top level composite for the dialog

		Composite dialogArea = (Composite) super.createDialogArea(parent);

		//If there is description text, then put it in a Label in the dialogArea.  
		//set the height hint and the widthhint.
		if (!"".equals(fDescription)) { //$NON-NLS-1$
			// The wrap label needs a width hint to know where to wrap; the fixed 30-pixel height
			// leaves room for about two lines.
			Label label = getWidgetFactory().createWrapLabel(dialogArea, fDescription);

			GridData data = (GridData) label.getLayoutData();
			data.widthHint = SIZING_SELECTION_PANE_WIDTH;
			data.heightHint = 30;
		}

		Composite composite = getWidgetFactory().createComposite(dialogArea, SWT.NULL, 1);

		GridData data = (GridData) composite.getLayoutData();
		data.widthHint = SIZING_SELECTION_PANE_WIDTH;

		// Subclass controls go into a one-column composite with the same 430-pixel width hint as
		// the description.
		createMainContents(composite);

		// text area for error message
		fMessageComposite = getWidgetFactory().createComposite(dialogArea, SWT.NULL, 1);
		// The error area is created after the main contents, so it appears below them.
		fMessageArea = getWidgetFactory().createWrapLabel(fMessageComposite, ""); //$NON-NLS-1$

		fIsBuildingPage = false;

		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getHelpContextID());

		return dialogArea;
	}

	// To be overridden by subclass
	protected String getHelpContextID() {
		return ""; //$NON-NLS-1$
	}

	// the subclass implements this method for adding new controls to be configurable
	protected abstract void createMainContents(Composite parent);

	/* 
	 * Public override defined in the ModifyListener interface
	*/
	public void modifyText(ModifyEvent e) {
		// Validation during construction would touch the message area and OK button before they
		// exist.
		if (!fIsBuildingPage) {
			updateErrorMessage(validatePage());
		}
	}

	/*
	 * Public override defined in the SelectionListener interface
	*/
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * Public override defined in the SelectionListener interface
	 */
	public void widgetSelected(SelectionEvent e) {
		if (!fIsBuildingPage) {
			updateErrorMessage(validatePage());
		}
	}

	protected String validatePage() {
		return null;
	}

	/**
	* A public convenience method to update this dialog with an error message. If the 
	* given String is <code>null</code>, then this implementation simply hides the
	* error message. If it actually contains a String, it shows it.
	* 
	* @param  errorMessage   the String error message to be displayed 
	*/
	public void updateErrorMessage(String errorMessage) {
		// Null hides the text and enables OK; any non-null value, even empty, disables OK.
		fMessageArea.setText(errorMessage != null ? errorMessage : ""); //$NON-NLS-1$
		fOKButton.setEnabled(errorMessage == null);
	}

	/**
	 * Getter for the widget factory for this dialog.  You should get the
	 * widget factory for any widget creation within this dialog's controls.
	 * This way the life cycle of the factory is consistent with the dialog.
	 * and we can dispose of the resources appropriately.
	 * 
	 * @return EditorWidgetFactory
	 * 
	 */
	public EditorWidgetFactory getWidgetFactory() {
		// Created lazily so subclasses can use it from createMainContents and constructors alike.
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory(false);
		}

		return fWidgetFactory;
	}
}
