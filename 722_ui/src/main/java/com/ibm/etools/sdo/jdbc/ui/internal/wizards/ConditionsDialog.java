/*
 * Hosts the conditions page in a resizable dialog set up to edit filters only, not orderings. The
 * status line sits above a single close button. The dialog creates and owns one page. The page's
 * nested subclass answers getRelationalTagData with the data passed to the constructor.
 * createDialogArea builds the page's controls, and close disposes the page.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.ConditionsPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class ConditionsDialog extends SelectionStatusDialog {

	private IRelationalTagData fRelationalTagData;
	private WrapAttrConditionsPage fConditionsPage;
	// Local wrapper class. Overrides methods to use own properties.
	class WrapAttrConditionsPage extends ConditionsPage {
		WrapAttrConditionsPage() {
			// The superclass receives null, while getRelationalTagData is answered by the override
			// below.
			super(null);
		}
		public IRelationalTagData getRelationalTagData() {
			return ConditionsDialog.this.getRelationalTagData();
		}
	}

	public ConditionsDialog(Shell parent, IRelationalTagData relationalTagData) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setStatusLineAboveButtons(true);
		fRelationalTagData = relationalTagData;
		setTitle(ResourceHandler.ConditionsDialog_Filters_1);
		setMessage(ResourceHandler.ConditionsDialog_Add_filters); 
		fConditionsPage = new WrapAttrConditionsPage(); // make a new conditions
		// property page
		fConditionsPage.setCreateOrders(false);
		fConditionsPage.setCreateFilters(true);

	}

	public boolean close() {
		if (fConditionsPage != null) {
			fConditionsPage.dispose();
			fConditionsPage = null;
		  }
		return super.close();
	}

	public IRelationalTagData getRelationalTagData() {
		return fRelationalTagData;
	}

	protected Control createButtonBar(Composite parent) {
		// Replaces the default button bar with a right-aligned, vertically centred composite that
		// holds only the buttons made by createButtonsForButtonBar.
		Composite composite = DialogUtil.createComposite(parent,
				SWT.NULL);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END
				| GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayoutData(gd);
		composite.setFont(parent.getFont());

		// Add the buttons to the button bar.
		createButtonsForButtonBar(composite);
		return composite;
	}

	protected Control createDialogArea(Composite parent) {

		Composite composite = DialogUtil.createComposite(parent,
				1);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessVerticalSpace = true;
		// Width 400 and height 250 are hints for the first layout. FILL_BOTH with vertical grab
		// lets the page grow with the shell.
		gd.widthHint = 400;
		gd.heightHint = 250;
		composite.setLayoutData(gd);
		fConditionsPage.createControl(composite);
		fConditionsPage.setVisible(true);
		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		//Only one button is needed.
		createButton(parent, IDialogConstants.OK_ID,
				ResourceHandler.ConditionsDialog_Close_3, true);
	}	

	protected void computeResult() {
		
	}
}
