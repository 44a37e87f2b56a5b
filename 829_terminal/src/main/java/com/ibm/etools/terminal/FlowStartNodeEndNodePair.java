/*
 * Pairs a start FlowNode with an end FlowNode in two public fields, with no behavior of its own.
 */
package com.ibm.etools.terminal;

class FlowStartNodeEndNodePair {
  public static final String copyright = "Licensed Materials - Property of IBM " +
        "AIMCSFM00 (C) Copyright IBM Corp. 2005 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";
	public FlowNode startNode;
	public FlowNode endNode;
}
