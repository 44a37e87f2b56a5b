/*
 * Defines a workbench action that starts creating a Java stored procedure for a database schema.
 * The constructor sets the label and icon. run() unwraps the selection into a schema for the Java
 * wizard. run(IAction) builds the wizard first and sets its schema only when DB2 is installed.
 * updateSelection narrows the inherited enablement by the schema's vendor domain type and driver.
 */
package com.ibm.etools.subuilder.actions.create;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.actions.SUBuilderAction;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.sp.SpCreateWizardJava;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class NewJavaSPAction extends SUBuilderAction implements
        IWorkbenchWindowActionDelegate {

    public NewJavaSPAction() {
        super(SUBuilderPlugin.getString("DATAVIEW_POPUP_NEWJAVASP"), AS_PUSH_BUTTON); //$NON-NLS-1$
        try {
            URL installURL = SUBuilderPlugin.getPlugin().getInstallURL();
            // The icon path is resolved relative to the plug-in install URL; any failure, such as
            // a malformed URL, is logged at error level and the action keeps its label without an
            // image.
            this.setImageDescriptor(ImageDescriptor.createFromURL(new URL(
                    installURL,
                    "icons" + File.separator + "newsp_java_wiz.gif"))); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception ioe) {
            SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0,
                    "Error - getting Icon for New action", ioe); //$NON-NLS-1$
        }
    }

    public void run() {
        RDBSchema schema = null;
        Object sel = SUBuilderUtilityImpl.getSelection(getStructuredSelection());

        // A stored-procedure folder is unwrapped to its owning schema, a selected schema is used
        // as is, and any other selection does nothing.
        if (sel instanceof SPFolder) {
            schema = ((SPFolder) sel).getSchema();
            new SpCreateWizardJava(schema);
        } else if (sel instanceof RDBSchema) {
            new SpCreateWizardJava((RDBSchema) sel);
        }
    }

    public void run(IAction action) {

        SpUdfCreateWizard mWizard = new SpCreateWizardJava();

        // Schema lookup and display happen only when the wizard reports DB2 as installed;
        // otherwise the new wizard is left unused.
        if (mWizard.DB2installed) {

            // set schema based on the selected connection
            RDBSchema schema = determineValidSchema(mWizard);

            mWizard.setSchema(schema);
            mWizard.showView();
        }

    }

    public boolean updateSelection(IStructuredSelection selection) {
        boolean result = super.updateSelection(selection);
        if (result) {
            Object sel = SUBuilderUtilityImpl.getSelection(selection);
            if (sel instanceof SPFolder) {
                // Only folder and schema selections are rechecked; for any other selection the
                // inherited result stands unchanged.
                result = isEnabledSelection(((SPFolder) sel).getSchema());
            } else if (sel instanceof RDBSchema)
                result = isEnabledSelection((RDBSchema) sel);
        }
        return result;
    }

    private boolean isEnabledSelection(RDBSchema schema) {
        boolean retVal = false;
        if (schema != null) {
            RDBDatabase database = schema.getDatabase();
            if (database != null) {
                SQLVendor vendor = database.getDomain();
                if (vendor != null) {
                    int vendorType = (vendor
                            .getDomainType()).getValue();
                    // Three vendor domain type values disable the action outright; any other type
                    // enables it only when the database does not use the universal driver, and a
                    // null schema, database or vendor yields false.
                    if ((vendorType != 5) && (vendorType != 16)
                            && (vendorType != 4))
                        retVal = !isDB2UniversalDriver(database);
                }
            }
        }

        return retVal;
    }

}
