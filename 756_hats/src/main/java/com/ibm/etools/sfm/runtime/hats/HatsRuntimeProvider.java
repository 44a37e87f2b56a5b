package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.terminal.TerminalUtils;
import com.ibm.etools.terminal.util.MXSDUtil;
import com.ibm.etools.wsdl.impl.MessageImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * @see com.ibm.etools.sfm.generator.INeoRuntimeProvider
 * 
 */
public class HatsRuntimeProvider extends AbstractNeoRuntimeProvider {
	public final static String copyright = 
      "Licensed Materials - Property of Northwind "
      + "AIMCSFM00 "
      + "(C) Copyright Northwind Ltd. 2005 All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";

  public final static String HATS_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/hats/";
  public final static String HATS_SHORT_NAME = "hats";

  private HatsRuntimeDeployer runtimeDeployer = new HatsRuntimeDeployer();
  
  /**
   * Retrieve the user visible text for a model generation context menu
   */
  public String getButtonLabel() {
    return HatsRuntimeGeneratorPlugin.getResourceString("hatsName");
  }
  /**
   * Retrieve the user visible text to name the folder in which the editor/generator appears
   */
  public String getFolderName() {
    return HatsRuntimeGeneratorPlugin.getResourceString("hatsFolderName");
  }
  /**
   * Retrieve the short name of the runtime
   */
  public String getShortName() {
    return HATS_SHORT_NAME;
  }
  /**
   * Retrieve the binding namespace for the runtime 
   */
  public String getNamespace() {
    return HATS_NAMESPACE;
  }

  /**
   * Verify the flow matches to the schema requirements of the runtime
   */
  public boolean isFlowValid(IFile flow) {
    // Strip the extension from the flow file name
    String fileName = flow.getName();
    String fileExtension = flow.getFileExtension();
    // Strips from the last dot; fileName is unused after this in this method.
    if (fileExtension!=null || fileName.equals(".")) {
      fileName=fileName.substring(0,fileName.lastIndexOf(".")); 
    }

    // Determine the flow type
    SequenceReader reader = new SequenceReader();
    reader.getSeqflow(flow);
    SequenceImpl sequence = reader.getSequence();

    // A sequence without an operation is invalid, but a flow with no sequence at all counts as
    // valid.
    if (null != sequence && sequence.getOperation() == null)
      return false;
      
    if (null != sequence) {
      List list=reader.getInvokes();
      for (Iterator it=list.iterator();it.hasNext();) {
        com.ibm.etools.eflow.seqflow.SeqBlock block= 
          (com.ibm.etools.eflow.seqflow.SeqBlock)it.next();
        if (!validNode(block)) {
          return false;
        }   
          
      }
      
    } 
     
    return true;
  }
  private boolean validNode(com.ibm.etools.eflow.seqflow.SeqBlock block) {
    // Casts the block's eClass, not the block, to InvokeImpl; a different eClass type throws
    // ClassCastException.
    InvokeImpl invokeimpl=(InvokeImpl)block.eClass();
    if ( null==invokeimpl.getOperation()) {
      return false;
    }
    MessageImpl messageimpl=(MessageImpl)invokeimpl.getOperation().getInput().getMessage();
    // Valid if the input message is an MXSD screen resource, otherwise only if the block is an FCM
    // node parsed for extract.
    if (MXSDUtil.isMXSDFileScreenResource(messageimpl)) {
      // go with this one
    } else {
      if (block instanceof FCMNode) {
        if (TerminalUtils.isParseNodeForExtract(block)) {
          // go with this
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }
  /**
   * Build the model that will be used by the NEO delegate
   */
  public Node createGenerationInfoModel(IFile flow) {
    // Strip the extension from the flow file name
    String fileName = flow.getName();
    String fileExtension = flow.getFileExtension();
    if (fileExtension!=null || fileName.equals(".")) {
      fileName=fileName.substring(0,fileName.lastIndexOf(".")); 
    }

    // Determine the flow type
    SequenceReader reader = new SequenceReader();
    reader.getSeqflow(flow);
    SequenceImpl sequence = reader.getSequence();

    // Store the binding information
    NodeSet nodeSet = new HATSMacroNode();
    nodeSet.setDisplayName("HATS Macro");
    if (null != sequence) {
	    String operationName=sequence.getName();
      // Use the id for the service name because we know it's unique
      String serviceName=MOF.getID(sequence);
      String displayName=sequence.getDisplayName();
      
      reader.setBindingProperties(
        (NodeSet) nodeSet,
        sequence,
        fileName,
        this);
    } 
   
    return nodeSet;
  }
  /**
   * Retrieve the generator 
   */
  public INeoRuntimeGenerator getGenerator(Node nodeSet,IFile doc) {
    return new HatsRuntimeGenerator(nodeSet, doc);
  }
  public INeoRuntimeDeployer getRuntimeDeployer() {
    return runtimeDeployer;
  }


}
