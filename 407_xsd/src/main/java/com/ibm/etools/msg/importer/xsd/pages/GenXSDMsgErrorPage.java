/*
 * An error page for the XSD import wizard that can never be completed. It shows the inherited
 * error messages and then sets an import-error info line. Selection events and text-modify events
 * clear the page's error message.
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class GenXSDMsgErrorPage extends GenMsgErrorPage {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$

	/**
	 * The Constructor.
	 */
	public GenXSDMsgErrorPage(String pageId, IStructuredSelection selection,
			XSDImportOptions xsdImportOptions) {
		super(pageId, selection, xsdImportOptions);
	}

	/**
	 * Validate the page; the error page never completes.
	 */
	public boolean validatePage() {
		// Because this always returns false, the setPageComplete call in handleEvent keeps the
		// page incomplete.
		return false;
	}

	@Override
	public void showErrorMessages() {
		super.showErrorMessages();
		// This runs after the superclass call, so the info text is set once the inherited messages
		// are shown.
		setInfoMsgText(NLS
				.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_ERROR_MESSAGE_IMPORT_ERROR,
						null));

	}

	public void handleAllEvent(SelectionEvent evt, String handlerName,
			Object handlerArg) throws Exception {
		setErrorMessage(null);
	}

	public void handleEvent(Event event) {
		// Only Modify events are handled; every other event type is ignored.
		if (event.type == SWT.Modify) {
			setErrorMessage(null);
			setPageComplete(validatePage());
		}
	}

	public void widgetSelected(SelectionEvent evt) {
		if (evt.widget != null) {
			Widget widget = evt.widget;
			{
				try {
					// Every selection on a non-null widget goes through handleAllEvent, which only
					// clears the error message.
					handleAllEvent(evt, "onManual", widget);//$NON-NLS-1$
				} catch (Exception e) {
					// ignored
				}
			}
		}
	}
}
