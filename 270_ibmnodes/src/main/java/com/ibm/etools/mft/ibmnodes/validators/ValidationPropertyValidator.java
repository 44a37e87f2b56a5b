/*
 * Warns when a node asks for validation and also defers parsing until it is needed. It scans the
 * supplied features for validateMaster and validateTiming and keeps each enumeration literal.
 * After the scan, it adds one warning marker when validation is anything other than none and
 * timing is deferred.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ValidationPropertyValidator implements INodePropertiesValidator {

	
	public static final String VALIDATE_PROPERTY = "validateMaster"; //$NON-NLS-1$
	public static final String PARSE_TIMING = "validateTiming"; //$NON-NLS-1$
	public static final String ON_DEMAND = "deferred";  //$NON-NLS-1$
	public static final String NONE = "none";  //$NON-NLS-1$
	
	
	/**
	 * Standard message flow marker function.
	 * 
	 * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List, org.eclipse.core.resources.IResource, java.lang.String)
	 */
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> eStructuralFeatures,
			IResource resource, String markerDescription) {
		String marker = IBMNodesResources.Error_ValidationSetWithOnDemand;
		// The message text and warning severity are fixed here and do not depend on the property
		// values.
		int errorType = IMarker.SEVERITY_WARNING;
		EEnumLiteral literal = null;
		EEnumLiteral delay = null;
		
		FCMBlock fcmBlock = (FCMBlock) node;
		
		// When a feature name occurs more than once, the later value replaces the earlier one.
		for (EStructuralFeature feature : eStructuralFeatures) {
			
			if (feature.getName().equals(VALIDATE_PROPERTY)) {
				literal = (EEnumLiteral)fcmBlock.eGet(feature);
			}
		
			if (feature.getName().equals(PARSE_TIMING)) {
				delay = (EEnumLiteral)fcmBlock.eGet(feature);
			}
		}
		
		// For example, a validate value other than none combined with timing deferred adds the
		// warning. A validate value of none adds nothing, whatever the timing is.
		if (!literal.getLiteral().equals(NONE) 
				&& delay.getLiteral().equals(ON_DEMAND)) {

			MessageFlowMarkers.addNodeMarker(resource, errorType, marker, markerDescription);
		}
		
		return null;
	}

	
}
