package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.model.BAAbstractConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BABrokerBrokerCreateConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BACollectiveBrokerCreateConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BARefreshConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BAStartConnectionCommand;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * This class handles the creation of a connection (or wire) between broker circles.
 */
public class TopologyNodeEditPolicy extends GraphicalNodeEditPolicy implements IMBDANavigObjectConstants
{
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008"
      + " - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** override this method because we need to create a dummy connection
   *  that will be used to draw the connection */
  protected Connection createDummyConnection(Request req)
  {
    return new PolylineConnection();
  }

  /** Builds the command that completes a connection on this (target) part. */
  protected Command getConnectionCompleteCommand(CreateConnectionRequest request)
  { 
      // The request's start command was set by getConnectionCreateCommand on the source part, so
      // it is always a BAStartConnectionCommand here.
      BAStartConnectionCommand startCmd = (BAStartConnectionCommand) request.getStartCommand();
      ITopologyEditPart source = startCmd.getEditPart();
      AbstractTopologyEditPart target = getTopologyEditPart(); 
      
      // first check if we have been restricted
      IMBDAElement mbdaElement = target.getMBDAElement();
      // A target restricted by the configuration manager refuses the wire; null tells GEF the
      // request is not handled, so the cursor shows it cannot drop.
      if ((mbdaElement != null) && mbdaElement.hasBeenRestrictedByConfigManager()) return null;
      
      // Wiring rules are decided by the source part, which knows which target kinds it accepts.
      if (!source.canBeWiredTo(target))
        return null;
      
      ConnectionAnchor connectionAnchor = target.getTargetConnectionAnchor(request);
      if (connectionAnchor == null)
        return null;
      
      // FIRSTLY create the correct command based on the source and target types
      
      // SECONDLY set the source and target terminals
      BAAbstractConnectionCommand command = BAAbstractConnectionCommand.createBAConnectionCommand(source, target, startCmd.getWireEditPart());
      // A null factory result means no command suits this source/target pairing; returning an
      // unexecutable command rather than null still marks the drop as handled but blocked.
      if (command == null) return UnexecutableCommand.INSTANCE;
  
      command.setSourceTerminal(startCmd.getSourceTerminal());
      // The terminal name is derived from the anchor under the pointer, so it must be computed
      // after the null check on the anchor.
      String targetTerminal = target.mapConnectionAnchorToTerminal(connectionAnchor);
      command.setTargetTerminal(targetTerminal);
      return command;
  }
  
  private BAAbstractConnectionCommand buildCreateConnectionCommand(
      ITopologyEditPart source, ITopologyEditPart target, WireEditPart wep, Request request)
  {
    // Same gates as getConnectionCompleteCommand, without the restriction check.
    if (!source.canBeWiredTo(target))
      return null;
    ConnectionAnchor connectionAnchor = target.getTargetConnectionAnchor(request);
    if (connectionAnchor == null)
      return null;
    
    // create the correct command based on the source and target types
    BAAbstractConnectionCommand command = null;
    // Type 6 to 6 gives a broker-broker command; 6 to 3 or 3 to 6 gives a collective-broker
    // command; every other pairing leaves command null.
    if (source.getType() == 6) 
    { 
      if (target.getType() == 6)
      {
        command = new BABrokerBrokerCreateConnectionCommand(wep); 
      }
      else if (target.getType() == 3)
      {
        command = new BACollectiveBrokerCreateConnectionCommand(wep); 
      }
    } 
    else if(source.getType() == 3)
    {
      if (target.getType() == 6)
      {
        command = new BACollectiveBrokerCreateConnectionCommand(wep);
      }
    }
    
    if (command == null)
     return null;
    // The command is bound to the host part, which is the target of the connection.
    command.setEditPart(getTopologyEditPart());
    command.setTargetTerminal(getTopologyEditPart().mapConnectionAnchorToTerminal(connectionAnchor));
    return command;
  }

  /**
   * Called when a connection is started on this part. Creates a BAStartConnectionCommand holding
   * this edit part and the source terminal, and sets it as the start command of the request.
   * Returns null if this part has been restricted by the configuration manager.
   */
  protected Command getConnectionCreateCommand(CreateConnectionRequest request) 
  {
    // Configuration manager does not allow to change connections of
    // restricted objects. Return null in this case. 
    BAStartConnectionCommand baCommand = new BAStartConnectionCommand();
    // The start command records this part so the target side can read the source back from the
    // request.
    baCommand.setEditPart(getTopologyEditPart());
    
    //in case we've been restricted, we return null
    IMBDAElement mbdaElement = getTopologyEditPart().getMBDAElement();
    // A restricted part cannot start a wire; the start command is dropped and never placed on the
    // request.
    if((mbdaElement != null) && mbdaElement.hasBeenRestrictedByConfigManager()) return null; 
    
    ConnectionAnchor ca = getTopologyEditPart().getSourceConnectionAnchor(request);
    baCommand.setSourceTerminal(getTopologyEditPart().mapConnectionAnchorToTerminal(ca));
    // Storing the start command on the request is what lets getConnectionCompleteCommand on the
    // target find the source and its terminal.
    request.setStartCommand(baCommand);
    
    return baCommand;
    
  }
      
