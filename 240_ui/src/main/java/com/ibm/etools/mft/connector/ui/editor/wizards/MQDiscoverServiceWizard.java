/*
 * Specialises the service discovery wizard for MQ. The constructor sets the window title, and
 * addPages builds a single discovery page with the MQ title, description and banner image, plus a
 * service-name check that runs before the base page validation. The page's default service name is
 * MQService.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard for discovering an MQ service.
 * Differs from the base DiscoverServiceWizard in the icon, the
 * general text and the service name validation used in the wizard.
 *
 */
public class MQDiscoverServiceWizard extends DiscoverServiceWizard {

	public final String ICON_NEW_DATABASE_SERVICE_WIZBAN = "icons/wizban/MQ_ServiceWizard.gif"; //$NON-NLS-1$
	
	public MQDiscoverServiceWizard() {
		super();
		
		this.setWindowTitle(MessageResource.MQ_CONNECTOR_DISCOVERY_TITLE);
	}

	/**
	 * Add pages to wizard
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
        
        IStructuredSelection selection = null;
        // A selection that is not structured is passed on as null, so the page starts without a
        // preselected project from the navigator.
        if (fSelection instanceof IStructuredSelection) {
            selection = (IStructuredSelection) fSelection;
        }
        
        // wizard create new service file page
        fCreateServiceWizardPage = new DiscoverServiceWizardPage("createMQServiceFileWizardPage", 
        											 			 selection, MessageResource.MQ_CONNECTOR_DISCOVERY_TITLE,
                                                                 MessageResource.MQ_CONNECTOR_DISCOVERY_DESC,
                                                                 "com/ibm/mft/connector/mq:MQConnector"){ //$NON-NLS-1$ //$NON-NLS-2$
            
            @Override
            public void createControl(Composite parent) {
                // Sets the banner image before the base createControl builds the page controls.
                setImageDescriptor(ConnectorEditorPlugin.getImageDescriptor(ICON_NEW_DATABASE_SERVICE_WIZBAN));
                super.createControl(parent);
            }
            
            @Override
            protected void validatePage() {            	
            	// ServiceUtils returns a message for a rejected name and null otherwise. When it
            	// returns a message the base checks are skipped, and only an accepted name goes on
            	// to super.validatePage.
            	String msg = ServiceUtils.validateServiceName(fNameText.getText());
            	if(msg != null)
            	{
            		setErrorMessage(msg);
                    setPageComplete(false);
            		return;
            	}
            	super.validatePage();          	
            }
        };
        
        // Must be set before the page control is created, since the page writes this name into its
        // name field during createControl.
        fCreateServiceWizardPage.setDefaultServiceName("MQService"); //$NON-NLS-1$
        addPage(fCreateServiceWizardPage);  
	}
}
