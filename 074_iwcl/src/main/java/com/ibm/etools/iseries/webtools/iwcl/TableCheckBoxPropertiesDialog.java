/*
 * Edits the text and value attributes of the given element through two text fields.
 * createDialogArea lays out a two-column grid of labels and fields, then fills the fields from the
 * element's current attributes. updateTagValues writes them back through the attribute page. A
 * blank field clears an existing attribute to an empty string but never adds a missing one.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * WCL table checkbox properties dialog
 */
public class TableCheckBoxPropertiesDialog extends TablePropertiesDialog {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	private Text textText;
	private Text valueText;

	public TableCheckBoxPropertiesDialog(Shell shell, IWCLPage page, Node node) {
		super(shell, page, node);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 2);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.iseries.webtools.iwcl.iwcl2003"); //$NON-NLS-1$

		// Text
		Label l = new Label(composite, SWT.NONE);
		l.setText(IWCLResources.iwcl_general_text2);
		textText = new Text(composite, SWT.BORDER);
		// The text field stretches to fill the second column and takes any spare width.
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		textText.setLayoutData(gd);

		// Value
		l = new Label(composite, SWT.NONE);
		l.setText(IWCLResources.iwcl_general_checkbox_value);
		valueText = new Text(composite, SWT.BORDER);
		// Unlike the text field, the value field fills its column but does not claim spare width.
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		valueText.setLayoutData(gd);

		// Must come after both fields exist, since initializeDialogControls writes into them
		// directly.
		initializeDialogControls();
		return composite;
	}

	public void initializeDialogControls() {
		// Text
		String val = avPage.getAttribute((Element) node, "text"); //$NON-NLS-1$
		if (val != null) {
			textText.setText(val);
		}

		// Value
		val = avPage.getAttribute((Element) node, "value"); //$NON-NLS-1$
		if (val != null) {
			valueText.setText(val);
		}
	}

	public void updateTagValues() {
		// Text
		String s = textText.getText();
		// Whitespace-only input counts as blank: "  " sets an existing text attribute to "".
		if ((s == null) || "".equals(s.trim())) //$NON-NLS-1$
		{
			// If a value is currently there, set it to empty; otherwise, do nothing
			if (avPage.getAttribute((Element) node, "text") != null) { //$NON-NLS-1$
				avPage.setAttribute((Element) node, "text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			// Non-blank input is stored as typed, without trimming.
			avPage.setAttribute((Element) node, "text", s); //$NON-NLS-1$
		}

		// Value
		s = valueText.getText();
		if ((s == null) || "".equals(s.trim())) //$NON-NLS-1$
		{
			// If a value is currently there, set it to empty; otherwise, do nothing
			if (avPage.getAttribute((Element) node, "value") != null) { //$NON-NLS-1$
				avPage.setAttribute((Element) node, "value", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			avPage.setAttribute((Element) node, "value", s); //$NON-NLS-1$
		}
	}

}
