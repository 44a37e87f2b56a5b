package com.ibm.etools.mft.sca.ui.dnd.contributors.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.ui.dnd.contributors.properties.AsyncResponseDNDProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EReference;

/**
 * Generates an outbound flow with either a synchronous request node alone or an async request and
 * async response pair.
 */
public class SCAOutboundMessageFlowCommand extends AbstractSCAFlowGenerationCommand {

	/**
	 * if true a synchronous SCA request node is generated and no response node is added
	 */
	protected boolean generateSCARequestNode = false;
	
	/**
	 * Constructor
	 * @param createRequest
	 * @param target
	 * @param scaPropertiesToSet
	 * @param operationDynamicTerminals
	 * @param operationTypes the operation input information
	 * @param generateSCARequestNode
	 * @param allOperationsAreOneWay
	 */
	public SCAOutboundMessageFlowCommand(DndCreateRequest createRequest,
			Object target, Map scaPropertiesToSet,
			List<String> operationDynamicTerminals, List<String> operationTypes, boolean generateSCARequestNode, boolean allOperationsAreOneWay) {
		super(createRequest, target, scaPropertiesToSet,
				operationDynamicTerminals, operationTypes, allOperationsAreOneWay);
		this.generateSCARequestNode = generateSCARequestNode;
	}

	protected String getMainNode() {
		// Only the asynchronous variant needs a separate response node.
		return generateSCARequestNode ? "ComIbmSCARequest" : "ComIbmSCAAsyncRequest";
	}
	
	protected String getResponseNodeType() {
		return generateSCARequestNode ? null : "ComIbmSCAAsyncResponse";
	}
	
	protected Map getResponseNodeProperties(){
		Map responseNodeProperties = new HashMap();
		
		// When the main node has no properties, the response node gets an empty map rather than
		// null.
		if (scaPropertiesToSet != null) {
			// The main node's asyncResponseCorrelator is stored on the response node under the
			// asyncRequestCorrelator key, which links the request and response nodes.
			String genericCorrelatorValue = (String)scaPropertiesToSet.get("asyncResponseCorrelator");
			String scaFileName = (String)scaPropertiesToSet.get("scaFileName");
			String scaBinding = (String)scaPropertiesToSet.get("scaBinding");
			
			responseNodeProperties.put("asyncRequestCorrelator", genericCorrelatorValue);
			responseNodeProperties.put("scaFileName", scaFileName);
			responseNodeProperties.put("scaBinding", scaBinding);
			
			/*
			 * Get domain and msgset and add them to the responseNodeProperties
			 * map based on the binding and user settings.
			 */
			String domain = AsyncResponseDNDProperties.getAsyncResponseDomain(
					scaBinding, scaPropertiesToSet
							.remove("dataBinding"));
			// dataBinding is removed from the shared map above, so this must run before that map
			// is applied to the main node, or the main node would lack it.
			responseNodeProperties.put("messageDomainProperty",
					domain);
			// A BLOB domain carries no message set, so messageSetProperty is left unset.
			if (!"BLOB".equals(domain))
				responseNodeProperties.put("messageSetProperty",
						scaPropertiesToSet.get("messageSetProperty"));
		}
		return responseNodeProperties;
	}
	
	/**
	 * This override converts the oneWayOperationTable property into a complex
	 * type property on SCA request and async request nodes.
	 * 
	 * @param newNode
	 * @param nodeProperties
	 */
	@Override
	protected void updateNodePropertiesOnNode(FCMBlock newNode,
			Map nodeProperties) {
		super.updateNodePropertiesOnNode(newNode, nodeProperties);
		
		// Only request and async request nodes have a oneWayOperationTable feature to convert.
		if (SCAUtils.isSCAReqOrAsyncReqNode(newNode)) {
			
			Object tableValue = nodeProperties.get("oneWayOperationTable");
			if (tableValue instanceof List) {
				// The list form is replaced by the model's complex property value; non-list values
				// are left unchanged.
				tableValue = MOF.convertToComplexProperty((List)tableValue, (EReference)MOF.getEStructuralFeature(newNode, "oneWayOperationTable"));
			    nodeProperties.put("oneWayOperationTable", tableValue);	 // overwrite with the complex value
			}
		}
	}
}
