/*
 * A resizable dialog that shows an OCCPage inside its dialog area. It gives the page the
 * relational tag data passed to the constructor. The inner page subclass reads that data back
 * through the dialog's getter, so the page always sees the field the dialog holds. The button bar
 * has a single default OK button with a close label. Closing disposes the page before the shell.
 * computeResult is empty, so the dialog produces no selection result.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.OCCPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class OCCDialog extends SelectionStatusDialog {

	/**
	 * The OCC page
	 */
	private OCCPage fOCCPage;
	/**
	 * The relational tag data shown by the page
	 */
	private IRelationalTagData fRelationalTagData;

	/**
	 * Inner, non-static class, so its getter can delegate to the enclosing dialog instance.
	 */
	class WrapAttrOCCPage extends OCCPage {
		public WrapAttrOCCPage() {
			super();
		}

		public IRelationalTagData getRelationalTagData() {
			return OCCDialog.this.getRelationalTagData();
		}

	}

	/**
	 * Constructor for OCCDialog.
	 */
	public OCCDialog(Shell shell, IRelationalTagData relationalTagData) {
		super(shell);

		// Stored before the page exists. The page reads it only later, through the delegating
		// getter.
		fRelationalTagData = relationalTagData;
		fOCCPage = new WrapAttrOCCPage();
		// OR-ing RESIZE into the current style keeps the default style bits and adds resizing.
		setShellStyle(getShellStyle()|SWT.RESIZE);
		// Title and message are taken from the page so the dialog header matches the hosted page.
		setTitle(fOCCPage.getTitle());
		setMessage(fOCCPage.getDescription());
	}

	public IRelationalTagData getRelationalTagData() {
		return fRelationalTagData;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Preferred width of 380 pixels. FILL_BOTH lets the area grow when the shell is resized.
		data.widthHint = 380;
		composite.setLayoutData(data);

		// creates the content of the table
		fOCCPage.createControl(composite);
		// No wizard container shows this page, so the dialog makes it visible itself after
		// building its controls.
		fOCCPage.setVisible(true);
		return composite;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Only the OK_ID button is created, so there is no separate cancel button.
		createButton(parent, IDialogConstants.OK_ID, ResourceHandler.OCCDialog_Close_1, true);
	}

	protected void computeResult() {
	}

	public boolean close() {
		if (fOCCPage != null) {
			// Nulling the field after dispose makes a repeated close skip the page.
			fOCCPage.dispose();
			fOCCPage = null;
		}
		return super.close();
	}

}
