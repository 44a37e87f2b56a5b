/*
 * Holds the data for a command node: VectorNode type code 0 plus the operation, input message and
 * message qualifiers used when generating it. The name-only constructors leave those three null,
 * while the full constructor fills them through the setters, which refuse null. On null, each
 * setter formats message CIA_TRACE_COBOL_GEN_7305 with a field label, the inherited node id and
 * its own method name. It then logs that text as an ERROR Status and throws
 * CiaCobolGenerationException wrapping the Status, leaving the field unchanged.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

import org.eclipse.core.runtime.Status;

/***
 * Vector Node representing a Command F.C. Fragment.
 */
public class VNCommandFC extends VectorNode {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  private Message commandInMessage = null;
  private MessageQualifier[] commandMsgQualifiers = null;
  private Operation operation = null;
  /**
   * Keeps the text of the most recent setter failure and is overwritten on each one.
   */
  private String errorMsg = "";

  public VNCommandFC() {
    // Empty constructor; 0 is the command node type.
    super(0);
  }

  public VNCommandFC(String aNodeName ) {
    super( 0, aNodeName );
  }

  public VNCommandFC(String aNodeName,
    SeqBlockImpl nodeModelElement )
    throws CiaCobolGenerationException {

    super( 0, aNodeName, nodeModelElement );
  }

  /**
   * The setters run in the order operation, message, qualifiers, so the first null stops
   * construction. For example, a null operation with a valid message throws with the label
   * Operation, and the message is never stored.
   */
  public VNCommandFC(String aNodeName,
    SeqBlockImpl nodeModelElement,
    Operation anOperation,
    Message aMessage,
    MessageQualifier[] aMsgQualifiers)
    throws CiaCobolGenerationException {

    super( 0, aNodeName, nodeModelElement );
    setOperation( anOperation );
    setInMessage( aMessage );
    setMsgQualifiers( aMsgQualifiers );

  }

  public Message getInMessage() {

    return commandInMessage;

  }

  /**
   * Returns the same array that was passed in; it is null unless the full constructor or this
   * setter has run.
   */
  public MessageQualifier[] getMsgQualifiers() {

    return commandMsgQualifiers;

  }

  public Operation getOperation() {

    return operation;
  }

  public void setInMessage(Message newInMessage )
      throws CiaCobolGenerationException {

    String idMethod = "setInMessage(Message)";
    if (newInMessage != null) {
      commandInMessage = newInMessage;
      return;
    }

    errorMsg =
      CiaCommonPlugin.getString(
        "CIA_TRACE_COBOL_GEN_7305",
        new Object[] { "Input Message", id, idMethod });
    // Uses status code 0 and no cause exception; the plugin id comes from the common plugin's
    // bundle.
    Status stat = new Status(
      Status.ERROR,
      CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
      0,
      errorMsg,
      null);

    // The Status is logged before it is thrown, so it reaches the plugin log even if the caller
    // catches the exception.
    MsgsPlugin.getDefault().getLog().log( stat );
    throw new CiaCobolGenerationException( stat );
  }

  public void setMsgQualifiers(
    MessageQualifier[] newMsgQualifiers) throws CiaCobolGenerationException {

    String idMethod = "setMsgQualifiers(MessageQualifier[])";
    if (newMsgQualifiers != null) {
      commandMsgQualifiers = newMsgQualifiers;
      return;
    }
    errorMsg =
      CiaCommonPlugin.getString(
        "CIA_TRACE_COBOL_GEN_7305",
        new Object[] { "Message Qualifiers", id, idMethod });
    Status stat = new Status(
      Status.ERROR,
      CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
      0,
      errorMsg,
      null);

    MsgsPlugin.getDefault().getLog().log( stat );
    throw new CiaCobolGenerationException( stat );
  }

  public void setOperation(Operation newOperation) throws CiaCobolGenerationException {

    String idMethod = "setOperation(Operation)";
    if (newOperation != null) {
      operation = newOperation;
      return;
    }

    errorMsg =
      CiaCommonPlugin.getString(
        "CIA_TRACE_COBOL_GEN_7305",
        new Object[] { "Operation", id, idMethod });
    Status stat = new Status(
      Status.ERROR,
      CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
      0,
      errorMsg,
      null);

    MsgsPlugin.getDefault().getLog().log( stat );
    throw new CiaCobolGenerationException( stat );
  }
}
