package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class SetBodyMarginDialog extends InsertDialog {

	/**
	 * Starts true to match the radio button selected by default, so the value reads true before OK
	 * is ever pressed.
	 */
	boolean bAddMargin = true;

	private String LABEL_TITLE = ResourceHandler._UI_Set_body_margin_1; 
	private String LABEL_SET_MARGIN_ZERO = ResourceHandler._UI__Set_zero_as_margin_value_2; 
	private String LABEL_REMOVE_MARGIN = ResourceHandler._UI__Remove_margin_value_3; 
	private Button setMarginBut;		//Button setting margins
	private Button removeMarginBut;	//Button to remove margins



	/**
	 * Constructor for SetBodyMarginDialog.
	 * @param parentShell
	 */
	public SetBodyMarginDialog(Shell parentShell) {
		super(parentShell);
		title = LABEL_TITLE;
	}

	public SetBodyMarginDialog(Shell parentShell, DocumentUtil docUtil){
		super(parentShell, docUtil);
	}

	/*
	 * Whether the margin should be set to zero (true) or removed (false).
	 */
	public boolean getMarginAdd() {
		return bAddMargin;
	}

	/**
	 * Create's content in a dialog area.
	 * @param parent the parent composite
	 * @return the composite of this dialog's area
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, true);
		Group group = new Group(composite, SWT.NONE);
		group.setText(ResourceHandler._UI_Top_and_left_margin_4); 
		GridData gridData = new GridData();
		gridData.verticalAlignment = gridData.CENTER;
		GridLayout layout = new GridLayout();
		// Margins and spacing come from dialog units, so the group's padding scales with the
		// dialog font.
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		group.setLayout(layout);
		group.setLayoutData(gridData);

		// Both radio buttons share the group as parent, so SWT keeps exactly one of them selected.
		setMarginBut = new Button(group, SWT.RADIO);
		removeMarginBut = new Button(group, SWT.RADIO);

		setMarginBut.setText(LABEL_SET_MARGIN_ZERO);		//Label for the "Set margin to zero" button
		removeMarginBut.setText(LABEL_REMOVE_MARGIN);		//Label for the "Remove margin" button
		setMarginBut.setSelection(true);					//"Set margin to zero" button is selected by default
		removeMarginBut.setSelection(false);

		return composite;
	}

	@Override
	protected void okPressed() {
		// The choice is copied into a field before super.okPressed() closes the dialog and
		// disposes the buttons, so getMarginAdd() still works afterwards.
		if (setMarginBut.getSelection()) {
			bAddMargin = true;
		} else {
			bAddMargin = false;
		}
		super.okPressed();
	}
}
