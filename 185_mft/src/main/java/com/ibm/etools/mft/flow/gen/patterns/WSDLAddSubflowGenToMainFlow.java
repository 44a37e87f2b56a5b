/*
 * Builds the commands that add a generated subflow for a selected WSDL operation to the main
 * message flow. Both flavours put their commands into the caller's CompoundCommand. addNodes adds
 * an input node, the subflow node and a reply node, and, without SOAP nodes, also a SOAP envelope
 * node. addOutBoundNodes adds only the subflow node. getInputNode sets the inherited supportSoap
 * flag, and getOutputNode reads it, so the input node must be built first. Node positions come
 * from FlowGenNodeLocationUtil, starting at the drop location, and the subflow node last added is
 * kept for getTooltipNode.
 */
package com.ibm.etools.mft.flow.gen.patterns;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.osgi.util.NLS;

/**
 * Adds the generated subflow for the selected operation, together with
 * its input and reply nodes, to the main message flow.
 */
public class WSDLAddSubflowGenToMainFlow extends WSDLFlowGenBase 
{
	/**
	 * The main flow file: it gives the node URI for the base constructor and the project for
	 * getResource.
	 */
	private IFile srcMsgFlowFile;
	/**
	 * Fed to MFTCreationFactory each time a subflow node instance is needed.
	 */
	private IFile subflowFile;
	/**
	 * Drop point on the canvas where the input node goes, and the anchor for every other node
	 * position.
	 */
	private Point location=null;
	/**
	 * Subflow node last added by addNodes or addOutBoundNodes; it stays null until one of them
	 * adds a node.
	 */
	private FCMBlock tooltipNode;
	
	public WSDLAddSubflowGenToMainFlow(IFile srcMsgFlowFile,IFile subflowFile,Point location,WSDLDropOnFlowCanvasUserData fSelectionData)	
	{	
		// Passes the main flow's path without its project segment, e.g. Flows/sample.msgflow for
		// /TestFlow/Flows/sample.msgflow.
		this(FlowGenUtil.getInstance().getNodeURI(srcMsgFlowFile));		
		this.srcMsgFlowFile=srcMsgFlowFile;
		this.subflowFile=subflowFile;
		this.location=location;
		this.fSelectionData=fSelectionData;
	}
	
	/**
	 * Constructor for WSDLAddSubflowGenToMainFlow
	 */
	public WSDLAddSubflowGenToMainFlow(String projectName) 
	{		
		super(projectName,"datainsert.gif");
	}

	/**
	 * Create the specific flow content and add nodes to flow canvas
	 */
	protected void createFlowContent() 
	{
		setUsingDefaults();
		
		setUDPSupport();
		
		addNodes(null);
	}
	
	public void setComposition(Composition composition)
	{
		// Keeps the composition and its EMF resource together, so both fields refer to the same
		// flow model.
		this.composition = composition;
		flowResource = composition.eResource();
	}
	
	public Composition getComposition(Composition composition)
	{
		return composition;
	}	
	
	public void addOutBoundNodes(CompoundCommand compoundCommand)
	{
		Object nodeObject;
		// Each call creates a new node instance from the subflow file.
		nodeObject = new MFTCreationFactory(subflowFile).getNewObject();
		
		FCMBlock newNode = (FCMBlock)nodeObject;
		
		// The base name is operation plus underscore plus WSDL name, e.g. getQuote_Stock, and
		// FCBUtils turns it into a name for this composition.
		String nextNodeName = FCBUtils.getUniqueNodeNameWithUnderscore(composition, fSelectionData.getSelectedOperationName()+ "_"+ getWsdlName());
		String shortDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Short_Description_Invoke_Operation_Message_subflow;
		
		// When SOAP nodes are requested, the SOAP-specific descriptions replace the default ones.
		if(fSelectionData.generateSoapNodes())
			shortDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Short_Description_Invoke_Operation_Message_subflow_SOAPNodes;
		String longDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Long_Description_Invoke_Operation_Message_subflow;
		
		if(fSelectionData.generateSoapNodes())
			longDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Long_Description_Invoke_Operation_Message_subflow_SOAPNodes;
		
		compoundCommand.add(new FCBAddNodeCommand(this.getComposition(), newNode, location, nextNodeName, shortDescription, longDescription));
		
		tooltipNode=newNode;
	}
	
	public FCMBlock getOutputNode(Point location,CompoundCommand compoundCommand)
	{
		// The reply node type depends on supportSoap, which getInputNode sets, so calling this
		// method first would use the flag's earlier value.
		String outputNodeId = "ComIbmWSReply"; //$NON-NLS-1$
		
		if(supportSoap)
		{
			outputNodeId = "ComIbmSOAPReply"; //$NON-NLS-1$
		}
		
		// The node is created from the id plus ".msgnode", e.g. ComIbmSOAPReply.msgnode.
		FCMBlock outputnode = createNestedFlow(outputNodeId+".msgnode");//$NON-NLS-1$
		

		//set the location
		Point outputNodeLocation = FlowGenNodeLocationUtil.getInstance().getNextXYLocationFrom(location);
		
		//add node command
		compoundCommand.add(new FCBAddNodeCommand(composition, outputnode, outputNodeLocation));
		
		return outputnode;
	}
	
	
	public FCMBlock getInputNode(CompoundCommand compoundCommand)
	{
		String inputNodeId = "ComIbmWSInput"; //$NON-NLS-1$

		// Stores the flag so that the later getOutputNode call picks the matching reply type.
		supportSoap = fSelectionData.generateSoapNodes();
		
		if(supportSoap)
		{
			inputNodeId = "ComIbmSOAPInput"; //$NON-NLS-1$
		}
		
		FCMBlock inputNode = createNestedFlow(inputNodeId+".msgnode");//$NON-NLS-1$
		
		
		// The properties are computed now but applied by a separate update command, which is
		// queued after the add command.
		Map nodeProperties = setProperties(inputNode, true);
		
		//add node command
		compoundCommand.add(new FCBAddNodeCommand(composition, inputNode, location));
		compoundCommand.add(new FCBUpdateNodePropertyCommand(inputNode, nodeProperties));
		
		return inputNode;
	}
	
