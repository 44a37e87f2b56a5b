/*
 * Builds an inbound SCA flow: the inherited execute adds an SCA input node carrying the given
 * properties and dynamic terminals, then places a reply node to its right unless every operation
 * is one-way.
 */
package com.ibm.etools.mft.sca.ui.dnd.contributors.commands;

import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;

import java.util.List;
import java.util.Map;

public class SCAInboundMessageFlowCommand extends AbstractSCAFlowGenerationCommand {

	/**
	 * Constructor
	 * @param createRequest
	 * @param target
	 * @param scaPropertiesToSet
	 * @param operationDynamicTerminals
	 * @param operationTypes the operation input information
	 * @param allOperationsAreOneWay
	 */
	public SCAInboundMessageFlowCommand(DndCreateRequest createRequest,
			Object target, Map scaPropertiesToSet,
			List<String> operationDynamicTerminals, List<String> operationTypes, boolean allOperationsAreOneWay) {
		super(createRequest, target, scaPropertiesToSet,
				operationDynamicTerminals, operationTypes, allOperationsAreOneWay);
	}

	protected String getMainNode() {
		return "ComIbmSCAInput";
	}
	
	protected String getResponseNodeType() {
		// A null result makes the inherited execute skip adding any response node.
		return allOperationsAreOneWay ? null : "ComIbmSCAReply";
	}
}
