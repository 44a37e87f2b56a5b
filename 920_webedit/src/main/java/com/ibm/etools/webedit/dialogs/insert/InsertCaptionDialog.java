/*
 * Builds the dialog for inserting a table caption: a position group with top and bottom radio
 * buttons above a caption text field. Nothing is read from the widgets until OK is pressed;
 * okPressed then copies the position into align and the text into caption, which getAttribute and
 * getString return afterwards.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog to select parameters of <CAPTION>.
 */
public class InsertCaptionDialog extends InsertDialog {

	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertCaption_Insert_Caption_1;
	private String LABEL_CAPTION = ResourceHandler.UI_INSDLG_InsertCaption__Caption__2;
	private String LABEL_TOP = ResourceHandler.UI_INSDLG_InsertCaption__Top_of_table_3;
	private String LABEL_BOTTOM = ResourceHandler.UI_INSDLG_InsertCaption__Bottom_of_table_4;

	/**
	 * topButton and bottomButton sit in the same Group, so selecting one clears the other.
	 */
	private Text captionText;
	private Button topButton;
	private Button bottomButton;

	// selected values
	private String align = null; // "top", "bottom", null
	private String caption = null;

	/**
	 * Constructor
	 * @param parentShell Shell
	 */
	public InsertCaptionDialog(Shell parentShell) {
		super(parentShell);
		title = LABEL_TITLE;
	}
	/**
	 * createCaptionGroup
	 *
	 * @return Composite
	 * @param parent Composite
	 */
	private Composite createCaptionGroup(Composite parent) {
		// Builds the titled position group with standard dialog margins and spacing; two
		// equal-width columns put the two radio buttons side by side.
		Group composite = new Group(parent, SWT.NONE);

		composite.setText(ResourceHandler.UI_INSDLG_InsertCaption_Position_5);

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		topButton = new Button(composite, SWT.RADIO);
		topButton.setText(LABEL_TOP);

		bottomButton = new Button(composite, SWT.RADIO);
		bottomButton.setText(LABEL_BOTTOM);

		return composite;

	}
	/**
	 * A single-column layout stacks the position group, the caption label and the text field; the
	 * group fills the width so it lines up with the field below it.
	 */
	protected Control createDialogArea(Composite parent) {

		final int numBaseCols = 1;
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0365");

		Composite positionGroup = createCaptionGroup(composite);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		positionGroup.setLayoutData(gridData);

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_CAPTION);

		captionText = new Text(composite, SWT.BORDER);

		gridData = new GridData();
		gridData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		captionText.setLayoutData(gridData);

		// Top of table is the default, so align is top unless the user picks bottom.
		topButton.setSelection(true);
		
		return composite;
	}


	/**
	 * Only the name align is answered, without regard to case; the result is top or bottom after
	 * OK and null before OK or for any other name.
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("align")) //$NON-NLS-1$
		{
			return align;
		}

		return null;
	}

	/**
	 * Returns the caption text captured by okPressed, or null if OK has not been pressed.
	 */
	public String getString() {
		return caption;
	}

	protected void okPressed() {
		if (topButton.getSelection()) {
			align = "top"; //$NON-NLS-1$
		} else if (bottomButton.getSelection()) {
			align = "bottom"; //$NON-NLS-1$
		}
		// The text is kept as entered, so an empty field gives an empty string rather than null.
		caption = captionText.getText();
		super.okPressed();
	}
}
