/*
 * Shows the diagnostics from a WSDL import in a wizard page's table and sets the page's info text
 * and completion from them. showValidationErrorMessages loads the diagnostics from the import
 * options and must run before validatePage, because hasErrors walks that stored list. The page
 * counts as valid only when no diagnostic has severity 2.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class GenWSDLMsgErrorPage extends GenMsgErrorPage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public final static String PLUGIN_ID = "com.ibm.etools.msg.importer";

    private List errorMessages;

    protected IFile fSelectedFile;

    public GenWSDLMsgErrorPage(String pageName, IStructuredSelection selection, WSDLImportOptions importOptions) {
        super(pageName, selection, importOptions);

    }

    @Override
    public boolean validatePage() {
        // True when hasErrors finds no severity-2 diagnostic, so warnings alone still leave the
        // page complete.
        if (!hasErrors()) {
            return true;
        }
        return false;
    }

    @Override
    public void showValidationErrorMessages(boolean show) {
        // Refreshes the list and the table first, so the error check below sees the current
        // diagnostics.
        primeValidationErrorMessages();
        if (!hasErrors()) {
            // With no errors, any listed diagnostics are only warnings, so the warning text is
            // shown; NLS.bind gets no bindings.
            setInfoMsgText(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_ERROR_MESSAGE_IMPORT_WARNING,
                            null));
        } else {
            setInfoMsgText(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_ERROR_MESSAGE_IMPORT_ERROR,
                            null));
        }

    }

    // Handler for "Selection" events (button press etc)
    public void handleAllEvent(SelectionEvent event, String propertyName, Object eventSource) throws Exception {
        // Any selection clears the error message; the page is not revalidated here.
        setErrorMessage(null);

    }

    public void handleEvent(Event event) {
        if (event.type == SWT.Modify) {
            // Clear the error message and revalidate the page on modification
            setErrorMessage(null);
            // Revalidates against the stored diagnostic list, which showValidationErrorMessages
            // must already have loaded.
            setPageComplete(validatePage());
        }
    }

    // Handler for all widget selections - not useful yet
    public void widgetSelected(SelectionEvent event) {
        Widget widget = event.widget;

        if (widget != null) {
            try {
                // Exceptions from the handler are caught and dropped, so a selection never
                // propagates a failure.
                handleAllEvent(event, "onManual", widget);
            } catch (Exception e) {
            }
        }
    }

    private void primeValidationErrorMessages() {
        // The cast needs the options to be WSDLImportOptions, the type the constructor takes.
        errorMessages = ((WSDLImportOptions) getImportOptions()).getValidationErrorMessages();
        fErrorMsgTable.setMSGDiagnostics(errorMessages);
    }

    @Override
    public boolean canFlipToNextPage() {
        // Whether the page is valid does not matter here: with no next page the result is false,
        // and with a next page it is true.
        if (getNextPage() == null && validatePage()) {
            return false;
        }
        if (getNextPage() != null) {
            return true;
        }
        return false;
    }

    private boolean hasErrors() {
        // Entries that are not MSGDiagnostic are skipped; an empty list yields false.
        for (Iterator i = errorMessages.iterator(); i.hasNext();) {
            Object msg = i.next();
            if (msg instanceof MSGDiagnostic) {
                // severity 2 marks an error
                if (((MSGDiagnostic) msg).getSeverity() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setFSelectedFile(IFile file) {
        this.fSelectedFile = file;
    }

}
