/*
 * Turns a flow composite into HATS macro bytes held in memory. The constructor keeps the flow
 * name, composite, project and node set, and loadFlow then builds the flow nodes, reads the
 * timeout and pause settings from the node set and writes the macro of the first flow node into a
 * buffer. loadFlow returns null when any step inside its try block throws, so callers must check
 * the result.
 */
package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowNode;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IProject;

/**
 * Builds the HATS macro for a flow.
 */
public class TerminalModelEncapsulator {
	public final static String copyright = 
      "Licensed Materials - Property of Northwind "
      + "AIMCSFM00 "
      + "(C) Copyright Northwind Ltd. 2005 All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";

  String flowName;
  FCMComposite composite;
  IProject project;
  Node nodeSet;
  
  protected static boolean debug=true;
  /**
   * Keep the flow, its project and the generation settings
   */
  public TerminalModelEncapsulator(String flowName, FCMComposite composite,IProject project, Node nodeSet) {
    this.flowName = flowName;
    this.composite = composite;
    this.project = project;
    this.nodeSet=nodeSet;
  }
  /**
   * Write the flow out as a HATS macro
   */
  public ByteArrayOutputStream loadFlow() {
      // The nodes are built outside the try block, so an exception from FlowBuilder reaches the
      // caller instead of turning into a null return.
      FlowNode[] flowNodes = FlowBuilder.getFlowNodes(flowName, project, composite);
      try {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        NodeProperty prop=nodeSet.get(HatsRuntimeGeneratorConstants.MACROTIMEOUT);
        NodeProperty prop2=nodeSet.get(HatsRuntimeGeneratorConstants.MACROPAUSE);
        int macrotimeout=HatsRuntimeGeneratorConstants.MACROTIMEOUT_DEFAULT;
        if (prop!=null) {
          String macrotimeoutText=prop.getValue();
          if (macrotimeoutText!=null) {
            // A non-numeric value such as "abc" throws NumberFormatException, which is caught
            // here, and macrotimeout stays 60000.
            try {
              macrotimeout=Integer.parseInt(macrotimeoutText);
            } catch (Exception e) {
              e.printStackTrace();
              macrotimeout=HatsRuntimeGeneratorConstants.MACROTIMEOUT_DEFAULT;
            }
          }
        }
        
        int macropause=HatsRuntimeGeneratorConstants.MACROPAUSE_DEFAULT;
        if (prop2!=null) {
          String macropauseText=prop2.getValue();
          if (macropauseText!=null) {
            try {
              // The pause uses the same fallback: a missing property, a null value or an
              // unparsable string all leave 300.
              macropause=Integer.parseInt(macropauseText);
            } catch (Exception e) {
              e.printStackTrace();
              macropause=HatsRuntimeGeneratorConstants.MACROPAUSE_DEFAULT;
            }
          }
        }

        // Only the first flow node is written; an empty array throws
        // ArrayIndexOutOfBoundsException, which the outer catch turns into a null return.
        flowNodes[0].writeOutMacro(baos, flowName,macrotimeout,macropause);
        System.out.println("Macro:");
        System.out.println(baos.toString());
        return baos;
    } catch (Exception e) {
        e.printStackTrace();
    }
      return null;
  }


 
}
