package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.internal.ui.wizards.CPWizardNode;
import org.eclipse.datatools.connectivity.internal.ui.wizards.NewCPWizard;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.connectivity.ui.dse.dialogs.ConnectionDisplayProperty;
import org.eclipse.datatools.connectivity.ui.dse.dialogs.ExistingConnectionProfilesDialogPage;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Connection selection page restricted to DB2 for z/OS connection profiles.
 */
public class ZapgProjectWizardConnectionDialogPage extends ExistingConnectionProfilesDialogPage {

	// Name of the database product whose connections this page is meant for.
	public static String PRODUCT_FILTER = "DB2 UDB zSeries";    //$NON-NLS-1$
	
	/** Holds the current configuration. */
	private ZapgProjectConfiguration configuration = null;

	private ZapgProjectWizardConnectionPage wizardPage;
	
	/**
	 * Connection selection dialog page.
	 */
	public ZapgProjectWizardConnectionDialogPage(ZapgProjectWizardConnectionPage wizardPage, ZapgProjectConfiguration configuration) {
		super(ZapgMessages.ZapgProjectWizardConnectionPageTitle, true, true);
		this.configuration = configuration;
		this.wizardPage = wizardPage;
		setDescription(ZapgMessages.ZapgProjectWizardConnectionPageDesc);
	}
	
	/**
	 * Opens the new connection profile wizard, restricted to DB2 for z/OS providers.
	 * @see org.eclipse.datatools.connectivity.ui.dse.dialogs.ExistingConnectionProfilesDialogPage#newConnection()
	 */
	public void newConnection() {		
		IWizard wizard = new NewCPWizard(new ViewerFilter[]{ new ViewerFilter(){
			public boolean select(Viewer viewer,Object parentElement,Object element){
		        // Only providers whose ID starts with the DB2 zSeries enablement prefix can be
		        // chosen in the new-profile wizard.
		        if((element instanceof CPWizardNode) && ((CPWizardNode)element).getProvider().getId().startsWith("org.eclipse.datatools.enablement.ibm.db2.zseries")){ //$NON-NLS-1$
		            return true;
		        }else{
		            return false;
		        }
		    }
		}},null);
		
	    WizardDialog wizardDialog = new WizardDialog(this.getShell(), wizard);
	    wizardDialog.setBlockOnOpen(true);
	    // The dialog blocks, so the profile list is refreshed only after the new-profile wizard
	    // closes.
	    wizardDialog.open();
	    initializeValues();
	   }

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		
		Composite comp = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gridData);
		GridLayout grid = new GridLayout();
		comp.setLayout(grid);

		// The inherited controls go inside a filling grid composite, and that composite becomes
		// this page's control.
		super.createControl(comp);
		this.setControl(comp);
	}	
	
	/**
	 * Event listener 
	 */
	public void handleEvent(Event event) {
		super.handleEvent(event);
		// Forwards each event to the wizard page so its Next and Finish buttons are updated.
		wizardPage.handleEvent(event);
	}

	/**
	 * Returns the connection profiles of the DB2 for z/OS connection profile provider.
	 */
	protected IConnectionProfile[] getConnectionsToDisplay() {
		// Returns whatever the profile manager gives for the DB2 zSeries provider ID, possibly an
		// empty array.
		IConnectionProfile[] allInfos = ProfileManager.getInstance().getProfileByProviderID("org.eclipse.datatools.enablement.ibm.db2.zseries.connectionProfile"); //$NON-NLS-1$
		return allInfos;
	}

	/**
	 * Update the connection display property. All properties
	 * displayed in the table are from ConnectionInfo object.
	 * This is a hook method to update properties such as host name.
	 * @param connectionInfo
	 * @param defaultDisplayProperties
	 * @return The properties to display
	 */
	protected ConnectionDisplayProperty[] updateConnectionDisplayProperties(ConnectionInfo connectionInfo, ConnectionDisplayProperty[] defaultDisplayProperties){
	    ConnectionDisplayProperty[] properties = null;
	    
	    // Create a collection object which is easy to update
	    Vector propertiesCollection = new Vector();
	    // The defaults are copied unchanged, so the result always has the same contents as the
	    // input.
	    propertiesCollection.addAll(Arrays.asList(defaultDisplayProperties));
	    
	    // Change the properties from Collection object to Object array
	    properties = new ConnectionDisplayProperty[propertiesCollection.size()];
	    propertiesCollection.toArray(properties);
	    
	    return properties;
	}

	/*
	 * Re-selects the configured connection every time the page becomes
	 * visible and refreshes the wizard buttons.
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (configuration != null) {
			// Reselects the connection that was last stored, looked up by its name.
			if (configuration.getDatabaseConnection() != null)
				super.setDefaultConnection(configuration.getDatabaseConnection().getName());
		}
		// Assumes the wizard page is already attached to a wizard whose container exists.
		this.wizardPage.getWizard().getContainer().updateButtons();
	}
}
