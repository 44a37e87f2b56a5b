package com.ibm.etools.mft.sca.ui.dnd.contributors.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.editor.commands.AbstractFCBFlowGenerationCompoundCommand;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenNodeLocationUtil;

import java.util.List;
import java.util.Map;

/**
 * Places a main SCA node and an optional response node on the flow, then runs the inherited
 * compound command.
 */
public abstract class AbstractSCAFlowGenerationCommand extends
		AbstractFCBFlowGenerationCompoundCommand implements PrimitiveConstants {

	protected Map scaPropertiesToSet = null;
	protected List<String> operationDynamicTerminals = null;
	protected boolean allOperationsAreOneWay = false;
	protected List<String> operationTypes = null;
	
	/**
	 * Constructor
	 * @param createRequest
	 * @param target
	 * @param scaPropertiesToSet
	 * @param operationDynamicTerminals
	 * @param operationTypes the operation input information
	 * @param allOperationsAreOneWay
	 */
	public AbstractSCAFlowGenerationCommand(DndCreateRequest createRequest, Object target,  
			Map scaPropertiesToSet, List<String> operationDynamicTerminals, List<String> operationTypes, boolean allOperationsAreOneWay) {
		super(createRequest, target);
		this.scaPropertiesToSet = scaPropertiesToSet;
		this.operationDynamicTerminals = operationDynamicTerminals;
		this.operationTypes = operationTypes;
		this.allOperationsAreOneWay = allOperationsAreOneWay;
	}

	/**
	 * @return the name of the SCA request or input nodes
	 */
	protected abstract String getMainNode();
	
	/**
	 * @return the reply or async response nodes, if those are to be put on the flow
	 */
	protected abstract String getResponseNodeType();
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.editor.commands.AbstractFCBFlowGenerationCompoundCommand#canExecute()
	 */
	public boolean canExecute() {
		// We always want to regenerate the flow
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.editor.commands.AbstractFCBFlowGenerationCompoundCommand#execute()
	 */
	public void execute() {
		// add SCA main node
		FCMBlock scaMainNode = addNodeToFlow(getMainNode(),
					scaPropertiesToSet, operationDynamicTerminals,
					operationTypes, nodeLoc);
		
		// A null response type means only the main node is added.
		String secondaryNode;
		// add response node
		if ((secondaryNode = getResponseNodeType()) != null) {			
			// The response node gets no dynamic terminals or operation types and is placed at the
			// next x position after the main node.
			addNodeToFlow(secondaryNode, getResponseNodeProperties(), null, null,
					FlowGenNodeLocationUtil.getInstance().getNextXLocationFrom(nodeLoc));
		}
		// Called after both nodes are queued, and the main node is refreshed only after this runs.
		super.execute();
		/*
		 * Refresh the newly added main node so its properties appear on the UI.
		 */
        FCBUtils.refreshNodeOnCurrentEditor(scaMainNode,true);
	}
	
	/**
	 * By default no properties are set on the response node; subclasses override this to pass
	 * settings across from the main node.
	 */
	protected Map getResponseNodeProperties(){
		return null;
		
	}
}
