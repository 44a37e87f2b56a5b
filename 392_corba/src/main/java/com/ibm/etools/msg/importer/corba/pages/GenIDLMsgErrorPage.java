package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Error page for the IDL import, showing diagnostics from the import options with IDL-specific
 * summary text and help.
 */
public class GenIDLMsgErrorPage extends GenMsgErrorPage {

    protected Composite fComposite;

    /**
     * @param pageName
     * @param selection
     * @param importOptions
     */
    public GenIDLMsgErrorPage(String pageName, IStructuredSelection selection, IDLImportOptions importOptions) {
        super(pageName, selection, importOptions);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.ui.wizards.GenMsgWizardPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        super.createControl(parent);
        this.fComposite = parent;
    }

    /**
     * This method is a callback thats called after all the errors have gotten up
     */
    public void prepareErrorMessagesForDisplay() {
        // The summary text depends only on whether any diagnostic is an error; with none at all it
        // still reports warnings.
        fErrorMsgTable.setMSGDiagnostics(fImportOptions.getErrorMessages());

        if (hasErrors()) {
            fInfoMsgText.setText(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_hasErrors);
        } else {
            fInfoMsgText.setText(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_hasWarnings);
        }
    }

    /**
     * This will return true if there are any errors. Not just warnings
     * 
     * @return
     */
    public boolean hasErrors() {
        // Null options, a null list or an empty list all count as having no errors.
        if (fImportOptions == null || fImportOptions.getErrorMessages() == null
                || fImportOptions.getErrorMessages().size() == 0) {
            return false;
        }

        Iterator errorIterator = fImportOptions.getErrorMessages().iterator();
        while (errorIterator.hasNext()) {
            MSGDiagnostic msgError = (MSGDiagnostic) errorIterator.next();

            // severity 2 is an error
            if (2 == msgError.getSeverity())
                return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage#validatePage()
     */
    public boolean validatePage() {

        /*
         * Set context-sensitive help on the composite. By doing it here rather than in createControl, we guarantee that the first time any widget on the page gets the focus (either by tabbing in from the previous
         * page, clicking on a widget, etc.) the help will be set to a value that is relevant to the page.
         */
        if (isCurrentPage()) {
            // Setting help during validation ensures it is in place the first time a widget on the
            // page gets focus.
            PlatformUI.getWorkbench().getHelpSystem().setHelp(fComposite, "com.ibm.etools.msg.importer.corba.IM002"); //$NON-NLS-1$
        }

        return super.validatePage();
    }
}
