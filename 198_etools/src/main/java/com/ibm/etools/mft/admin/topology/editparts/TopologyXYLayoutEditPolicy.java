package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.topology.model.CreateCommand;
import com.ibm.etools.mft.admin.topology.model.SetConstraintCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout edit policy for the collective and broker topology editors.
 */
public class TopologyXYLayoutEditPolicy extends XYLayoutEditPolicy {
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008"
      + " - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public TopologyXYLayoutEditPolicy() {
    super();
  }

  /**
   * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createAddCommand(EditPart, Object)
   */
  protected Command createAddCommand(EditPart child, Object constraint) {
    // Moving existing parts into this container from elsewhere is never allowed.
    return UnexecutableCommand.INSTANCE;
  }

  /**
   * This creates the change constraint command.
   * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object)
   */
  protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
    // Only moves that keep the part's top-left corner at non-negative coordinates are accepted;
    // e.g. x = -5 makes the move unexecutable.
    if (((Rectangle) constraint).x >= 0 && ((Rectangle) constraint).y >= 0) {
      SetConstraintCommand cmd = new SetConstraintCommand();
      cmd.setPart((ITopologyEditPart) child);
      cmd.setLocation((Rectangle) constraint);
      return cmd;
    } else
      return UnexecutableCommand.INSTANCE;
  }

  /**
   * Creates the edit policy for a child within this container: brokers get a
   * non-resizable policy, everything else a collective policy.
   * @param child the child.
   * @return the edit policy for the child.
   */
  protected EditPolicy createChildEditPolicy(EditPart child) {
    if (child instanceof BrokerEditPart) {
      // Brokers can be moved but not resized; other children get the collective policy.
      return new NonResizableEditPolicy();
    } else
      return new CollectiveEditPolicy();
  }

  /**
   * @see XYLayoutEditPolicy#getCreateCommand(CreateRequest)
   */
  protected Command getCreateCommand(CreateRequest request) {

    CreateCommand cmd = new CreateCommand();
    // Creation assumes the host is a BrokerTopologyEditPart; another host throws
    // ClassCastException.
    cmd.setParentEditPart((BrokerTopologyEditPart) getHost());
    cmd.setEditPart((ITopologyEditPart) request.getNewObject());
    cmd.setLocation((Rectangle) getConstraintFor(request));
    return cmd;
  }

  /**
   * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getDeleteDependantCommand(Request)
   */
  protected Command getDeleteDependantCommand(Request request) {
    // Returning null means deleting a child through this layout policy yields no command.
    return null;
  }

  protected Command getOrphanChildrenCommand(Request req) {
    // Returning null means children are never orphaned from this container.
    return null;
  }

}
