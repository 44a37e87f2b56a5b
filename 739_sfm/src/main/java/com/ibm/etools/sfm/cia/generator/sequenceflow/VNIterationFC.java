/*
 * Holds the data for an iteration node: VectorNode type code 7, an IFile, an input message and an
 * iteration type. The constructor taking a WhileImpl passes it to the inherited setTypeElement and
 * leaves the other fields for the setters.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.wsdl.Message;

import org.eclipse.core.resources.IFile;

/***
 * Vector Node representing an Iteration F.C. Fragment.
 */
public class VNIterationFC extends VectorNode {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  private IFile file;
  /**
   * Null until setInMessage is called, since no constructor sets it.
   */
  private Message inMessage = null;
  /**
   * Starts at -1, which matches neither ITER_UNTIL (0) nor ITER_WHILE (1), so a value of -1 means
   * the type was never set.
   */
  private int iterationType = -1;
  public static final int ITER_UNTIL = 0;
  public static final int ITER_WHILE = 1;

  public VNIterationFC() {
    // Empty constructor; 7 is the iteration node type.
    super(7);
  }

  public VNIterationFC(String aNodeName ) {
    super( 7, aNodeName );
  }

  public VNIterationFC(String aNodeName,
    SeqBlockImpl nodeModelElement )
    throws CiaCobolGenerationException {

    super( 7, aNodeName, nodeModelElement );
  }

  public VNIterationFC(String aNodeName,
    SeqBlockImpl nodeModelElement,
    WhileImpl theElement )
    throws CiaCobolGenerationException {

    super( 7, aNodeName, nodeModelElement );
    setTypeElement( theElement );
  }

  public IFile getFile() {

    return file;

  }

  public Message getInMessage() {

    return inMessage;

  }

  public int getIterationType() {

    return iterationType;

  }

  public void setFile(IFile newFile) {

    file = newFile;
  }

  public void setInMessage(Message newInMessage) {

    inMessage = newInMessage;
  }

  /**
   * Stores any int without checking it against the two constants.
   */
  public void setIterationType(int newIterationType) {

    iterationType = newIterationType;
  }
}
