/*
 * Shows the error list held by an ImportOptions object in a diagnostics table on a wizard page,
 * under a read-only info text that subclasses fill in. createControl builds the widgets, marks the
 * page incomplete and then fills the table through showErrorMessages. Both that call and the table
 * read the options, so options must be set, via the constructor or setImportOptions, before the
 * page control is created.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnosticsTableViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class GenMsgErrorPage extends BaseWizardPage {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String PLUGIN_ID = "com.ibm.etools.msg.importer";

    protected Text fInfoMsgText;

    protected MSGDiagnosticsTableViewer fErrorMsgTable;

    /*
     * collects the options that define what happens on import
     */
    protected ImportOptions fImportOptions = null;

    /**
     * Replacing the options does not refresh the table; call showErrorMessages afterwards to show
     * the new options' errors.
     */
    public void setImportOptions(ImportOptions opt) {
        this.fImportOptions = opt;
    }
    
    public ImportOptions getImportOptions() {
        return this.fImportOptions;
    }

    /**
     * Constructor
     * 
     * @param pageName
     */
    public GenMsgErrorPage(String pageName, IStructuredSelection selection, ImportOptions option) {
        super(pageName, selection);
        this.fImportOptions = option;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        Composite control = getWidgetFactory().createComposite(parent, 1);

        // give user some info about what he/she needs to do in this dialog
        fInfoMsgText = new Text(control, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
        fInfoMsgText.setVisible(true);
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        // The fixed 40-pixel height hint keeps the info area a set size, while the fill alignment
        // stretches it across the page width.
        data.heightHint = 40;
        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.FILL;
        fInfoMsgText.setLayoutData(data);

        Label separator;
        separator = new Label(control, SWT.HORIZONTAL | SWT.SEPARATOR);
        separator.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
        separator.setVisible(false);

        fErrorMsgTable = new MSGDiagnosticsTableViewer(control);

        setControl(control);
        // The page starts incomplete and nothing here completes it, so subclasses decide when the
        // user may move on.
        setPageComplete(false);
        // Must follow creation of fErrorMsgTable, which this call fills.
        showErrorMessages();
    }

    public void showErrorMessages() {
        // get the errors from the import options and display them
        ImportOptions opt = this.getImportOptions();
        List errorMessages = opt.getErrorMessages();
        // The table gets the options' current list, so errors added later appear only after this
        // method runs again.
        fErrorMsgTable.setMSGDiagnostics(errorMessages);
    }
    
    /**
     * Usable only after createControl, which creates fInfoMsgText.
     */
    protected void setInfoMsgText(String text) {
        fInfoMsgText.setText(text);
    }
}
