/*
 * Builds, from a sequence flow file, a tree of generation nodes, and supplies the COBOL generator
 * and deployer that consume that tree. createGenerationInfoModel reads the flow through a
 * SequenceReader and builds a navigator node for the main flow. It adds one child per subflow that
 * has an interface operation and one invoke node per invoke activity, each filled with default
 * program names and an invocation type. The last flow file, its resource set and the reader are
 * kept in fields: getConverterNames rereads that stored file, and getGenerator reuses the stored
 * resource set only for the same file. isFlowValid and getConverterNames unload the reader through
 * clear() when they finish, while createGenerationInfoModel leaves it loaded.
 */
package com.ibm.etools.sfm.runtime.ciaz;

import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.IUpfrontPropertiesProvider;
import com.ibm.etools.sfm.generator.IUpfrontPropertiesUtil;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerator;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaRuntimeDeployer;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.common.util.NCNameValidator;
import com.ibm.etools.terminal.model.util.MXSDUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;

public class CiazCobolProvider extends AbstractNeoRuntimeProvider implements IUpfrontPropertiesProvider {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2006 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	/**
	 * Passed to both the deployer and the generator and returned by getRuntimeId, so all three
	 * refer to the same runtime.
	 */
	public static final String CIAZ_RUNTIMEID = "com.ibm.etools.sfm.runtime.ciaz";	
	public static final String CIAZ_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/cicssfr/";
	
	/**
	 * Created once per provider instance; getRuntimeDeployer hands back this same object on every
	 * call.
	 */
	private CiaRuntimeDeployer runtimeDeployer = new CiaRuntimeDeployer(CIAZ_RUNTIMEID);
	/**
	 * Flow file captured by createGenerationInfoModel; getConverterNames reloads from it and
	 * getGenerator compares against it by identity.
	 */
	private IFile seqflow = null;
	/**
	 * Resource set of the captured flow, handed to the generator so it works on the same loaded
	 * model.
	 */
	private ResourceSet resourceSet = null;

	/**
	 * Reader shared between methods; clear() unloads it and sets it to null, so a later reader use
	 * must reload the flow first.
	 */
	private SequenceReader seqUtil = null;
	
	public CiazCobolProvider() {
		super();
	}
	
	public String getButtonLabel() {
		return CiazPlugin.getResourceString("ciazName");
	}
	
	public String getFolderName() {
		return CiazPlugin.getResourceString("ciazFolderName");
	}
	
	public void reInit() {}
	
	/**
	 * A flow is valid only if its sequence has an interface operation.
	 */
	public boolean isFlowValid(IFile seqflow) {	
		boolean rc = true;		
		// strip the file extension from the flow name
		String flowName = seqflow.getName();		
		flowName = (seqflow.getFileExtension()) == null && 
					!flowName.equals(".")
						? flowName
						: flowName.substring(0, flowName.lastIndexOf("."));
		// A fresh reader is loaded on each call; clear() below unloads it, so this check leaves no
		// loaded model behind.
		seqUtil = new SequenceReader();
		seqUtil.getSeqflow(seqflow);
		SequenceImpl seq = (SequenceImpl) seqUtil.getSequence();
		if (seq.getOperation() == null) {
			rc = false;
		}  
		clear(); 	   	
		return rc;
	}

	public String getShortName() {
		return "cicssfr";
	}
	
	public String getNamespace() {
		return CiazCobolProvider.CIAZ_NAMESPACE;
	}
	
