/*
 * Shows the auto-key page in a resizable selection dialog that has a single close button. The
 * dialog owns one page instance. The constructor creates it and takes the dialog title and message
 * from it. createDialogArea builds its controls, and close disposes it. The nested subclass sends
 * the page's tag-data lookups to the data given to this dialog.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.AutoKeyPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Internal dialog
 */
public class AutoKeysDialog extends SelectionStatusDialog
{
	private IRelationalTagData fRelationalTagData;
	private WrapAttrAutoKeyPage fAutoKeyPage;

	// Local wrapper class. Overrides methods to use own properties.
	class WrapAttrAutoKeyPage extends AutoKeyPage
	{
		public IRelationalTagData getRelationalTagData()
		{
			return AutoKeysDialog.this.getRelationalTagData();
		}
	}

	public AutoKeysDialog(Shell parent, IRelationalTagData relationalTagData)
	{
		super(parent);

		fRelationalTagData = relationalTagData;
		fAutoKeyPage = new WrapAttrAutoKeyPage(); // make a new auto key page
		setShellStyle( getShellStyle() | SWT.RESIZE);
		setTitle(fAutoKeyPage.getTitle());
		setMessage(fAutoKeyPage.getDescription());
	}

	public IRelationalTagData getRelationalTagData()
	{
		return fRelationalTagData;
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);

		GridData gd = new GridData(GridData.FILL_BOTH);
		// The 500-pixel width hint sets a starting width, and the resizable shell can grow past
		// it.
		gd.widthHint = 500;
		composite.setLayoutData(gd);

		fAutoKeyPage.createControl(composite); // create pages
		fAutoKeyPage.setVisible(true);
		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				ResourceHandler.AutoKeysDialog_Close_1, true);
	}	

	/**
	 * Left empty, so the dialog returns no selection result.
	 */
	protected void computeResult()  {}
	
	public boolean close() {
		// The null check and the reset stop a repeated close from disposing the page twice.
		if (fAutoKeyPage != null) {
			fAutoKeyPage.dispose();
			fAutoKeyPage =null;
		}

		return super.close();
	}

}
