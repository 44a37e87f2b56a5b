/*
 * Collects a single URL for an inline frame in a small two-column dialog and exposes it by
 * attribute name once the user presses OK. createDialogArea builds the label and text field,
 * okPressed copies the field into src, and getAttribute reads that copy.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class InsertIFrameDialog extends InsertDialog {
	/**
	 *  Labels
	 */
	private String LABEL_TITLE = Messages.InsertIFrameDialog_Title;
	private String LABEL_SRC = Messages.InsertIFrameDialog_URL;

	/**
	 *  Widgets
	 */
	private Text srcText;

	/**
	 *  Additional fields
	 */
	private String src = null;

	public InsertIFrameDialog(Shell parentShell, IDOMModel model, IProject project) {
		super(parentShell);
		title = LABEL_TITLE;
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		int numBaseCols = 2;
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_SRC);
		srcText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		srcText.setLayoutData(gridData);

		return composite;
	}
	/**
	 * Returns specified attribute value
	 * @param attr
	 * @return String
	 */
	public String getAttribute(String attr) {
		// Matches the name case-insensitively. src is null before OK or when the field was left
		// empty, and any other attribute name gets an empty string.
		if (attr.equalsIgnoreCase("src"))
			return src;
		return "";
	}
	
	protected void okPressed() {
		src = srcText.getText();
		// An empty field is stored as null, which getAttribute then reports for src.
		if (src.length() == 0)
			src = null;
		super.okPressed();
	}
}
