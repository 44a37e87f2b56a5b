/*
 * Supplies the SQL parts of the personalization resource wizard. It adds a deployment tab for the
 * data source name and a page that lets the user pick an existing database connection profile
 * before the table page. The connection page embeds a profile list dialog page, which forwards its
 * events back so the wizard buttons are refreshed. When a connected profile is first chosen or
 * changed, getNextPage stores its ConnectionInfo and a new SQLDomainSettings in the shared data
 * model, clears earlier resources and pulses the ClearResources property that the deployment tab
 * listens to. All state passes through IDataModel properties keyed by string names.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.sql.ui;

import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ui.IExtendedPageGroupFactory;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ui.IPersonalizationWizardPage;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ui.NewDatabaseTablePage;
import com.ibm.etools.portlet.personalization.internal.util.PznDataModelUtil;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.connectivity.IConnectionFactoryProvider;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.drivers.DriverInstance;
import org.eclipse.datatools.connectivity.drivers.DriverManager;
import org.eclipse.datatools.connectivity.internal.ConnectionProfileProvider;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.connectivity.ui.dse.dialogs.ConnectionDisplayProperty;
import org.eclipse.datatools.connectivity.ui.dse.dialogs.ExistingConnectionProfilesDialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Restricted Data Tools Platform (DTP) and WST internal types are used below, such as
 * ConnectionInfo, ConnectionProfileProvider and DataModelWizard.
 */
@SuppressWarnings("restriction")
public class SQLExtensionPagesFactory implements IExtendedPageGroupFactory {

