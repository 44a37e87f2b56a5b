package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog to enter a piece of HTML source, which InsertHtmlAction imports into the page.
 */
public class InsertHtmlTagDialog extends InsertDialog {

	private Text htmlText;

	/** The text entered when OK was pressed; null until then. */
	private String html = null;

	public InsertHtmlTagDialog(Shell parentShell) {
		super(parentShell);
		title = ResourceHandler._HTML_Source____UI_;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);

		htmlText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		gridData.heightHint = convertVerticalDLUsToPixels(80);
		htmlText.setLayoutData(gridData);
		htmlText.setFocus();

		return composite;
	}

	/** The HTML source entered, or null when the dialog was not closed with OK. */
	public String getString() {
		return html;
	}

	protected void okPressed() {
		html = htmlText.getText();
		super.okPressed();
	}
}
