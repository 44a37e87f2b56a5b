package com.ibm.etools.sfm.obws.generation;

import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.custominvokes.CustomInvokeGenerationException;
import com.ibm.etools.sfm.custominvokes.ICustomGeneration;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.obws.generation.properties.OBWSConstants;

/**
 * This class provide implementation for ICustomGeneration interface. Calls 
 * back from generation time will be made to provide custom invoke build and CTL level extensions
 * for a given node property setting.
 *
 */
public class OBWSGeneration implements ICustomGeneration, OBWSConstants {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * This returns a unique identifier for the custom invoke.
	 * 
	 * @return unique identifier.
	 */
	public String getCustomInvokeExtensionId() {
		return "com.ibm.etools.sfm.obws"; //$NON-NLS-1$
	}
	
	/**
	 * This returns the custom  invoke type.
	 * 
	 * @return custom invoke type
	 */
	public String getCustomInvokeType() {
		return "OBWS"; //$NON-NLS-1$
	}


	/**
	 * This is called at generation time once for each occurrence 
	 * of the node whose "Invoke node type" setting equals the 
	 * custom-invoke-type value returned by getCustomInvokeType. 
	 * This is used to generate the native code for the flow.
	 * 
	 * @param command non-null VNCommandFC base class for the node 
	 * (representing its message moves)
	 * 
	 * @param commandName the name of the node in the Sequence
	 * 
	 * @param flb provided as a general accessor to common 
	 * utilities and functional scope references
	 * 
	 * @param generatedFiles the generated files of the flow
	 * 
	 * @param customInvokeProperties non-null node that makes values available for 
	 * any properties defined for this custom invoke type
	 * 
	 * @return a StringBuffer with the generated command source.
	 * 
	 * @throws CustomInvokeGenerationException
	 */
	public StringBuffer buildCustomInvokeCommand(VNCommandFC command, String commandName, 
			FlowLanguageBinding flb, INeoRuntimeGeneratedFiles generatedFiles, Node customInvokeProperties) 
																throws CustomInvokeGenerationException {
		// A fresh binding is created for each node, so errorMsg is never carried over from one
		// node to the next.
		OBWSCobolLanguageBinding lang = new OBWSCobolLanguageBinding();    
	       
		// The cast assumes the flow is generated for COBOL. Any other FlowLanguageBinding causes a
		// ClassCastException.
		return lang.buildOBWSCommand(command, commandName, customInvokeProperties, (CobolFlowLanguageBinding) flb, generatedFiles);
	}
	

	/**
	 * Enables supporting artifact generation
	 *
	 * @param sequence Non-null EMF Sequence Flow
	 * @param generatedFiles A mechanism to further generate code
	 * @param flowGenerationProperties generation properties of the flow
	 * @throws CustomInvokeGenerationException
	 */
	public void generateSupportingArtifacts(Sequence sequence, INeoRuntimeGeneratedFiles generatedFiles, Node flowGenerationProperties)  
																throws CustomInvokeGenerationException{	
     // nothing to generate
	}
	
	/**
	 * This is called once at CTL generation time to obtain a custom block
	 * to include into the CTL code.
	 * 
	 * @param cmdNode non-null Node that makes values available for 
	 * any properties defined for this custom invoke type.
	 * 
	 * @return a String to include into the CTL code or null if no custom code
	 * is to be supplied.
	 */
	public String generateCustomControlBlock(Node cmdNode) {
		// no custom control block is needed
		return null;
	}
	
	/**
	 * This is called once at CTL generation time to obtain an additional
	 * TRANSACTION statement for the node.
	 * 
	 * @param cmdNode non-null Node that makes values available for 
	 * any properties defined for this custom invoke type.
	 * 
	 * @return a String array with two entries: the transaction ID configured
	 * for the node and the program DFHMASWS. Returns null if the transaction
	 * ID is CMAO.
	 */
	public String[] generateCustomTransaction(Node cmdNode) {
		// With the default transaction CMAO no extra TRANSACTION statement is produced. Any other
		// id is paired with program DFHMASWS. The id is compared untrimmed, unlike in
		// buildOBWSCommand.
		String retval[] = null;
		String txn_id = cmdNode.get("obwsTransactionID").getValue(); //$NON-NLS-1$
		if (!txn_id.equals("CMAO")) { //$NON-NLS-1$
			retval = new String[2];
			retval[0] = txn_id;
			retval[1] = "DFHMASWS"; //$NON-NLS-1$
		}
		return retval;
	}
}
