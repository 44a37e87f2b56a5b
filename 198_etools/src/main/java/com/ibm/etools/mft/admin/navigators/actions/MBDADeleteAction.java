/*
 * Deletes or removes the selected navigator elements after the user confirms. run shows a
 * confirmation, asks MbdaModelUtil whether a change can be started on the element, then runs a
 * workspace operation that builds a command with createDeleteCommand and sends it to the CMP
 * through the selection model. That command is either one remove-children command on the parent or
 * a list of each selected element's own delete command. Several objects may be selected, but
 * isSelectionHomogeneous requires them to share a parent, since createDeleteCommand uses the
 * parent of getMBDAElement() for the whole selection.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Defines an action used to delete an object from the navigator view of Broker
 * Administration Console.
 */
public class MBDADeleteAction extends MBDAElementAction 
implements ICMPModelConstants {
    

	///////////////////////////////////////////////////////////////////////////
    //		CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////

	/**
     * Default constructor
     */
    public MBDADeleteAction() {
    	
        super("DeleteMBDAElementAction"); 
    }
    

    ///////////////////////////////////////////////////////////////////////////
    //		VALIDATION
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Valid categories on which this action is enabled.
     */
    public boolean isValid() {
    	// The base checks must pass first; then only the six listed type codes enable the action,
    	// and any other code disables it.
    	if (!super.isValid()) {
    		return false;
    	}
    	int type = this.getType();
        switch (type) {
        	case 6:
        	case 7:
        	case 8:
        	case 9:
        	case 17:
        	case 14: 
				
				return true;
				
	        default :
				return false;
        }	
    }
    	
    ///////////////////////////////////////////////////////////////////////////
    //		Delete action
    ///////////////////////////////////////////////////////////////////////////
    public void run() {
    	
	  //1-Display confirmation dialog
	  IMBDANavigObject selection = null;
	  
	  // Only a single selection is passed to the confirmation; with several objects selected, null
	  // is passed instead.
	  if (getStructuredSelection().size() == 1) {
	  	selection = getMBDANavigObject();  
	  }
	  
	  boolean yes;
	  
	  // Types 6, 7 and 14 get the delete wording; the other valid types (8, 9, 17) get the remove
	  // wording.
	  if ((getType() == 6) ||
	  	(getType() == 7) ||
	  	(getType() == 14) ) {
	    yes = confirm("DeleteMBDAElementAction", selection);
	  }
	  else {
	    yes = confirm("RemoveMbdaElementAction", selection);
	  }
	  
	  // Declining returns before any model check or command is built.
	  if (yes == false) {
	  	return;
	  }			
	  
	  // 2-Check whether the object can be deleted
	  	
	  if (MbdaModelUtil.canInitiateCMPChangeOn(this.getMBDAElement())== false) {
	  	return;
	  }

	  WorkspaceModifyOperation workspaceModifyOperation = 
		  new WorkspaceModifyOperation() {
		  
		  	public void execute(IProgressMonitor monitor) 
		  		throws CoreException {

		  		int taskLength = 5;
				// One 5-unit share per selected object plus one. With 3 objects the total is 20
				// units, of which only the first 5 are reported before done().
				int totalTaskLength = taskLength * (getStructuredSelection().size() + 1);
				monitor.beginTask(DELETE_PROGRESS_BEGINTASK, totalTaskLength);
				// 3. Create the command
				IArtifactElementCommand  command = createDeleteCommand();
				monitor.worked(5);
				
				//4. Send the command
				if (command != null) {
				    // The monitor is handed to the model so that sendCommandToCMP can report its
				    // own progress on it.
				    BAWorkbenchModel model = getActionContext().getSelectionModel();
				    model.setProgressMonitor(monitor);

					// Skipped when createDeleteCommand returned null, which happens after it has
					// shown its error.
					model.sendCommandToCMP(MBDADeleteAction.this.getMBDAElement(), command); 
				}		
				monitor.done();
			}
	  	};

	  getActionContext().run(
		  	workspaceModifyOperation);
  }
    
    protected void changeId() {
    	//Change the action id.
    	int type = getType();
        // Types 8, 9 and 17 get the remove id; every other type, including the rest of the valid
        // ones, gets the delete id.
        switch(type) {
            case 9:
            case 8:
			case 17:
            	setId("RemoveDeployedResourceAction");
            break;
        
            default:
            	setId("DeleteMBDAElementAction");
        }
    }

    /**
     * Specifies whether this action can be used for multiple selection or not 
     */	
	protected boolean isMultiSelection() {
		return true;
	}    
	
	final IArtifactElementCommand createDeleteCommand() {

		IMBDANavigContainer container = getMBDAElement().getParent();
		
		// With a parent of type 7, one remove-children command covers the whole selection list,
		// and the parent is set as the edited element.
		if (container.getType() == 7) {
			ArtifactRemoveChildrenCommand command = 
				new ArtifactRemoveChildrenCommand(true, getStructuredSelection().toList());
			
			command.setEditedElement((IMBDAElement) container);

			return command;
		}
		else {
			// Not possible to delete all objects from the container
			
			if (this.getType() == 7) {
				// Selecting every child of the parent while the object is of type 7 shows an error
				// naming the parent and yields no command, so nothing is sent.
				if (container.getChildren().size() == getStructuredSelection().size()) {
					Object[] insert = new Object[] { container.getLabel()};
					
					AdminConsolePluginUtil.openError(
						857, insert, insert);
					
					return null;
				}
			}
			
			// Elements whose deleteCommand returns null are skipped; the list is returned even if
			// it ends up empty.
			Iterator iterator = getStructuredSelection().iterator();
			ArtifactCommandList commandList = new ArtifactCommandList(true);
			
			while(iterator.hasNext()) {
				MBDAElement element = (MBDAElement)iterator.next();
				ArtifactCommand command = element.deleteCommand();
				
				if (command != null) {
					commandList.append(command);
				}
			}
			
			return commandList;
		}
	}
	
	protected boolean isSelectionHomogeneous() {
		
		// All objects in the multiple selection should have the same parent.
		
		return getActionContext().hasSameParent();
	}
	
}