	private String getWsdlName() 
	{
		// Gives the WSDL file name without its extension, e.g. Stock for /P/wsdl/Stock.wsdl.
		return fSelectionData.getWSDLFile().getFullPath().removeFileExtension().lastSegment();
	}

	/**
	 * Create a connection command
	 * @param sourceNode
	 * @param sourceTerminal
	 * @param targetNode
	 * @param targetTerminal
	 * @return FCBAddConnectionCommand
	 */
	private FCBAddConnectionCommand getConnectionCommand(FCMBlock sourceNode, String sourceTerminal, FCMBlock targetNode, String targetTerminal)
	{
		FCBAddConnectionCommand connectionCommand = new FCBAddConnectionCommand();
		connectionCommand.setComposition(this.getComposition());
		connectionCommand.setSourceNode(sourceNode);
	    // Terminal ids come from the plain names such as "out" and "in" through FCBUtils, on the
	    // given source and target nodes.
	    connectionCommand.setSourceTerminal(sourceNode.getOutTerminal(FCBUtils.makeOutTerminalID(sourceTerminal)));
	    connectionCommand.setTargetNode(targetNode);
	    connectionCommand.setTargetTerminal(targetNode.getInTerminal(FCBUtils.makeInTerminalID(targetTerminal)));
	 
	    return connectionCommand;
	}

	
	public void addNodes(CompoundCommand compoundCommand) 
	{
		
		Object nodeObject;
		nodeObject = new MFTCreationFactory(subflowFile).getNewObject();
		
		FCMBlock newNode = null;
		 
		String nextNodeName;
		String shortDescription;
		String longDescription;
		Point nextLocation;
		Map nodeProperties = null;		
		
		// If the factory object is not an FCMBlock or no compound command is given, nothing is
		// added and tooltipNode keeps its previous value.
		if(nodeObject != null && nodeObject instanceof FCMBlock && compoundCommand!=null)
		{
					
			newNode = (FCMBlock)nodeObject;		
				
			// Builds the input node first, which also sets supportSoap for the reply node created
			// below.
			FCMBlock inputNode=getInputNode(compoundCommand);
			
			nextNodeName = FCBUtils.getUniqueNodeNameWithUnderscore(composition, this.getWsdlName());
			
			shortDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Short_Description_DeEnvelope_Message_subflow;
			longDescription = WsdlDragAndDropOntoMessageFlowPluginMessages.Long_Description_DeEnvelope_Message_subflow;
	
			// Positions from a drop at (20,20): input at (20,20), subflow at (170,20), then either
			// envelope at (320,80) and reply at (470,140), or reply alone at (320,80).
			nextLocation = FlowGenNodeLocationUtil.getInstance().getNextXLocationFrom(location);
			//add node command
			compoundCommand.add(new FCBAddNodeCommand(this.getComposition(), newNode, nextLocation, nextNodeName, shortDescription, longDescription));
			compoundCommand.add(getConnectionCommand(inputNode, "out", newNode, "in"));//$NON-NLS-1$//$NON-NLS-2$
			
			if(!fSelectionData.generateSoapNodes())
			{	
				FCMBlock envelopeNode = createNestedFlow("ComIbmSOAPEnvelope.msgnode");//$NON-NLS-1$
				
				shortDescription = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Short_Description_Envelope_Message_For_Reply, (Object[]) null);
				longDescription = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Long_Description_Envelope_Message_For_Reply, (Object[]) null);
				
				// The XPath is the InRequest prefix plus the binding's local name, e.g.
				// ".../InRequest/StockBinding".
				nodeProperties = setPropertiesOnSOAPEnvelope(envelopeNode, false,IFlowGenConstants.XPATH_FOR_SOAP_ENVELOPE_IN_REQ_PREFIX + fSelectionData.getBinding().getQName().getLocalPart(), null, false);
				
				nextLocation = FlowGenNodeLocationUtil.getInstance().getNextXYLocationFrom(nextLocation);		
				
				//add node command
				compoundCommand.add(new FCBAddNodeCommand(this.getComposition(), envelopeNode,  nextLocation, null, shortDescription, longDescription));				
				compoundCommand.add(new FCBUpdateNodePropertyCommand(envelopeNode, nodeProperties));					
				// The argument runs first, so the reply node's add command is queued before the
				// connection that links the envelope's out terminal to the reply's in terminal.
				compoundCommand.add(getConnectionCommand(envelopeNode, "out", getOutputNode(nextLocation,compoundCommand), "in"));//$NON-NLS-1$//$NON-NLS-2$
			}
			else{
				// With SOAP nodes there is no envelope node, and the reply node is placed
				// diagonally from the subflow node without being connected.
				getOutputNode(nextLocation,compoundCommand);	
			}
			
			tooltipNode=newNode;
		}		
		
		
	}
	
	
	public FCMBlock getTooltipNode()
	{
		return this.tooltipNode;
	}
	
	
	/**
	 * Returns the flow file in the project of the source message flow
	 */
	@Override
	protected IFile getResource() 
	{		
		// Resolves getFlowName within the source flow's project, stores the result in the file
		// field and returns it.
		file=srcMsgFlowFile.getProject().getFile(getFlowName());
		return file;
	}

}
