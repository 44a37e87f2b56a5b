package com.ibm.etools.msg.importer.wizards.pages.dtd;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.wizards.GenMsgErrorPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * Wizard page shown when a DTD import fails; it never reports itself complete, so the wizard
 * cannot finish from here.
 */
public class GenDTDMsgErrorPage extends GenMsgErrorPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 

    public static final String PLUGIN_ID = "com.ibm.etools.msg.importer"; //$NON-NLS-1$
    /**
     * Constructs a <code> GenDTDMsgErrorPage </code>.
     */
    public GenDTDMsgErrorPage(String pageId, IStructuredSelection selection, DTDImportOptions buffer) {
        super(pageId, selection, buffer);
    }

    /**
     * validate page .
     */
    public boolean validatePage() {
        // Always false, so every Modify event in handleEvent marks the page incomplete.
        return false;
    }

    /**
     * Set information message.
     */
    public void showErrorMessages() {

        super.showErrorMessages();

        // Called after the superclass so this DTD-specific import error text is what the info
        // message ends up showing.
        setInfoMsgText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.DTD.ErrorMessage.ImportError")); 

    }
    /**
     * Handles page event automatically.
     *
     * @param e  event
     * @param source invoked event source,unique identification for event
     *
     *
     */
    public void handleAllEvent(SelectionEvent e, String source, Object eventSource) throws Exception {
        // Any selection on the page only clears the error message; no other state changes.
        setErrorMessage(null);

    }

    /**
     * Handles page events. This is the core implementation of the listener.
     *
     *
     */
    public void handleEvent(Event event) {
        // Only Modify events are handled; other event types leave the message and completion state
        // alone.
        if (event.type == SWT.Modify) 
        {
            setErrorMessage(null);
            setPageComplete(validatePage());
        }
    }

    /**
     * Handles events.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.widget != null) 
        {
            Widget eventSource = e.widget;
            // Fixed tag passed through to handleAllEvent, which does not use it here.
            String source = "onManual"; //$NON-NLS-1$

            // Exceptions from the handler are swallowed so a failing handler cannot break the SWT
            // event loop.
            try {
                handleAllEvent(e, source, eventSource);
            } catch(Exception ex) {
                // Catch all exceptions of import wizard page event handler.
            }
        }

    }
}
