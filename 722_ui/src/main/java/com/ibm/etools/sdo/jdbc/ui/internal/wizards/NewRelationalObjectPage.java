package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.ConnectionControl;
import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.consts.ConnectionObserverConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DataToolsDBTableViewerConDisable;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.consts.SDOConstants;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.wizard.SDOWizard;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * New Relational Data Object Wizard Page
 */
public class NewRelationalObjectPage  extends WizardPage implements Listener, SDOConstants, ConnectionObserverConstants {
	
	private boolean fUpdatedView = false;
	private DataToolsDBTableViewerConDisable fDataToolsDBTableViewer;
	private ConnectionControl fConnectionControl;
	private boolean fShowConnectionControl = true;
	private boolean fBeenAsked = false;
	
	public NewRelationalObjectPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(UIConstants.DATA_OBJECT_PROPERTIES_DESCRIPTION);
		
		fConnectionControl = new ConnectionControl();
		fConnectionControl.setIncludeRuntimeConnectionPage(false);
		
	}
	
	public NewRelationalObjectPage(String pageName, String title, String description, ImageDescriptor titleImage, boolean dataObject)
    {
		super(pageName, title, titleImage);
		setDescription(description);
		fConnectionControl = new ConnectionControl();
		fConnectionControl.setIncludeRuntimeConnectionPage(false);
	}
	
	public void createControl(Composite composite) {
		// Restores the last connection id before the connection control is made, so the control
		// can show it.
		restoreWidgetValues();
		
		Composite base = DialogUtil.createComposite(composite, 1);
		
		((GridData) (base.getLayoutData())).verticalAlignment = GridData.BEGINNING;
		
	    if(fShowConnectionControl) {
	        // Combo to select the DB connection
	        fConnectionControl.createControl(base);
	        
	        // Runs on every connection change: it pushes the new connection data into the tag
	        // data, reloads metadata when needed, and refreshes the table tree.
	        fConnectionControl.addObserver(new Observer(){
				public void update(Observable o, Object arg) {
					// Update the Metadata in the tag data object
					// Required here so the table selection control below has the updated data.
					getRelationalTagData().setConnectionData(fConnectionControl.getConnectionData());
					
					// Tell the tag data to re-load the metadata based on the argument.
					String id = (String) arg;
					if(id != null){
						if(id.equals("handleChangeDevCon") || //$NON-NLS-1$
								id.equals("handleConnIdComboSelection")) //$NON-NLS-1$
							getRelationalTagData().loadMetadata();
						else if(id.equals("handleNewConnection")) //$NON-NLS-1$
							getRelationalTagData().loadMetadata();
						else if(id.equals("handleChangeRuntimeConn")) //$NON-NLS-1$
							; // no reload for a runtime connection change
					}
					
					// A new data object drops its root table when the connection changes; existing
					// files or configured data keep their mapping.
					if(!getSDOData().isUseExistingFile() && !getSDOData().isConfigureExistingData())
						getRelationalTagData().getQueryData().clearRootTable(true);
					
					
					fDataToolsDBTableViewer.setInput(getRelationalTagData().getConnectionData().getRDBDatabase(false));
					
					// For existing data, the tree selection is moved back to the stored root table
					// so it matches the metadata.
					if((getSDOData().isUseExistingFile() || getSDOData().isConfigureExistingData())&& getRelationalTagData().getMetadata().getRootTable() != null)
						fDataToolsDBTableViewer.selectTable(getRelationalTagData().getMetadata().getRootTable().getSchemaName(),getRelationalTagData().getMetadata().getRootTable().getName()); 

					NewRelationalObjectPage.this.setPageComplete(validatePage());
				}
			});
	    }
		
		createRDBCommonTableSelectionControl(base);

		setControl(base);
	}
	
