/*
 * Holds the data for a decision node: VectorNode type code 6 plus condition expressions, an IFile
 * and an input message, all null until set. Unlike the command node's setters, these accept null
 * without any check. The constructor that takes a SwitchImpl passes it to the inherited
 * setTypeElement after the base constructor has run.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.wsdl.Message;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/***
 * Vector Node representing a Decision F.C. Fragment.
 */
public class VNDecisionFC extends VectorNode {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The getter and setter use the singular name but pass the whole Vector itself.
   */
  private Vector conditionExpressions = null;
  private IFile file;

  private Message inMessage = null;

  public VNDecisionFC() {
    // Empty constructor; 6 is the decision node type.
    super(6);
  }

  public VNDecisionFC(String aNodeName ) {
    super( 6, aNodeName );
  }

  public VNDecisionFC(String aNodeName,
    SeqBlockImpl nodeModelElement )
    throws CiaCobolGenerationException {

    super( 6, aNodeName, nodeModelElement );
  }

  public VNDecisionFC(String aNodeName,
    SeqBlockImpl nodeModelElement,
    SwitchImpl switchNode )
    throws CiaCobolGenerationException {

    super( 6, aNodeName, nodeModelElement );
    setTypeElement( switchNode );

  }

  public Vector getConditionExpression() {

    return conditionExpressions;

  }

  public IFile getFile() {

    return file;

  }

  public Message getInMessage() {

    return inMessage;

  }

  public void setConditionExpression(
    Vector newConditionExpressions ) {

    conditionExpressions = newConditionExpressions;

  }

  public void setFile(IFile newFile) {

    file = newFile;
  }

  /**
   * Accepts null and simply replaces the stored message.
   */
  public void setInMessage(Message newInMessage) {

    inMessage = newInMessage;
  }
}
