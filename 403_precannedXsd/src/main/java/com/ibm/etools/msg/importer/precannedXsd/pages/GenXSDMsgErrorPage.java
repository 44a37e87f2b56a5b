/*
 * Wizard page shown after a precanned XSD import has failed. It shows the parent's error messages
 * plus a fixed import-error info text, and never lets the page complete.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class GenXSDMsgErrorPage extends GenMsgErrorPage {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	public GenXSDMsgErrorPage(String pageName, IStructuredSelection selection,
			PrecannedXSDImportOptions importOptions) {
		super(pageName, selection, importOptions);
	}

	/**
	 * Always false, so the page can never be marked complete.
	 */
	public boolean validatePage() {
		return false;
	}

	@Override
	public void showErrorMessages() {
		super.showErrorMessages();
		// Runs after the parent has shown its error messages.
		setInfoMsgText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_ERROR_MESSAGE_IMPORT_ERROR,
				null));
	}

	public void handleAllEvent(SelectionEvent e, String eventName,
			Object eventObject) throws Exception {
		setErrorMessage(null);
	}

	public void handleEvent(Event event) {
		// Only text modifications react here: the error is cleared, and the page stays incomplete
		// because validatePage returns false.
		if (event.type == SWT.Modify) {
			setErrorMessage(null);
			setPageComplete(validatePage());
		}
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.widget != null) {
			Widget w = event.widget;
			try {
				// Any widget selection just clears the error message through handleAllEvent.
				handleAllEvent(event, "onManual", w); //$NON-NLS-1$
			} catch (Exception processException) {
			}
		}
	}

}
