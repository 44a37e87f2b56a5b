/*
 * Holds the data for an in-terminal node: VectorNode type code 2, a ReceiveImpl model element in
 * the fuller constructors, and the message arriving at the terminal.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.wsdl.Message;

/***
 * Vector Node representing an InTerminal.
 */
public class VNInTerminal extends VectorNode {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Null until set by the three-argument constructor or the setter; neither checks for null, so it
   * may still be null after construction.
   */
  private Message inTerminalMessage = null;

  public VNInTerminal() {
    // Empty constructor; 2 is the in-terminal node type.
    super(2);

  }

  public VNInTerminal(String aNodeName ) {
    super( 2, aNodeName );
  }

  public VNInTerminal(String aNodeName,
    ReceiveImpl nodeModelElement )
    throws CiaCobolGenerationException {

    super( 2, aNodeName, nodeModelElement );
  }

  public VNInTerminal(String aNodeName,
    ReceiveImpl nodeModelElement,
    Message aInMessage)
    throws CiaCobolGenerationException {

    super( 2, aNodeName, nodeModelElement );
    setInTerminalMessage( aInMessage );
  }

  public Message getInTerminalMessage() {

    return inTerminalMessage;

  }

  /**
   * Does no validation, unlike VNCommandFC.setInMessage, which throws on null.
   */
  public void setInTerminalMessage(Message newInTerminalMessage) {

    inTerminalMessage = newInTerminalMessage;
  }
}