	public Node createGenerationInfoModel(IFile seqflow) throws CoreException {
		this.seqflow = seqflow;
		// strip the file extension from the flow name
		String flowName = seqflow.getName();		
		// Drops the extension, e.g. "Order.seqflow" becomes "Order"; a name with no extension is
		// kept as it is.
		flowName = seqflow.getFileExtension() == null && !flowName.equals(".")
						? flowName
						: flowName.substring(0, flowName.lastIndexOf("."));
		
		// if DBCS mode, then use the mapping value computed from the DBCS flow name as the initial value
		if (DBCSUtil.containDBCSChar(flowName) && DBCSUtil.isDbcsSettings()) {
			flowName = NodeEditComposite.getPreferenceMappingName(DbcsLiteralsMapping
					.getInstance(), flowName, "mappingDplProgram");	
		}
		seqUtil = new SequenceReader();
		seqUtil.getSeqflow(seqflow);
		// Kept in a field so getGenerator can pass the same resource set to the generator when it
		// is given this same file.
		resourceSet = seqUtil.getResourceSet();		
		SequenceImpl seq = (SequenceImpl) seqUtil.getSequence();
		// The true flag marks this as the main-flow node; subflow nodes below are built with
		// false.
		CiazNavigatorNode nodeset = new CiazNavigatorNode(this, seq, true); 
		nodeset.setDisplayName(flowName);
		nodeset.get("navReqName").setValue("");					

		// Program name and transaction id are derived from the flow name and marked as not using
		// defaults, so they act as explicit values.
		nodeset.get("navProgram").setValue(MRPluginUtil.convertToCobolFileName(flowName));
		nodeset.get("navProgram").setUseDefault(false);		
		nodeset.get("navTranid").setValue(MRPluginUtil.convertToCICSTranID(flowName));
		nodeset.get("navTranid").setUseDefault(false);

		if(seq != null) {
			seq.getName();
			MOF.getID(seq);
			seq.getDisplayName();

			// set up generation properties from the sequence
			seqUtil.setBindingProperties(nodeset, seq, flowName, this);
			
			// get the invoke activities and set up gen info
			List invokes = seqUtil.getInvokes();
			processInvokes(invokes, nodeset, seqUtil);
			
			// get subflows and create gen info model
			List subflows = seqUtil.getSubflows();
			Iterator it = subflows.iterator();
			while(it.hasNext()) {				
				SequenceReader subflowUtil = new SequenceReader();
				SequenceImpl subseq = (SequenceImpl) it.next();
				// A subflow without an interface operation gets no child node, and its invokes are
				// not processed either.
				if (subseq.getOperation() == null) {
					// subflow without an interface operation is skipped
					System.out.println("Creating gen info model - subflow missing interface operation, skipping");
					continue;
				}
				String subflowname = subseq.getDisplayName();				
				String displaySubflowname = subflowname;
				// if DBCS mode, display the computed mapping value based on the corresponding DBCS input
				if (DBCSUtil.containDBCSChar(subflowname) && DBCSUtil.isDbcsSettings()) {
					// Only the displayed name is mapped here; the program name and transaction id
					// below are still derived from the raw subflow name, unlike the main flow.
					displaySubflowname = NodeEditComposite.getPreferenceMappingName(DbcsLiteralsMapping
							.getInstance(), subflowname, "mappingDplProgram");	
				}
				subflowUtil.getSequence(subseq);
				CiazNavigatorNode subnodeset = new CiazNavigatorNode(this, subseq, false);
				subnodeset.setDisplayName(displaySubflowname);
				
				subnodeset.get("navReqName").setValue("");			
				subnodeset.get("navProgram").setValue(MRPluginUtil.convertToCobolFileName(subflowname));
				subnodeset.get("navProgram").setUseDefault(false);				
				subnodeset.get("navTranid").setValue(MRPluginUtil.convertToCICSTranID(subflowname));
				subnodeset.get("navTranid").setUseDefault(false);
				
				// The subflow node is attached to the main node before its own invoke nodes are
				// added beneath it, giving a main, subflow, invoke hierarchy.
				nodeset.getChildNodes().add(subnodeset);
				// set up generation properties from the subflow sequence
				subflowUtil.setBindingProperties(subnodeset, subseq, subflowname, this);
				// get the invoke activities and set up gen info
				List subinvokes = subflowUtil.getInvokes();
				processInvokes(subinvokes, subnodeset, subflowUtil);
			} // end subflow loop
			return nodeset;

		}
		return nodeset;
	}
	
	/**
	 * Reads the inbound and outbound converter names from the receive and
	 * reply terminals of the sequence flow. Returns null unless both are set.
	 */
	public String[] getConverterNames(Node nodeset) {	
		// Relies on the seqflow field set by createGenerationInfoModel; with no reader, the stored
		// file is loaded from scratch.
		if(seqUtil == null) {
			seqUtil = new SequenceReader();
			seqUtil.getSeqflow(seqflow);
		}
		else {
			// reload the flow to pick up any modifications
			if(seqUtil.getResourceSet() == null){
				seqUtil.getSeqflow(seqflow);
			}
			else {
				// getResource with true loads the resource into the existing set if it is not
				// already there, so the same set is reused rather than a new one built.
				seqUtil.getResourceSet().getResource(URI.createPlatformResourceURI(seqflow.getFullPath().toString()), true);
			}
		}
		// Counts the non-empty converter names found; the array is returned only when this reaches
		// 2.
		int xmlConvertersSpecified = 0;
		List terminals = seqUtil.getTerminals();
		String[] converters = new String[2];
		Iterator termIter = terminals.iterator();
		while(termIter.hasNext()){			
			Object currentTerminal = termIter.next();
			// Reads the CICS adapter property from the message attached to each Receive or Reply
			// terminal; other terminal types are ignored.
			CobolFlowLanguageBinding cbfl = new CobolFlowLanguageBinding(new SourceCodeBuilder());	
			if ((currentTerminal instanceof ReceiveImpl) || (currentTerminal instanceof ReplyImpl)) {
				SeqTerminal terminal = (SeqTerminal)currentTerminal;
				if(currentTerminal instanceof ReceiveImpl){
					// inbound converter
					String s = cbfl.getCICSAdapterProperty(terminal.getMessage(), "InboundConverter").trim();
					if (!s.equals("")) {
						xmlConvertersSpecified++;
						converters[0] = s;
					}					
				}
				else { 
					// outbound converter
					String s = cbfl.getCICSAdapterProperty(terminal.getMessage(), "OutboundConverter").trim();
					if (!s.equals("")) {
						xmlConvertersSpecified++;
						converters[1] = s;
					}
				}
			}
		}
		// Unloads the reader so the next call reloads the flow and sees any later edits.
		clear();
		return xmlConvertersSpecified == 2 ? converters : null;		
	}
	
