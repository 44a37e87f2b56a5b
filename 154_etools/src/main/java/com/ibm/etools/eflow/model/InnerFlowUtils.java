package com.ibm.etools.eflow.model;

import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.model.EFlowConstants;

/**
 * Tells inner flows apart: an inner flow is a composite whose flow type property (the default value
 * of its "flowType" feature, as EFlowModelUtils reads it on a block) is "innerFlow". It lives inside
 * the flow that uses it, so it is neither a separate flow file nor a self reference of that flow.
 */
public final class InnerFlowUtils {

	private InnerFlowUtils() {
	}

	public static boolean isInnerFlowComposite(FCMComposite composite) {
		if (composite == null)
			return false;
		EStructuralFeature flowType = composite.getEStructuralFeature(EFlowConstants.PROPERTY_FLOW_TYPE);
		return flowType != null && EFlowConstants.MEDIATION_PRIMITIVE_INNER_FLOW.equals(flowType.getDefaultValueLiteral());
	}
}
