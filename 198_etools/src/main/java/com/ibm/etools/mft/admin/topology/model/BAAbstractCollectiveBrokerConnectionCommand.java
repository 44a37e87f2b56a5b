/*
 * Shared base for connection commands between a collective and a broker, where either end may be
 * the collective; deleting removes the broker connection from the collective before detaching the
 * wire.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public abstract class BAAbstractCollectiveBrokerConnectionCommand
  extends BAAbstractConnectionCommand {
  public BAAbstractCollectiveBrokerConnectionCommand() {
  	super();
  }

  public BAAbstractCollectiveBrokerConnectionCommand(WireEditPart aPart) {
  	super(aPart);
  }

  // ------------ protected methods
  // part type 6 is a broker, part type 3 is a collective
  protected BrokerEditPart getBrokerEditPart() {
    // Checks the source, then the target, so the result does not depend on wire direction; null if
    // neither end is type 6.
    if (getSource().getType() == 6)
      return (BrokerEditPart) getSource();
    if (getTarget().getType() == 6)
      return (BrokerEditPart) getTarget();
    return null;
  }

  /**
   * Same search as above for type 3; null if neither end matches.
   */
  protected CollectiveEditPart getCollectiveEditPart() {
    if (getSource().getType() == 3)
      return (CollectiveEditPart) getSource();
    if (getTarget().getType() == 3)
      return (CollectiveEditPart) getTarget();
    return null;
  }

  protected void executeDeleteConnection() {

   	// Done before the superclass detaches the wire, while the wire still gives its broker
   	// connection.
   	getCollectiveEditPart().getCollective().removeConnection(getWireEditPart().getBrokerConnection());

   	// Call made after the above call
   	super.executeDeleteConnection();
  }
}