	/**
	 * Returns the message for the first failed check, or null when both names pass; e.g. "CONV"
	 * and "CONV" yields the same-name message before the NCName checks are reached.
	 */
	public String validateConverterNames(String inboundConverter, String outboundConverter){		
		// check for converter names
		if(inboundConverter == null || inboundConverter.length() == 0){
			return CiazPlugin.getString("CIAZ_GEN_PROP_IN_CONV_NOT_SPECIFIED"); //$NON-NLS-1$
		}
		if(outboundConverter == null || outboundConverter.length() == 0){
			return CiazPlugin.getString("CIAZ_GEN_PROP_OUT_CONV_NOT_SPECIFIED"); //$NON-NLS-1$
		}
		if (inboundConverter.equals(outboundConverter)) {
			return CiazPlugin.getString("CIAZ_GEN_PROP_CONV_NAMES_SAME", inboundConverter); //$NON-NLS-1$
		}
		if(!NCNameValidator.isValidNCName(inboundConverter)){
			return CiazPlugin.getString("CIAZ_GEN_PROP_INVALID_IN_CONV"); //$NON-NLS-1$
		}
		if(!NCNameValidator.isValidNCName(outboundConverter)){
			return CiazPlugin.getString("CIAZ_GEN_PROP_INVALID_OUT_CONV"); //$NON-NLS-1$
		}
		return null;
				
	}
	
	public INeoRuntimeGenerator getGenerator(Node nodeset, IFile seqflow) {
		CiaCobolGenerator gen = new CiaCobolGenerator(nodeset, seqflow, getShortName(), CIAZ_RUNTIMEID);
		// Reference comparison: another IFile object for the same path does not count as a match,
		// and the generator then gets no resource set from here.
		if(seqflow == this.seqflow)
			// only apply the same resource set if the same file is being deployed as was 'captured' in the UI
			gen.setResourceSet(resourceSet);
		return gen;
	}	
	
