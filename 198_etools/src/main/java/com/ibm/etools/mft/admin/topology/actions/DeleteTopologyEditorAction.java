package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Called when the delete button is pressed in the Topology Editor.
 * This calls the version of delete supporting deletion of multiple items.
 */
public class DeleteTopologyEditorAction extends AbstractTopologyEditorSelectionAction implements IApplicableAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
									"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
									"US Government Users Restricted Rights - Use," +
									"duplication or disclosure restricted by GSA ADP Schedule Contract " +
									"with Example Corp.";
	
	
	/**
	 * Constructor for DeleteTopologyEditorAction.
	 * @param part IWorkbenchPart
	 */
	public DeleteTopologyEditorAction(IWorkbenchPart part)
	{
		super(part,"DeleteMBDAElementAction"); //$NON-NLS-1$
	}
	
	/**
	 * The action is applicable if the selection is a Topology part or a WireEditPart
	 * @see IApplicableAction#isApplicableForContext()
	 */
	public boolean isApplicableForContext()
	{
		// An empty selection leaves this true, so the action stays enabled with nothing selected.
		boolean applicable = true;
		List selections = getSelectedObjects();
		Object selected;
		Iterator iter = selections.iterator();
		
		while (iter.hasNext())
		{
			selected = iter.next();			

			// Any selected object that is not a broker, a collective or a wire disables the whole
			// action.
			if (!(selected instanceof BrokerEditPart 
					|| selected instanceof CollectiveEditPart 
					|| selected instanceof WireEditPart))
			{
		    	applicable = false;
		    	break;
		    }
		    else
		    {
		    	if (selected instanceof AbstractTopologyEditPart)
		    	{
		    		IMBDAElement element 
		    			= ((AbstractTopologyEditPart)selected).getMBDAElement();
		    		
		    		// One element restricted by the configuration manager disables deletion of the
		    		// whole selection.
		    		if (element != null 
		    			&& element.hasBeenRestrictedByConfigManager())
		    		{
		    			applicable = false;
		    			break;
		    		}
		    	}
		    }
		}

		return applicable;
	}

    /**
     * Returns a Command to delete the list of nodes and/or connections from the selection list.
     * @param objects List of objects to be deleted
     */
    public static Command createDeleteCommand(List objects) {
		// Returns null for an empty list or when the first item is not an EditPart; only the first
		// item is type-checked before the cast below.
		if (objects.isEmpty())
			return null;

		if (!(objects.get(0) instanceof EditPart))
			return null;

		Trace.traceEnterMethod("DeleteTopologyEditorAction.createDeleteCommand(...)"); //$NON-NLS-1$
		Trace.traceInfo("objects= " + objects); //$NON-NLS-1$

		GroupRequest deleteReq = new GroupRequest("delete"); //$NON-NLS-1$
		// All delete commands go into one compound command, so the deletion is a single undo step.
		CompoundCommand compoundCommand =
			new CompoundCommand(
				ActionFactory.DELETE.getId());
		
		// Create a command for each EditPart
		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart)objects.get(i);			
			Command deleteCmd = object.getCommand(deleteReq);
			Trace.traceInfo("command= " + deleteCmd); //$NON-NLS-1$
			
			// a part's delete command may itself be a compound command,
			// so add its sub-commands individually, skipping duplicates.
			if (deleteCmd instanceof CompoundCommand){

				CompoundCommand cmd = (CompoundCommand)deleteCmd;
				Trace.traceInfo("nbr cmds of sub-cc= " + cmd.getCommands().size());
				for (Iterator li = cmd.getCommands().listIterator(); li.hasNext();){
					Command c = (Command)li.next();
					Trace.traceInfo("c= " + c);
					// Parts whose delete commands overlap, such as a broker and a wire attached to
					// it, can return the same command; it is added only once, so it never runs
					// twice.
					if (compoundCommand.getCommands().contains(c)) {
						Trace.traceInfo("command will NOT be added to compound");
					}
					else
					{
						Trace.traceInfo("command is added from compound");
						compoundCommand.add(c);
					}
				}					
				  
			}
			else if (deleteCmd != null) {
				if (compoundCommand.getCommands().contains(deleteCmd)) {
					Trace.traceInfo("command will NOT be added to compound");
					continue;
				}
				Trace.traceInfo("command is added from compound");
				compoundCommand.add(deleteCmd);
			}


		}
		Trace.traceExitMethod("DeleteTopologyEditorAction.createDeleteCommand(...)"); //$NON-NLS-1$
		return compoundCommand;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		// createDeleteCommand may return null; that value is passed to execute as it is.
		execute(createDeleteCommand(getSelectedObjects()));    	
	}	
}