  protected AbstractTopologyEditPart getTopologyEditPart(){
    // The host is assumed to be an AbstractTopologyEditPart; any other host throws
    // ClassCastException.
    return (AbstractTopologyEditPart)getHost();
  }

  /**
   * {@inheritDoc}
   */
  protected Command getReconnectSourceCommand(ReconnectRequest request)
  {
    // true means the source end of the existing wire is being moved onto this part.
    return buildReconnectCommand(request, true);
  }
  
  /**
   * {@inheritDoc}
   */
  protected Command getReconnectTargetCommand(ReconnectRequest request)
  {
    return buildReconnectCommand(request, false);
  }
  
  /**
   * This method processes the source and target reconnect commands.
   */
  private Command buildReconnectCommand(ReconnectRequest request, boolean sourcePart)
  {
    // Reconnect requests here only come from wires, so the connection part is cast to
    // WireEditPart.
    WireEditPart wep = (WireEditPart) request.getConnectionEditPart();
    String sourceTerminal = null;
    String targetTerminal = null;
    ITopologyEditPart source = null;
    ITopologyEditPart target = null;
    
    // if we are reconnection source
    if (sourcePart)
    {
      source = getTopologyEditPart();
      target = wep.getTopologyPartTarget();
      // Both ends are checked, including the unchanged one, so a wire cannot be moved while either
      // end is restricted or missing.
      if (!isValidSourceOrTarget(source) || !isValidSourceOrTarget(target))
      {
    	return null;
      }
      
      // The terminal is mapped before the anchor null check; mapConnectionAnchorToTerminal must
      // therefore tolerate a null anchor.
      ConnectionAnchor sourceAnchor = getTopologyEditPart().getSourceConnectionAnchor(request); 
      sourceTerminal = getTopologyEditPart().mapConnectionAnchorToTerminal(sourceAnchor);
      if (sourceAnchor == null) return null;
      // Only the moved end gets a new terminal; the other end keeps the wire's current terminal.
      targetTerminal = wep.getTargetTerminal();
    }
    // else we are reconnecting target
    else
    {
      source = wep.getTopologyPartSource();
      target = getTopologyEditPart();
      if (!isValidSourceOrTarget(source) || !isValidSourceOrTarget(target))
      {
    	return null;
      }
      sourceTerminal = wep.getSourceTerminal();
      ConnectionAnchor targetAnchor = getTopologyEditPart().getTargetConnectionAnchor(request);
      if (targetAnchor == null) return null;
      targetTerminal = getTopologyEditPart().mapConnectionAnchorToTerminal(targetAnchor);
    }
    
    // if we are dropping the connection back on the source or the target, we need to refresh the 
    // connection i.e. NOT DELETE, just verify the visual aspects.
    if ((sourcePart && (getTopologyEditPart() == wep.getSource())) || 
        (!sourcePart && (getTopologyEditPart() == wep.getTarget())))
    {
      // Dropping the end back on its current part only refreshes the wire and its terminals, so it
      // is not detached and recreated.
      BARefreshConnectionCommand refreshCommand = new BARefreshConnectionCommand(wep);
      refreshCommand.setSourceTerminal(sourceTerminal);
      refreshCommand.setTargetTerminal(targetTerminal);
      return refreshCommand; 
    }

    // This overload also receives the wire being moved, so the wiring check can take the existing
    // wire into account.
    if (!source.canBeWiredTo(target, wep))
      return null;
    
    BAAbstractConnectionCommand command = BAAbstractConnectionCommand.createBAConnectionCommand(source, target, wep);
    if (command == null) return UnexecutableCommand.INSTANCE;
    if (command != null)
    {
      // set the source and target terminals
      command.setSourceTerminal(sourceTerminal);
      command.setTargetTerminal(targetTerminal);
      
      // create a Compound Command
      CompoundCommand c = new CompoundCommand();
      
      // create the detach command and add it to the compound command
      BAAbstractConnectionCommand dCommand = BAAbstractConnectionCommand.createBADetachConnectionCommand(wep, sourcePart);
      // The detach runs before the create inside the compound command, so undo reverses them in
      // the opposite order and the old wire is restored; without a detach command the reconnect is
      // blocked.
      if (dCommand != null)
      {  
        c.add(dCommand);
        c.add(command);   
        return c;
      }
    }
    return UnexecutableCommand.INSTANCE;
  }
  
  /**
   * Is the source or target in a valid state
   * 
   * Need to check if this object was restricted by the configuration manager, if so, return false. 
   * If object has no mbda model element, presume valid source/target
   * 
   * @param topPart source or target part
   * @return true if source/target should be considered valid
   */
  private boolean isValidSourceOrTarget (ITopologyEditPart topPart)
  {
	  // A null part, such as a wire end that could not be cast to ITopologyEditPart, is never
	  // valid.
	  if (topPart == null) {
		return false;
	  }
	  IMBDAElement mbdaElement = topPart.getMBDAElement();
	  if (mbdaElement != null) 
	  {
		  return !mbdaElement.hasBeenRestrictedByConfigManager();
	  }
	  return true;
  }
}
