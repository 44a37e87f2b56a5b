/*
 * Checks a TCP/IP receive node's settings when a message flow is validated, and writes problems as
 * markers on the resource. A warning is added when the node has input terminals but no inbound
 * connections. The supplied features are then searched for timeoutWaitingForData, and an error is
 * added when that value fails the non-negative integer check.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.fcb.validators.utilities.PrimitiveTypeValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class TCPIPReceiveNodesValidator implements INodePropertiesValidator {

	
	public static final String TIMEOUT_PROPERTY = "timeoutWaitingForData"; //$NON-NLS-1$
	
	/**
	 * Standard message flow marker function.
	 * 
	 * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List, org.eclipse.core.resources.IResource, java.lang.String)
	 */
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> eStructuralFeatures,
			IResource resource, String markerDescription) {
		
		String nodeName = node.getDisplayName();
		EList inbound = node.getInbound();
		
		
		
		//Check input terminal
		if ((node.getInTerminals().size()>0)&&(inbound.size() == 0)){
			String msg = NLS.bind(IBMNodesResources.Warning_tcpipInputTerminalNotConnected, nodeName);
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, msg, markerDescription);
		}
		

		
		//Check other properties
		Iterator iterator = eStructuralFeatures.iterator();
		// For a node that is not an FCMBlock, this cast throws ClassCastException before the loop
		// runs.
		FCMBlock fcmBlock = (FCMBlock) node;
		
		while(iterator.hasNext()){
			
			EStructuralFeature feature = (EStructuralFeature) iterator.next();
			
			if (feature.getName().equals(TIMEOUT_PROPERTY)){
				Integer timeout = (Integer)fcmBlock.eGet(feature);
				// Unset (null) timeouts are ignored. Any other value is tested through its decimal
				// string, so -3 becomes "-3", and a failed test yields one error marker naming the
				// node.
				if ((timeout != null) && !PrimitiveTypeValidator.isValidNonNegativeInteger(timeout.toString())){
					String msg = NLS.bind(IBMNodesResources.PositiveIntegerPropertyEditor_negativeNumber, nodeName);
					MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, msg, markerDescription);
				}
			}
		}
		// Null is always returned, because problems are reported only through markers.
		return null;
	}

}
