/*
 * Modal dialog that collects one exception type name, either typed in or chosen through a browse
 * button that opens the JDT class picker over the workspace. Each edit to the text field runs
 * enableControls through modifyText, which keeps OK disabled while the field is empty. On OK the
 * text is copied into the type field before the dialog closes, so getType is read after open
 * returns and stays null after Cancel.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Dialog for entering exceptions into java event.
 * 
 *
 */
public class AddExceptionDialog extends Dialog implements SelectionListener, ModifyListener {
	/**
	 * Set only in okPressed, so it stays null until OK is pressed.
	 */
	private String type;
	/**
	 * These are dialog units, which createBaseComposite converts to pixels against the dialog
	 * font.
	 */
	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;
	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;
	private Label typeLabel;
	private Text typeText;
	private Button typeBtn;

	/**
	 * Dialog for entering exceptions into java event.
	 * 
	 * @param shell
	 */
	public AddExceptionDialog(Shell shell) {
		super(shell);
	}

	/**
	 * Create a base Composite for the Dialog Area.
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {

		// Builds a composite that fills both directions with a 300 pixel width hint, and gives it
		// a grid whose margins and spacing are in dialog units so the gaps scale with the font.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		composite.setLayoutData(data);

		composite.setFont(parent.getFont());

		return composite;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		// Overrides the FILL_BOTH data and 300 pixel width hint set by createBaseComposite, so the
		// composite now only fills horizontally.
		composite.setLayoutData(gd);
		// Replaces the layout from createBaseComposite with a default GridLayout of three columns
		// (label, text field, browse button in one row), so the dialog-unit margins and spacing
		// set there no longer apply.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		// add type
		Composite sectTo = composite;			
		typeLabel = new Label(sectTo, SWT.NONE);
		typeLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_AddException_Type);
		typeText = new Text(sectTo, SWT.BORDER);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		// About 30 average characters wide, measured in the dialog font.
		gd.widthHint = convertWidthInCharsToPixels(30);
		typeText.setLayoutData(gd);

		// Each edit re-runs enableControls, so the OK state follows the field's content.
		typeText.addModifyListener(this);
		typeBtn = new Button(sectTo, SWT.NONE);
		typeBtn.setToolTipText(Messages.ModifyAttributeTypeDialog_JavaEvent_AddException_Type_Browse);
		Image currentImage = Activator.getDefault().getImage1("lookup"); //$NON-NLS-1$
		typeBtn.setImage(currentImage);
		typeBtn.addSelectionListener(this);
		// The button shows only an image, so a screen reader receives the tooltip text as its
		// name.
		typeBtn.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = Messages.ModifyAttributeTypeDialog_JavaEvent_AddException_Type_Browse;
			}
		});
		
		return composite;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void okPressed() {
		// Read before super.okPressed closes the dialog, because the text widget is disposed with
		// the shell.
		type = typeText.getText();
		super.okPressed();
	}

	/**
	 * Once the whole shell is created, enable controls.
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Must come after super.createContents, which creates the button bar. Before that,
		// getButton returns null and OK would stay enabled on an empty field.
		enableControls();
		return contents;
	}

	/**
	 * Configure the shell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_AddException_Title);
	}

	/**
	 * Enable the OK button if the necessary information is added.
	 */
	private void enableControls() {
		if (getButton(IDialogConstants.OK_ID) != null) {
			String val = typeText.getText();
			// Whitespace counts as content, so a single space enables OK.
			getButton(IDialogConstants.OK_ID).setEnabled(val != null && !val.equals("")); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the exception type entered in this dialog
	 * 
	 * @return the exception type entered in this dialog
	 */
	public String getType() {
		return type;
	}

	/*
	 * (non-Javadoc) Method declared on ModifyListener.
	 */
	public void modifyText(ModifyEvent e) {
		enableControls();
	}

	/*
	 * (non-Javadoc) Method declared on SelectionListener.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as pressing Enter on the button, behaves like a click.
		widgetSelected(e);
	}

	/*
	 * (non-Javadoc) Method declared on SelectionListener.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == typeBtn) {
			// If the type dialog cannot be created, the JavaModelException is caught and the field
			// is left unchanged.
			try {
				// Single-selection picker limited to classes in the workspace; the false argument
				// turns off multiple selection.
				SelectionDialog dialog = JavaUI.createTypeDialog(getShell(), new ProgressMonitorDialog(getShell()), SearchEngine.createWorkspaceScope(), IJavaElementSearchConstants.CONSIDER_CLASSES, false);
				dialog.setTitle(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Title);
				dialog.setMessage(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Message);
				if (dialog.open() == SelectionDialog.OK) {
					IType type = null;
					Object result[] = dialog.getResult();
					if ((result != null) && (result.length > 0)) {
						type = (IType) result[0];
					}
					if (type != null) {
						// Setting the text fires modifyText, so OK becomes enabled once a type is
						// filled in.
						typeText.setText(type.getFullyQualifiedName());
					}
				}
			} catch (JavaModelException jme) {
			}
		}
	}
}
