/*
 * Table editor for window states, showing a label above a single-column table of values with
 * window-state titles. When it is opened as its own dialog, createDialogArea sets those titles.
 * SupportedModesDialog instead embeds only its table through createParameterComposite, sets the
 * titles itself, and reads the entries through okPressed and getValues.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class WindowState_Table  extends AbstractTableEditor {

	/**
	 * Held only for getName and setName; the dialog does not display it.
	 */
	private String fName = "Window State";
	
	public WindowState_Table(Shell parentShell, String title) {
		
		super(parentShell, title);

	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.numColumns = 2;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);

		Label nameLabel = new Label(group, SWT.NONE);
		nameLabel.setText(PortletAppEditUI._UI_SupportedModesDialog_window_state);


		tableTitle = PortletAppEditUI._UI_SupportedModesDialog_window_state_Values;
		columnTitles = new String[]{PortletAppEditUI._UI_SupportedModesDialog_window_state_Value};

		createParameterComposite(group, 2);

		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.portletxml1151");//$NON-NLS-1$

		composite.layout();
		return composite;
	}
	
	public String getName() {
		return fName;
	}
	
	public void setName(String name){
		fName = name;
	}

	/**
	 * Adds nothing to the inherited button bar.
	 */
	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		return c;
	}
}
