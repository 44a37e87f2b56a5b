/*
 * A resizable dialog that hosts a ConditionsPage restricted to orderings and feeds it relational
 * tag data. Flags are set in the constructor, before createDialogArea builds the page's controls.
 * The inner subclass passes null to the page constructor and answers getRelationalTagData from the
 * dialog's field. There is a single default OK button labelled as close. Closing disposes the
 * page. computeResult is empty, so no result is produced.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.ConditionsPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class OrdersDialog extends SelectionStatusDialog {

	/**
	 * The conditions page, set up for orderings only
	 */
	private WrapAttrConditionsPage fConditionsPage;
	/**
	 * The relational tag data shown by the page
	 */
	private IRelationalTagData fRelationalTagData;

	class WrapAttrConditionsPage extends ConditionsPage {
		WrapAttrConditionsPage() {
			// The page reaches the tag data through the overridden getter below, which reads the
			// dialog's field.
			super(null);
		}

		public IRelationalTagData getRelationalTagData() {
			return OrdersDialog.this.getRelationalTagData();
		}

	}

	/**
	 * Constructor for OrdersDialog.
	 * 
	 * @param shell
	 */
	public OrdersDialog(Shell shell, IRelationalTagData relationalTagData) {
		super(shell);
		fRelationalTagData = relationalTagData;

		// OR-ing RESIZE keeps the default style bits and adds resizing.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle(ResourceHandler.OrdersDialog_Orders_1);
		setMessage(ResourceHandler.OrdersDialog_Add_ordering);
		fConditionsPage = new WrapAttrConditionsPage();
		// Orders enabled and filters disabled here, before createControl runs in createDialogArea,
		// so the page is built with these settings.
		fConditionsPage.setCreateOrders(true);
		fConditionsPage.setCreateFilters(false);

	}

	public IRelationalTagData getRelationalTagData() {
		return fRelationalTagData;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridData data = new GridData(GridData.FILL_BOTH); 
		// Preferred width of 400 pixels, slightly wider than the OCC dialog. FILL_BOTH lets it
		// grow when resized.
		data.widthHint = 400;
		composite.setLayoutData(data);

		fConditionsPage.createControl(composite);
		// Shown directly because no wizard container drives this page.
		fConditionsPage.setVisible(true);
		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Only OK_ID is created, so the dialog offers no separate cancel button.
		createButton(parent, IDialogConstants.OK_ID, ResourceHandler.OrdersDialog_Close_3, true);
	}

	/**
	 * Intentionally empty: the dialog collects no selection result.
	 */
	protected void computeResult() {
	}

	public boolean close() {
		if (fConditionsPage != null) {
			// Field is nulled after dispose so a second close does not dispose the page again.
			fConditionsPage.dispose();
			fConditionsPage = null;
		}
		return super.close();
	}

}