	/**
	 * Builds a two-column tab: an instruction label across both columns, then a label and a text
	 * field bound in both directions to the data source name in the model's SQLDomainSettings.
	 */
	public Composite createDeploymentComposite(TabFolder folder, IDataModel dataModel) {
		Composite composite = new Composite( folder, SWT.NONE );
		composite.setLayout( new GridLayout(2,false) );
		Label inst = new Label( composite, SWT.WRAP );
		inst.setText( PersonalizationUI.DeploymentPage_Instruction );
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		// The fixed height gives the wrapping instruction label room for its text.
		data.heightHint = 25;
		inst.setLayoutData( data );
		
		Label label = new Label(composite, SWT.NONE);	    		
		label.setText(PersonalizationUI.SQLDeployment_DataSource);
		label.setLayoutData(new GridData());
		final Text text = new Text(composite, SWT.BORDER);
		// The settings may be absent before a connection is chosen, so the field starts empty in
		// that case.
		SQLDomainSettings domainSettings = (SQLDomainSettings)dataModel.getProperty( "IResourceDataModelProperties.DomainSettings");
		
		if (domainSettings != null && domainSettings.getDataSourceName() != null)
			text.setText(domainSettings.getDataSourceName());
		
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		// Each edit writes the text back into whatever SQLDomainSettings the model holds at that
		// moment and announces a DomainSettings value change so other listeners see the new name.
		text.addModifyListener( new ModifyListener(){
			public void modifyText(ModifyEvent event) {
				SQLDomainSettings domainSettings = (SQLDomainSettings)dataModel.getProperty( "IResourceDataModelProperties.DomainSettings" );
				domainSettings.setDataSourceName( text.getText() );
				dataModel.notifyPropertyChange( "IResourceDataModelProperties.DomainSettings", DataModelEvent.VALUE_CHG);
			}
		});
		
		// Clearing the text also fires the modify listener above, so the empty name is written
		// back into the current domain settings.
		dataModel.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				if ("IResourceDataModelProperties.ClearResources".equals(event.getPropertyName())) {
					text.setText("");
				}
				
			}
		});
		
		return composite;
	}

	/**
	 * Returns the SQL page group; the NewDatabaseTablePage id matches the page name that
	 * getNextPage returns once a connected profile is selected.
	 */
	public IPersonalizationWizardPage[] createExtendedPages(IDataModel datamodel) {   
		SelectExistingConnectionWizardPage existingConnPage =
			new SelectExistingConnectionWizardPage(datamodel);
		return new IPersonalizationWizardPage[] {
						existingConnPage,
						new SelectExistingConnectionWizardPage(datamodel),
						new NewDatabaseTablePage( datamodel, 31, "NewDatabaseTablePage.SQL" )
		};
	}
	
	/**
	 * Wizard page hosting the connection profile list; it decides the next page and whether the
	 * wizard may advance based on the selected profile's connection state.
	 */
	public class SelectExistingConnectionWizardPage extends WizardPage implements
		IPersonalizationWizardPage {
	
		/**
		 * Created in createControl; until then getSelectedConnection returns null.
		 */
		SelectExistingConnectionProfileDialogPage dialogPage;

		/**
		 * Set once createControl has built the controls, which getNextPage needs before it can
		 * query the selection.
		 */
		private boolean initialized;
		
		/**
		 * Name of the last profile whose settings were pushed into the model, used to detect a
		 * changed selection.
		 */
		private String selectedConnectionName;
		
		private IDataModel dataModel;
		private String WIZARD_TITLE = "Personalization";
		
		public SelectExistingConnectionWizardPage(IDataModel model) {
			super("SelectExistingConnectionWizardPage");   	
			dataModel = model;
		}
		
		/**
		 * Before the controls exist, or when the selection is not connected, the caller's expected
		 * page is kept; a connected selection always routes to the SQL table page.
		 */
		public String getNextPage(String expectedNextPage) {
			if (!initialized) {
				return expectedNextPage;
			}
			if (getSelectedConnection().getConnectionState() == IConnectionProfile.CONNECTED_STATE) {
				String connectionProfileName = getSelectedConnection().getName();
				ConnectionInfo info = null;
				IConnectionProfile[] infos = ProfileManager.getInstance().getProfiles();
				IConnectionProfile profile = null;
				IManagedConnection managedConnection = null;
				ConnectionInfo tempInfo = null;
				// Looks through every profile for an open managed connection whose raw
				// ConnectionInfo carries the selected profile's name.
				for (int i = 0; i < infos.length; i++) {
					profile = infos[i];
		            managedConnection = profile.getManagedConnection( "org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo");
					if ( managedConnection != null && managedConnection.isConnected() ) {
						tempInfo = (ConnectionInfo)managedConnection.getConnection().getRawConnection();
						if (tempInfo == null)
							continue;
						if (tempInfo.getName() == connectionProfileName) {
							info = tempInfo;
							break;
						}
					}
				}
				// If the selected connection has changed.
				if (selectedConnectionName == null || !selectedConnectionName.equals(connectionProfileName)) {
					// Recorded before the lookup result is checked, so a selection is handled only
					// once even when no ConnectionInfo was found.
					selectedConnectionName = connectionProfileName;
					if (info != null) { // Can be null at times
						dataModel.setProperty("ISQLResourceDataModelProperties.ConnectionInfo", info);
						IDomainSettings settings = new SQLDomainSettings(dataModel, info);
						dataModel.setProperty("IResourceDataModelProperties.DomainSettings", settings);
							       	        
	
						// Earlier resources belong to the previous connection and are dropped
						// before the new settings are used.
						PznDataModelUtil.clearResources(dataModel);
	
						// Setting the flag true and then false raises two change events that
						// listeners such as the deployment tab react to, and leaves the flag false
						// so the next pulse fires again.
						dataModel.setBooleanProperty("IResourceDataModelProperties.ClearResources", true);
						dataModel.setBooleanProperty("IResourceDataModelProperties.ClearResources", false);
	
						// A non-null status from the new settings is treated as a connection
						// failure and raised as an unchecked exception.
						IStatus connectionStatus = settings.getConnectionStatus();
						if ( connectionStatus != null )
							throw new RuntimeException( connectionStatus.getException() );
					}
				}
				// Must equal the id given to NewDatabaseTablePage in createExtendedPages.
				return "NewDatabaseTablePage.SQL";
			}
			// Forgetting the name makes the next connected selection count as changed, even if it
			// is the same profile.
			selectedConnectionName = null;
	
			return expectedNextPage;
		}
		
		/**
		 * Incomplete with no selection; otherwise completeness depends on
		 * getSelectedConnectionStatus, which may try to connect and open dialogs.
		 */
		public boolean isPageComplete() {
			IConnectionProfile conProfile = getSelectedConnection();
			
			// connection is not yet selected
			if (conProfile == null) {
				return (false);
			}
			
			// check if the selected connection is available
			if (getSelectedConnectionStatus (conProfile)) {
				return (true);
		    }
			else {
				return (false);
			}
		
		}
		
		protected void setSelectedConnectionName(String name) {
			selectedConnectionName = name;
		}
		
		/*
		 * This implementation overrides the WizardPage implementation. 
		 */
		public void setVisible(boolean visible) {
			if (visible) {
				// The wizard is expected to be a DataModelWizard, whose page group manager handles
				// the step back.
				DataModelWizard wizard = (DataModelWizard)getWizard();			
				if (wizard != null) {
					// When this page is the one before the current page, step back once
					// so the wizard does not stay on this page again.
					if (wizard.getPreviousPage(wizard.getPageGroupManager().getCurrentPage()) == this) {
						wizard.getPageGroupManager().moveBackOnePage();
					}
				}
				
			}
			
			// The base class still shows or hides the page after any step back.
			super.setVisible(visible);
		}
		
	
		/**
		 * Lays out a margin-free container filling the page and places the profile list dialog
		 * page inside it, showing its properties section expanded.
		 */
		public void createControl(Composite parent) {
			setTitle( PersonalizationUI.SelectConnectionPage_Title );
			setMessage( PersonalizationUI.SelectConnectionPage_Desc );
	
			Composite container = new Composite(parent, SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			gridLayout.horizontalSpacing = 0;
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			
			container.setLayout(gridLayout);
			
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			
			container.setLayoutData(gridData);
	
			dialogPage = new SelectExistingConnectionProfileDialogPage(this, true, true);
			dialogPage.createControl(container);
	
			setControl(container);
			// From here on getNextPage acts on the selected profile instead of passing the
			// expected page through.
			initialized = true;
		}
		
		/**
		 * Called by the embedded dialog page on its events so Next and Finish are re-evaluated
		 * through canFlipToNextPage.
		 */
		public void handleEvent(Event event) {
			getContainer().updateButtons();
		}
		
		/**
		 * Returns true at once for a connected profile; otherwise it connects without a background
		 * job and, on success, calls connect as well before returning true.
		 */
		private boolean getSelectedConnectionStatus (IConnectionProfile connectionProfile) {
		    boolean activeConnectionStatus = true;
		    IStatus connectionStatus = null;	
		
			if (connectionProfile.getConnectionState()==IConnectionProfile.CONNECTED_STATE)
				return (activeConnectionStatus);
		
			// try to connect
			connectionStatus = connectionProfile.connectWithoutJob();
			
			// Both an OK status and a connected state are required before the first attempt counts
			// as a success.
			if (connectionStatus.isOK() && connectionProfile.getConnectionState()==IConnectionProfile.CONNECTED_STATE) {
				connectionProfile.connect( null );
				return (activeConnectionStatus);		
			}
				
			// Keep showing the error and the connection properties until the connection succeeds or the user cancels
			while (connectionProfile.getConnectionState()!=IConnectionProfile.CONNECTED_STATE) {
	
			    // The message comes from the exception of the first child of the failed status.
			    Runnable dialogRunnable = new DisplayMessage(
			        PersonalizationMsg.Database_ConnectionErrorDialog_Title,
			        connectionStatus.getChildren()[0].getException().getLocalizedMessage());
			    
	            dialogRunnable.run();
	
	            // The properties dialog is driven by a fixed selection holding only this profile.
	            PropertyDialogAction propertyDialogAction = new PropertyDialogAction(
	                    new SameShellProvider(getShell()),
	                    new SQLWizardSelectionProvider(connectionProfile));
	
		        StructuredSelection selection = new StructuredSelection(connectionProfile);
	            propertyDialogAction.selectionChanged(selection);
	
	            if (propertyDialogAction.isApplicableForSelection()) {
	                    PreferenceDialog dialog = propertyDialogAction.createDialog();
	                    // When the provider names a connection properties page, the dialog opens
	                    // on it so the user lands on the connection settings.
	                    String initialPage = ((ConnectionProfileProvider) connectionProfile.getProvider()).getPropertiesPersistenceHook().getConnectionPropertiesPageID();
	
	                    if (initialPage != null) {
	                        ((IWorkbenchPreferenceContainer) dialog).openPage(initialPage, null);
	                    }
			            // Cancelling ends the loop and reports the connection as unavailable.
			            if (dialog.open()== Window.CANCEL) {
			           		dialog.close();
			            	activeConnectionStatus = false;
			           		return (activeConnectionStatus);
			            } 
	            }

				// After the dialog is closed with OK, or when no properties dialog applies,
				// connecting is tried again; a failed retry leads to another round of the loop.
				connectionStatus = connectionProfile.connectWithoutJob();
		
				if (connectionStatus.isOK()) {
					connectionProfile.connect( null );
					return (activeConnectionStatus);		
				}
			}
			// Reached only when the loop ends because the profile reports a connected state.
			return (activeConnectionStatus);

		} 
		
		/**
		 * Same rule as isPageComplete, so each button update can start a connection attempt.
		 */
		public boolean canFlipToNextPage(){
			
			return isPageComplete();
		}
		/**
		 * Null until createControl has created the dialog page or while nothing is selected in the
		 * list.
		 */
		public IConnectionProfile getSelectedConnection() {
			IConnectionProfile connection = null;
			
			if( dialogPage != null )
				connection = dialogPage.getSelectedConnection();
			
			return connection;
		}
		
		
	}
	
	/**
	 * Profile list limited to JDBC profiles, with extra database rows in its properties section
	 * and events forwarded to the owning wizard page.
	 */
	private class SelectExistingConnectionProfileDialogPage extends ExistingConnectionProfilesDialogPage {	
			private SelectExistingConnectionWizardPage existingConnPage;
			private IDataModel dataModel;	
	
			/**
			 * Used by createControl; dataModel stays null with this constructor.
			 */
			public SelectExistingConnectionProfileDialogPage(SelectExistingConnectionWizardPage page,boolean isShowProperties, boolean isPropertiesSectionExpanded) {
			super(isShowProperties, isPropertiesSectionExpanded);
			existingConnPage = page;
			}
			
			public SelectExistingConnectionProfileDialogPage(IDataModel model, SelectExistingConnectionWizardPage existingConnPage) {
			super(true,true);
			dataModel = model;
			this.existingConnPage = existingConnPage;
			}
				
	
			/**
			 * Keeps the default rows and appends database name, driver class, jar list, URL,
			 * connection status and user id read from the profile's base properties.
			 */
			protected ConnectionDisplayProperty[] updateConnectionDisplayProperties(IConnectionProfile connectionProfile,ConnectionDisplayProperty[] defaultDisplayProperties) {
	
			ConnectionDisplayProperty[] properties = null;
	
			Vector<ConnectionDisplayProperty> propertiesCollection = new Vector<ConnectionDisplayProperty> ();
	
			propertiesCollection.addAll(Arrays.asList(defaultDisplayProperties));
	
			Properties baseProperties = connectionProfile.getBaseProperties();
	
			// Stays the status shown for any state other than connected.
			String connectionStatus =  "Disconnected";
	
			// The status row is read from getSelectedConnection, the currently selected profile,
			// rather than from the connectionProfile argument.
			if (getSelectedConnection().getConnectionState() == IConnectionProfile.CONNECTED_STATE)
	            connectionStatus = "Connected";
			
			// A key missing from the base properties gives a null value for that row.
			propertiesCollection.add(new ConnectionDisplayProperty("Database", (String)baseProperties.get("org.eclipse.datatools.connectivity.db.databaseName")));
			propertiesCollection.add(new ConnectionDisplayProperty("JDBC Driver Class", (String)(baseProperties.get("org.eclipse.datatools.connectivity.db.driverClass"))));
			propertiesCollection.add(new ConnectionDisplayProperty("Class Location", getJarList(connectionProfile)));
			propertiesCollection.add(new ConnectionDisplayProperty("Connection URL", (String)(baseProperties.get("org.eclipse.datatools.connectivity.db.URL"))));
			propertiesCollection.add(new ConnectionDisplayProperty("Connection Status", connectionStatus));
			propertiesCollection.add(new ConnectionDisplayProperty("User ID", (String)(baseProperties.get("org.eclipse.datatools.connectivity.db.username"))));
	
			// Converts the collected rows into an array sized to match them, defaults first.
			properties = new ConnectionDisplayProperty[propertiesCollection.size()];
	
			propertiesCollection.toArray(properties);
	
			
			return properties;
			  }
			/**
			 * Returns only profiles whose provider offers a "java.sql.Connection" factory; with no
			 * profiles, or no matches, the result has length zero.
			 */
			protected IConnectionProfile[] getConnectionsToDisplay() {
	
			Vector<IConnectionProfile> filteredProfilesCollection = new Vector<IConnectionProfile>();
	
			IConnectionProfile[] filteredProfiles = new IConnectionProfile[0] ;
	
			// The false argument is passed through to ProfileManager.getProfiles.
			IConnectionProfile [] allProfiles = ProfileManager.getInstance().getProfiles(false);
	
			int infoLength = allProfiles.length;
			
			// For example, with three profiles of which two offer a JDBC factory, the array ends
			// with those two, in their original order.
			if( infoLength > 0) {
	
				for (int index=0; index<infoLength;index++) {
	
					Map<String,IConnectionFactoryProvider> factories = allProfiles[index].getProvider().getConnectionFactories();
	
				     // Only profiles that provide JDBC connections are shown
				     if (factories!=null && factories.containsKey("java.sql.Connection")) {
				    	 filteredProfilesCollection.add(allProfiles[index]);
				     }
	
					filteredProfiles = new IConnectionProfile[filteredProfilesCollection.size()];
					filteredProfilesCollection.copyInto(filteredProfiles);
	
				}
				
				return filteredProfiles;
			}
			
			return filteredProfiles;
		}
			/**
			 * Yields the driver jar list for the Class Location row, or an empty string when the
			 * profile has no driver definition id or no driver instance matches it.
			 */
			private String getJarList(IConnectionProfile connectionProfile) {
	
			String jarList = "";
	
			DriverInstance driverInstance = null ;
	
			String driverID = connectionProfile.getBaseProperties().getProperty("org.eclipse.datatools.connectivity.driverDefinitionID");
	
			if ( driverID != null) {
	
				driverInstance = DriverManager.getInstance().getDriverInstanceByID(driverID);
	
				if (driverInstance != null) jarList = driverInstance.getJarList();
	
			}
	
			return jarList;
	
			}
	
			/**
			 * The base handling runs first, then the wizard page refreshes its buttons.
			 */
			public void handleEvent(Event event) {
			super.handleEvent(event);
			existingConnPage.handleEvent(event);
			}
	}	
	
	
    // This inner class turns a connection profile into a selection provider.
	private class SQLWizardSelectionProvider implements ISelectionProvider {

		/**
		 * Fixed at construction; setSelection and the listener methods leave it unchanged.
		 */
		private IStructuredSelection selection;
	    
		/**
		 * Wraps the single profile so PropertyDialogAction sees it as the current selection.
		 */
		public SQLWizardSelectionProvider(IConnectionProfile connectionProfile) {
			selection = new StructuredSelection(connectionProfile);
	    }
		public void addSelectionChangedListener(ISelectionChangedListener listener) {
		}
		public ISelection getSelection() {
			return selection;
		}
		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		}
		public void setSelection(ISelection selection) {
		}	
    }
	
	/**
	 * Shows an information dialog; getSelectedConnectionStatus calls run directly, so the dialog
	 * blocks the calling thread until closed.
	 */
	public class DisplayMessage implements Runnable {
      String title, message;
       
       public DisplayMessage(String title, String message){
          this.title = title;
          this.message = message;
       }

       /**
        * The null parent leaves the choice of parent shell to JFace.
        */
       public void run() {
          MessageDialog.openInformation(null, title, message);
       }
    }	
}
