/*
 * Contributes a push-button action that opens the SQL stored procedure creation wizard. The
 * constructor sets the label and icon. run(IAction) gives the wizard a schema from
 * determineValidSchema and shows it only when DB2 is reported installed, while the no-argument run
 * takes the schema from a selected SPFolder or RDBSchema.
 */
package com.ibm.etools.subuilder.actions.create;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.actions.SUBuilderAction;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.sp.SpCreateWizardSQL;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class NewSQLSPAction extends SUBuilderAction implements
        IWorkbenchWindowActionDelegate {

    public NewSQLSPAction() {
        super(
                SUBuilderPlugin.getString("DATAVIEW_POPUP_NEWSQLSP"), AS_PUSH_BUTTON); //$NON-NLS-1$
        // A failure while loading the icon is logged at error level and leaves the action without
        // an image, rather than failing construction.
        try {
            URL installURL = SUBuilderPlugin.getPlugin().getInstallURL();
            this.setImageDescriptor(ImageDescriptor.createFromURL(new URL(
                    installURL,
                    "icons" + File.separator + "newsp_sql_wiz.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception ioe) {
            SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0,
                    "Error - getting Icon for New action", ioe); //$NON-NLS-1$
        }
    }

    public void run() {
        RDBSchema schema = null;
        Object sel = SUBuilderUtilityImpl.getSelection(getStructuredSelection());

        // A stored procedure folder supplies its schema and a schema selection is used as is. Any
        // other selection creates no wizard.
        if (sel instanceof SPFolder) {
            schema = ((SPFolder) sel).getSchema();
            new SpCreateWizardSQL(schema);
        } else if (sel instanceof RDBSchema) {
            new SpCreateWizardSQL((RDBSchema) sel);
        }
    }

    public void run(IAction action) {

        SpUdfCreateWizard mWizard = new SpCreateWizardSQL();

        // When DB2 is not installed, the wizard is neither given a schema nor shown.
        if (mWizard.DB2installed) {

            // set schema based on the selected connection
            RDBSchema schema = determineValidSchema(mWizard);

            mWizard.setSchema(schema);
            mWizard.showView();
        }

    }

    public boolean updateSelection(IStructuredSelection selection) {
        // Unlike the Java action, no vendor or driver check is applied here, so enablement is
        // exactly the inherited result.
        boolean result = super.updateSelection(selection);
        return result;
    }
}
