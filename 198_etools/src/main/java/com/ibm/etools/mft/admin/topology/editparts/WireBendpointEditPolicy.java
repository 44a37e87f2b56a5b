package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.topology.model.BendpointCommand;
import com.ibm.etools.mft.admin.topology.model.CreateBendpointCommand;
import com.ibm.etools.mft.admin.topology.model.DeleteBendpointCommand;
import com.ibm.etools.mft.admin.topology.model.MoveBendpointCommand;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminRootEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * <code>WireBendpointEditPolicy</code> handles all changes to a wire's bendpoints.
 * <p>
 * Changes are broken into three categories: move, create and delete. They are
 *  delegated to methods which create commands which will handle these changes.
 * </p>
 */
public class WireBendpointEditPolicy extends BendpointEditPolicy {
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008"
      + " - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Returns the command to create a bendpoint.
   * 
   * @param request the bendpoint request
   * @return Command
   */
  protected Command getCreateBendpointCommand(BendpointRequest request) {
    CreateBendpointCommand command = new CreateBendpointCommand();
    Point p = request.getLocation();
    command.setLocation(p);

    // The location is stored as offsets from both anchor reference points so the bendpoint follows
    // when either end moves.
    Point refTop = getConnection().getSourceAnchor().getReferencePoint();
    Point refBottom = getConnection().getTargetAnchor().getReferencePoint();
    // Offsets are the point minus each reference point; e.g. point (120,80) with source reference
    // (100,50) gives (20,30).
    Dimension d1 = p.getDifference(refTop);
    Dimension d2 = p.getDifference(refBottom);
    // These two offsets become the relative dimensions of the RelativeBendpoint built in
    // WireEditPart.refreshBendpoints.
    command.setRelativeDimensions(d1, d2);
    command.setWire((WireEditPart) request.getSource());
    command.setIndex(request.getIndex());
    return command;
  }

  /**
   * Returns the Command which will be used to change the bendpoint location
   * information.
   * 
   * @param request the bendpoint request
   * @return Command
   */
  protected Command getMoveBendpointCommand(BendpointRequest request) {
    MoveBendpointCommand  command = new MoveBendpointCommand();
    Point p = request.getLocation();
    command.setLocation(p);
    Point refSource = getConnection().getSourceAnchor().getReferencePoint();
    Point refTarget= getConnection().getTargetAnchor().getReferencePoint();
    Dimension d1 = p.getDifference(refSource);
    Dimension d2 = p.getDifference(refTarget);
    // Same offset scheme as creation, so a moved bendpoint stays relative to both anchors.
    command.setRelativeDimensions(d1, d2);
    command.setWire((WireEditPart) request.getSource());
    command.setIndex(request.getIndex());
    return command;
  }

  /**
   * Returns the Command to delete a bendpoint from the connection.
   * 
   * @param request the bendpoint request
   * @return Command
   */
  protected Command getDeleteBendpointCommand(BendpointRequest request) {
    BendpointCommand command = new DeleteBendpointCommand();
    // Only location, wire and index are set; deletion needs no relative offsets.
    command.setLocation(request.getLocation());
    command.setWire((WireEditPart) request.getSource());
    command.setIndex(request.getIndex());
    return command;
  }
  
  /**
   * Returns the selection handles for this EditPolicy.
   * <br/>
   * Handles are only created when the <code>IPropertiesConstants.ROUTER_MANUAL</code> router is used;
   * otherwise an empty list is returned.
   * 
   * @return a list of selection handles to be displayed
   */
  protected List createSelectionHandles() {
    //Only create selection handles for the manual routing style
    
    EditPart parent = getHost().getParent(); // ask the parent for the routing style
    // The routing style is read from the editor contents through the root part; if the parent is
    // not the root, no handles are shown.
    if (parent instanceof AdminRootEditPart) {      
      EditPart broker = ((AdminRootEditPart)parent).getContents();
      if ((broker instanceof BrokerTopologyEditPart) && 
          IPropertiesConstants.ROUTER_MANUAL.equals(((BrokerTopologyEditPart) broker).getConnectionRouter()))
      return super.createSelectionHandles();
    }

    // An empty list hides the bendpoint handles for any router but the manual one.
    return new ArrayList();
  }

}
