package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.AddFlowNodeCommand;
import com.ibm.etools.ocb.commands.DeleteFlowNodeCommand;
import com.ibm.etools.ocb.editparts.CompositionGraphicalEditPart;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.View;

/**
 * This FlowNodesLayoutEditPolicy provides a layout edit policy whose "children" are
 * the FlowNode's of the CompositionGraphicalEditPart. New children can be created using CREATE
 * requests, and deleted using DELETE requests.
 */
public class FlowNodesLayoutEditPolicy extends AnnotationConstraintLayoutInputPolicy {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";

	/**
	 * This function returns the View for this layout only.
	 */
	protected View getView() {
		// The host must be a CompositionGraphicalEditPart; the view comes from the factory's view
		// id.
		Composition composition = (Composition)((CompositionGraphicalEditPart)getHost()).getModel();
		return OCBUtilities.getView( composition, OCBUtilities.getEditPartFactory(getHost()).getViewID());
	}

	/**
	 * This edit policy creates a new FlowNode and adds it to the Composition.
	 * @return add command
	 * @param child child to be added
	 * @param constraint constraint of child position
	 * @see ConstrainedLayoutEditPolicy#primAddChildCommand(Object, Object)
	 */
	protected Command primAddChildCommand(Object child, Object constraint) {
		// Adding an existing child uses the same command as creating one.
		return primCreateChildCommand(child, constraint);
		}

	/**
	 * This edit policy creates a new child to be added.
	 * @return create new child command
	 * @param child child to be added
	 * @param constraint constraint of child position
	 * @see ConstrainedLayoutEditPolicy#primCreateChildCommand(Object, Object)
	 */
	protected Command primCreateChildCommand(Object child, Object constraint) {
		// The child is cast to Composition, the layout constraint becomes the setting, and the
		// index is fixed at -1.
		AddFlowNodeCommand cmd = new AddFlowNodeCommand(OCBNls.RESBUNDLE.getString("Add_flownode_command"));

		cmd.setComposition((Composition)child);
		cmd.setSetting(constraint);
		cmd.setIndex(-1);
		return cmd;
	}
	/**
	 * This function returns the command to delete all dependants of a child.
	 * @param part child whose model is to be deleted
	 */
	protected Command primDeleteDependantCommand(EditPart part) {
		RefObject dependant = (RefObject)part.getModel();
		// Only the node is deleted here; unlike the tree policy, no connection deletes are
		// chained.
		DeleteFlowNodeCommand cmd = new DeleteFlowNodeCommand(OCBNls.RESBUNDLE.getString("Delete_flownode_command"));
		cmd.setSetting(dependant);
		cmd.setComposition((Composition)getHost().getModel());
		return cmd;
	}		
	/**
	 * This function returns the command to orphan all dependants of a child.
	 * For flow nodes, orphaning and deleting means the same thing.
	 * @param part child whose model is to be deleted
	 * @see #primDeleteDependantCommand(EditPart)
	 */
	protected Command primOrphanChildCommand(EditPart part) {
		// Because orphaning deletes, dragging a node out of this layout removes it from the
		// composition.
		return primDeleteDependantCommand(part);
	}
}
