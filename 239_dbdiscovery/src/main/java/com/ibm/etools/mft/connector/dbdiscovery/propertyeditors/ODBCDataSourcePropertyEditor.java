/*
 * Checks a string property as an ODBC data source name and, when its field is empty, fills it with
 * the database name from the chosen DBM file. validateInPropertyEditor runs the inherited checks
 * first and adds the data source name check only when they found no error. notifyChanged reacts to
 * changes in other editors: it reads the dbmFile parameter, loads that model from the workspace
 * and writes an XML-safe form of its database name into the empty text field.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.wizard.editor.property.editors.StringPropertyEditor;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.schema.Database;

public class ODBCDataSourcePropertyEditor extends StringPropertyEditor {

    public static final String    copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public ODBCDataSourcePropertyEditor() {
    }

    @Override
    public IStatus validateInPropertyEditor() {
        IStatus status = super.validateInPropertyEditor();
        // A null status or any non-error severity, such as a warning, falls through to the name
        // check, so an error found here replaces that status.
        if (status == null || status.getSeverity() != IStatus.ERROR) {
            // A non-null return is taken as the error message; null means the name is acceptable.
            String message = DatabaseConnectorHelper.getInstance().isValidODBCDataSourceName((String)getValue());

            if (message != null) {
                status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", message); //$NON-NLS-1$
            }
        }

        return status;
    }

    @Override
    public void notifyChanged(IPropertyEditor editor) {
        super.notifyChanged(editor);

        // Default an empty data source name to the name of the database in the DBM file
        if (text != null && !text.isDisposed() && (text.getText() == null || "".equals(text.getText()))) {
            // Nothing is defaulted until a DBM file has been chosen, so the field stays empty
            // while dbmFile is null.
            String dbmFile = (String)getPropertyEditorHelper().getValueOfParameter("dbmFile"); //$NON-NLS-1$
            if (dbmFile != null) {
                try {
                    Database database = DatabaseConnectorHelper.getInstance().loadDBM(
                            "platform:/resource" + dbmFile); //$NON-NLS-1$
                    if (database != null) {
                        String name = database.getName();
                        // The database name is made into a valid XML name before it is shown, so
                        // the default may differ from the raw name.
                        name = DatabaseConnectorHelper.getInstance().toValidXMLName(name);
                        text.setText(name);
                    }
                } catch (CoreException e) {
                    IStatus status = e.getStatus();
                    // A load failure is only logged and the field stays empty, so the user can
                    // still type a name.
                    Activator.getDefault().getLog().log(status);
                }
            }
        }
    }
}
