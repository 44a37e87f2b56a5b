package com.ibm.etools.mft.debug.trace;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.NodeFlowPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a flow point with its flow instance, message and the node path it came from; the flow
 * point is required.
 */
public class TraceMessageContainer implements Serializable {

  private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2009 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /** Serial version ID */
  static final long serialVersionUID = 7354814482585642513L;

  /** The flow point */
  private FlowPoint fFlowPoint = null;

  /* The message */
  private Object fMessage = null;

  /* Flow instance */
  private FlowInstance fFlowInstance = null;

  /* Source Node Path of this flow point */
  private String[] sourceNodePath = null;

  /*
   * Exception flag given at creation; a node flow point is always reported
   * as an exception as well (see getExceptionFlag)
   */
  private boolean fException = false;

  /**
   * Create a message container that includes the flow point, the flow
   * instance, the message and an exception flag.
   *
   * @param pointID
   *            Flow point
   * @param flowInstance
   *            Flow instance
   * @param messageTreePath
   *            Source node path, parts separated by '#'
   * @param message
   *            Message
   * @param exceptionFlag
   *            Exception flag
   */
  public TraceMessageContainer(FlowPoint pointID, FlowInstance flowInstance,
      String messageTreePath, Object message, boolean exceptionFlag)
      throws DebugCoreException {
    super();
    this.fFlowPoint = pointID;
    // Only the flow point is checked; instance, message and path may all be null.
    if (this.fFlowPoint == null) {
      throw new DebugCoreException("Flow point object is NULL"); //$NON-NLS-1$
    }
    this.fMessage = message;
    this.fException = exceptionFlag;
    this.fFlowInstance = flowInstance;
    // Runs last, so the path array is always set, even when the path is null, and toString can
    // loop over it.
    parse(messageTreePath);
  }

  /**
   * Obtain the flow point
   *
   * @return Flow point
   */
  public FlowPoint getFlowPoint() {
    return this.fFlowPoint;
  }

  /**
   * Obtain the flow instance
   *
   * @return Flow instance
   */
  public FlowInstance getFlowInstance() {
    return this.fFlowInstance;
  }

  /**
   * Whether the message represents an exception; always true for a node
   * flow point
   *
   * @return Is exception flag
   */
  public boolean getExceptionFlag() {
    // A node flow point counts as an exception whatever flag was passed at creation.
    if (this.fException
        || (this.fFlowPoint instanceof NodeFlowPoint)) {
      return true;
    }
    return false;
  }

  /**
   * Obtain the message
   *
   * @return Message
   */
  public Object getMessage() {
    return this.fMessage;
  }

  public String toString() {
    String result = "[TraceMessageContainer->" + this.getFlowPoint() //$NON-NLS-1$
        + ", Flow Instance: = " + this.fFlowInstance //$NON-NLS-1$
        + ", Source Node Path = ["; //$NON-NLS-1$
    // The path array is never null after construction; an empty path gives "[] ".
    for (int i = 0; i < sourceNodePath.length; i++) {
      result += sourceNodePath[i] + " "; //$NON-NLS-1$
    }
    result += "] " //$NON-NLS-1$
        + ", Exception: " + this.getExceptionFlag() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    return result;
  }

  /**
   * Obtain the source node path
   *
   * @return The flow path
   */
  public String[] getFlowPath() {
    return this.sourceNodePath;
  }

  /**
   * Split the message tree path at each '#'; of every part only the text
   * after its first '.' is kept. Text after the last '#' is ignored.
   *
   * @param messageTreePath
   *            Message tree path
   */
  private void parse(String messageTreePath) {
    // Example: "a.b#c#d" gives ["b", "c"]; "d" is dropped because no '#' follows it. A null or
    // '#'-free path gives an empty array.
    List list = new ArrayList(3);
    if (messageTreePath != null) {
      int index = messageTreePath.indexOf("#"); //$NON-NLS-1$
      while (index >= 0) {
        String nodeAndTerminal = messageTreePath.substring(0, index);
        // Only the first '.' splits, so "x.y.z" keeps "y.z"; a part with no '.' is kept whole.
        int dotIndex = nodeAndTerminal.indexOf("."); //$NON-NLS-1$
        if (dotIndex >= 0) {
          nodeAndTerminal = nodeAndTerminal.substring(dotIndex + 1);
          list.add(nodeAndTerminal);
        } else {
          list.add(nodeAndTerminal);
        }
        messageTreePath = messageTreePath.substring(index + 1);
        index = messageTreePath.indexOf("#"); //$NON-NLS-1$
      }
    }
    sourceNodePath = (String[]) list.toArray(new String[list.size()]);
  }

}
