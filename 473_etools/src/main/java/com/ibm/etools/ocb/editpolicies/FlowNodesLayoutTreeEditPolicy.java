package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.commands.AddFlowNodeCommand;
import com.ibm.etools.ocb.commands.DeleteFlowNodeCommand;
import com.ibm.etools.ocb.commands.DeleteFlowNodeConnectionCommand;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;

import java.util.Iterator;

/**
 * This FlowNodesLayoutTreeEditPolicy provides a layout edit policy whose "children" are
 * the FlowNode's of the CompositionTreeEditPart. New children can be created using CREATE
 * requests, and deleted using DELETE requests.
 */
public class FlowNodesLayoutTreeEditPolicy extends AnnotationConstraintLayoutTreeEditPolicy {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	
	/**
	 * Returns the command to create a new child.
	 * @return Command to create a child for the ... (insert, move, restore to insert)
	 * @param child the model to be added
	 * @param setting the model parent where the child will be added. This is the setting
	 * necessary to add the child.
	 * @param index the index in the parent to insert the child at
	 */
	protected Command primCreateChildCommand(Object child, Object setting, int index) {
		// The tree index is passed through, so the child is inserted at that position.
		AddFlowNodeCommand cmd = 
			new AddFlowNodeCommand(OCBNls.RESBUNDLE.getString("Add_flownode_command"));

		cmd.setComposition((Composition)child);
		cmd.setSetting(setting);
		cmd.setIndex(index);
		return cmd;
	}
	/**
	 * This function returns the command to delete all dependants of a child.
	 * @param part child whose node is to be deleted
	 */
	protected Command primDeleteDependantCommand(EditPart part) {
		Node node = (Node)part.getModel();
		DeleteFlowNodeCommand cmd = new DeleteFlowNodeCommand(OCBNls.RESBUNDLE.getString("Delete_flownode_command"));
		cmd.setSetting(node);
		cmd.setComposition((Composition)getHost().getModel());
		
		// get all connections and create delete command for these too
		Command delCmd = cmd;
		for (Iterator it = node.getInbound().iterator(); it.hasNext();) {
			Connection conn = (Connection)it.next();
			delCmd = delCmd.chain(new DeleteFlowNodeConnectionCommand(conn, "source deleted"));
			}
		for (Iterator it = node.getOutbound().iterator(); it.hasNext();) {
			Connection conn = (Connection)it.next();
			delCmd = delCmd.chain(new DeleteFlowNodeConnectionCommand(conn, "target deleted"));
			}

		return delCmd;		
	}		
	/**
	 * Returns a command that removes the flow node and adds it again at the new index.
	 * @return move command
	 * @param setting the setting
	 * @param editpart the child to be moved
	 * @param index the new target index
	 */
	protected Command primMoveDependantCommand(Object setting, EditPart editpart, int index) {
		// A move is a delete followed by a re-add at the new index, chained into one command.
		DeleteFlowNodeCommand delcmd =
			new DeleteFlowNodeCommand(OCBNls.RESBUNDLE.getString("Delete_flownode_command"));
		delcmd.setSetting(editpart.getModel());
		delcmd.setComposition((Composition)getHost().getModel());
		
		return delcmd.chain(primCreateChildCommand(setting, editpart.getModel(), index));
		}
}
