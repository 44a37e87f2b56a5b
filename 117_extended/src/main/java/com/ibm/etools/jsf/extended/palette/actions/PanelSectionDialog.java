/*
 * Shows a modal dialog with one labelled text field for a section's header text and keeps what was
 * typed once OK is pressed. The area is a two-column grid holding the prompt on the left and a
 * field that fills the remaining width, with a width hint of 150.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PanelSectionDialog extends Dialog {

	/**
	 * Stays empty until OK is pressed, so a cancelled dialog reports an empty string.
	 */
	private String label = "";
	/**
	 * Constructor for PanelSectionDialog.
	 * @param parentShell
	 */
	public PanelSectionDialog(Shell parentShell) {
		super(parentShell);
	}

	private Text labelText = null;

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite c = (Composite) super.createDialogArea(parent);

		// Two columns keep the prompt and the text field on one row.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		c.setLayout(gridLayout);
		
		Label labelLabel = new Label(c, SWT.NULL);
		labelLabel.setText(Messages.PanelSectionDialog_Text);
		
		labelText = new Text(c, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = 150;
		labelText.setLayoutData(gridData);

		return c;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		String titleText = Messages.PanelSectionDialog_Title;
		newShell.setText(titleText);
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Read before super.okPressed closes the dialog and its widgets are disposed, after which
		// the text can no longer be read.
		label = labelText.getText();
		super.okPressed();
	}

	public String getLabel() {
		return label;
	}

}
