package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This dialog is used to edit a container runtime option and its values.
 */
public class PortletContainerRuntimeOptionsEditDialog extends AbstractTableEditor {
	protected Text fNameText; // the name text field
	private String name; // the name of the value
 	/**
	 * Constructor for PortletContainerRuntimeOptionsEditDialog.
	 * @param parentShell the parent shell to parent this dialog on
	 * @param title the title for the dialog when it is opened.
	 */
	public PortletContainerRuntimeOptionsEditDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	/**
	 * Create the dialog data entry area. Changes here affect the layout of the parent class.
	 * @see AbstractTableEditor#createDialogArea
	 */
	protected Control createDialogArea(Composite parent) {
		// The field row and parameter table each span both columns of this grid.
		final int NUM_COLUMNS = 2;
		
		// Create a composite with standard margins and spacing.
		Composite composite = (Composite) super.createDialogArea(parent);
		// Create a composite with a simple grid layout with 2 columns
		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.numColumns = NUM_COLUMNS;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);
	
		createNameTypeField(group, NUM_COLUMNS);

		// Must be set before createParameterComposite, which builds the table from these titles.
		tableTitle = PortletAppEditUI._UI_ContainerRuntimeOptionsDialog_Edit_Table_Title;
		columnTitles = new String[] { PortletAppEditUI._UI_ContainerRuntimeOptionsDialog_Edit_Table_Title };
		// Create the table for the editing.
		createParameterComposite(group, NUM_COLUMNS);
	
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.portletxml1111");
		return composite;
	}

	/**
	 * Create the name and type widgets for the value.
	 */
	protected Control createNameTypeField(Composite parent, int numColumns) {
		// Create a composite with a simple grid layout with 2 columns

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		composite.setLayoutData(gd);

		// Create the name label and text label
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(PortletAppEditUI._UI_Name_Separator);
		gd = new GridData();
		nameLabel.setLayoutData(gd);
		// Now the text field
		fNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// setName must be called before the dialog opens; a null name fails here.
		fNameText.setText(name);

		return composite;
	}
	
	protected void okPressed() {
		// Read before super.okPressed disposes the widgets, since the text field is unreadable
		// after that.
		name = fNameText.getText(); // save the name
		super.okPressed();
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Stores a copy of the value; a null argument throws.
		this.name = new String(name);
	}
	

}
