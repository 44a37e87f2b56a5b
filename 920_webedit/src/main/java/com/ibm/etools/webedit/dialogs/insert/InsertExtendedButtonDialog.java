/*
 * Collects the settings for a form button: name, value, a type chosen from three radio buttons,
 * and a disabled initial state. createDialogArea lays out two-column rows, then adds the type
 * group and the initial-status group built by the inherited helper. okPressed converts the widget
 * state into fields, and getAttribute returns those fields by attribute name. A submit button is
 * stored with a null type, so only reset and standard buttons give a type attribute.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.util.List;
import java.util.Vector;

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

public class InsertExtendedButtonDialog extends InsertInputDialog {
	// Labels
	private String LABEL_TITLE 			= ResourceHandler.UI_INSDLG_InsertExtendedButton_Insert_Button_1;
	private String LABEL_NAME 			= ResourceHandler.UI_INSDLG_InsertExtendedButton__Name__2;
	private String LABEL_VALUE 			= ResourceHandler.UI_INSDLG_InsertExtendedButton__Value__3;
	private String LABEL_SUBMIT 		= ResourceHandler.UI_INSDLG_InsertExtendedButton_Su_bmit_4;
	private String LABEL_RESET 			= ResourceHandler.UI_INSDLG_InsertExtendedButton__Reset_5;
	private String LABEL_PUSH 			= ResourceHandler.UI_INSDLG_InsertExtendedButton_Stan_dard_6;

	// Dialog contents
	private Text nameText;
	private Text valueText;
	private Button submitButton;
	private Button resetButton;
	private Button pushButton;

	// Dialog data
	private String type = null;
	private String name = null;
	private String value = null;

public InsertExtendedButtonDialog(Shell parentShell) {
	super(parentShell);
	title = LABEL_TITLE;
}
/**
 * Creates the dialog area and sets help on it.
 *
 * @param parent the parent composite
 */
protected Control createDialogArea(Composite parent) {
	int numBaseCols = 2;
	Composite composite = createBaseComposite(parent,numBaseCols,false);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.etools.webedit.editor.ins0090");//$NON-NLS-1$

	// Name
	Label label = new Label(composite, SWT.NONE);
	label.setText(LABEL_NAME);
	nameText = new Text(composite, SWT.BORDER);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	// The 200-dialog-unit width hint sets the name field's preferred width, and the value field
	// below fills the same column.
	gridData.widthHint = convertHorizontalDLUsToPixels(200);	
	nameText.setLayoutData(gridData);

	// Value
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_VALUE);
	valueText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	valueText.setLayoutData(gridData);

	// Type Group
	Composite typeGroup = createTypeGroup(composite);
	gridData = new GridData();
	gridData.horizontalSpan = numBaseCols;
	gridData.horizontalAlignment = GridData.FILL;
	typeGroup.setLayoutData(gridData);

	// Initial state
	label = new Label(composite, SWT.NONE);
	label.setText(ResourceHandler.UI_INSDLG_InsertExtendedButton_Initial_state__7);
	gridData = new GridData();
	gridData.verticalAlignment = GridData.BEGINNING;
	label.setLayoutData(gridData);

	// disabled is the only initial-state attribute offered; getAttribute reads its result from the
	// inherited disabled field.
	List attrs = new Vector(1);
	attrs.add("disabled"); //$NON-NLS-1$
	labelDisabled = ResourceHandler.UI_INSDLG_InsertExtendedButton__Disabled_1;
	Composite statusGroup = createInputInitialStatusGroup(composite, attrs);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	statusGroup.setLayoutData(gridData);

	// The name field gets the keyboard focus when the dialog opens.
	nameText.setFocus();
	return composite;
}
public Composite createTypeGroup(Composite parent) {
	Group composite = new Group(parent, SWT.NONE);
	composite.setText(ResourceHandler.UI_INSDLG_InsertExtendedButton_Type_8);
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(7);
	layout.marginWidth = convertHorizontalDLUsToPixels(7);
	layout.verticalSpacing = convertVerticalDLUsToPixels(4);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	// Three columns of equal width, one for each radio button.
	layout.numColumns = 3;
	layout.makeColumnsEqualWidth = true;
	composite.setLayout(layout);

	submitButton = new Button(composite, SWT.RADIO);
	submitButton.setText(LABEL_SUBMIT);
	resetButton = new Button(composite, SWT.RADIO);
	resetButton.setText(LABEL_RESET);
	pushButton = new Button(composite, SWT.RADIO);
	pushButton.setText(LABEL_PUSH);
	
	// Initialize the contents
	if (type == null) {
		submitButton.setSelection(true);
	} else if (type.equalsIgnoreCase("reset")) { //$NON-NLS-1$
		resetButton.setSelection(true);
	} else if (type.equalsIgnoreCase("button")) { //$NON-NLS-1$
		pushButton.setSelection(true);
	}
	
	return composite;
}
/**
 * Names are matched case-insensitively and unknown names return null; type, name and value are
 * still null before okPressed runs.
 */
public String getAttribute(String attr) {
	if (attr.equalsIgnoreCase("type")) //$NON-NLS-1$
		return type;
	if (attr.equalsIgnoreCase("name")) //$NON-NLS-1$
		return name;
	if (attr.equalsIgnoreCase("value")) //$NON-NLS-1$
		return value;
	if (attr.equalsIgnoreCase("disabled")) //$NON-NLS-1$
		return disabled;
	return null;
}
@Override
protected void okPressed() {
	
	// When no radio is selected, type keeps its previous value.
	if (submitButton.getSelection())
		type = null;
	else if (resetButton.getSelection())
		type = "reset"; //$NON-NLS-1$
	else if (pushButton.getSelection())
		type = "button"; //$NON-NLS-1$

	name = nameText.getText();
	// Empty fields become null, so a blank Name gives getAttribute("name") a null result.
	if(name.length() == 0)
		name = null;
	value = valueText.getText();
	if(value.length() == 0)
		value = null;

	super.okPressed();
}
}
