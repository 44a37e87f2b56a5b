/*
 * Sets up the wizard that discovers a database connector service, built from a single discovery
 * page. The page is an anonymous subclass that adds a banner image and, after the base checks, a
 * check that the service name is a valid XML name. The page is pre-filled with a default service
 * name before it is registered with the wizard.
 */
package com.ibm.etools.mft.connector.dbdiscovery.wizards;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.ui.editor.wizards.DiscoverServiceWizard;
import com.ibm.etools.mft.connector.ui.editor.wizards.DiscoverServiceWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class DBDiscoverServiceWizard extends DiscoverServiceWizard {

    public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public DBDiscoverServiceWizard() {
        super();
        setWindowTitle(Messages.DB_CONNECTOR_DISCOVERY_TITLE);
    }

    @Override
    public void addPages() {
        // The page receives null unless the stored selection is a structured selection.
        IStructuredSelection selection = null;
        if (fSelection instanceof IStructuredSelection) {
            selection = (IStructuredSelection)fSelection;
        }
        fCreateServiceWizardPage = new DiscoverServiceWizardPage("createDBServiceFileWizardPage", selection, //$NON-NLS-1$
                Messages.DB_CONNECTOR_DISCOVERY_TITLE,
                Messages.DB_CONNECTOR_DISCOVERY_DESC,
                "com/ibm/mft/connector/dbConnector:DBConnector") { //$NON-NLS-1$
            @Override
            public void createControl(Composite parent) {
                // The banner image is set before the base class builds the page controls.
                setImageDescriptor(Activator.getDefault().getImageDescriptor("icons/wizban/DatabaseServices_Wiz.gif")); //$NON-NLS-1$
                super.createControl(parent);
            }

            @Override
            protected void validatePage() {
                super.validatePage();

                // The XML-name check runs only when the base validation left no error, so a base
                // error message is never replaced. It also needs the name field to exist and not
                // be disposed.
                if (getErrorMessage() == null && fNameText != null && !fNameText.isDisposed()) {
                    String serviceName = fNameText.getText();
                    String msg = DatabaseConnectorHelper.getInstance().validateXMLName(serviceName);
                    // A null result means the name is accepted; any other result becomes the
                    // page's error message.
                    if (msg != null) {
                        setErrorMessage(msg);
                    }
                }
            }
        };
        // The page starts with "DatabaseService" as its service name.
        fCreateServiceWizardPage.setDefaultServiceName("DatabaseService"); //$NON-NLS-1$

        addPage(fCreateServiceWizardPage);
    }
}
