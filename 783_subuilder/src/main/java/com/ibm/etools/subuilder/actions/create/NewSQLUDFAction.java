/*
 * Defines a workbench action that starts creating an SQL user-defined function for a database
 * schema. Its label and icon come from the plug-in. run() unwraps a UDF folder or schema into the
 * SQL UDF wizard. run(IAction) sets the schema and shows the wizard only when DB2 is installed.
 * Enablement requires the inherited check, a UDF folder or schema selection, and an allowed vendor
 * domain type.
 */
package com.ibm.etools.subuilder.actions.create;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.actions.SUBuilderAction;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;
import com.ibm.etools.subuilder.view.udf.UdfCreateWizardSQL;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class NewSQLUDFAction extends SUBuilderAction implements
        IWorkbenchWindowActionDelegate {

    public NewSQLUDFAction() {
        super(
                SUBuilderPlugin.getString("DATAVIEW_POPUP_NEWSQLUDF"), AS_PUSH_BUTTON); //$NON-NLS-1$
        try {
	        URL installURL = SUBuilderPlugin.getPlugin().getInstallURL();
            // Failure to build the icon URL is logged rather than thrown, so construction still
            // succeeds without an image.
            this.setImageDescriptor(ImageDescriptor.createFromURL(new URL(
                    installURL,
                    "icons" + File.separator + "newudf_wiz.gif"))); //$NON-NLS-1$ //$NON-NLS-2$                		
        } catch (Exception ioe) {
            SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0,
                    "Error - getting Icon for New action", ioe); //$NON-NLS-1$
        }    	
    }
    
    
    public void run() {
        RDBSchema schema = null;
        Object sel = SUBuilderUtilityImpl.getSelection(getStructuredSelection());

        // A UDF folder is unwrapped to its owning schema, a selected schema is passed directly,
        // and any other selection is ignored.
        if (sel instanceof UDFFolder) {
            schema = ((UDFFolder) sel).getSchema();
            new UdfCreateWizardSQL(schema);
        } else if (sel instanceof RDBSchema) {
            new UdfCreateWizardSQL((RDBSchema) sel);
        }
    }

    public void run(IAction action) {

        SpUdfCreateWizard mWizard = new UdfCreateWizardSQL();

        // The schema is chosen and the wizard shown only when the wizard reports DB2 as installed.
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
            // A selection that is neither a UDF folder nor a schema yields false even when the
            // inherited check passed.
            if (sel instanceof UDFFolder)
                result = isSupportedForUDFs(((UDFFolder) sel).getSchema());
            
            else if (sel instanceof RDBSchema)
            	result = isSupportedForUDFs(((RDBSchema) sel));
            else
            	result = false ;
        }
        return result;
    }

    
    private boolean isSupportedForUDFs(RDBSchema schema) {

        // The schema must be non-null, since its database is read without a check; a missing
        // database or vendor disables the action.
        RDBDatabase database = schema.getDatabase();
        boolean retVal = false;
        if (database != null) {
            SQLVendor vendor = database.getDomain();
            if (vendor != null) {

                int vendorType = (vendor
                .getDomainType()).getValue(); 
                // Four vendor domain type values are excluded; every other type enables UDF
                // creation, with no driver check here.
                if ((vendorType != 5) && (vendorType != 16) && (vendorType != 4) && (vendorType != 15))
                    retVal = true;

            }
        }
        return retVal;

    }
}