private void createRDBCommonTableSelectionControl(Composite base)
    {
        Label tableLabel = DialogUtil.createLabel(base, ResourceHandler.NewRelationalObjectPage_Table___1);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		tableLabel.setLayoutData(data);

		this.fDataToolsDBTableViewer = new DataToolsDBTableViewerConDisable(base,SWT.BORDER);

		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		this.fDataToolsDBTableViewer.getTree().setLayoutData(data);
		this.fDataToolsDBTableViewer.getTree().addListener(SWT.Selection,this);
    }	
	
    public void handleEvent(Event event)
    {
        Widget w = event.widget;
        
        // Only tree selections are handled here; every event still revalidates the page at the
        // end.
        if(w == this.fDataToolsDBTableViewer.getTree())
        {
        	if(!getSDOData().isUseExistingFile()){
        	
        	 	// If the selected table has the same name as the current root, it is re-pointed in
        	 	// place and no reset is needed.
        	 	boolean synk = synchMetadata();
        	 	int rc = SWT.OK;
        	 	// Ask once before resetting the mapping for a different table
        	 	if(!synk && !fBeenAsked && this.getRelationalTagData().getQueryData().getRootTableNode() != null){
        	 		MessageBox yesNoDialog = new MessageBox (getShell(), SWT.OK | SWT.CANCEL );
        	 		yesNoDialog.setMessage(ResourceHandler.RESET_METADATA_QUESTION);
        	 		rc = yesNoDialog.open();
        	 	}
        	
        	 	// A different table after OK (or with no prior root) replaces the root table and
        	 	// adds a default filter; Cancel falls to the else branch, which restores the old
        	 	// selection.
        	 	if(!synk && rc == SWT.OK) {
        	 		fBeenAsked = true;
	        		getRelationalTagData().getQueryData().clearRootTable(true);
	        		//Create the new root table and add it.
	        		if(fDataToolsDBTableViewer.getRDBCommonTable() != null){  
						try {
							getRelationalTagData().getQueryData().addRootTable(fDataToolsDBTableViewer.getRDBCommonTable(), false);
							// Add a default filter to the model
					        // so that one appears in the UI on the Conditions pages. 
					        getRelationalTagData().addDefaultFilter();
						} catch (MediatorException e) {
							e.printStackTrace();
						}
						
					}
	        		
        	 	} else {
        	 		//Then change the selection back and return without affecting anything.
        	 		this.fDataToolsDBTableViewer.selectTable(getRelationalTagData().
        	 				getQueryData().getRootTableNode().getTable().getSchemaName(), 
        	 				getRelationalTagData().getQueryData().getRootTableNode().getTable().getName());
        	 		
        	 				
        	 	}
        	}
        }
         
        this.setPageComplete(validatePage());	
     }
    
    /* Points the metadata root table at the selected table when it has the same name
     * as the current root table. Returns true only when this change was made; 
     * if it returns false no actions were made. */
    
    private boolean synchMetadata()
    {
       boolean synk = false;
       if(this.getRelationalTagData().getMetadata() != null){
        	//If metadata is not loaded, its not possible to synch.
	        
			if(this.getRelationalTagData().getMetadata().getRootTable() != null)
			{
				//If root table is not selected, synchronization is not possible.
				if(this.fDataToolsDBTableViewer.getTree().getSelection().length == 1)
        		{
					String metadataTableName = getRelationalTagData().getMetadata().getRootTable().getName();
					String selectionName = this.fDataToolsDBTableViewer.getTree().getSelection()[0].getText();
	        		if(selectionName.equals(metadataTableName)){
	        			TreeItem item = this.fDataToolsDBTableViewer.getTree().getSelection()[0];
	        			Object data = item.getData();
	        			if (data instanceof Table) {
	        				Table table = (Table)data;
		    				String schemaName = null;
		    				if (table.getSchema() != null) {
		    					schemaName = table.getSchema().getName();
		    				}
		    				
		    				TableNode rootTableNode = getRelationalTagData().getQueryData().getRootTableNode();
		    				// Set the schema name on the metadata root table before setting the RDB table.
		    				getRelationalTagData().getQueryData().getMetadata().getRootTable().setSchemaName(schemaName);
		    				rootTableNode.setRDBCommonTable(table, false);
		    				
		    				synk = true;
		    				
		    				//Reset all rdbCommon values of the metadata tables that don't make sense anymore.
			    			List tables = getRelationalTagData().getMetadata().getTables();
		    				// Every metadata table with a same-named table in the new schema is
		    				// re-bound to it; tables with no match keep their old binding.
		    				for (int i = 0; i < tables.size(); i++) {
		    					com.ibm.websphere.sdo.mediator.jdbc.metadata.Table metadataTable = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)tables.get(i);
		    					Table rdbTable = TableNode.findRDBCommonTable(schemaName, metadataTable.getName(),rootTableNode.getRDBDatabase());
		    					if(rdbTable!=null){
	    							TableNode[] tNodes = getRelationalTagData().getQueryData().getTableNode(metadataTable);
	    							for (int j = 0; j < tNodes.length; j++) {
		    							//Set the schemaName for the new table (so the schemaname doesn't get lost)
		    							tNodes[j].getTable().setSchemaName(schemaName);
		    							if (rdbTable != tNodes[j].getRDBCommonTable()) {
		    								tNodes[j].setRDBCommonTable(rdbTable, false);    								
		    							}
		    						}
	    						}
							}
	        			}
        			}
        		}
        	}
        }
		return synk;
    }
    
	/**
	 * @return If page complete
	 */
	protected boolean validatePage() {
		// Checks are ordered: missing connection id, then no database, then the table checks. Only
		// the first failing check sets the message.
		IStatus status = new Status(IStatus.OK,""); //$NON-NLS-1$
		
		if(getRelationalTagData().getConnectionData().getConnectionId() == null)
			status = new Status(IStatus.INFO, ResourceHandler.NewRelationalObjectPage_create_new);
		else if(getRelationalTagData().getConnectionData().getRDBDatabase(false) == null) // not using the cached database, do the expensive call
		{
			status = new Status(IStatus.ERROR, ResourceHandler.NewRelationalObjectPage_could_not_connect);
		}
		else if(getSDOData().isUseExistingFile() && !getSDOData().isConfigureExistingData())
		{
			// An existing file must already define a root table; if it does, the metadata load
			// status decides.
			if(getRelationalTagData().getMetadata().getRootTable() == null)
			{
				status = new Status(IStatus.INFO, ResourceHandler.NewRelationalObjectPage_No_table_Choose_another_file);
			}
			else{
				status = getRelationalTagData().loadMetadata();
			}
		}
		else
		{
			Table selected = this.fDataToolsDBTableViewer.getRDBCommonTable();
			// The selection is complete only when the tree selection has the root table's name;
			// the name test is case-sensitive.
			if(selected == null || getRelationalTagData().getMetadata().getRootTable() == null ||
			 selected.getName().compareTo(getRelationalTagData().getMetadata().getRootTable().getName()) != 0)
			{
				status = new Status(IStatus.INFO, ResourceHandler.NewRelationalObjectPage_Please_select_a_table__7);
			}
			else if(getRelationalTagData().getMetadata().getRootTable().getPrimaryKey() == null)
			{
				// A table without a primary key is only a warning, so the page can still complete.
				status = new Status(IStatus.WARNING,ResourceHandler.NewRelationalObjectPage_table_has_no_prim_key);
			}
		}
		if(com.ibm.etools.sdo.ui.internal.Status.getMessageProviderSeverity(status.getSeverity()) == IMessageProvider.NONE ||
			status.getMessage() == null || status.getMessage().equals(""))
			setMessage(null);
		else
			setMessage(status.getMessage(),com.ibm.etools.sdo.ui.internal.Status.getMessageProviderSeverity(status.getSeverity()));
		
		// The page is complete only at OK or WARNING; INFO and ERROR both block it.
		if(status.getSeverity() == IStatus.OK || status.getSeverity() == IStatus.WARNING)
			return true;
		return false;
	}
	
    public void updateView()
    {   	
		if(fShowConnectionControl)
		{
			// Load the connection id
			getRelationalTagData().setShell(getShell());
			fConnectionControl.setConnectionData(getRelationalTagData().getConnectionData());
			
			// Update the project so it can work against dev or runtime
				fConnectionControl.setProject(getSDOData().getProject());
	            // Update the group connection group's database collection
	        	fConnectionControl.updateConnectionIdCombo();
		}
		
		Database db = null;
		IConnectionProfile connectionProfile = getRelationalTagData().getConnectionData().getConnectionProfile();
		if(connectionProfile != null)
		{
			// Loads the database from the connection profile; with no profile or database, the
			// tree is left as it was.
			db = getRelationalTagData().getConnectionData().getRDBDatabase();
			if(db != null)
			{
				fDataToolsDBTableViewer.setInput(db);
			
				if(getRelationalTagData() != null && getRelationalTagData().getMetadata() != null)
				{													
					com.ibm.websphere.sdo.mediator.jdbc.metadata.Table root = getRelationalTagData().getMetadata().getRootTable();
	
					if(this.fDataToolsDBTableViewer != null)
					{															
						if(root != null)				
							this.fDataToolsDBTableViewer.selectTable(root.getSchemaName(),root.getName());
					}
				}				
			}
		}
    }

	public ISDOData getSDOData()
	{
		return ((SDOWizard)getWizard()).getSDOData();
	}
	
	public IRelationalTagData getRelationalTagData()
	{
		return (IRelationalTagData)getSDOData().getTagData();
	}
	
	/** 
	 * Sets whether this page is visible or not.
	 * Also enables the root table of this page based on if the data object is
	 * to use an existing file or data object.
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		
		// Always populate the table when going forward or in the case where the 
		// user used the back button 
		if(visible)
		{
			// The table tree is read-only when an existing file is used, since its root table
			// comes from that file.
			fDataToolsDBTableViewer.setEnabled(!getSDOData().isUseExistingFile());
			
			// Verify metadata is still up to date
			Table selected = this.fDataToolsDBTableViewer.getRDBCommonTable();
			// If the tree selection no longer matches the metadata root, the tree is reloaded and
			// the root table is selected again.
			if(selected != null && getRelationalTagData().getMetadata().getRootTable() != null &&
			 selected.getName().compareTo(getRelationalTagData().getMetadata().getRootTable().getName()) != 0)
			{
				fDataToolsDBTableViewer.setInput(getRelationalTagData().getConnectionData().getRDBDatabase());
				this.fDataToolsDBTableViewer.selectTable(getRelationalTagData().getMetadata().getRootTable().getSchemaName(),getRelationalTagData().getMetadata().getRootTable().getName());
			}
					
			
			// The full view setup runs once per visit; resetView clears the flag so it runs again
			// next time.
			if(!fUpdatedView){
				updateView();
				fUpdatedView = true;
			}
			
			this.setPageComplete(validatePage());
		}
		
		if(!visible){
			fBeenAsked = false;
		}
	}
	
	public void resetView()
	{
		fUpdatedView = false;
	}
	
    /**
     * Saves the last used database connection
     */
	public final void saveWidgetValues() {
		IDialogSettings settings = getDialogSettings();
		if(settings != null && getRelationalTagData() != null &&
				getRelationalTagData().getConnectionData() != null)
		{
			// Stored under LAST_CONNECTION for restoreWidgetValues; it may store null when no
			// connection is chosen.
			settings.put("LAST_CONNECTION", getRelationalTagData().getConnectionData().getConnectionId()); //$NON-NLS-1$
		}
	}

	/**
	 * Restores from the last used database connection
	 */
	protected void restoreWidgetValues() {
		// Update the connection id
		IDialogSettings settings = getDialogSettings();
		// The saved id is used only when the tag data has no connection id yet, so an id already
		// set is never overwritten.
		if(getRelationalTagData() != null &&
				getRelationalTagData().getConnectionData() != null &&
				getRelationalTagData().getConnectionData().getConnectionId() == null && settings != null)
		{
			String lastUsedId = settings.get("LAST_CONNECTION"); //$NON-NLS-1$
			getRelationalTagData().getConnectionData().setConnectionId(lastUsedId);
		}				
	}

	/**
	 * Must be set before createControl; when false, the connection combo and its observer are
	 * never made.
	 */
	public void setShowConnectionControl(boolean showConnectionControl) {
		this.fShowConnectionControl = showConnectionControl;
	}
	
}
