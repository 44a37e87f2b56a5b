/*
 * Deploys the selected BAR file to execution groups the user chooses in a dialog. run first saves
 * the file if needed; allExecutionGroups then opens a blocking selection dialog and groups the
 * chosen execution groups by broker topology. A runnable walks each topology and, when a change
 * can be started on its element, builds one command list with a deploy command per execution
 * group, pointing at the file's OS path, and sends it to the CMP through that element's model.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.ui.MBDAExecutionGroupSelectionDialog;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

/**
 * Defines an action used to deploy a given BAR file on selected execution groups.
 */
public class MBDADeployBARFileAction extends BAFileAction
implements ICMPModelConstants {
    
	///////////////////////////////////////////////////////////////////////////
    //		CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////

	/**
     * Default constructor
     */
    public MBDADeployBARFileAction() {
    	
        super("DeployBARFileAction"); 
    }
    

    ///////////////////////////////////////////////////////////////////////////
    //		VALIDATION
    ///////////////////////////////////////////////////////////////////////////

    protected boolean isValid() {
    	if (super.isValid()) {
	        int objectType = getType();
	        switch (objectType) {
					            
				case 26:
					return true;
					
				default:
				 	return false;    	
			}	
    	}
    	return false;

    }

	
    ///////////////////////////////////////////////////////////////////////////
    //		Deploy action
    ///////////////////////////////////////////////////////////////////////////

    public void run() {	

    	// A false result stops the deploy before any dialog opens.
    	if (AdminConsolePluginUtil.saveFileIfNecessary(this.getBAFile().getResource(), null) == false) {
    		return;
    	}    	

    	final Hashtable allGroups = allExecutionGroups();
    	
    	// Null means the dialog was cancelled or returned no result.
    	if (allGroups == null) {
    		// Nothing to do
    		return;
    	}
    	  
    	 
		IRunnableWithProgress workspaceModifyOperation = 
			new IRunnableWithProgress() {
			
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				  	Enumeration topologies = allGroups.keys();
					
					while (topologies.hasMoreElements()) {
						// Each topology starts its own 100-unit task. With two execution groups it
						// reports 5, then 5 per group, then 5 more: 20 units.
						monitor.beginTask(USER_DEPLOY_REQUEST, 100);
						monitor.worked(5);
						
						BrokerTopology topology = (BrokerTopology) topologies.nextElement();
						List executionGroups = (List) allGroups.get(topology);
						// A topology that doesn't adapt to an element, or on which no change may
						// be started, is skipped without a message but still counts its final 5
						// units.
						IMBDAElement element = (IMBDAElement) topology.getAdapter(IMBDAElement.class);
						
						if (element != null) {
						    
							if (MbdaModelUtil.canInitiateCMPChangeOn(element)) {
								BAWorkbenchModel model = element.getBAModel();
								model.setProgressMonitor(monitor);
								ArtifactCommandList commandList = new ArtifactCommandList(true);
								
								// Create all commands
								
								for(Iterator iterator = executionGroups.listIterator();
									iterator.hasNext();) {
									
								    ExecutionGroup executionGroup = (ExecutionGroup) iterator.next();
									// The file resource is looked up again for each group; if the
									// selected object doesn't adapt to a navigator resource, no
									// deploy command is added, though progress still counts.
									IMBDANavigResource navigResource = 
										(IMBDANavigResource) getMBDANavigObject().getAdapter(IMBDANavigResource.class);
									if (navigResource != null) {
										commandList.append(
											executionGroup.createDeployCommand(navigResource.getResource().getLocation().toOSString()));
									}
									monitor.worked(5);
								}

								// all commands have been created. Now initiate the command list
								
								model.sendCommandToCMP(element, commandList);							
							}
						}
						
						monitor.worked(5);
					}
					
					monitor.done();
				}
	  	};

	  	getActionContext().run(
	  		true/*fork*/,
			false/*cancellable*/,
		  	workspaceModifyOperation);
    }
    
	
 	private Hashtable allExecutionGroups() {
		MBDAExecutionGroupSelectionDialog selectExecutionGroup = 
			new MBDAExecutionGroupSelectionDialog(getNavigator(), getMBDANavigObject());
	    selectExecutionGroup.setTitle(DEPLOY_BAR_DIALOG_TITLE);
	    selectExecutionGroup.setBlockOnOpen(true);
	    
	    // Because setBlockOnOpen(true) was called, open() waits until the dialog closes, so this
	    // check sees the user's choice.
	    if (selectExecutionGroup.open() == Window.CANCEL) {
	    	return null;
	    }

	    Object[] result = selectExecutionGroup.getResult();
	    
	    if (result == null) {
	    	return null;
	    }
		// Keys are broker topologies and values are Vectors of their groups. For example, groups
		// A1, B1 and A2 from brokers A and B give A to [A1, A2] and B to [B1].
		Hashtable allExecutionGroups = new Hashtable(); 
	    
	    // Group the selected execution groups by broker topology
	    for(int counter = 0; counter < result.length; counter++) {
	    	ExecutionGroup executionGroup = (ExecutionGroup) result[counter];
	    	List brokerExecutionGroups = 
	    		(List) allExecutionGroups.get(executionGroup.getBrokerTopology());
	    	
	    	if (brokerExecutionGroups == null) {
	    		// The list for a topology is created when its first group is seen.
	    		brokerExecutionGroups = new Vector(); 
	    		allExecutionGroups.put(executionGroup.getBrokerTopology(), brokerExecutionGroups);
	    	}
	    	brokerExecutionGroups.add(executionGroup);
	    }
	    
	    return allExecutionGroups;
 	}


   /**
    * Gets the navigator tree viewer part associated with this action.
    * @return the navigator tree viewer part
    */
	public MBDATreeViewerPart getNavigator() {
		
		// The context input is cast directly to the tree viewer part, so any other input type
		// throws ClassCastException.
		return (MBDATreeViewerPart) getActionContext().getInput();
	}

}