	/**
	 * Adds one invoke node per activity under the given node, and stops with a
	 * CiaCobolGenerationException at the first invoke that has no operation.
	 */
	private void processInvokes(List invokes, CiazNavigatorNode nodeset, SequenceReader seqUtil)
			throws CiaCobolGenerationException {
		
		// get the invoke activities and set up gen info
		Iterator it = invokes.iterator();
			while (it.hasNext()) {
				SeqBlock block = (SeqBlock) it.next();
				InvokeImpl invoke = (InvokeImpl) (Object) block.eClass();
				Node invokeNode = new CiazInvokeNode(invoke);						
				String displayName = block.getDisplayName();
				String currentProperty = "";
				// cics dpl program could be DBCS chars, use the mapping value
				if (DBCSUtil.containDBCSChar(displayName) && DBCSUtil.isDbcsSettings()) {
					displayName = NodeEditComposite.getPreferenceMappingName(DbcsLiteralsMapping
							.getInstance(), displayName, "mappingDplProgram");
				}
				// An empty or blank name leaves the invoke node's display name unchanged.
				if(displayName != null) {
					if(!displayName.trim().equals(""))
						invokeNode.setDisplayName(displayName);
				}				
				int invokeType = -1;
				// verify operation - abort if not found, nothing to generate
				if (invoke.getOperation() == null) { 
					String errorMsg = CiazPlugin.getString("OPER_MUST_BE_DEFINED", displayName); //$NON-NLS-1$ 
					IStatus status = new Status(IStatus.ERROR, 
							  					 CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 
							  					 0, 
							  					 errorMsg,
							  					 null);
					// Invoke nodes already added to the parent before this activity stay attached
					// when the exception is thrown.
					throw new CiaCobolGenerationException(status);
				}				
				MessageImpl m = (MessageImpl)invoke.getOperation().getInput().getMessage();
				// Taken from the input message of the operation; its value selects which
				// invocation choices are set up below.
				invokeType = MXSDUtil.getMXSDFileType(m);
				String invokeName = invoke.getName();
                seqUtil.setBindingProperties(invokeNode,invoke,invokeName,this);             
				// Names starting with DFH get an "invoke" prefix, e.g. "DFHXYZ" becomes
				// "invokeDFHXYZ".
				invokeNode.get("invokeActivityName").setValue((displayName.startsWith("DFH")) ? "invoke" + displayName : displayName);
				invokeNode.get("invokeActivityName").setUseDefault(false);
				
				EnumerationNodeProperty prop = ((EnumerationNodeProperty) (Object) invokeNode.get("invokeType"));
				prop.setUseDefault(false);
				
				// Type 2 becomes a single fixed choice only when the node reports a custom invoke
				// type; otherwise it is treated as -1 and falls into the DPL and MQ branch.
				if (invokeType == 2) { 
					ICustomProperties custProps = ((CiazInvokeNode)invokeNode).getCustomProperties();
					if (custProps != null && custProps.getCustomInvokeType() != null) { 
						// no choices if we found a custom flow
						prop.setKeys(new String[] {custProps.getCustomInvokeType()});
						prop.setDisplayValues(new String[] {custProps.getCustomInvokeTypeDisplayName()});
						prop.setValue(custProps.getCustomInvokeType());
					}
					else {						
						invokeType = -1;
					}
				}
				
				if (invokeType == -1) {
					prop.setValue("DPL");				// default is DPL
					prop.setKeys(new String[] {"DPL", "MQ"});
					prop.setDisplayValues(new String[] {"DPL", CiazPlugin.getString("DISPLAY_MQ")});
					// The adapter program name is built from "AD" plus the activity name, e.g.
					// "AD" + "PAY" passed through convertToCobolFileName.
					currentProperty = MRPluginUtil.convertToCobolFileName("AD" + displayName);	// AD + activity name
					invokeNode.get("dplProgram").setValue(currentProperty);		
					invokeNode.get("dplProgram").setUseDefault(false);
					// Only filled when empty, so any link-to name the node already holds is kept.
					if (invokeNode.get("dplLinkToName").getValue().equals("")) { 
						currentProperty = MRPluginUtil.convertToCobolFileName(displayName);
						invokeNode.get("dplLinkToName").setValue(currentProperty);
						invokeNode.get("dplLinkToName").setUseDefault(false); 
					}	
					currentProperty = MRPluginUtil.convertToCobolFileName(displayName);
					// Keeps room for the G or P suffix: a converted name of 8 characters such as
					// ABCDEFGH becomes ABCDEFG, giving ABCDEFGG and ABCDEFGP.
					if (currentProperty.length() == 8)
						currentProperty = currentProperty.substring(0,7);
					invokeNode.get("mqGetProgram").setValue(currentProperty + "G");	
					invokeNode.get("mqGetProgram").setUseDefault(false);
					invokeNode.get("mqPutProgram").setValue(currentProperty + "P");	
					invokeNode.get("mqPutProgram").setUseDefault(false);
				}
				else if (invokeType == 0) {
					prop.setValue("FEPI");
					prop.setKeys(new String[] {"FEPI", "L3270Bridge"});
					prop.setDisplayValues(new String[] {"FEPI", CiazPlugin.getString("LINK3270_BRIDGE")});
				}
				else if (invokeType == 1) {
					prop.setValue("L3270Bridge");
					prop.setKeys(new String[] {"FEPI", "L3270Bridge"});
					prop.setDisplayValues(new String[] {"FEPI", CiazPlugin.getString("LINK3270_BRIDGE")});
				}
				
				// update upfront properties from the WSDL/XSD      
				invokeNode.readUpfrontProperties(invoke.getOperation());
				nodeset.getChildNodes().add(invokeNode);	
			} // end invoke loop						

	}
	
	public INeoRuntimeDeployer getRuntimeDeployer() {	
		return runtimeDeployer;	
	}
	
	public IUpfrontPropertiesUtil getUpfrontPropertiesUtil() {
		// A new utility object is created on each call rather than kept in a field.
		return new CiazUpfrontPropertiesUtil();
	}
		
	/**
	 * Safe to call repeatedly; after the first call the reader is null and nothing further
	 * happens.
	 */
	public void clear() {
		if(seqUtil != null) {
			seqUtil.unload();
			seqUtil = null;
		}
	}
	
	public String getRuntimeId() {
		return CIAZ_RUNTIMEID;
	}


}
