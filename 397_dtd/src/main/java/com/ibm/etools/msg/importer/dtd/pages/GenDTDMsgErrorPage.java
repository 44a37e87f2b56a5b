/*
 * A wizard page that reports DTD import errors: after the base page shows its errors it sets a
 * DTD-specific info message, and every modify or selection event clears the page's error message.
 */
package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.importer.dtd.IDTDConstants;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class GenDTDMsgErrorPage extends GenMsgErrorPage {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public GenDTDMsgErrorPage(String pageName, IStructuredSelection initialSelection, DTDImportOptions dtdImportOptions) {
		super(pageName, initialSelection, dtdImportOptions);
	}

	/**
	 * Always returns false, so the page never becomes complete through its own validation.
	 */
	public boolean validatePage() {
		return false;
	}

	@Override
	public void showErrorMessages() {
		super.showErrorMessages();
		setInfoMsgText(IDTDConstants._UI_WIZARD_PAGE_DTD_ERROR_MESSAGE_IMPORT_ERROR);
	}

	public void handleAllEvent(SelectionEvent event, String wizardGuiState_methodName, Object uiData) throws Exception {
		setErrorMessage(null);
	}

	/**
	 * Only SWT.Modify events act here: the error is cleared and completion is recomputed, which
	 * with validatePage leaves the page incomplete.
	 */
	public void handleEvent(Event event) {
		if (event.type == SWT.Modify) {
			setErrorMessage(null);
			setPageComplete(validatePage());
		}
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.widget != null) {
			Widget widget = event.widget;
			try {
				// Selections go through handleAllEvent, which only clears the error; any exception
				// is dropped, and events with no widget are ignored.
				handleAllEvent(event, "onManual", widget); //$NON-NLS-1$
			} catch (Exception e) {
				// Do nothing if there is an error
			}
		}
	}

}
